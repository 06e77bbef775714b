/*
 * Covers the logging classes, each writing into a temporary folder. WFServiceLogger puts its logs
 * in a folder named from the application and PSID. The static WFLogger takes a log4j properties
 * file or falls back to a built-in setup. LogFile and ConsoleLog rotate through numbered files by
 * size, and Logger redirects System.out, System.err and XML logging into files under user.dir. The
 * @After hook resets log4j so appenders opened by one test don't carry into the next.
 */
package com.garlevel.omni.wf.util.log;

import static org.junit.Assert.*;

import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeLogs() {
		LogManager.resetConfiguration();
	}

	private String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	@Test
	public void serviceLoggerWritesIntoItsServiceFolder() throws Exception {
		WFServiceLogger logger = new WFServiceLogger(tmp.getRoot() + File.separator,
				new XMLParser("<ApplicationName>Mail</ApplicationName><PSID>3</PSID>"));
		logger.printOut("out line");
		logger.printErr("err line", new Exception("boom"));
		logger.printXML("<x/>");
		File dir = new File(tmp.getRoot(), "Log_Mail_3");
		assertTrue(read(dir, "Out.log").contains("out line"));
		assertTrue(read(dir, "Error.log").contains("boom"));
		assertTrue(read(dir, "XML.log").contains("<x/>"));
	}

	@Test
	public void wfLoggerPrefixesAppenderFilesWithTheLogPath() throws Exception {
		File config = tmp.newFile("log.properties");
		FileOutputStream out = new FileOutputStream(config);
		out.write(("log4j.logger.com.garlevel.omniflow.errorLogger=debug, A\n"
				+ "log4j.logger.com.garlevel.omniflow.XMLLogger=debug, B\n"
				+ "log4j.logger.com.garlevel.omniflow.transactionLogger=debug, B\n"
				+ "log4j.appender.A=org.apache.log4j.FileAppender\nlog4j.appender.A.File=Err.log\n"
				+ "log4j.appender.A.layout=org.apache.log4j.PatternLayout\n"
				+ "log4j.appender.B=org.apache.log4j.FileAppender\nlog4j.appender.B.File=Xml.log\n"
				+ "log4j.appender.B.layout=org.apache.log4j.PatternLayout\n").getBytes("UTF-8"));
		out.close();
		File logDir = new File(tmp.getRoot(), "logs");
		// The appender file names are relative and the assertions look for them under logDir, so
		// initialize must place them inside the given log path.
		WFLogger.initialize(logDir.getPath(), config.getPath());
		WFLogger.printErr("failed call");
		// The XML and transaction loggers share appender B, so this check holds whichever of them
		// 'X' selects.
		WFLogger.writeLog('X', "<y/>");
		assertTrue(read(logDir, "Err.log").contains("failed call"));
		assertTrue(read(logDir, "Xml.log").contains("<y/>"));
	}

	@Test
	public void wfLoggerFallsBackToBuiltInConfiguration() throws Exception {
		File logDir = tmp.getRoot();
		// The properties file does not exist, so initialize uses its own setup, which writes
		// Error.log and Console.log into the log path.
		WFLogger.initialize(logDir.getPath(), new File(logDir, "missing.properties").getPath());
		WFLogger.printErr("fallback error");
		WFLogger.printOut("fallback console");
		assertTrue(read(logDir, "Error.log").contains("fallback error"));
		assertTrue(read(logDir, "Console.log").contains("fallback console"));
	}

	@Test
	public void logFileRotatesPastItsSizeAndCyclesBack() throws Exception {
		LogFile log = new LogFile(new File(tmp.getRoot(), "x").getPath());
		log.setLogSize(10);
		log.setLogCount(2);
		// Limit 10: 8 characters fill #1 and 6 more would pass it, so the second line opens #2.
		// With a count of 2 the third line cycles back to #1 and replaces it. The files equal the
		// bare text, so LogFile writes no line break.
		log.println("12345678");
		log.println("abcdef");
		assertEquals("12345678", read(tmp.getRoot(), "x#1.log"));
		assertEquals("abcdef", read(tmp.getRoot(), "x#2.log"));
		log.println("ghijk");
		assertEquals("ghijk", read(tmp.getRoot(), "x#1.log"));
	}

	@Test
	public void consoleLogRotatesPastItsSizeAndCyclesBack() throws Exception {
		ConsoleLog log = new ConsoleLog(new File(tmp.getRoot(), "c").getPath());
		log.setLogSize(10);
		log.setLogCount(2);
		log.println("12345678");
		log.println("abcdef");
		// ConsoleLog adds a line ending, hence trim(); the char[] form of println has to rotate
		// the same way.
		assertEquals("12345678", read(tmp.getRoot(), "c#1.log").trim());
		assertEquals("abcdef", read(tmp.getRoot(), "c#2.log").trim());
		log.println("ghijk".toCharArray());
		assertEquals("ghijk", read(tmp.getRoot(), "c#1.log").trim());
	}

	@Test
	public void consoleLogKeepsPrintOutputAfterRotation() throws Exception {
		ConsoleLog log = new ConsoleLog(new File(tmp.getRoot(), "p").getPath());
		log.setLogSize(10);
		log.println("12345678");
		log.println("abcdef");
		// printf after a rotation has to reach the current file #2 without setting the error flag.
		log.printf("after %d", 2);
		assertFalse(log.checkError());
		log.close();
		assertTrue(read(tmp.getRoot(), "p#2.log").endsWith("after 2"));
	}

	@Test
	public void loggerSendsConsoleAndXmlToFilesUnderUserDir() throws Exception {
		// Both streams and user.dir are restored in finally; closing the redirected streams first
		// flushes the log files before they are read.
		PrintStream out = System.out, err = System.err;
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", tmp.getRoot().getPath());
		try {
			Logger.initialize("App", "5", true);
			Logger.logXML("<z/>", true);
			System.out.println("to out");
			System.err.println("to err");
		} finally {
			System.out.close();
			System.err.close();
			System.setOut(out);
			System.setErr(err);
			System.setProperty("user.dir", userDir);
		}
		File dir = new File(tmp.getRoot(), "Log_App_5");
		String[] names = dir.list();
		// Three files are expected, each the first of its series: Out_ for output, Error_ for
		// errors and the remaining one for the XML.
		assertEquals(3, names.length);
		for (String name : names) {
			String text = read(dir, name);
			assertTrue(name, name.endsWith("#1.log") && text.contains(name.startsWith("Out_") ? "to out"
					: name.startsWith("Error_") ? "to err" : "<z/>"));
		}
	}
}
