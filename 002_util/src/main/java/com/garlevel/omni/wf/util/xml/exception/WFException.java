/*
 * Carries a structured workflow error: a main code, sub-code, error type, subject, description,
 * source and log flag, each set once in the constructor and read through getters. No message is
 * passed to Exception, so getMessage returns null, and callers must read getDescription or
 * getSubject instead.
 */
package com.garlevel.omni.wf.util.xml.exception;

public class WFException extends Exception
{
	private String strMainCode;
	private String strSubErrorCode;
	private String strTypeOfError;
	private String strSubject;
	private String strDescription;
	private String strSource;
	private String logFlag;

	public WFException(String strMainCode, String strSubErrorCode, String strTypeOfError, String strSubject, String strDescription, String strSource, String logFlag)
	{
		this.strMainCode = strMainCode;
		this.strSubErrorCode = strSubErrorCode;
		this.strTypeOfError = strTypeOfError;
		this.strSubject = strSubject;
		this.strDescription = strDescription;
		this.strSource = strSource;
		this.logFlag = logFlag;
	}

	public WFException(String strMainCode, String strSubErrorCode, String strTypeOfError, String strSubject, String strDescription, String strSource)
	{
		// When the flag is omitted, logFlag defaults to "0".
		this(strMainCode, strSubErrorCode, strTypeOfError, strSubject, strDescription, strSource, "0");
	}

	public String getSource()
	{
		return this.strSource;
	}

	public String getMainCode()
	{
		return this.strMainCode;
	}

	public String getSubErrorCode()
	{
		return this.strSubErrorCode;
	}

	public String getTypeOfError()
	{
		return this.strTypeOfError;
	}

	public String getSubject()
	{
		return this.strSubject;
	}

	public String getDescription()
	{
		return this.strDescription;
	}

	public String getLogFlag()
	{
		return this.logFlag;
	}
}
