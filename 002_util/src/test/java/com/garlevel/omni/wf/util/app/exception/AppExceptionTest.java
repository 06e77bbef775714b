/*
 * Checks that AppException.getMessage resolves error codes to texts from the loaded bundles.
 */
package com.garlevel.omni.wf.util.app.exception;

import static org.junit.Assert.assertEquals;

import com.garlevel.omni.wf.util.app.res.NGResourceBundle;

import org.junit.Test;

public class AppExceptionTest
{
	@Test
	public void messagesFromBundles()
	{
		// The bundles must be loaded before getMessage can find any text.
		NGResourceBundle.loadResources(new String[] { "wferror", "wfgeneral" }, "UTF-8");
		assertEquals("Incompatible objects used in expression.", AppException.getMessage(-14017));
		assertEquals("Workitem suspended: invalid distribute criteria.", AppException.getMessage(-15002));
		assertEquals("Error in parsing XML.Mandatory Parameter is not Given.", AppException.getMessage(-1001));
		// A code with no text falls back to "Internal Error.".
		assertEquals("Internal Error.", AppException.getMessage(12345));
	}
}
