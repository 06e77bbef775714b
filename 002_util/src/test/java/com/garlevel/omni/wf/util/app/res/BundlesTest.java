/*
 * Checks two bundle readers. NGResourceBundle finds a loaded bundle whatever the case of its name,
 * and gives null for a bundle never loaded. ResourceBundles keeps error and general keys apart.
 */
package com.garlevel.omni.wf.util.app.res;

import static org.junit.Assert.*;

import java.util.MissingResourceException;

import org.junit.Test;

public class BundlesTest {
	@Test
	public void ngResourceBundleReadsLoadedBundlesByAnyCase() {
		NGResourceBundle.loadResources(new String[] {"wferror", "wfgeneral"}, null);
		assertEquals("Invalid Password.", NGResourceBundle.getInternationalizedString("ERROR_INVALID_PASSWORD", "wferror"));
		assertEquals("Y", NGResourceBundle.getInternationalizedString("COMPRESS_DOC", "WFGeneral"));
		assertNull(NGResourceBundle.getInternationalizedString("COMPRESS_DOC", "notloaded"));
	}

	@Test
	public void resourceBundlesReadErrorAndGeneralBundles() throws Exception {
		// Even when prepared for a French locale, the expected texts here are the English ones.
		ResourceBundles.prepareBundles("fr", "FR");
		assertEquals("Error in executing SAP method.", ResourceBundles.getErrorString("ERROR_EXEC_SAP_METHOD"));
		assertEquals("Y", ResourceBundles.getString("COMPRESS_DOC"));
		try {
			// An error-bundle key is not found by getString, which reads only the general bundle.
			ResourceBundles.getString("ERROR_EXEC_SAP_METHOD");
			fail();
		} catch (MissingResourceException expected) {
		}
	}
}
