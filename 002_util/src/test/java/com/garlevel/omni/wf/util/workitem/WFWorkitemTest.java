/*
 * Tests WFWorkitem on a WMGetNextWorkItem answer. The constructor and set() read the identifiers,
 * and populateAttributeMap loads the Attributes element for getValueOf, getFormattedValueOf and
 * searchAndReplaceTags. Lookups ignore case, reach a field with a dot and render repeated elements
 * with a [] suffix as table rows, and dynamic constants join the lookups once set. WFAttributeList
 * is checked to survive a trip through its own toString().
 */
package com.garlevel.omni.wf.util.workitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garlevel.omni.wf.util.data.WFDynamicConstantList;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import org.junit.Test;

public class WFWorkitemTest
{
	// a WMGetNextWorkItem answer; Type carries two characters before the type number
	private static String answer(String ids)
	{
		// ids goes in ahead of RouteName, so each test chooses which identifiers the answer
		// carries.
		return "<WMGetNextWorkItem_Output><MainCode>0</MainCode>" + ids + "<RouteName>Loan</RouteName><Attributes>"
				+ "<Amount variableId=\"1\" varFieldId=\"0\" Type=\"WF4\" Length=\"8\">1500</Amount>"
				+ "<Due variableId=\"2\" varFieldId=\"0\" Type=\"WF8\">2024-03-05 10:30:00</Due>"
				+ "<Applicant variableId=\"3\" varFieldId=\"0\" Type=\"WF11\">"
				+ "<Name variableId=\"3\" varFieldId=\"1\">A &amp; B</Name><City variableId=\"3\" varFieldId=\"2\">Pune</City></Applicant>"
				+ "<Tag>x</Tag><Tag>y&lt;</Tag>"
				+ "<Item variableId=\"5\" varFieldId=\"0\" Type=\"WF11\"><Code>c1</Code><Qty>2</Qty></Item>"
				+ "<Item variableId=\"5\" varFieldId=\"0\" Type=\"WF11\"><Code>c2</Code><Qty>5</Qty></Item>"
				+ "</Attributes></WMGetNextWorkItem_Output>";
	}

	private static final String IDS = "<ProcessInstanceId>Loan-42</ProcessInstanceId><WorkitemId>1</WorkitemId><RouteId>7</RouteId>";

	private static WFWorkitem workitem() throws Exception
	{
		String xml = answer(IDS + "<ActivityId>3</ActivityId>");
		WFWorkitem workitem = new WFWorkitem(xml);
		workitem.populateAttributeMap(new XMLParser(xml));
		return workitem;
	}

	@Test
	public void fillsATemplateFromAnAnswer() throws Exception
	{
		WFWorkitem workitem = workitem();
		assertEquals("Loan-42", workitem.getProcessInstanceId());
		// Entities are unescaped, so A &amp; B fills the template as A & B.
		assertEquals("Dear A & B, 1500 due.", workitem.searchAndReplaceTags("Dear &<Applicant.Name>&, &<Amount>& due.", "", "UTF-8"));
	}

	@Test
	public void setReadsIdsAndFallsBack() throws Exception
	{
		WFWorkitem workitem = new WFWorkitem(answer(IDS + "<WorkStageId>9</WorkStageId><ActivityId>3</ActivityId>"));
		assertEquals("1", workitem.getWorkitemId());
		assertEquals(7, workitem.getProcessDefId());
		// A WorkStageId wins over ActivityId; with neither present the activity id is 0.
		assertEquals("9", workitem.getActivityId());
		assertEquals("Loan", workitem.getProcessName());
		// Priority defaults to 2 and the workitem name to null when the answer doesn't give them.
		assertEquals("2", workitem.getPriorityLevel());
		assertNull(workitem.getWorkitemName());
		assertEquals("Loan", workitem.getValueOf("processname"));

		workitem.set(answer(IDS + "<ActivityId>3</ActivityId>"));
		assertEquals("3", workitem.getActivityId());
		workitem.set(answer(IDS));
		assertEquals("0", workitem.getActivityId());
		try
		{
			// Without a ProcessInstanceId, set() throws XMLParseException with code -1001.
			workitem.set(answer("<WorkitemId>1</WorkitemId>"));
			fail();
		}
		catch (XMLParseException ex)
		{
			assertEquals(-1001, ex.getErrorCode());
		}
	}

	@Test
	public void attributeValues() throws Exception
	{
		WFWorkitem workitem = workitem();
		assertEquals("1500", workitem.getValueOf("AMOUNT"));
		assertEquals("Pune", workitem.getValueOf("applicant.city"));
		// A structure name alone, or an unknown name, gives an empty string.
		assertEquals("", workitem.getValueOf("Applicant"));
		assertEquals("", workitem.getValueOf("Nothing"));
		// Each repeated element becomes a <TR> row with one <TD> per child in document order, and
		// entities stay escaped (y&lt;).
		assertEquals("<TR><TD>x</TD></TR><TR><TD>y&lt;</TD></TR>", workitem.getValueOf("Tag[]"));
		assertEquals("<TR><TD>c1</TD><TD>2</TD></TR><TR><TD>c2</TD><TD>5</TD></TR>", workitem.getValueOf("Item[]"));
		// Names after # pick the columns and their order, here Qty before Code.
		assertEquals("<TR><TD>2</TD><TD>c1</TD></TR><TR><TD>5</TD><TD>c2</TD></TR>", workitem.getValueOf("Item[]#Qty#Code"));
		// The two-argument form looks up by variableId and varFieldId: 3 and 2 give City.
		assertEquals("Pune", workitem.getValueOf("3", "2"));
		assertEquals("", workitem.getValueOf("9", "9"));

		// The pattern fixes only the date part, and the time follows as hours and minutes; a value
		// that is no date ignores the pattern.
		assertEquals("05/03/2024 10:30", workitem.getFormattedValueOf("Due", "dd/MM/yyyy"));
		assertEquals("2024/Mar/5 10:30", workitem.getFormattedValueOf("Due", "yyyy/MMM/d"));
		assertEquals("1500", workitem.getFormattedValueOf("Amount", "dd/MM/yyyy"));

		workitem.setDynamicConstantMap(new WFDynamicConstantList("<DynamicConstants><DynamicConstant><ConstantName>Bank</ConstantName>"
				+ "<ConstantValue>GB</ConstantValue></DynamicConstant></DynamicConstants>"));
		// After setDynamicConstantMap, constant names also resolve case-insensitively, and
		// attributes are still found.
		assertEquals("GB", workitem.getValueOf("bank"));
		assertEquals("GB", workitem.getFormattedValueOf("BANK", "dd/MM/yyyy"));
		assertEquals("1500", workitem.getValueOf("Amount"));
	}

	@Test
	public void arrayRowMissingAChildGetsAnEmptyCell() throws Exception
	{
		WFWorkitem workitem = new WFWorkitem();
		workitem.populateAttributeMap(new XMLParser("<Attributes><Item variableId=\"5\" varFieldId=\"0\" Type=\"WF11\"><Code>c1</Code><Qty>2</Qty></Item>"
				+ "<Item variableId=\"5\" varFieldId=\"0\" Type=\"WF11\"><Code>c2</Code></Item></Attributes>"));
		// A row missing a child still gets an empty cell, keeping the columns aligned.
		assertEquals("<TR><TD>c1</TD><TD>2</TD></TR><TR><TD>c2</TD><TD></TD></TR>", workitem.getValueOf("Item[]"));
		assertEquals("<TR><TD>2</TD></TR><TR><TD></TD></TR>", workitem.getValueOf("Item[]#Qty"));
	}

	@Test
	public void replacesTags() throws Exception
	{
		WFWorkitem workitem = workitem();
		// With the flag true, values are URL-encoded (space as +, & as %26), the second argument
		// follows each filled tag, and a missing tag gives an empty value.
		assertEquals("q=A+%26+B;&c=Pune;&m=;", workitem.searchAndReplaceTags("q=&<Applicant.Name>&&c=&<Applicant.City>&&m=&<Missing>&", ";", true, "UTF-8"));
		// Null text gives an empty string, and an &< marker with no closing >& stays as written.
		assertEquals("", workitem.searchAndReplaceTags(null, "|", "UTF-8"));
		assertEquals("no &<end", workitem.searchAndReplaceTags("no &<end", null, "UTF-8"));
	}

	@Test
	public void attributeListRoundTrips() throws Exception
	{
		WFAttributeList list = new WFAttributeList("<Attributes><Attribute><Name>Amount</Name><type>4</type><length>8</length>"
				+ "<value>1500</value></Attribute><Attribute><Name>Note</Name><type>10</type><length>255</length><value></value>"
				+ "</Attribute></Attributes>");
		assertEquals("1500", list.getValueOf("Amount"));
		assertEquals(4, list.getTypeOf("Amount"));
		assertEquals(8, list.getLengthOf("Amount"));

		// The toString() form parses back with type and length as well as value.
		WFAttributeList copy = new WFAttributeList(list.toString());
		assertEquals("1500", copy.getValueOf("Amount"));
		assertEquals(4, copy.getTypeOf("Amount"));
		assertEquals(8, copy.getLengthOf("Amount"));
		assertEquals("", copy.getValueOf("Note"));
		assertEquals(255, copy.getLengthOf("Note"));
		WFAttributeList one = new WFAttributeList();
		one.add(new WFAttribute("Empty"));
		// A WFAttribute built from a name alone has type 10, length 255 and an empty value, and
		// toString("P") names the root element.
		assertEquals("<P><Attribute><Name>Empty</Name><type>10</type><length>255</length><value></value></Attribute></P>", one.toString("P"));

		WFAttributeList marked = new WFAttributeList();
		marked.add("Note", "10", "255", "a < b & c");
		// Markup characters in a value survive toString and parsing, whether read by
		// WFAttributeList or by populateAttributeMap as Attribute.value.
		assertEquals("a < b & c", new WFAttributeList(marked.toString()).getValueOf("Note"));
		WFWorkitem read = new WFWorkitem();
		read.populateAttributeMap(new XMLParser(marked.toString()));
		assertEquals("a < b & c", read.getValueOf("Attribute.value"));
	}
}
