/*
 * Checks XMLParser's string-based tag lookup. It covers whole element bodies by tag name, defaults
 * and the mandatory-tag exception, scanning repeated elements inside index windows, the first/next
 * cursor, replacement and insertion, and WFXmlList iteration. Each test builds its own parser from
 * a literal, so the constant LIST is the only thing the tests share.
 */
package com.garlevel.omni.wf.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import org.junit.Test;

public class XMLParserTest
{
	/**
	 * Three Item elements where the second has no Qty, so any walk over them meets a missing
	 * optional tag in the middle.
	 */
	private static final String LIST = "<Root><Items><Item><Code>a</Code><Qty>1</Qty></Item><Item><Code>b</Code></Item>"
			+ "<Item><Code>c</Code><Qty>3</Qty></Item></Items></Root>";

	@Test
	public void valuesByTagName() throws Exception
	{
		XMLParser parser = new XMLParser("<?xml version=\"1.0\"?><Out><Attributes><Attribute id=\"1\">x</Attribute></Attributes>"
				+ "<A><A>in</A><A/></A><Empty/></Out>");
		assertEquals("<Attribute id=\"1\">x</Attribute>", parser.getValueOf("Attributes"));
		assertEquals("x", parser.getValueOf("Attribute"));
		// With nested same-named tags the expected value runs to the outer closing tag, so the
		// lookup pairs the nesting instead of stopping at the first </A>.
		assertEquals("<A>in</A><A/>", parser.getValueOf("A"));
		// getValueOf returns the empty string both for an empty element and for an absent tag;
		// only getStringValueOf with its mandatory flag set turns a missing tag into an exception.
		assertEquals("", parser.getValueOf("Empty"));
		assertEquals("", parser.getValueOf("Missing"));
		assertEquals("dflt", parser.getStringValueOf("Missing", 0, Integer.MAX_VALUE, false, "dflt"));
		try
		{
			parser.getStringValueOf("Missing", 0, Integer.MAX_VALUE, true, "dflt");
			fail();
		}
		catch (XMLParseException ex)
		{
			assertEquals(-1001, ex.getErrorCode());
			assertEquals("Error in parsing XML.Mandatory Parameter is not Given.( Tag is: Missing)", ex.getMessage());
		}
	}

	@Test
	public void repeatedTagsWithinIndexes() throws Exception
	{
		XMLParser parser = new XMLParser(LIST);
		assertEquals(3, parser.getNoOfFields("Item"));
		StringBuilder seen = new StringBuilder();
		int end = 0;
		for (int i = 0; i < parser.getNoOfFields("Item", 0, Integer.MAX_VALUE); i++)
		{
			// Each search starts at the previous Item's end, so start and end step through the
			// items in order. Code and Qty are then looked up only inside that window, which is
			// why the second item yields "-" rather than the third item's 3.
			int start = parser.getStartIndexOf("Item", end, Integer.MAX_VALUE);
			end = parser.getEndIndexOf("Item", start, Integer.MAX_VALUE);
			seen.append(parser.getStringValueOf("Code", start, end, true, null))
					.append(parser.getStringValueOf("Qty", start, end, false, "-"));
		}
		assertEquals("a1b-c3", seen.toString());
		// Once the last item has been passed, no further start is found and -1 comes back.
		assertEquals(-1, parser.getStartIndexOf("Item", end, Integer.MAX_VALUE));

		// getFirstValueOf sets a cursor that getNextValueOf continues from. Past the third Code
		// the next lookup gives the empty string, and calling getFirstValueOf again starts over
		// from the beginning.
		assertEquals("a", parser.getFirstValueOf("Code"));
		assertEquals("b", parser.getNextValueOf("Code"));
		assertEquals("c", parser.getNextValueOf("Code"));
		assertEquals("", parser.getNextValueOf("Code"));
		assertEquals("a", parser.getFirstValueOf("Code"));
	}

	@Test
	public void replaceAndInsert()
	{
		XMLParser parser = new XMLParser("<In><Password>p1</Password><X/><Password>p2</Password></In>");
		assertEquals("<In><Password>*</Password><X/><Password>p2</Password></In>", parser.replaceValueOf("Password", "*"));
		assertEquals("<In><Password>#</Password><X>#</X><Password>#</Password></In>",
				new XMLParser(parser.replaceValueOf("X", "#")).replaceValueOf("Password", "#", false));

		parser.setInput("<In><A>1</A></In>");
		parser.insertValue("A", "2");
		parser.insertValue("B", "3");
		assertEquals("<In><A>2</A><B>3</B></In>", parser.toString());
	}

	@Test
	public void listOfChildren()
	{
		WFXmlList list = new XMLParser(LIST).createList("Items", "Item");
		StringBuilder seen = new StringBuilder();
		for (int pass = 0; pass < 2; pass++)
		{
			list.reInitialize();
			while (list.hasMoreElements())
			{
				seen.append(list.getVal("Code")).append(list.getVal("Qty")).append(',');
				list.skip();
			}
		}
		assertEquals("a1,b,c3,a1,b,c3,", seen.toString());
		assertFalse(new XMLParser(LIST).createList("Nope", "Item").hasMoreElements());
	}
}
