package com.garlevel.omni.wf.util.xml;

import com.garlevel.omni.wf.util.app.constant.ApplicationConstants;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads values out of an XML text by tag name. The parser works on the text
 * itself, so callers may pass fragments and search between character indexes
 * they got from {@link #getStartIndexOf} and {@link #getEndIndexOf}.
 */
public class XMLParser
{
	/**
	 * Never null: setInput turns null into "".
	 */
	private String xml = "";
	/**
	 * Search position for getNextValueOf. setInput resets it to 0.
	 */
	private int nextIndex = 0;

	public XMLParser()
	{
	}

	public XMLParser(String xml)
	{
		setInput(xml);
	}

	/**
	 * @param fromFile true when fileOrXml names a file holding the XML
	 */
	public XMLParser(boolean fromFile, String fileOrXml)
	{
		if (!fromFile)
		{
			setInput(fileOrXml);
			return;
		}
		try
		{
			// The file is always decoded as UTF-8.
			setInput(new String(Files.readAllBytes(Paths.get(fileOrXml)), "UTF-8"));
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
	}

	public void setInput(String xml)
	{
		this.xml = (xml == null) ? "" : xml;
		nextIndex = 0;
	}

	@Override
	public String toString()
	{
		return xml;
	}

	/**
	 * @return index of the first opening tag at or after start and before end, -1 when there is none
	 */
	public int getStartIndexOf(String tag, int start, int end)
	{
		// An end beyond the text is clamped to its length, and a negative start counts as 0.
		end = Math.min(end, xml.length());
		int index = Math.max(start, 0);
		// Only an opening tag that begins before end counts, though it may extend past end.
		while ((index = xml.indexOf("<" + tag, index)) >= 0 && index < end)
		{
			int after = index + tag.length() + 1;
			// The name must be followed by '>', '/' or whitespace. Searching for "PS" therefore
			// skips "<PSID>". A name running to the end of the text never matches.
			if (after < xml.length() && (xml.charAt(after) == '>' || xml.charAt(after) == '/' || Character.isWhitespace(xml.charAt(after))))
				return index;
			index = after;
		}
		return -1;
	}

	/**
	 * @return index of the closing tag of the first element opening at or after start and before end, -1 when there is none
	 */
	public int getEndIndexOf(String tag, int start, int end)
	{
		int[] element = findElement(tag, start, end);
		return (element == null) ? -1 : element[2];
	}

	public int getNoOfFields(String tag)
	{
		return getNoOfFields(tag, 0, Integer.MAX_VALUE);
	}

	public int getNoOfFields(String tag, int start, int end)
	{
		int count = 0;
		// The search resumes one character after each match, so nested and self-closing elements
		// of the same name are counted too.
		for (int index = getStartIndexOf(tag, start, end); index >= 0; index = getStartIndexOf(tag, index + 1, end))
			count++;
		return count;
	}

	/**
	 * @return the text inside the first element of that name, which may itself be XML; "" when absent
	 */
	public String getValueOf(String tag)
	{
		int[] element = findElement(tag, 0, Integer.MAX_VALUE);
		// For example, "<a><b>1</b></a>" gives "<b>1</b>" for tag "a".
		return (element == null) ? "" : xml.substring(element[1], element[2]);
	}

	public String getVal(String tag)
	{
		return getValueOf(tag);
	}

	/**
	 * @return the value of the first element of that name opening between start and end; when absent the
	 *         default value, or an XMLParseException (-1001) if the element is mandatory
	 */
	public String getStringValueOf(String tag, int start, int end, boolean mandatory, String defaultValue) throws XMLParseException
	{
		int[] element = findElement(tag, start, end);
		if (element != null)
			return xml.substring(element[1], element[2]);
		if (mandatory)
			throw new XMLParseException(ApplicationConstants.ERROR_IN_PARSE_MANDATORY_PARAM, tag, "Error in parsing XML.Mandatory Parameter is not Given.");
		return defaultValue;
	}

	public String getFirstValueOf(String tag)
	{
		nextIndex = 0;
		return getNextValueOf(tag);
	}

	/**
	 * @return the value of the element following the one last read by getFirstValueOf or getNextValueOf, "" when there is none
	 */
	public String getNextValueOf(String tag)
	{
		int[] element = findElement(tag, nextIndex, Integer.MAX_VALUE);
		if (element == null)
			return "";
		// The next search starts after this element's closing tag, so same-named elements nested
		// inside it are skipped.
		nextIndex = element[3];
		return xml.substring(element[1], element[2]);
	}

	public String replaceValueOf(String tag, String value)
	{
		return replaceValueOf(tag, value, true);
	}

	/**
	 * Replaces the value of the element of that name, or of every such element unless firstOnly.
	 * The result becomes the parser's input.
	 *
	 * @return the new XML
	 */
	public String replaceValueOf(String tag, String value, boolean firstOnly)
	{
		StringBuffer result = new StringBuffer(xml.length());
		int copied = 0;
		int[] element = findElement(tag, 0, Integer.MAX_VALUE);
		while (element != null)
		{
			// The element is rewritten as a bare open and close pair around the value. Its
			// attributes are dropped, and a self-closing element becomes a pair.
			result.append(xml, copied, element[0]).append('<').append(tag).append('>').append(value).append("</").append(tag).append('>');
			copied = element[3];
			element = firstOnly ? null : findElement(tag, copied, Integer.MAX_VALUE);
		}
		result.append(xml.substring(copied));
		// Becoming the new input also resets nextIndex.
		setInput(result.toString());
		return xml;
	}

	/**
	 * Sets the value of the element of that name, adding the element before the closing tag of the root when absent.
	 */
	public void insertValue(String tag, String value)
	{
		if (findElement(tag, 0, Integer.MAX_VALUE) != null)
		{
			replaceValueOf(tag, value);
			return;
		}
		// The last "</" in the text is taken as the root's closing tag. With no closing tag, the
		// element is appended at the end.
		int rootEnd = xml.lastIndexOf("</");
		if (rootEnd < 0)
			rootEnd = xml.length();
		setInput(xml.substring(0, rootEnd) + "<" + tag + ">" + value + "</" + tag + ">" + xml.substring(rootEnd));
	}

	/**
	 * @return the list of child elements inside the first parent element
	 */
	public WFXmlList createList(String parent, String child)
	{
		return new WFXmlList(getValueOf(parent), child);
	}

	/**
	 * Finds the first element of that name opening between start and end.
	 *
	 * @return {open tag index, value start, value end (closing tag index), index after the closing tag}, or null
	 */
	private int[] findElement(String tag, int start, int end)
	{
		int open = getStartIndexOf(tag, start, end);
		if (open < 0)
			return null;
		int valueStart = xml.indexOf('>', open) + 1;
		if (valueStart == 0)
			return null;
		// A self-closing element has an empty value, and all its indexes point just past the "/>".
		if (xml.charAt(valueStart - 2) == '/')
			return new int[] { open, valueStart, valueStart, valueStart };
		String closeTag = "</" + tag + ">";
		int depth = 1;
		int index = valueStart;
		while (true)
		{
			int close = xml.indexOf(closeTag, index);
			// An element without a matching close is treated as absent.
			if (close < 0)
				return null;
			// Each same-named opening before this close raises the depth, unless it is
			// self-closing. For "<a><a>x</a></a>", the outer element ends at the second "</a>".
			int nested = getStartIndexOf(tag, index, close);
			if (nested >= 0)
			{
				if (xml.charAt(xml.indexOf('>', nested) - 1) != '/')
					depth++;
				index = nested + 1;
				continue;
			}
			if (--depth == 0)
				return new int[] { open, valueStart, close, close + closeTag.length() };
			index = close + closeTag.length();
		}
	}
}
