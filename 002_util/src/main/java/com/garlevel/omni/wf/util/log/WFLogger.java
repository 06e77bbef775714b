/*
 * Routes application log messages to a fixed set of named log4j loggers, and configures them once
 * from a properties file or from a built-in fallback. The static block binds every logger
 * reference when the class loads. initialize then records the log directory, creates it if it is
 * absent and loads the configuration. Because log4j returns the same logger instance for a given
 * name, that configuration applies to the references already held. The Object-only print overloads
 * and writeLog log at DEBUG, and the char-keyed methods pick a logger by a case-insensitive
 * letter, doing nothing for letters they do not list.
 */
package com.garlevel.omni.wf.util.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

public final class WFLogger {

	/**
	 * The static block binds each field to a logger under the com.garlevel.omniflow namespace.
	 * These names must match the log4j.logger keys in the configuration for its levels and
	 * appenders to reach them.
	 */
	private static org.apache.log4j.Logger errorLogger;
	private static org.apache.log4j.Logger consoleLogger;
	private static org.apache.log4j.Logger transactionLogger;
	private static org.apache.log4j.Logger XMLLogger;
	private static org.apache.log4j.Logger JMSLogger;
	private static org.apache.log4j.Logger PSOutLogger;
	private static org.apache.log4j.Logger PSErrLogger;
	private static org.apache.log4j.Logger PSXMLLogger;

	// web service loggers
	private static org.apache.log4j.Logger WSResLogger;
	private static org.apache.log4j.Logger WSReqLogger;
	private static org.apache.log4j.Logger WSOutLogger;
	private static org.apache.log4j.Logger WSErrLogger;
	private static org.apache.log4j.Logger WSXMLLogger;

	// SAP loggers
	private static org.apache.log4j.Logger SAPOutLogger;
	private static org.apache.log4j.Logger SAPErrLogger;
	private static org.apache.log4j.Logger SAPXMLLogger;

	/**
	 * Both loadProperties overloads build appender file paths from this directory, so it has to be
	 * set before loadConfiguration runs.
	 */
	private static String logPath;
	private static PropertyConfigurator propertyConfigurator;

	static {
		errorLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.errorLogger");
		consoleLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.consoleLogger");
		transactionLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.transactionLogger");
		XMLLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.XMLLogger");
		JMSLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.JMSLogger");
		PSOutLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.PSOutLogger");
		PSErrLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.PSErrLogger");
		PSXMLLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.PSXMLLogger");

		// web service loggers
		WSOutLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.WSOutLogger");
		WSErrLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.WSErrLogger");
		WSXMLLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.WSXMLLogger");
		WSResLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.WSResLogger");
		WSReqLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.WSReqLogger");

		// SAP loggers
		SAPOutLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.SAPOutLogger");
		SAPErrLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.SAPErrLogger");
		SAPXMLLogger = org.apache.log4j.Logger.getLogger("com.garlevel.omniflow.SAPXMLLogger");

	}

	private WFLogger() {

	}

	/**
	 * mkdir creates only the final directory, not missing parents. After this call the
	 * configuration is applied to the global repository, so calling it again reconfigures the same
	 * loggers.
	 */
	public static void initialize(String logPath, String logConfigPath) {
		File file = null;

		// This is stored before the configuration loads because every appender path is built from
		// this field.
		WFLogger.logPath = logPath;

		file = new File(logPath);

		if (!file.exists())
			file.mkdir();

		loadConfiguration(logConfigPath);
	}

	/**
	 * Reads the file at propPath, prefixes its appender paths with logPath and applies the result
	 * to the shared repository. An IOException while opening or reading, including a missing file,
	 * switches to the built-in configuration instead, so configuration goes ahead either way.
	 */
	private static void loadConfiguration(String propPath) {
		Properties props = new Properties();
		FileInputStream fIn = null;

		propertyConfigurator = null;
		propertyConfigurator = new PropertyConfigurator();

		try {
			fIn = new FileInputStream(propPath);

			props.load(fIn);

			props = WFLogger.loadProperties(props);

		} catch (IOException ioe) {
			ioe.printStackTrace();
			// fall back to the built-in configuration
			props = WFLogger.loadProperties();
		} finally {
			// A failure on close is only printed, so it never stops the configuration step below.
			try {
				if (fIn != null) {
					fIn.close();
					fIn = null;
				}

			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		// This runs after the finally block, so the stream is already closed. doConfigure works on
		// the default repository that every Logger.getLogger call in the JVM resolves against.
		propertyConfigurator.doConfigure(props, LogManager.getLoggerRepository());
	}

	// Prefixes every appender file referenced by a logger with the log directory
	private static Properties loadProperties(Properties prop) {
		// The passed object is modified in place and returned. Example:
		// log4j.logger.com.garlevel.omniflow.errorLogger=debug, E with
		// log4j.appender.E.File=Error.log yields
		// log4j.appender.E.File=<logPath><separator>Error.log.
		Properties props = prop;
		StringTokenizer tokenizer = null;
		Enumeration keys = null;
		String key = "";
		String value = "";
		String token = "";
		// Records each File key already prefixed. An appender shared by two loggers, or listed
		// twice, therefore gets logPath added only once.
		java.util.Set prefixed = new java.util.HashSet();

		keys = props.keys();

		while (keys.hasMoreElements()) {
			key = ((String) keys.nextElement()).trim();

			// Only per-logger keys are scanned. A log4j.rootLogger entry does not match this
			// prefix, so its appenders' paths stay as written.
			if (key.startsWith("log4j.logger.")) {
				value = props.getProperty(key);

				// Each comma token, including the leading level, is tried as an appender name. The
				// level token finds no File key and is skipped.
				tokenizer = new StringTokenizer(value, ",");

				while (tokenizer.hasMoreTokens()) {
					token = tokenizer.nextToken();
					// key is reused for the File property name. The outer loop takes its next key
					// from the enumeration, so overwriting key here does not disturb the scan.
					key = "log4j.appender." + token.trim() + ".File";

					value = props.getProperty(key);

					if (value != null && prefixed.add(key))
						props.setProperty(key, logPath + File.separator + value);
				}

				tokenizer = null;
			}
		}

		return props;
	}

	/**
	 * Builds the fallback configuration: five loggers with additivity false, each with its own
	 * rolling appender kept to 5MB and 10 backups. The paths already include logPath, so this
	 * result is not passed through the prefixing overload. consoleLogger and the namespace parent
	 * both write through appender C to Console.log.
	 */
	private static Properties loadProperties() {
		Properties prop = new Properties();

		// parent of the PS, web service and SAP loggers, which have no appender of their own
		prop.setProperty(new String("log4j.logger.com.garlevel.omniflow"), new String("debug, C"));

		prop.setProperty(new String("log4j.logger.com.garlevel.omniflow.errorLogger"), new String("debug, E"));
		prop.setProperty(new String("log4j.additivity.com.garlevel.omniflow.errorLogger"), new String("false"));

		prop.setProperty(new String("log4j.appender.E"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.E.File"), new String(logPath + File.separator + "Error.log"));
		prop.setProperty(new String("log4j.appender.E.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.E.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.E.layout"), new String("org.apache.log4j.PatternLayout"));
		prop.setProperty(new String("log4j.appender.E.layout.ConversionPattern"), new String("[%d{dd MMM yyyy HH:mm:ss,SSS} : %-5p] - %m%n%n"));

		prop.setProperty(new String("log4j.logger.com.garlevel.omniflow.consoleLogger"), new String("debug, C"));
		prop.setProperty(new String("log4j.additivity.com.garlevel.omniflow.consoleLogger"), new String("false"));

		prop.setProperty(new String("log4j.appender.C"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.C.File"), new String(logPath + File.separator + "Console.log"));
		prop.setProperty(new String("log4j.appender.C.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.C.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.C.layout"), new String("org.apache.log4j.PatternLayout"));
		prop.setProperty(new String("log4j.appender.C.layout.ConversionPattern"), new String("[%d{dd MMM yyyy HH:mm:ss,SSS} : %-5p] - %m%n%n"));

		prop.setProperty(new String("log4j.logger.com.garlevel.omniflow.transactionLogger"), new String("debug, T"));
		prop.setProperty(new String("log4j.additivity.com.garlevel.omniflow.transactionLogger"), new String("false"));

		prop.setProperty(new String("log4j.appender.T"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.T.File"), new String(logPath + File.separator + "Transaction.log"));
		prop.setProperty(new String("log4j.appender.T.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.T.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.T.layout"), new String("org.apache.log4j.PatternLayout"));
		// Transaction entries end with one line break, whereas the other appenders add a blank
		// line after each entry.
		prop.setProperty(new String("log4j.appender.T.layout.ConversionPattern"), new String("[%d{dd MMM yyyy HH:mm:ss,SSS} : %-5p] - %m%n"));

		prop.setProperty(new String("log4j.logger.com.garlevel.omniflow.XMLLogger"), new String("debug, X"));
		prop.setProperty(new String("log4j.additivity.com.garlevel.omniflow.XMLLogger"), new String("false"));

		prop.setProperty(new String("log4j.appender.X"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.X.File"), new String(logPath + File.separator + "XML.log"));
		prop.setProperty(new String("log4j.appender.X.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.X.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.X.layout"), new String("org.apache.log4j.PatternLayout"));
		prop.setProperty(new String("log4j.appender.X.layout.ConversionPattern"), new String("[%d{dd MMM yyyy HH:mm:ss,SSS} : %-5p] - %m%n%n"));

		prop.setProperty(new String("log4j.logger.com.garlevel.omniflow.JMSLogger"), new String("debug, J"));
		prop.setProperty(new String("log4j.additivity.com.garlevel.omniflow.JMSLogger"), new String("false"));

		prop.setProperty(new String("log4j.appender.J"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.J.File"), new String(logPath + File.separator + "JMS.log"));
		prop.setProperty(new String("log4j.appender.J.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.J.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.J.layout"), new String("org.apache.log4j.PatternLayout"));
		prop.setProperty(new String("log4j.appender.J.layout.ConversionPattern"), new String("[%d{dd MMM yyyy HH:mm:ss,SSS} : %-5p] - %m%n%n"));

		return prop;
	}

	/**
	 * Logs at DEBUG, so raising errorLogger above DEBUG with setLogLevel('E', ...) drops these
	 * messages. The Level overload logs at a chosen level instead.
	 */
	public static void printErr(Object message) {
		errorLogger.debug(message);
	}

	/**
	 * Logs the throwable with an empty message, so the stack trace is the whole entry.
	 */
	public static void printErr(Throwable message) {
		printErr("", message);
	}

	public static void printPSErr(Object message) {
		PSErrLogger.debug(message);
	}

	public static void printErr(Object message, Throwable t) {
		errorLogger.debug(message, t);
	}

	public static void printPSErr(Object message, Throwable t) {
		PSErrLogger.debug(message, t);
	}

	public static void printErr(Level level, Object message, Throwable t) {
		errorLogger.log(level, message, t);
	}

	public static void printPSErr(Level level, Object message, Throwable t) {
		PSErrLogger.log(level, message, t);
	}

	public static void printOut(Object message) {
		consoleLogger.debug(message);
	}

	public static void printPSOut(Object message) {
		PSOutLogger.debug(message);
	}

	public static void printOut(Level level, Object message) {
		consoleLogger.log(level, message);
	}

	public static void printPSOut(Level level, Object message) {
		PSOutLogger.log(level, message);
	}

	/**
	 * A null buffer throws NullPointerException before any logger is reached.
	 */
	public static void writeLog(char type, StringBuffer message) {
		writeLog(type, message.toString());
	}

	/**
	 * 'W' and 'P' send the text to the web service and SAP XML loggers, whose output goes wherever
	 * their ancestors' appenders point. Any unlisted letter is dropped and nothing is logged.
	 */
	public static void writeLog(char type, String message) {
		switch (type) {
		case 'J':
		case 'j':
			JMSLogger.debug(message);
			break;
		case 'T':
		case 't':
			transactionLogger.debug(message);
			break;
		case 'X':
		case 'x':
			XMLLogger.debug(message);
			break;
		case 'W':
		case 'w':
			WSXMLLogger.debug(message);
			break;
		case 'P':
		case 'p':
			SAPXMLLogger.debug(message);
			break;
		}
	}

	/**
	 * Only 'X' is recognised here, and it writes to the PS XML logger, not to the XMLLogger that
	 * writeLog('X', ...) uses.
	 */
	public static void writeUtilLog(char type, String message) {
		switch (type) {
		case 'X':
		case 'x':
			PSXMLLogger.debug(message);
			break;
		}
	}

	/**
	 * Lets callers skip building costly messages. Only C, E, T and X are checked, so any other
	 * letter, such as 'J', returns false even when that logger is enabled.
	 */
	public static boolean isLogEnabled(char logType, Level level) {
		boolean flag = false;

		switch (logType) {
		case 'C':
		case 'c':
			flag = consoleLogger.isEnabledFor(level);
			break;
		case 'E':
		case 'e':
			flag = errorLogger.isEnabledFor(level);
			break;
		case 'T':
		case 't':
			flag = transactionLogger.isEnabledFor(level);
			break;
		case 'X':
		case 'x':
			flag = XMLLogger.isEnabledFor(level);
			break;
		}

		return flag;
	}

	/**
	 * Level.toLevel returns its default when the string names no level. So setLogLevel('C',
	 * "verbose") sets INFO, while the E, T and X cases fall back to DEBUG. The confirmation goes
	 * through consoleLogger at the requested level, or WARN, so it appears only if the console
	 * logger is enabled for it. For example, setLogLevel('C', "ERROR") logs it at ERROR and it
	 * passes. Unknown letters change nothing.
	 */
	public static void setLogLevel(char logType, String level) {
		switch (logType) {
		case 'C':
		case 'c':
			consoleLogger.setLevel(Level.toLevel(level, Level.INFO));

			printOut(Level.toLevel(level, Level.WARN), "Changed console Logs level to " + Level.toLevel(level, Level.INFO));

			break;

		case 'E':
		case 'e':
			errorLogger.setLevel(Level.toLevel(level, Level.DEBUG));

			printOut(Level.toLevel(level, Level.WARN), "Changed error Logs level to " + Level.toLevel(level, Level.INFO));

			break;

		case 'T':
		case 't':
			transactionLogger.setLevel(Level.toLevel(level, Level.DEBUG));

			printOut(Level.toLevel(level, Level.WARN), "Changed transaction Logs level to " + Level.toLevel(level, Level.DEBUG));

			break;

		case 'X':
		case 'x':
			XMLLogger.setLevel(Level.toLevel(level, Level.DEBUG));

			printOut(Level.toLevel(level, Level.WARN), "Changed XML Logs level to " + Level.toLevel(level, Level.DEBUG));

			break;
		}
	}

	/**
	 * The effective level is used, so a logger with no level of its own reports the level
	 * inherited from its nearest configured ancestor. Unknown letters return null.
	 */
	public static String getLogLevel(char logType) {
		switch (logType) {
		case 'C':
		case 'c':
			return consoleLogger.getEffectiveLevel().toString();

		case 'E':
		case 'e':
			return errorLogger.getEffectiveLevel().toString();

		case 'T':
		case 't':
			return transactionLogger.getEffectiveLevel().toString();

		case 'X':
		case 'x':
			return XMLLogger.getEffectiveLevel().toString();
		}

		return null;
	}

	// Web service logs

	public static void printWSRequest(Object message) {
		// Requests and responses go to separate loggers. With no configuration entries of their
		// own they write through ancestor appenders, such as the C appender set on
		// com.garlevel.omniflow in the built-in configuration.
		WSReqLogger.debug(message);
	}

	public static void printWSRequest(Level level, Object message) {
		WSReqLogger.log(level, message);
	}

	public static void printWSResponse(Object message) {
		WSResLogger.debug(message);
	}

	public static void printWSResponse(Level level, Object message) {
		WSResLogger.log(level, message);
	}

	public static void printWSErr(Object message) {
		WSErrLogger.debug(message);
	}

	public static void printWSErr(Object message, Throwable t) {
		WSErrLogger.debug(message, t);
	}

	public static void printWSErr(Level level, Object message, Throwable t) {
		WSErrLogger.log(level, message, t);
	}

	public static void printWSOut(Object message) {
		WSOutLogger.debug(message);
	}

	public static void printWSOut(Level level, Object message) {
		WSOutLogger.log(level, message);
	}

	// SAP logs

	public static void printSAPErr(Object message) {
		// As with the web service methods, this logs at DEBUG, so the SAP error output follows the
		// DEBUG threshold unless a Level overload is used.
		SAPErrLogger.debug(message);
	}

	public static void printSAPErr(Object message, Throwable t) {
		SAPErrLogger.debug(message, t);
	}

	public static void printSAPErr(Level level, Object message, Throwable t) {
		SAPErrLogger.log(level, message, t);
	}

	public static void printSAPOut(Object message) {
		SAPOutLogger.debug(message);
	}

	public static void printSAPOut(Level level, Object message) {
		SAPOutLogger.log(level, message);
	}
}
