/*
 * Fills placeholders in an office text document through a running OpenOffice listener over UNO,
 * then saves the document in place or exports it as PDF. read reads the listener port from
 * config.ini, loads the document hidden and splits the input into tag, value and format triples.
 * It replaces each "&<tag>&" with its value, reformatting date values through dateFormat, and then
 * replaces any placeholder still left with "**Not known**". adaptURL separately turns a path or
 * URL into a normalized URL string. Failures are recorded in maincode rather than thrown, and
 * maincode is not reset between calls on one instance.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.sun.star.beans.PropertyValue;
import com.sun.star.beans.XPropertySet;
import com.sun.star.bridge.XUnoUrlResolver;
import com.sun.star.comp.helper.Bootstrap;
import com.sun.star.frame.XComponentLoader;
import com.sun.star.frame.XStorable;
import com.sun.star.lang.XComponent;
import com.sun.star.lang.XMultiComponentFactory;
import com.sun.star.text.XText;
import com.sun.star.text.XTextDocument;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;
import com.sun.star.util.XCloseable;
import com.sun.star.util.XReplaceDescriptor;
import com.sun.star.util.XReplaceable;
import com.sun.star.util.XSearchDescriptor;
import com.sun.star.util.XSearchable;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WDGC {
	private final String DEFAULT_PROTOCOL = "file";
	private final String LOCALHOST = "localhost";
	private final String LOCALIP = "127.0.0.1";
	private final String PROTOCOL_DEVIDER = ":";
	private final String PORT_DEVIDER = ":";
	private final String EMPTY_STRING = "";
	private final String BLANK_STRING = " ";
	private final String BLANK_ENCODED = "%20";

	private final char PATH_DEVIDER_CHAR = '/';
	/**
	 * Status returned by read: 0 until a failure sets 4 (port lookup), 3 (date reformat) or 2
	 * (document processing); a later failure overwrites an earlier one.
	 */
	private int maincode;
	private RegistrationInfo regInfo = null;

	public WDGC(final RegistrationInfo regInfo) {
		this.regInfo = regInfo;
	}

	/**
	 * Null input gives null. Backslashes become slashes, a missing protocol gets "file:", the host
	 * is resolved by the rules below, and spaces are encoded as %20.
	 */
	public String adaptURL(String url) throws MalformedURLException, UnknownHostException {
		if (url == null)
			return null;
// determine if protocol is given
		URL urlObj = null;
		String tmpProtocol = null;
		String localhostAddress = null;
		try {
			// Used only when the host is localhost and the path has no drive colon.
			localhostAddress = InetAddress.getLocalHost().getHostAddress();  // get the ip address of this machine
		}
		catch (java.net.UnknownHostException unknownHostException) {
			localhostAddress = LOCALIP;  // no address known beside the loopback one
		}
// load protocol by default
		int port = -1;
		String protocol = DEFAULT_PROTOCOL;
// carryout replacements
		url = url.replace('\\', '/');  // use only '/' as path separator
		try {
			// try to create url based on submitted url
			urlObj = new URL(url);
			// -- url is valid determines the protocol or use default
			tmpProtocol = urlObj.getProtocol();
			port = urlObj.getPort();
			if (port < 0) {
				port = urlObj.getDefaultPort();
			}
			if ((tmpProtocol != null) && (tmpProtocol.length() > 0))  // if its null then the optional default protocol will be taken over
			{
				protocol = tmpProtocol;
			}
		}
		catch (java.net.MalformedURLException malformedURLException) {
			// -- url does not contain a protocol or is malformed
		}
// if url is malformed due to incomplete protocol or no protocol specified
		if (urlObj == null) {
			// check for incomplete URL
			if (!url.startsWith(protocol + PROTOCOL_DEVIDER)) {
				url = protocol + PROTOCOL_DEVIDER + url;
			}
			// retry - then must be OK
			urlObj = new URL(url);
		}
// now all parameter should be in tact
		String path = urlObj.getPath();
		String host = urlObj.getHost();
// set new hostname
		if (host.equals(EMPTY_STRING) || (host.length() <= 1)) {   // length <=1 for c:/sub/
			host = EMPTY_STRING;
		}
		else if (host.equals(LOCALHOST) && (path.indexOf(PROTOCOL_DEVIDER) >= 0)) {
			host = EMPTY_STRING;
		}
		else if (host.equals(LOCALHOST) && (path.indexOf(PROTOCOL_DEVIDER) < 0)) {
			// localhost is only replaced by the local address when that address is not 127.0.0.1
			if (localhostAddress.equals(LOCALIP)) {
				throw new MalformedURLException("localhost " + LOCALIP + " not allowed - leave host empty");
			}
			host = localhostAddress;
		}
		else if (!host.equals(LOCALHOST) && (path.indexOf(PROTOCOL_DEVIDER) >= 0)) {
			// A named host with a drive path is replaced by its IP address; an unknown host raises
			// UnknownHostException to the caller.
			host = InetAddress.getByName(host).getHostAddress();
		}
// set new port
		String portString = EMPTY_STRING;
		if (port > 0) {
			portString = PORT_DEVIDER + String.valueOf(port);
		}
// now create url
		if (!host.equals(EMPTY_STRING)) {
			url = protocol + PROTOCOL_DEVIDER + PATH_DEVIDER_CHAR + PATH_DEVIDER_CHAR + host + portString + path;
		}
		else if (path.startsWith(String.valueOf(PATH_DEVIDER_CHAR))) {
			url = protocol + PROTOCOL_DEVIDER + PATH_DEVIDER_CHAR + PATH_DEVIDER_CHAR + path;
		}
		else {
			url = protocol + PROTOCOL_DEVIDER + PATH_DEVIDER_CHAR + PATH_DEVIDER_CHAR + PATH_DEVIDER_CHAR + path;
		}
		// Only spaces are encoded; other characters are left as they are.
		url = url.replaceAll(BLANK_STRING, BLANK_ENCODED);
		return url;
	}

	/**
	 * Saves the filled document over the original rather than exporting PDF.
	 */
	public int read(String url, final String input) throws Exception {
		return read(url, input, false);
	}

	/**
	 * Returns maincode; it never throws despite the signature, because every exception is caught
	 * and turned into code 2.
	 */
	public int read(String url, final String input, final boolean pdfFlag) throws Exception {

		XComponentContext xContext = null;
		XComponentLoader xComponentLoader = null;
		PropertyValue[] loadProps = null;
		XMultiComponentFactory xRemoteServiceManager = null;
		XComponent xComp = null;
		XTextDocument xTextDocument = null;
		XStorable xStorable = null;

		XReplaceDescriptor xReplaceDescr = null;
		XSearchDescriptor xSearchDescr = null;
		XReplaceable xReplaceable = null;
		XSearchable xSearchable = null;
		XCloseable xCloseable = null;
		XText xText = null;
		PropertyValue[] storeProps = null;
		String fileName = null;

		long nResult = 0;
		String REGEX = null;

		String string = null;
		ArrayList placeholders = new ArrayList();
		ArrayList replacements = new ArrayList();
		ArrayList tagNames = new ArrayList();
		ArrayList formats = new ArrayList();
		int i = 0, j = 0, k = 0, l = 0;

		int placeholderCount = 0;
		int tagCount = 0;
		int formatCount = 0;
		String stringValue = null;
		String tempValue = null;

		try {
			int lstnPort=0;
			// config.ini is looked up in the process working directory; without it the port is
			// 2001.
			lstnPort=getListenerPort(System.getProperty("user.dir") + System.getProperty("file.separator") + "config.ini");
			regInfo.getServiceLogger().printOut("Listener Port from config.ini::" + lstnPort);
			regInfo.getServiceLogger().printOut("pdfFlag:::" + pdfFlag);
			String DefCon = "uno:socket,host=localhost,port="+lstnPort+";urp;StarOffice.ServiceManager";
			regInfo.getServiceLogger().printOut("Connecting with openoffice listener");

			// A local bootstrap context is needed only to create the URL resolver; the remote
			// service manager and the server's DefaultContext then replace both, so Desktop is
			// created on the office server.
			xContext = Bootstrap.createInitialComponentContext(null);
			xRemoteServiceManager = xContext.getServiceManager();

			Object obj = xRemoteServiceManager.createInstanceWithContext("com.sun.star.bridge.UnoUrlResolver",
					xContext);
			XUnoUrlResolver xUnoUrlResolver = (XUnoUrlResolver) UnoRuntime.queryInterface(XUnoUrlResolver.class, obj);

			obj = xUnoUrlResolver.resolve(DefCon);
			xRemoteServiceManager = (XMultiComponentFactory) UnoRuntime.queryInterface(XMultiComponentFactory.class, obj);

			// Query for the XPropertySet interface.
			XPropertySet xPropertySet = (XPropertySet) UnoRuntime.queryInterface(XPropertySet.class, xRemoteServiceManager);

			// Get the default context from the office server.
			obj = xPropertySet.getPropertyValue("DefaultContext");

			// Query for the interface XComponentContext.
			xContext = (XComponentContext) UnoRuntime.queryInterface(XComponentContext.class, obj);

			regInfo.getServiceLogger().printOut("Connection established with openoffice listener");

			Object desktop = xRemoteServiceManager.createInstanceWithContext("com.sun.star.frame.Desktop", xContext);

			xComponentLoader = (XComponentLoader) UnoRuntime.queryInterface(XComponentLoader.class, desktop);

			// load the document hidden
			loadProps = new PropertyValue[1];
			loadProps[0] = new PropertyValue();
			loadProps[0].Name = "Hidden";
			loadProps[0].Value = new Boolean(true);

			// The URL must be one the office accepts, such as the output of adaptURL.
			xComp = xComponentLoader.loadComponentFromURL(url, "_blank", 0, loadProps);
			xTextDocument = (XTextDocument) UnoRuntime.queryInterface(XTextDocument.class, xComp);

			xText = xTextDocument.getText();
			// Text snapshot taken before any replacement; both placeholder scans run over this
			// unchanged copy.
			string = xText.getString();

			xReplaceable = (XReplaceable) UnoRuntime.queryInterface(XReplaceable.class, xTextDocument);
			xReplaceDescr = xReplaceable.createReplaceDescriptor();

			xSearchable = (XSearchable) UnoRuntime.queryInterface(XSearchable.class, xTextDocument);
			xSearchDescr = xSearchable.createSearchDescriptor();

			// Non-greedy, so "&<A>& and &<B>&" yields "A" and "B" rather than one span.
			REGEX = "(?<=&<)(.*?)(?=>&)"; // lookbehind - lookahead
			Pattern placeholderPattern = Pattern.compile(REGEX);
			Matcher placeholderMatcher = placeholderPattern.matcher(string);

			while (placeholderMatcher.find()) {
				placeholders.add(placeholderMatcher.group());
			}

			// input alternates "&<tag>&" and "value@format"; a value runs up to the next "&<tag>&"
			String key = null;
			// Example: "&<Name>&abc@1&<Ref>&a@b@2" gives Name→"abc" with format "1" and Ref→"a@b"
			// with format "2", because the split is at the last "@". An empty value is skipped, so
			// its placeholder is later set to "**Not known**". A value with no "@" makes
			// substring(0, -1) throw, which ends in code 2.
			Matcher tagMatcher = Pattern.compile("&<([^&<>]*)>&").matcher(input);
			boolean moreTags = tagMatcher.find();
			while (moreTags) {
				key = tagMatcher.group(1);
				int valueStart = tagMatcher.end();
				moreTags = tagMatcher.find();
				tempValue = input.substring(valueStart, moreTags ? tagMatcher.start() : input.length());
				if (tempValue.length() > 0) {
					tagNames.add(key);
					formats.add(tempValue.substring(tempValue.lastIndexOf("@") + 1));
					replacements.add(tempValue.substring(0, tempValue.lastIndexOf("@")));
				}
			}

			placeholderCount = placeholders.size();
			tagCount = tagNames.size();
			formatCount = formats.size();

			// The search string is matched literally in the live document, and every occurrence of
			// the tag is replaced.
			for (j = 0; j < tagCount; j++) {
				xReplaceDescr.setSearchString("&<" + tagNames.get(j).toString() + ">&");
				// a format ending in 8 marks a date value
				boolean flag = (formats.get(j).toString().endsWith("8"))?true:false;
				regInfo.getServiceLogger().printOut("checking the flag in dateformat method" + flag);				
				if(flag)
				{
					String newDate=dateFormat(replacements.get(j).toString(),System.getProperty("user.dir") + System.getProperty("file.separator") + "config.ini");
					replacements.set(j, newDate);
				}
				xReplaceDescr.setReplaceString(replacements.get(j).toString());
				nResult = xReplaceable.replaceAll(xReplaceDescr);
			}

			// Rescans the original snapshot; tags already replaced match nothing in the document,
			// so only leftover placeholders receive "**Not known**".
			placeholderMatcher.reset();
			while (placeholderMatcher.find()) {
				xReplaceDescr.setSearchString("&<" + placeholderMatcher.group() + ">&");
				xReplaceDescr.setReplaceString("**Not known**");
				nResult = xReplaceable.replaceAll(xReplaceDescr);
			}

			xStorable = (XStorable) UnoRuntime.queryInterface(XStorable.class, xTextDocument);
			if(!pdfFlag){
				// Overwrites the loaded file with the filled text.
				xStorable.store();
			}else{
				regInfo.getServiceLogger().printOut("Exporting document into PDF");
				fileName = url.substring(0, url.lastIndexOf('.'));
				storeProps = new PropertyValue[1];
				storeProps[0] = new PropertyValue();
				storeProps[0].Name = "FilterName";
				storeProps[0].Value = "writer_pdf_Export";
				xStorable.storeToURL(fileName + ".pdf", storeProps);
				regInfo.getServiceLogger().printOut("PDF Exported successfully");
			}

			xCloseable = (XCloseable) UnoRuntime.queryInterface(XCloseable.class, xTextDocument);
			xCloseable.close(false);

		} catch (Exception e) {
			maincode = 2;
			e.printStackTrace();
		} finally {
			// Also runs after a successful close, and covers a failure partway through the try
			// block; any error here is only logged.
			try {
				xCloseable = (XCloseable) UnoRuntime.queryInterface(XCloseable.class, xTextDocument);
				xCloseable.close(false);
			} catch (final Exception exp) {
				regInfo.getServiceLogger().printErr("unable to close document");
			}
		}
		return maincode;
	}

	 /**
	  * Parses the value as "yyyy-MM-dd HH:mm:ss" and rewrites it in the "dateformat" pattern from
	  * the config file. A missing file returns the input and empty input returns "". An
	  * unparseable value makes parse return null and format throw, while a missing key makes the
	  * SimpleDateFormat constructor throw; both return the input unchanged and set code 3.
	  */
	 public String dateFormat(String inputdate,String configfilename){

	    	regInfo.getServiceLogger().printOut("InputDateFormat:::" + inputdate);
	    	String changedate = null;
	    	String dateString = null;
		try {
			File configfile = new File(configfilename);
			if (!configfile.exists()) {
				return inputdate;
			}
			FileInputStream fstream = new FileInputStream(configfile);
			Properties prop = new Properties();
			prop.load(fstream);
			fstream.close();
			changedate = prop.getProperty("dateformat");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);

	    	if(inputdate.equals("")){
	    		 dateString ="";
	    	 }else{
	    		 	Date tempdate = formatter.parse(inputdate, pos);
	    		 	SimpleDateFormat fr= new SimpleDateFormat(changedate);
	    		 	dateString =fr.format(tempdate);
	    	 }

		} catch (Exception e) {
			regInfo.getServiceLogger().printErr("some exception occur during changing the date format");
			maincode = 3;
			dateString = inputdate; // the value is kept as given
			e.printStackTrace();
		}
		return dateString;
		}

       /**
        * Reads "listenerport" from the given properties file. A missing file gives 2001 silently;
        * a missing or non-numeric key makes parseInt throw, which keeps 2001 and sets code 4.
        */
       private int getListenerPort(String configfilename){

    	   int listenerPort = 2001;//default port
    	   String strPort = null;
 		try {
 			File configfile = new File(configfilename);
 			if (!configfile.exists()) {
		   			return listenerPort;
 			}
 			FileInputStream fstream = new FileInputStream(configfile);
 			Properties prop = new Properties();
 			prop.load(fstream);
 			fstream.close();
 			strPort = prop.getProperty("listenerport");
 			listenerPort = Integer.parseInt(strPort);

 		} catch (Exception e) {
			regInfo.getServiceLogger().printErr("some exception occur during getting listener port");
			maincode = 4;
			e.printStackTrace();
 		}
		   return listenerPort;//return the portno
       }
}
