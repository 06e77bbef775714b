/*
 * Holds a tag name, its replacement value and a to-be-removed string, each set only by the
 * constructor and exposed only through getters.
 */
package com.garlevel.omni.wf.util.misc;

class WFTagInfo
{

	
	private String tagName = "";
	private String replaceValue = "";
	private String toBeRemoved = "";

	public WFTagInfo(String name, String value, String remove)
	{
		this.tagName = name;
		this.replaceValue = value;
		this.toBeRemoved = remove;
	}

	public String getTagName()
	{
		return this.tagName;
	}

	public String getReplaceValue()
	{
		return this.replaceValue;
	}

	public String getToBeRemoved()
	{
		return this.toBeRemoved;
	}
}
