/*
 * Checks that WFServiceStatusCache gives a stopped default for an unknown service. It also checks
 * that it stores the count and XML built by CreateXML.sendCSStatus, whose ApplicationStatus text
 * follows the status code.
 */
package com.garlevel.omni.wf.util.cache;

import static org.junit.Assert.assertEquals;

import com.garlevel.omni.wf.util.data.WFServiceStatus;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;

import org.junit.Test;

public class WFServiceStatusCacheTest
{
	/**
	 * Extracts the ApplicationStatus value from the stored status description.
	 */
	private static String statusText(WFServiceStatus status)
	{
		return new XMLParser(status.getStatDesc()).getValueOf("ApplicationStatus");
	}

	@Test
	public void statusTexts()
	{
		WFServiceStatusCache cache = WFServiceStatusCache.getReference();
		WFServiceStatus status = cache.getStatusInfo("unknownService");
		assertEquals(0, status.getStatCount());
		// The default for an unknown service has count 0, status -25033 and the text "Stopped".
		assertEquals("-25033", new XMLParser(status.getStatDesc()).getValueOf("Status"));
		assertEquals("Stopped", statusText(status));

		// Status 14011 yields "Started", and the count passed to setStatusInfo is kept as given.
		cache.setStatusInfo("PS1", 3, CreateXML.sendCSStatus(14011, "PS1", "3").toString());
		status = cache.getStatusInfo("PS1");
		assertEquals(3, status.getStatCount());
		assertEquals("<Option>ApplicationInfo</Option><ApplicationID>PS1</ApplicationID><Status>14011</Status>"
				+ "<WorkItemCount>3</WorkItemCount><CustomMessage></CustomMessage><ApplicationStatus>Started</ApplicationStatus>",
				status.getStatDesc());

		// Setting a service again replaces its entry; -14004 maps to an error text.
		cache.setStatusInfo("PS1", 4, CreateXML.sendCSStatus(-14004, "PS1", "4").toString());
		assertEquals("Error:Operation WMGetNextWorkItem Failed", statusText(cache.getStatusInfo("PS1")));
		// A code with no mapping, such as 99, gives an empty ApplicationStatus.
		cache.setStatusInfo("PS1", 5, CreateXML.sendCSStatus(99, "PS1", "5").toString());
		assertEquals("", statusText(cache.getStatusInfo("PS1")));
	}
}
