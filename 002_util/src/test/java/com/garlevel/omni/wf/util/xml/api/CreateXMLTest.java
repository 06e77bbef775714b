/*
 * Checks the request XML that CreateXML builds: each builder returns a StringBuffer, and XMLParser
 * reads the passed values back from the named elements. The last test parses requests with the JDK
 * DOM parser, which rejects unbalanced tags, so reading the root name also shows that the document
 * is well formed.
 */
package com.garlevel.omni.wf.util.xml.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class CreateXMLTest
{
	@Test
	public void connectThenAskForWorkitem()
	{
		String connect = CreateXML.WMConnect("user", "secret", "cab1", "U").toString();
		assertTrue(connect.startsWith("<?xml version=\"1.0\"?><WMConnect_Input><Option>WMConnect</Option>"));
		XMLParser parser = new XMLParser(connect);
		assertEquals("cab1", parser.getValueOf("EngineName"));
		assertEquals("user", parser.getValueOf("Name"));
		assertEquals("secret", parser.getValueOf("Password"));
		assertEquals("U", parser.getValueOf("ParticipantType"));
		// The four-argument WMConnect leaves OmniService empty, whereas the builders given a true
		// flag write Y into it, as the later checks show.
		assertEquals("", parser.getValueOf("OmniService"));

		// setInput replaces the parser's text, so one parser is reused to read a second request.
		parser.setInput(CreateXML.WMGetNextWorkItem("cab1", "4711", "7", "CS1", true).toString());
		assertEquals("WMGetNextWorkItem", parser.getValueOf("Option"));
		assertEquals("4711", parser.getValueOf("SessionID"));
		assertEquals("7", parser.getValueOf("ProcessDefID"));
		assertEquals("CS1", parser.getValueOf("CSName"));
		assertEquals("Y", parser.getValueOf("OmniService"));
		assertTrue(parser.toString().endsWith("</WMGetNextWorkItem_Input>"));
	}

	@Test
	public void inputShapes()
	{
		assertEquals("<?xml version=\"1.0\"?><WMConnect_Input><Option>WMConnect</Option><EngineName>cab1</EngineName>"
				+ "<Name>PS1</Name><ParticipantType>S</ParticipantType><OmniService>Y</OmniService></WMConnect_Input>",
				CreateXML.WMConnect("cab1", "PS1", "S", true).toString());
		assertEquals("busy", new XMLParser(CreateXML.sendCSStatus(0, "PS1", "3", "busy").toString()).getValueOf("CustomMessage"));
	}

	/**
	 * Parses the XML with a fresh DOM builder and returns the root element's tag name. Any
	 * unclosed or mismatched element makes parse throw, which fails the calling test.
	 */
	private static String root(StringBuffer xml) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement().getTagName();
	}

	@Test
	public void callsCloseTheElementsTheyOpen() throws Exception
	{
		// The builder named WFGetTemplateFile produces a request whose root is
		// WFGetResponseFile_Input.
		assertEquals("WFGetResponseFile_Input", root(CreateXML.WFGetTemplateFile("cab1", "4711", "letter.doc", "7")));
		assertEquals("NGOAddGlobalIndex_Input", root(CreateXML.NGOAddGlobalIndex("", 0, "cab1", "4711", "N", "G", "255", "Region", "S", "North")));
		assertEquals("NGODisconnectCabinet_Input", root(CreateXML.NGODisconnectCabinet("cab1", "4711")));
		assertEquals("RegisterService_Input", root(CreateXML.RegisterPS("cab1", "PS1", "CS1", "P", "")));
	}
}
