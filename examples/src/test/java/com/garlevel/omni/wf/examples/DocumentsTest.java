/*
 * Exercises adding, versioning and fetching documents through WFDms, OD and WFImageServer, with a
 * fresh StandInFixture for each test. Before each test the code connects to the engine and then
 * calls WFUpdateRoutingInfo to get the DMS session id, which the document calls pass as UserDBId.
 * Files are copied before every add because OD deletes the file it adds, and the originals are
 * later compared byte for byte with what comes back. Stored files go under the folder named by the
 * ispack.store property, which the After method clears.
 */
package com.garlevel.omni.wf.examples;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.app.res.NGResourceBundle;
import com.garlevel.omni.wf.util.is.WFImageServer;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;
import com.garlevel.omni.wf.util.xml.api.WFCallBroker;
import com.garlevel.omni.wf.util.xml.api.WFDms;
import com.garlevel.omni.wf.util.xml.api.dms.OD;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DocumentsTest {

	private StandInFixture fixture;
	private RegistrationInfo regInfo;
	private String dms;
	/**
	 * A new test instance records whether Temp already existed, so disconnect deletes the folder
	 * only when a test created it.
	 */
	private final File temp = new File(System.getProperty("user.dir"), "Temp");
	private final boolean tempExisted = temp.exists();

	@Before
	public void connect() throws Exception {
		// Loads the wferror and wfgeneral resource bundles in UTF-8 before connecting.
		NGResourceBundle.loadResources(new String[] { "wferror", "wfgeneral" }, "UTF-8");
		fixture = new StandInFixture();
		// The property is set before any document call, so stored files land inside the fixture's
		// temporary folder, which close deletes.
		System.setProperty("ispack.store", new File(fixture.dir, "ISStore").getPath());
		regInfo = fixture.regInfo(false);
		String session = new XMLParser(WFCallBroker.makeCall(regInfo, CreateXML.WMConnect(regInfo.cabName, regInfo.psName, "P").toString())).getValueOf("SessionId");
		// The DMS session id comes from the DMSSessionId element of the WFUpdateRoutingInfo
		// answer, not from the connect answer.
		dms = new XMLParser(WFCallBroker.makeCall(regInfo, CreateXML.WFUpdateRoutingInfo(regInfo.cabName, session, "", false).toString())).getValueOf("DMSSessionId");
	}

	@After
	public void disconnect() throws Exception {
		System.clearProperty("ispack.store");
		fixture.close();
		if (!tempExisted)
			StandInFixture.delete(temp.toPath());
	}

	/**
	 * Writes an 8 by 8 grey TIFF of two pages with the ImageIO writer registered for tiff; next()
	 * throws if no such writer is registered. The two pages account for the NoOfPages of 2
	 * asserted later.
	 */
	private File tiff() throws Exception {
		File file = new File(fixture.dir, "scan.tif");
		ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
		try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
			writer.setOutput(out);
			writer.prepareWriteSequence(null);
			for (int page = 0; page < 2; page++)
				writer.writeToSequence(new IIOImage(new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY), null, null), null);
			writer.endWriteSequence();
		}
		writer.dispose();
		return file;
	}

	/** @return a copy of the file, which OD deletes after adding */
	private String copy(File file) throws Exception {
		// The nanoTime prefix gives each copy a fresh name, so one source can be copied several
		// times in a test without Files.copy failing on an existing target.
		File copy = new File(fixture.dir, "in" + System.nanoTime() + file.getName());
		Files.copy(file.toPath(), copy.toPath());
		return copy.getPath();
	}

	/**
	 * Fails with the whole answer as the message unless Status is 0, then returns a parser over
	 * the body of the Document element.
	 */
	private XMLParser added(String answer) {
		XMLParser parser = new XMLParser(answer);
		assertEquals(answer, "0", parser.getValueOf("Status"));
		return new XMLParser(parser.getValueOf("Document"));
	}

	/**
	 * Splits an ISIndex on #. The part after the # is passed before the part before it, which is
	 * the order getDocument takes them in.
	 */
	private byte[] get(String isIndex, String ext) {
		String[] index = isIndex.split("#");
		return WFDms.getDocument(regInfo, regInfo.wfsIP, (short) regInfo.wfsPort, regInfo.cabName, dms, index[1], index[0], "1", ext, "1", "N");
	}

	@Test
	public void addedDocumentsComeBackByteForByte() throws Exception {
		File tif = tiff();
		File txt = fixture.write("note.txt", "A short note, stored compressed.\n");

		XMLParser doc = added(WFDms.addDocument(regInfo, regInfo.cabName, dms, "", "5", "", "", "scan", "", "", "N",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", copy(tif)));
		// The TIFF is recorded with type I, both pages counted and its full byte length as its
		// size.
		assertEquals("I 2 " + tif.length(), doc.getValueOf("DocumentType") + " " + doc.getValueOf("NoOfPages") + " " + doc.getValueOf("DocumentSize"));
		assertArrayEquals(Files.readAllBytes(tif.toPath()), get(doc.getValueOf("ISIndex"), "tif"));
		String isIndex = doc.getValueOf("ISIndex");
		// The final character of the ISIndex is dropped before the index goes to WFImageServer.
		// The returned path is the target folder, the name and the extension, here out/out.tif.
		String written = new WFImageServer(regInfo).getDocument(isIndex.substring(0, isIndex.length() - 1), "out", "tif", fixture.dir + "/out");
		assertEquals(fixture.dir + "/out/out.tif", written);
		assertArrayEquals(Files.readAllBytes(tif.toPath()), Files.readAllBytes(new File(written).toPath()));

		// This overload also takes appServerType. The text file is stored with type N, and the
		// stored bytes do not contain the plain text, yet getDocument returns the original bytes.
		doc = added(WFDms.addDocument(regInfo, regInfo.appServerType, regInfo.cabName, dms, "", "5", "", "", "note", "", "", "N",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", copy(txt)));
		String[] index = doc.getValueOf("ISIndex").split("#");
		// The stored file sits at ISStore/wfcab/, then the part after the #, then the part before
		// it.
		File stored = new File(fixture.dir, "ISStore/wfcab/" + index[1] + "/" + index[0]);
		assertEquals("N " + stored.length(), doc.getValueOf("DocumentType") + " " + doc.getValueOf("DocumentSize"));
		assertFalse(new String(Files.readAllBytes(stored.toPath()), "UTF-8").contains("short note"));
		assertArrayEquals(Files.readAllBytes(txt.toPath()), get(doc.getValueOf("ISIndex"), "txt"));

		// This overload also takes the server address and port, and its ISIndex is passed to
		// WFImageServer whole.
		doc = added(WFDms.addDocument(regInfo, regInfo.wfsIP, regInfo.wfsPort, regInfo.appServerType, regInfo.cabName, dms, "", "5", "", "", "note2", "", "", "N",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", copy(txt)));
		written = new WFImageServer(regInfo).getDocument(doc.getValueOf("ISIndex"), "out", "txt", fixture.dir + "/out");
		assertArrayEquals(Files.readAllBytes(txt.toPath()), Files.readAllBytes(new File(written).toPath()));
	}

	/**
	 * Builds a CheckInNewVersion request by hand between writeBeginCall and writeEndCall, then
	 * sends it through OD.
	 */
	private String checkIn(String docIndex, String path) {
		XMLGenerator xml = new XMLGenerator();
		xml.writeBeginCall("CheckInNewVersion");
		xml.writeElement("CabinetName", regInfo.cabName);
		xml.writeElement("UserDBId", dms);
		xml.writeElement("FilePath", path);
		xml.writeElement("VolumeIndex", "1");
		xml.writeElement("DocumentIndex", docIndex);
		xml.writeElement("VersionComment", "second");
		xml.writeElement("CreatedByAppName", "");
		xml.writeElement("CheckInOutFlag", "Y");
		xml.writeEndCall("CheckInNewVersion");
		return new OD().checkInNewVersion(regInfo, xml.getXml().toString());
	}

	@Test
	public void checkInNewVersionStoresTheFileAndSendsTheVersion() throws Exception {
		File tif = tiff();
		File txt = fixture.write("note.txt", "Version two.\n");
		XMLParser doc = added(WFDms.addDocument(regInfo, regInfo.cabName, dms, "", "5", "", "", "scan", "", "", "N",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", copy(tif)));

		// The new version is number 2 with the given comment. It takes the checked-in text file's
		// type N and page count 1, not the TIFF's, and is stored under a new ISIndex.
		XMLParser version = added(checkIn(doc.getValueOf("DocumentIndex"), copy(txt)));
		assertEquals("2 second N 1", version.getValueOf("VersionNo") + " " + version.getValueOf("Comment") + " " + version.getValueOf("DocumentType") + " " + version.getValueOf("NoOfPages"));
		assertNotEquals(doc.getValueOf("ISIndex"), version.getValueOf("ISIndex"));
		assertArrayEquals(Files.readAllBytes(txt.toPath()), get(version.getValueOf("ISIndex"), "txt"));

		// A missing file answers Status 4005 and still echoes the Option.
		String failed = checkIn(doc.getValueOf("DocumentIndex"), new File(fixture.dir, "missing.txt").getPath());
		assertEquals("CheckInNewVersion 4005", new XMLParser(failed).getValueOf("Option") + " " + new XMLParser(failed).getValueOf("Status"));
	}

	@Test
	public void emptyOrMissingFileAnswersAnError() throws Exception {
		String empty = fixture.write("empty.txt", "").getPath();
		String missing = new File(fixture.dir, "missing.tif").getPath();
		// Both the empty file and the missing path are refused on all three add routes. The two
		// WFDms overloads answer 4005 along with the engine name, while OD called directly answers
		// 4006.
		for (String path : new String[] { empty, missing }) {
			String answer = WFDms.addDocument(regInfo, regInfo.cabName, dms, "", "5", "", "", "x", "", "", "N",
					"", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", path);
			assertEquals(path, "wfcab 4005", new XMLParser(answer).getValueOf("EngineName") + " " + new XMLParser(answer).getValueOf("Status"));
			answer = WFDms.addDocument(regInfo, regInfo.wfsIP, regInfo.wfsPort, regInfo.appServerType, regInfo.cabName, dms, "", "5", "", "", "x", "", "", "N",
					"", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", path);
			assertEquals(path, "wfcab 4005", new XMLParser(answer).getValueOf("EngineName") + " " + new XMLParser(answer).getValueOf("Status"));
			answer = new OD().addDocumentToImageServer(regInfo, "<AddDocumentToImageServer_Input><CabinetName>wfcab</CabinetName><VolumeIndex>1</VolumeIndex><FilePath>"
					+ path + "</FilePath></AddDocumentToImageServer_Input>");
			assertEquals(path, "4006", new XMLParser(answer).getValueOf("Status"));
		}
		// After the six refused adds, listing folder 5 fetches no records.
		String list = WFDms.getDocumentList(regInfo, regInfo.cabName, dms, "", "5", "", "", "", "", "10", "", "", "N", "", "", "", "", "", "", "N", "N");
		assertEquals("0", new XMLParser(list).getValueOf("NoOfRecordsFetched"));
	}

	@Test
	public void imageServerWritesNoFileForADocumentNotStored() throws Exception {
		// An ISIndex that the store does not hold gives null and writes no output file.
		assertNull(new WFImageServer(regInfo).getDocument("4711#1", "out", "tif", fixture.dir + "/out"));
		assertFalse(new File(fixture.dir, "out/out.tif").exists());
	}
}
