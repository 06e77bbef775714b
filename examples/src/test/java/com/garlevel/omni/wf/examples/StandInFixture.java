/*
 * Starts an EngineStandIn around a StandInEngine for cabinet wfcab on three free loopback ports
 * and creates a temporary folder, all in field initializers and the constructor. coreXml and
 * regInfo read the example config files and rewrite their ports to these, so the code under test
 * talks to this fixture. close stops the server and deletes the folder.
 */
package com.garlevel.omni.wf.examples;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.wfs.standin.EngineStandIn;
import com.garlevel.wfs.standin.StandInEngine;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * The engine stand-in on free loopback ports, a temporary folder, and the
 * example's core XML pointed at them.
 */
public class StandInFixture implements AutoCloseable {

	public final StandInEngine engine = new StandInEngine("wfcab");
	public final EngineStandIn standIn = new EngineStandIn(engine);
	/**
	 * Each port comes from freePort, which binds port 0, returns the port the system chose and
	 * releases it so that start can bind it.
	 */
	public final int rmiPort = freePort();
	public final int httpPort = freePort();
	public final int csPort = freePort();
	public final File dir = Files.createTempDirectory("wf-standin").toFile();

	public StandInFixture() throws IOException {
		standIn.start(rmiPort, httpPort, csPort);
	}

	/**
	 * @return the example's core XML with this stand-in's ports and a one-second sleep
	 */
	public String coreXml(String configFile, boolean webMode) throws IOException {
		// Reads from the config folder relative to the working directory and sets the sleep time
		// to 1. WebMode is replaced only where it reads false, so a file that already says true
		// stays true.
		return new String(Files.readAllBytes(new File("config", configFile).toPath()), "UTF-8")
				.replaceAll("<WFSPort>\\d+<", "<WFSPort>" + rmiPort + "<")
				.replaceAll("<CSPort>\\d+<", "<CSPort>" + csPort + "<")
				.replaceAll("<WebServerPort>\\d+<", "<WebServerPort>" + httpPort + "<")
				.replaceAll("<SleepTime>\\d+<", "<SleepTime>1<")
				.replace("<WebMode>false<", "<WebMode>" + webMode + "<");
	}

	/**
	 * @return registration information set from the example's core XML, logging into the temporary folder
	 */
	public RegistrationInfo regInfo(boolean webMode) throws Exception {
		String xml = coreXml("SampleService.xml", webMode);
		RegistrationInfo regInfo = new RegistrationInfo();
		// The logger writes into the temporary folder and is handed the path with a trailing
		// separator.
		regInfo.setServiceLogger(new WFServiceLogger(dir.getPath() + File.separator, new XMLParser(xml)));
		regInfo.set(xml);
		return regInfo;
	}

	public File write(String name, String content) throws IOException {
		File file = new File(dir, name);
		// Creates any parent folders, so nested names such as WFSConfig/WFAppContext.xml can be
		// written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	@Override
	public void close() throws IOException {
		standIn.stop();
		delete(dir.toPath());
	}

	public static void delete(Path path) throws IOException {
		if (Files.exists(path)) {
			try (Stream<Path> files = Files.walk(path)) {
				// Reverse order of the walked paths puts children before their parents, so each
				// folder is already empty when it is deleted. Failures of File.delete are ignored.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	private static int freePort() throws IOException {
		// Port 0 asks the system for any free port, bound on the loopback address with a backlog
		// of 1.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}
}
