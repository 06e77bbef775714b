package com.garlevel.omni.wf.util.xml;

/**
 * Walks the elements of one name in an XML list, as created by
 * {@link XMLParser#createList(String, String)}.
 */
public class WFXmlList
{
	private XMLParser parser;
	private String tag;
	private int start = -1;
	private int end = -1;

	public WFXmlList(String xml, String tag)
	{
		this.parser = new XMLParser(xml);
		this.tag = tag;
		reInitialize();
	}

	/**
	 * Goes back to the first element.
	 */
	public void reInitialize()
	{
		locate(0);
	}

	public boolean hasMoreElements()
	{
		return start >= 0;
	}

	/**
	 * @return the value of a tag inside the current element, "" when absent
	 */
	public String getVal(String name)
	{
		try
		{
			return parser.getStringValueOf(name, start, end, false, "");
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	/**
	 * Moves to the next element.
	 */
	public void skip()
	{
		locate(end);
	}

	private void locate(int from)
	{
		start = (from < 0) ? -1 : parser.getStartIndexOf(tag, from, Integer.MAX_VALUE);
		end = (start < 0) ? -1 : parser.getEndIndexOf(tag, start, Integer.MAX_VALUE);
		if (end < 0)
			start = -1;
	}
}
