/*
 * Reports an XML parse failure with an integer code and a message that names the offending tag.
 */
package com.garlevel.omni.wf.util.xml.exception;

public class XMLParseException extends Exception
{
	private int errorCode;
	private String tag;
	private String errorMessage;

	public XMLParseException(int errorCode, String tag, String reason)
	{
		this.errorCode = errorCode;
		this.tag = tag;
		// Reason "bad value" with tag "Name" gives "bad value( Tag is: Name)".
		this.errorMessage = reason + "( Tag is: " + tag + ")";
	}

	@Override
	public String getMessage()
	{
		return this.errorMessage;
	}

	public int getErrorCode()
	{
		return this.errorCode;
	}
}
