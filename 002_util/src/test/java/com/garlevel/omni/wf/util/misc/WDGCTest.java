/*
 * Runs WDGC on real .odt templates copied from the test resources into a temporary folder shared
 * by the class. read fills the &<tag>& placeholders of the document at a file URL from a value
 * string, stores it and returns a code. The tests then unzip content.xml to check the text. setUp
 * writes config.ini into the working directory with the listener port and the output date pattern,
 * and tearDown deletes it.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipFile;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/* needs the LibreOffice listener on port 2002 (see README, .ci/run) */
public class WDGCTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static final File CONFIG = new File(System.getProperty("user.dir"), "config.ini");
	private static final RegistrationInfo regInfo = new RegistrationInfo();

	@BeforeClass
	public static void setUp() throws Exception {
		Files.write(CONFIG.toPath(), "listenerport=2002\ndateformat=dd/MM/yyyy HH:mm\n".getBytes("UTF-8"));
		regInfo.setServiceLogger(new WFServiceLogger(tmp.getRoot() + "/", new XMLParser("<X><ApplicationName>t</ApplicationName><PSID>1</PSID></X>")));
	}

	@AfterClass
	public static void tearDown() {
		CONFIG.delete();
	}

	private File template(String name) throws Exception {
		File file = new File(tmp.getRoot(), name);
		// Files.copy fails when the target exists, so each test needs its own file name in the
		// shared folder.
		Files.copy(getClass().getResourceAsStream("/template.odt"), file.toPath());
		return file;
	}

	@Test
	public void fillsTemplateAndStoresIt() throws Exception {
		WDGC wdgc = new WDGC(regInfo);
		File file = template("a.odt");
		assertEquals(0, wdgc.read(wdgc.adaptURL(file.getPath()), "&<name>&Ann Lee@1&<due>&2024-03-05 12:30:00@8"));
		String content = content(file);
		// The due value comes out in the dd/MM/yyyy HH:mm pattern from config.ini, and the tag not
		// given gets **Not known**.
		assertTrue(content, content.contains(">To Ann Lee, Ann Lee. Due 05/03/2024 12:30. Ref **Not known**.<"));
	}

	private String content(File file) throws Exception {
		ZipFile zip = new ZipFile(file);
		String content = new Scanner(zip.getInputStream(zip.getEntry("content.xml")), "UTF-8").useDelimiter("\\A").next();
		zip.close();
		return content;
	}

	@Test
	public void valueMayHoldAmpersandAndAngleBrackets() throws Exception {
		WDGC wdgc = new WDGC(regInfo);
		File file = template("c.odt");
		assertEquals(0, wdgc.read(wdgc.adaptURL(file.getPath()), "&<name>&Lee & Co <Ltd>@1&<ref>&A>B@1"));
		String content = content(file);
		// Values are escaped as XML when stored, so &, < and > turn into entities in content.xml.
		assertTrue(content, content.contains(">To Lee &amp; Co &lt;Ltd&gt;, Lee &amp; Co &lt;Ltd&gt;. Due **Not known**. Ref A&gt;B.<"));
	}

	@Test
	public void dateNotInInputFormatIsKeptAsGiven() throws Exception {
		WDGC wdgc = new WDGC(regInfo);
		File file = template("d.odt");
		// A date the input pattern can't read returns 3, yet the text is still filled in as given.
		assertEquals(3, wdgc.read(wdgc.adaptURL(file.getPath()), "&<name>&Ann@1&<due>&5 March 2024@8"));
		String content = content(file);
		assertTrue(content, content.contains(">To Ann, Ann. Due 5 March 2024. Ref **Not known**.<"));
	}

	@Test
	public void exportsPdfBesideTemplate() throws Exception {
		WDGC wdgc = new WDGC(regInfo);
		// The extra true argument also exports a PDF with the template's name beside it,
		// recognised by its %PDF header.
		assertEquals(0, wdgc.read(wdgc.adaptURL(template("b.odt").getPath()), "&<name>&Ann@1", true));
		byte[] pdf = Files.readAllBytes(new File(tmp.getRoot(), "b.pdf").toPath());
		assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
	}

	@Test
	public void badUrlGivesMainCode() throws Exception {
		WDGC wdgc = new WDGC(regInfo);
		assertEquals(2, wdgc.read(wdgc.adaptURL(tmp.getRoot() + "/missing.odt"), "&<name>&Ann@1"));
	}

	@Test
	public void adaptsPlainPathToFileUrl() throws Exception {
		WDGC wdgc = new WDGC(regInfo);
		assertEquals("file:///tmp/a%20b.odt", wdgc.adaptURL("/tmp/a b.odt"));
		assertEquals("file:///C:/d/t.odt", wdgc.adaptURL("C:\\d\\t.odt"));
	}
}
