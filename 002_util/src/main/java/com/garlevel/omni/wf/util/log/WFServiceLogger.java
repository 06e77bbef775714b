/*
 * Gives one service its own three log4j loggers, named with the service's PSID and writing to
 * files in a per-service directory. The constructor stores the base path, then init reads the
 * application name and PSID from the parser and creates the directory. init also builds a
 * properties configuration for the error, XML and console loggers and applies it to the shared
 * log4j repository. Instance methods then dispatch messages much like the static logger, but only
 * to these three loggers.
 */
package com.garlevel.omni.wf.util.log;

import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.File;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

public class WFServiceLogger {

	private org.apache.log4j.Logger errorLogger;
	private org.apache.log4j.Logger consoleLogger;
	private org.apache.log4j.Logger XMLLogger;
	/**
	 * Used as a plain string prefix, with no separator added before "Log_". It must therefore end
	 * with a separator for the service directory to be created inside it.
	 */
	private String logPath;

	public WFServiceLogger(String logPath, XMLParser parser) {
		this.logPath = logPath;
		init(parser);
	}

	/**
	 * Example: logPath "/logs/", ApplicationName "Billing" and PSID "7" give the directory
	 * /logs/Log_Billing_7 holding Error.log, XML.log and Out.log. The logger names become
	 * errorLogger7, consoleLogger7 and XMLLogger7.
	 */
	private void init(XMLParser parser) {
		File file = null;
		String strApplicationName = parser.getValueOf("ApplicationName");
		String strServiceId = parser.getValueOf("PSID");

		file = new File(logPath + "Log_" + strApplicationName + "_" + strServiceId);

		// mkdirs also creates any missing parent directories.
		if (!file.exists())
			file.mkdirs();

		Properties prop = new Properties();

		// Additivity false keeps each service's messages out of ancestor appenders. These names
		// sit outside the com.garlevel.omniflow namespace, so the static configuration does not
		// reach them.
		prop.setProperty(new String("log4j.logger.errorLogger" + strServiceId), new String("debug, E"));
		prop.setProperty(new String("log4j.additivity.errorLogger" + strServiceId), new String("false"));

		prop.setProperty(new String("log4j.appender.E"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.E.File"), new String(logPath + "Log_" + strApplicationName + "_" + strServiceId + File.separatorChar + "Error.log"));
		prop.setProperty(new String("log4j.appender.E.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.E.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.E.layout"), new String("org.apache.log4j.PatternLayout"));
		prop.setProperty(new String("log4j.appender.E.layout.ConversionPattern"), new String("[%d{dd MMM yyyy HH:mm:ss,SSS} : %-5p] - %m%n%n"));

		prop.setProperty(new String("log4j.logger.XMLLogger" + strServiceId), new String("debug, X"));
		prop.setProperty(new String("log4j.additivity.XMLLogger" + strServiceId), new String("false"));

		prop.setProperty(new String("log4j.appender.X"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.X.File"), new String(logPath + "Log_" + strApplicationName + "_" + strServiceId + File.separatorChar + "XML.log"));
		prop.setProperty(new String("log4j.appender.X.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.X.MaxFileSize"), new String("5MB"));
		// X and C get no ConversionPattern, so their files use PatternLayout's default pattern:
		// the bare message followed by a line break.
		prop.setProperty(new String("log4j.appender.X.layout"), new String("org.apache.log4j.PatternLayout"));

		prop.setProperty(new String("log4j.logger.consoleLogger" + strServiceId), new String("debug, C"));
		prop.setProperty(new String("log4j.additivity.consoleLogger" + strServiceId), new String("false"));

		prop.setProperty(new String("log4j.appender.C"), new String("org.apache.log4j.RollingFileAppender"));
		prop.setProperty(new String("log4j.appender.C.File"), new String(logPath + "Log_" + strApplicationName + "_" + strServiceId + File.separatorChar + "Out.log"));
		prop.setProperty(new String("log4j.appender.C.MaxBackupIndex"), new String("10"));
		prop.setProperty(new String("log4j.appender.C.MaxFileSize"), new String("5MB"));
		prop.setProperty(new String("log4j.appender.C.layout"), new String("org.apache.log4j.PatternLayout"));

		// log4j returns the same instance for a repeated name, so two objects built for one PSID
		// share these loggers.
		errorLogger = org.apache.log4j.Logger.getLogger("errorLogger" + strServiceId);
		consoleLogger = org.apache.log4j.Logger.getLogger("consoleLogger" + strServiceId);
		XMLLogger = org.apache.log4j.Logger.getLogger("XMLLogger" + strServiceId);

		PropertyConfigurator pconfig = new PropertyConfigurator();
		// A fresh configurator applies only these properties, which name just the three loggers of
		// this PSID, to the shared default repository.
		pconfig.doConfigure(prop, LogManager.getLoggerRepository());
	}

	public void printErr(Object message) {
		errorLogger.debug(message);
	}

	public void printErr(Throwable message) {
		printErr("", message);
	}

	public void printErr(Object message, Throwable t) {
		errorLogger.debug(message, t);
	}

	public void printErr(Level level, Object message, Throwable t) {
		errorLogger.log(level, message, t);
	}

	public void printOut(Object message) {
		consoleLogger.debug(message);
	}

	public void printOut(Level level, Object message) {
		consoleLogger.log(level, message);
	}

	public void printXML(StringBuffer xml) {
		writeLog('X', xml);
	}

	public void printXML(String xml) {
		writeLog('X', xml);
	}

	public void writeLog(char type, StringBuffer message) {
		writeLog(type, message.toString());
	}

	public void writeLog(char type, String message) {
		switch (type) {
		case 'X':
		case 'x':
			XMLLogger.debug(message);
			break;
		}
	}

	/**
	 * 'T' is handled the same as 'X' because this class has no transaction logger. Unknown letters
	 * return false.
	 */
	public boolean isLogEnabled(char logType, Level level) {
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
		case 'X':
		case 'x':
			flag = XMLLogger.isEnabledFor(level);
			break;
		}

		return flag;
	}

	/**
	 * For 'T', only the confirmation is logged and no level changes. The confirmation goes to this
	 * service's console logger at the requested level, or at WARN when the string names no level.
	 */
	public void setLogLevel(char logType, String level) {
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
	 * getLevel returns the level set on the logger itself. init assigns debug to each logger, so
	 * this gives DEBUG until setLogLevel changes it. Unknown letters return null.
	 */
	public String getLogLevel(char logType) {
		switch (logType) {
		case 'C':
		case 'c':
			return consoleLogger.getLevel().toString();

		case 'E':
		case 'e':
			return errorLogger.getLevel().toString();

		case 'T':
		case 't':
		case 'X':
		case 'x':
			return XMLLogger.getLevel().toString();
		}

		return null;
	}
}
