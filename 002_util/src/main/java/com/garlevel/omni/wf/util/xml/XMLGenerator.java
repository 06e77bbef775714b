package com.garlevel.omni.wf.util.xml;

/**
 * Writes an API input XML element by element. Values are written as given,
 * so a value may itself be XML.
 */
public class XMLGenerator
{
	private StringBuffer xml = new StringBuffer(256);

	public XMLGenerator()
	{
	}

	public XMLGenerator(boolean writeHeader)
	{
	}

	public String createXMLHeader(float version)
	{
		return writeXML("<?xml version=\"" + version + "\"?>");
	}

	public String writeBeginCall(String name)
	{
		return writeStartTag(name + "_Input");
	}

	public String writeEndCall(String name)
	{
		return writeEndTag(name + "_Input");
	}

	public String writeStartTag(String name)
	{
		return writeXML("<" + name + ">");
	}

	public String writeEndTag(String name)
	{
		return writeXML("</" + name + ">");
	}

	/**
	 * Writes an element; a null value is written as an empty element.
	 *
	 * @return the element written
	 */
	public String writeElement(String name, String value)
	{
		return writeXML(writeValueOf(name, value));
	}

	public String writeXML(String text)
	{
		xml.append(text);
		return text;
	}

	/**
	 * @return the element text, without writing it
	 */
	public String writeValueOf(String name, String value)
	{
		return "<" + name + ">" + ((value == null) ? "" : value) + "</" + name + ">";
	}

	public StringBuffer getXml()
	{
		return xml;
	}
}
