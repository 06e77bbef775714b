/*
 * Sends workflow calls either to the engine's call handler EJB through JNDI or as an HTTP POST to
 * a web server. A single shared instance keeps connection details in a map keyed by application
 * server name. Callers first register details with addAppServerInfo, and both makeCall overloads
 * then look them up by the type argument. That lookup throws NGException when nothing is
 * registered. Access to the map is synchronized; each call builds its own context or connection.
 */
package com.garlevel.omni.wf.util.app;

import com.garlevel.omni.wf.util.data.AppServerInfo;
import com.garlevel.omni.wf.util.excp.NGException;
import com.garlevel.wfs.WFCallHandlerHome;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Makes the calls to the workflow engine: through its call handler EJB, or
 * over HTTP for a service in web mode. The application servers are known by
 * type, as the registration information describes them.
 */
public class NGEjbClient {
	/**
	 * Created eagerly, so every caller of getSharedInstance shares one map.
	 */
	private static final NGEjbClient sharedInstance = new NGEjbClient();

	/**
	 * Keyed by getAppServerName(), while lookups use the appServerType argument, so a server must
	 * be registered under the same string callers pass as its type.
	 */
	private HashMap<String, AppServerInfo> appServers = new HashMap<String, AppServerInfo>();

	private NGEjbClient() {
	}

	public static NGEjbClient getSharedInstance() {
		return sharedInstance;
	}

	public synchronized void addAppServerInfo(AppServerInfo appServerInfo) {
		// A second registration with the same name replaces the first.
		appServers.put(appServerInfo.getAppServerName(), appServerInfo);
	}

	public synchronized AppServerInfo getAppServerInfo(String appServerType) throws NGException {
		AppServerInfo appServerInfo = appServers.get(appServerType);
		// An unknown type fails here, before any context or connection is opened.
		if (appServerInfo == null)
			throw new NGException("No application server known of type " + appServerType);
		return appServerInfo;
	}

	/**
	 * Executes the input XML through the engine's call handler EJB.
	 */
	public String makeCall(String appServerIP, String appServerPort, String appServerType, String inputXML)
			throws NGException, NamingException, CreateException, RemoteException {
		AppServerInfo appServerInfo = getAppServerInfo(appServerType);
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, appServerInfo.getJNDIContextFactory());
		env.put(Context.PROVIDER_URL, appServerInfo.getProviderURL() + appServerIP + ":" + appServerPort);
		InitialContext context = new InitialContext(env);
		try {
			WFCallHandlerHome home = (WFCallHandlerHome) context.lookup(WFCallHandlerHome.JNDI_NAME);
			// A new remote is created for each call; the finally block closes the context whether
			// execute succeeds or throws.
			return home.create().execute(inputXML);
		} finally {
			context.close();
		}
	}

	/**
	 * Posts the input XML to the web server, at the URL suffix of the named application.
	 */
	public String makeCall(String appServerIP, String appServerPort, String appServerType, String inputXML, String applicationName,
			String httpServerIP, String httpServerPort, String protocol, String characterSet) throws NGException, IOException {
		// Application names are upper-cased before lookup, so URL suffixes must be registered
		// under upper-case names.
		String urlSuffix = getAppServerInfo(appServerType).getURLSuffix(applicationName.toUpperCase());
		HttpURLConnection connection = (HttpURLConnection) new URL(protocol + "://" + httpServerIP + ":" + httpServerPort + urlSuffix).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// The same characterSet names the body's charset in the header, encodes the request and
		// decodes the reply.
		connection.setRequestProperty("Content-Type", "text/xml; charset=" + characterSet);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(inputXML.getBytes(characterSet));
		}
		// Only 200 counts as success; any other status, including other 2xx codes, becomes an
		// NGException.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			// The message is built before disconnect() because it reads the status and message
			// from the connection.
			NGException failure = new NGException("HTTP call failed: " + connection.getResponseCode() + " " + connection.getResponseMessage());
			connection.disconnect();
			throw failure;
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until end of stream, collecting all bytes first.
			for (int read = in.read(buffer); read > 0; read = in.read(buffer))
				answer.write(buffer, 0, read);
			// The whole body is decoded at once, so a multibyte character split across two
			// 4096-byte buffers still decodes correctly.
			return new String(answer.toByteArray(), characterSet);
		}
	}
}
