/*
 * Checks that WFConfigLocator reads Omniflow_Configurations.xml from the folder its class loads
 * from and maps each Location name to a path. It also checks that a class location URL is turned
 * into a decoded folder path.
 */
package com.garlevel.omni.wf.util.misc;

import static org.junit.Assert.*;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;

public class WFConfigLocatorTest {
	@Test
	public void readsPathsFromConfigurationBesideTheClasses() throws Exception {
		File file = new File(new File(WFConfigLocator.class.getProtectionDomain().getCodeSource().getLocation().toURI()),
				"Omniflow_Configurations.xml");
		FileOutputStream out = new FileOutputStream(file);
		out.write(("<Locations><Location><Name>Omniflow_Logs_Config_Location</Name><Path>conf\\logs</Path></Location>"
				+ "<Location><Name>Other</Name><Path>a//b/</Path></Location>"
				+ "<Location><Name>Empty</Name><Path></Path></Location></Locations>").getBytes("UTF-8"));
		out.close();
		try {
			WFConfigLocator locator = new WFConfigLocator(new RegistrationInfo());
			String sep = File.separator;
			// Names match ignoring case and outer spaces. A path gets system separators, doubled
			// slashes collapsed and a trailing separator, and an empty, unknown or null name gives
			// "".
			assertEquals("conf" + sep + "logs" + sep, locator.getPath(" omniflow_logs_config_location "));
			assertEquals("a" + sep + "b" + sep, locator.getPath("OTHER"));
			assertEquals("", locator.getPath("Empty"));
			assertEquals("", locator.getPath("Missing"));
			assertEquals("", locator.getPath(null));
			assertEquals("x" + sep + "y" + sep + "z", locator.setFileSeprator("x\\y//z"));
		} finally {
			file.delete();
		}
	}

	@Test
	public void classLocationOfAFolderWithSpaceAndAccentIsDecoded() throws Exception {
		String location = new WFConfigLocator(new RegistrationInfo()).getClassLocation(new URL("file:/opt/omni%20flow+%C3%A9/lib/util.jar"));
		// %20 and %C3%A9 are decoded while + stays a plus.
		assertTrue(location, location.endsWith("opt/omni flow+\u00e9/lib/"));
	}
}
