/*
 * Sets up the process log files under the working directory and provides static helpers that write
 * XML and transaction traces to them. The initialize overloads create the log directory, redirect
 * System.err (and, when enabled, System.out) into rotating ConsoleLog files, and open a rotating
 * LogFile kept in a static field. The logXML methods then write to that file, to one passed in, or
 * to a per-server LogFile cached by address and port. writeLog writes only after
 * initialize(boolean) has enabled it, since only that overload sets logXml.
 */
package com.garlevel.omni.wf.util.log;

import com.garlevel.omni.wf.util.java.ObjectTable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class Logger
{
	/**
	 * Caches one LogFile per server, keyed by the IP string concatenated directly with the port.
	 */
	private static ObjectTable logFileList = new ObjectTable("LogFile");

	/**
	 * Gates writeLog and is set only by initialize(boolean).
	 */
	private static boolean logXml = false;
	private static LogFile logFile=null;
	/**
	 * Decides in initialize(appName, appId) whether the Out and Xml logs are opened; only the
	 * three-argument overload changes it, and the value persists into later calls.
	 */
	private static boolean logFlag=true;
	
	public static LogFile initialize(boolean log) throws java.io.FileNotFoundException, java.io.IOException
	{
		StringBuffer strFilePath = new StringBuffer(25);
		strFilePath.append(System.getProperty("user.dir"));
		strFilePath.append(File.separatorChar+"Log");
		File dir = new File(strFilePath.toString());		
		if(!dir.exists())
		{
		 dir.mkdirs();
		}		
		String outLog = strFilePath.toString()+File.separatorChar+"Out"; 		  
		String errorLog = strFilePath.toString()+File.separatorChar+"Error"; 
		String xmlLog = strFilePath.toString()+File.separatorChar+"Xml"; 
		// The files land as Log/Out#1.log, Log/Error#1.log and Log/Xml#1.log under user.dir, each
		// rotating on its own.
		System.setOut(new ConsoleLog(outLog));
		System.setErr(new ConsoleLog(errorLog));
		logFile =  new LogFile(xmlLog);
		logXml = log;
		return logFile;
	}
	
	
	public static LogFile initialize(String appName,String appId,boolean flag) throws java.io.FileNotFoundException, java.io.IOException
	{
		logFlag=flag;
		return  initialize(appName,appId);
	}
	
	public static LogFile initialize(String appName,String appId) throws java.io.FileNotFoundException, java.io.IOException
	{
		StringBuffer strFilePath = new StringBuffer(25);
		strFilePath.append(System.getProperty("user.dir"));
		strFilePath.append(File.separatorChar+"Log_"+appName+ "_" +appId);
		File dir = new File(strFilePath.toString());		
		if(!dir.exists())
		{
		 dir.mkdirs();
		}	
		// Stamps file names to the minute, so for appName A and appId 7 the error log is
		// Log_A_7/Error_ddMMyyyyHHmm#1.log with the stamp filled in; two starts within the same
		// minute reuse and truncate the same files.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyHHmm");
		String timeString=sdf.format(new java.util.Date());
		String errorLog = strFilePath.toString()+File.separatorChar+"Error"+"_"+timeString; 
		System.setErr(new ConsoleLog(errorLog));
		// When logFlag is false only the error stream is redirected, and the returned logFile is
		// whatever an earlier call left there, possibly null.
		if(logFlag)
		{
			String outLog = strFilePath.toString()+File.separatorChar+"Out"+"_"+timeString;  					
			String xmlLog = strFilePath.toString()+File.separatorChar+"Xml"+"_"+timeString; 
			System.setOut(new ConsoleLog(outLog));
			logFile =  new LogFile(xmlLog);
		}
		
		return  logFile;
	}
	
	public static void logXML(String fileContent, boolean debugMode) 
	{
		if(debugMode) {
			if(logFile!=null)
			{
				logFile.println(fileContent);
				logFile.println();
			}
			else {
				System.out.println("File writer not initialized!!!!!!");
			}
		}
	}

	public static void logXML(String fileContent, boolean debugMode,LogFile logFile) 
	{
		if(debugMode) {
			if(logFile!=null)
			{
				logFile.println(fileContent);
				logFile.println();
			}
			else {
				System.out.println("File writer not initialized!!!!!!");
			}
		}
	}

	
	public static void logXML(String jtsIp,int jtsPort,String fileContent, boolean debugMode) throws IOException 
	{
		LogFile logFile = null;
		try
		{
			logFile = (LogFile) logFileList.get(jtsIp+jtsPort);
		} catch(Exception ex)
		{
			StringBuffer strFilePath = new StringBuffer(25);
			strFilePath.append(System.getProperty("user.dir"));		
			strFilePath.append(File.separatorChar+"Log");
			String xmlLog = strFilePath.toString()+File.separatorChar+"XML#WFS"+ 
							"#"+ jtsIp+ "#" + jtsPort; 
			logFile =  new LogFile(xmlLog);
			try
			{
				logFileList.add(jtsIp+jtsPort,logFile);
			} catch(Exception ex1)
			{
				ex1.printStackTrace();
			}
		}
		// The per-server file is opened and cached even when debugMode is false; only the writing
		// depends on the flag.
		if(debugMode) {
			if(logFile!=null)
			{
				logFile.println(fileContent);
				logFile.println();
			}
			else {
				System.out.println("File writer not initialized!!!!!!");
			}	
		}
	}

	public static void writeLog(char typeOfLog, String clientId , String opName, String firstData, String secondData, String thirdData)
	{
		StringBuffer strOutputBuffer = new StringBuffer();

		if (logXml)
		{
			strOutputBuffer.append("\n");	
			strOutputBuffer.append(clientId);

			if (typeOfLog == 'T') // Log message is related to performance
			{
				strOutputBuffer.append(" Transaction: ");
				strOutputBuffer.append(opName);

				// For 'T' entries thirdData must be non-null; "0" means success and any other
				// value means failure.
				if (thirdData.equals("0")) 
				{
					strOutputBuffer.append(" Status: Success");
				}
				else
				{
					strOutputBuffer.append(" Status: Failed");
				}
				strOutputBuffer.append(" StartTime: ");
				strOutputBuffer.append(firstData);

				strOutputBuffer.append(" EndTime: ");
				strOutputBuffer.append(secondData);
			}
			else
			{
				strOutputBuffer.append("\n");
				strOutputBuffer.append(firstData);
				strOutputBuffer.append("\n");
				strOutputBuffer.append(secondData);
			}
			// Each entry starts with a line break because LogFile.println(String) adds none, which
			// keeps successive entries on separate lines.
			logFile.println(strOutputBuffer.toString());
		}

		strOutputBuffer = null;
		clientId = null;
		firstData = null;
		secondData = null;
		thirdData = null;
        opName=null;
	}

	/**
	 * These are instance methods, but they read and replace the static file shared by every static
	 * writer.
	 */
	public LogFile getLogFile() 
	{
		return logFile;
	}
	public void setLogFile(LogFile logFile) 
	{
		Logger.logFile = logFile;
	}
}
