/*
 * Covers Utility's helpers for secrets and XML text: a reversible encode and decode, and password
 * masking driven by a per-Option table of tags held in the static Utility.hmap. It also covers
 * writing masked XML to the service log and the text helpers deleteTag, prettyPrintXML and
 * wrapText.
 */
package com.garlevel.omni.wf.util.misc;

import static org.junit.Assert.*;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilityMaskLogTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeLogs() {
		LogManager.resetConfiguration();
	}

	@Test
	public void encodedSecretDecodesBack() {
		String secret = "p\u00e4ss w0rd";
		String encoded = Utility.encode(secret);
		// Decoding must give back the accented character and the space exactly.
		assertFalse(encoded.contains("w0rd"));
		assertEquals(secret, Utility.decode(encoded));
	}

	@Test
	public void decodeOfWhatIsNotEncodedGivesEmpty() {
		// Text that isn't Base64, and Base64 that encode did not produce, both give an empty
		// string instead of an exception.
		assertEquals("", Utility.decode("!!not base64"));
		assertEquals("", Utility.decode("QUJD"));
	}

	@Test
	public void writeLogPutsMaskedXmlInServiceLog() throws Exception {
		RegistrationInfo regInfo = new RegistrationInfo();
		regInfo.setServiceLogger(new WFServiceLogger(tmp.getRoot() + File.separator,
				new XMLParser("<ApplicationName>App</ApplicationName><PSID>9</PSID>")));
		// For WMConnect the Password value is masked and OmniService is dropped before the XML
		// reaches XML.log in the service folder.
		Utility.writeLog("<WMConnect_Input><Option>WMConnect</Option><Password>secret</Password>"
				+ "<OmniService>os</OmniService></WMConnect_Input>", regInfo);
		String log = new String(Files.readAllBytes(new File(tmp.getRoot(), "Log_App_9/XML.log").toPath()), "UTF-8");
		assertTrue(log, log.contains("<WMConnect_Input><Option>WMConnect</Option><Password>********</Password></WMConnect_Input>"));
	}

	@Test
	public void changePasswordFollowsTheTableOfTheApi() {
		// WMSetUserSession masks Password and keeps OmniService, while WFGetRoutingInfo masks
		// DMSUserPassword, drops OmniService and leaves Password alone. An Option missing from the
		// table comes back unchanged.
		assertEquals("<I><Option>WMSetUserSession</Option><Password>********</Password><OmniService>o</OmniService></I>",
				Utility.changePassword("<I><Option>WMSetUserSession</Option><Password>p</Password><OmniService>o</OmniService></I>"));
		assertEquals("<I><Option>WFGetRoutingInfo</Option><DMSUserPassword>********</DMSUserPassword><Password>p</Password></I>",
				Utility.changePassword("<I><Option>WFGetRoutingInfo</Option><DMSUserPassword>d</DMSUserPassword>"
						+ "<OmniService>o</OmniService><Password>p</Password></I>"));
		String unknown = "<I><Option>WMUnknown</Option><Password>p</Password></I>";
		assertEquals(unknown, Utility.changePassword(unknown));
	}

	@Test
	public void changePasswordMasksItsOwnXmlWhileAnotherThreadMasks() throws Exception {
		final String[] other = new String[1];
		// a second thread masks its own XML while the first call is between its tags
		ArrayList tags = new ArrayList() {
			public Object get(int index) {
				if (other[0] == null) {
					Thread thread = new Thread(() -> other[0] = Utility.changePassword(
							"<I><Option>WMSetUserSession</Option><Password>q</Password></I>"));
					thread.start();
					try {
						thread.join();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
				return super.get(index);
			}
		};
		// Going by the expected output, Y removes a tag and N masks it.
		tags.add(new WFTagInfo("OmniService", "", "Y"));
		tags.add(new WFTagInfo("Password", "", "N"));
		Utility.hmap.put("WFMaskTest", tags);
		try {
			assertEquals("<I><Option>WFMaskTest</Option><Password>********</Password></I>", Utility.changePassword(
					"<I><Option>WFMaskTest</Option><OmniService>o</OmniService><Password>p</Password></I>"));
			// Each result holds only its own masking, so neither call may leave state that the
			// other one uses.
			assertEquals("<I><Option>WMSetUserSession</Option><Password>********</Password></I>", other[0]);
		} finally {
			// hmap is shared static state, so the test entry is removed even when an assertion
			// fails.
			Utility.hmap.remove("WFMaskTest");
		}
	}

	@Test
	public void deleteTagRemovesTheFirstElementOnly() {
		assertEquals("<a><c/></a>", Utility.deleteTag("b", "<a><b>1</b><c/></a>"));
		assertEquals("<a><b>2</b></a>", Utility.deleteTag("b", "<a><b>1</b><b>2</b></a>"));
		assertEquals("<a/>", Utility.deleteTag("b", "<a/>"));
	}

	@Test
	public void prettyPrintIndentsNestedElements() {
		assertEquals("<?xml version=\"1.0\"?>\n<a>\n  <b>1</b>\n  <c>\n    <d>2</d>\n  </c>\n</a>",
				Utility.prettyPrintXML("<?xml version=\"1.0\"?>\n<a><b>1</b>\n<c><d>2</d></c></a>").toString());
	}

	@Test
	public void wrapTextBreaksAfterTheColumnIsReached() {
		// Width 6: a break goes in once a line reaches the column, after the space ending alpha
		// and before the semicolon. Null stays null and a negative width changes nothing.
		assertEquals("alpha \nbeta gamma\n;de", Utility.wrapText("alpha beta gamma;de", 6));
		assertNull(Utility.wrapText(null, 6));
		assertEquals("a b", Utility.wrapText("a b", -1));
	}
}
