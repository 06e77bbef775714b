/*
 * Runs WFCallBroker and DMSXmlWrapper against a StandInFixture that is started before each test
 * and closed after it. The webMode flag given to regInfo selects whether requests travel over EJB
 * or over HTTP. The tests cover connecting on both routes, execUpdateOperation reconnecting a
 * stale DMS session, and the answer DMSXmlWrapper gives when nothing is listening.
 */
package com.garlevel.omni.wf.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;
import com.garlevel.omni.wf.util.xml.api.DMSXmlWrapper;
import com.garlevel.omni.wf.util.xml.api.WFCallBroker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CallBrokerTest {

	private StandInFixture fixture;

	@Before
	public void startStandIn() throws Exception {
		fixture = new StandInFixture();
	}

	@After
	public void stopStandIn() throws Exception {
		fixture.close();
	}

	/**
	 * Sends WMConnect for the registration's process server and fails unless MainCode is 0; it
	 * then returns the SessionId from the answer.
	 */
	private static String connect(RegistrationInfo regInfo) throws Exception {
		XMLParser answer = new XMLParser(WFCallBroker.makeCall(regInfo, CreateXML.WMConnect(regInfo.cabName, regInfo.psName, "P").toString()));
		assertEquals("0", answer.getValueOf("MainCode"));
		return answer.getValueOf("SessionId");
	}

	@Test
	public void makeCallReachesTheEngineByEjbAndByHttp() throws Exception {
		RegistrationInfo ejb = fixture.regInfo(false);
		RegistrationInfo http = fixture.regInfo(true);
		String ejbSession = connect(ejb);
		String httpSession = connect(http);
		// Each connect opens its own session, so the two ids differ.
		assertNotEquals(ejbSession, httpSession);

		// both sessions live in the same engine: a session made over HTTP disconnects over EJB
		String disconnect = WFCallBroker.makeCall(ejb, CreateXML.WMDisconnect(ejb.psName, ejb.cabName, httpSession).toString());
		assertEquals("0", new XMLParser(disconnect).getValueOf("MainCode"));
		// Disconnecting the same session a second time answers 11, which shows that the first
		// disconnect really ended it.
		disconnect = WFCallBroker.makeCall(http, CreateXML.WMDisconnect(http.psName, http.cabName, httpSession).toString());
		assertEquals("11", new XMLParser(disconnect).getValueOf("MainCode"));
	}

	@Test
	public void execUpdateOperationReconnectsAStaleDmsSessionAndRetries() throws Exception {
		RegistrationInfo regInfo = fixture.regInfo(false);
		regInfo.setSessionId(connect(regInfo));
		regInfo.setDmsSessionId("42");
		String list = CreateXML.getDocumentList(regInfo.cabName, "42", "", "5", "", "", "", "", "10", "", "", "N", "", "", "", "", "", "", "N", "N").toString();

		// DMS session 42 is not known to the engine, yet the call still answers Status 0 and
		// regInfo ends up holding a different DMS session id.
		String answer = WFCallBroker.execUpdateOperation(regInfo, list);
		assertEquals("0", new XMLParser(answer).getValueOf("Status"));
		assertNotEquals("42", regInfo.getDmsSessionId());
		// A request carrying the new id is accepted directly.
		assertEquals("0", new XMLParser(WFCallBroker.execUpdateOperation(regInfo, list.replace("42", regInfo.getDmsSessionId()))).getValueOf("Status"));

		// With an engine session that the engine does not know, the reconnection itself fails and
		// surfaces as an exception with this message.
		regInfo.setSessionId("unknown");
		try {
			WFCallBroker.execUpdateOperation(regInfo, list);
			fail("reconnection without an engine session");
		} catch (Exception ex) {
			assertEquals("Error in Reconnection ", ex.getMessage());
		}
	}

	@Test
	public void dmsXmlWrapperAnswersStatus4001WhenTheCallFails() throws Exception {
		RegistrationInfo regInfo = fixture.regInfo(false);
		String answer = DMSXmlWrapper.execute(regInfo, CreateXML.NGOGetListOfCabinets().toString());
		assertEquals("NGOGetListOfCabinets", new XMLParser(answer).getValueOf("Option"));

		// The old server is stopped and a new fixture is started on other free ports, so regInfo
		// still points at ports where nothing listens. The new fixture is stored in the field so
		// that the After method closes it.
		fixture.standIn.stop();
		fixture = new StandInFixture();
		answer = DMSXmlWrapper.execute(regInfo, CreateXML.NGOGetListOfCabinets().toString());
		// The failure answer wraps the status inside an Exception element, so the text is parsed
		// twice to reach status.
		assertEquals("4001", new XMLParser(new XMLParser(answer).getValueOf("Exception")).getValueOf("status"));
	}
}
