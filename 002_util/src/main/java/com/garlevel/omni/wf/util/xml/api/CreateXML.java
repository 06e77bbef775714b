/*
 * Builds request XML for workflow-engine and document-cabinet calls through static factory
 * methods, each returning a StringBuffer for the caller to send elsewhere. A typical builder
 * creates its own XMLGenerator, writes a header, opens a wrapping element named after the call,
 * writes an Option element repeating that name, writes the call's parameters as child elements,
 * closes the wrapper and returns getXml(). Builders share no state: each one that uses a generator
 * makes a new local instance, so concurrent calls cannot interfere. Many shorter overloads only
 * forward to a fuller one, usually passing false for the internal-service flag; when that flag is
 * true, an OmniService element with value Y is added near the end of the body. Some builders skip
 * the header or the wrapper, and a few assemble their text by hand with string appends.
 */
package com.garlevel.omni.wf.util.xml.api;

import com.garlevel.omni.wf.util.xml.XMLGenerator;

/** 
	 Contains list of functions which generates XML Input for required API's
	 
*/

public class CreateXML
{

	/**
	 * Creates Input XML to register a Processing Service
	 */
	public static StringBuffer RegisterPS(String engineName, String psName,
			String psId, String strProcessDefId, String strData,
			String csSessionId, boolean internalServiceFlag) {
		
		// The request is assembled in the exact order of the write calls below, so element order
		// in the output is Option, EngineName, SessionId, PSName, PSId, PSType, ProcessDefId, Data
		// and then the optional OmniService. Moving a line moves its element.
		XMLGenerator objWFInputXML = new XMLGenerator();
		// The header is written before writeBeginCall, so it precedes the wrapping element.
		// Builders further down that leave out createXMLHeader return a buffer that starts
		// directly with the wrapper.
		objWFInputXML.createXMLHeader(1.0F);
		// writeBeginCall and the matching writeEndCall near the end take the same name and enclose
		// every element written between them. Renaming one without the other would leave the open
		// and close names out of step.
		objWFInputXML.writeBeginCall("RegisterService");
		// Option repeats the call name inside the body. Nearly every builder here passes the
		// identical string to the wrapper and to Option; the print, fax and mail builder further
		// down is the one place where the two differ, in the case of a single letter.
		objWFInputXML.writeElement("Option", "RegisterService");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", csSessionId);
		objWFInputXML.writeElement("PSName", psName);
		objWFInputXML.writeElement("PSId", psId);
		// PSType is the fixed literal P, not a parameter. The five-argument RegisterPS at the end
		// of the class writes the same literal.
		objWFInputXML.writeElement("PSType", "P");
		objWFInputXML.writeElement("ProcessDefId", strProcessDefId);
		objWFInputXML.writeElement("Data", strData);
		// OmniService is written only when internalServiceFlag is true. With false the element is
		// left out entirely rather than written as N; every builder in this class that takes this
		// flag follows the same rule.
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("RegisterService");

		// The generator is a local, so once this method returns nothing else in this class holds a
		// reference to it or to the buffer it produced.
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to register a Processing Service
	 */
	public static StringBuffer RegisterPS(String engineName, String psName,
			String psId, String strProcessDefId, String strData,
			String csSessionId) {
		// Forwards every argument unchanged and fixes the internal-service flag to false, so the
		// request it yields has no OmniService element.
		return RegisterPS(engineName, psName, psId, strProcessDefId, strData, csSessionId, false);
	}

	/**
	 * Creates Input XML to Obtain a definition of a predefined Process
	 */
	public static StringBuffer GetProcessInfo(String engineName,
			String strSessionId, String strProcessDefId,
			boolean internalServiceFlag) {
		// The definition id goes under ProcessDefinitionId here, while RegisterPS uses
		// ProcessDefId for the same kind of value. Tag spellings vary from builder to builder, so
		// copy the exact name when adding a similar one.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0f);
		objWFInputXML.writeBeginCall("WFGetProcessInfo");
		objWFInputXML.writeElement("Option", "WFGetProcessInfo");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", strSessionId);
		objWFInputXML.writeElement("ProcessDefinitionId", strProcessDefId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetProcessInfo");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to Obtain a definition of a predefined Process
	 */
	public static StringBuffer GetProcessInfo(String engineName,
			String strSessionId, String strProcessDefId) {
		// Forwards with the flag false, which gives the same four-element body without
		// OmniService.
		return GetProcessInfo(engineName, strSessionId, strProcessDefId, false);
	}

	/**
	 * Creates Input XML to register a process definition for monitoring by the
	 * service based on type of Omni Service
	 */
	public static StringBuffer RegisterProcessDefnition(String engineName,
			String processDefId, String psId, int[] activityId,
			String sessionId, boolean internalServiceFlag) {

		// SessionId comes before EngineName here, the reverse of RegisterPS, and the service id
		// goes under PSID in capitals. The activity ids follow ProcessDefId as repeated sibling
		// elements.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("RegisterProcessDefnition");
		objWFInputXML.writeElement("Option", "RegisterProcessDefnition");
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("PSID", psId);
		objWFInputXML.writeElement("ProcessDefId", processDefId);
		// A null array is allowed and writes no ActivityId at all, and an empty array has the same
		// effect. For activityId {3, 7} the loop writes two sibling elements, ActivityId 3 then
		// ActivityId 7, each int becoming text by concatenation with an empty string.
		if (activityId != null) 
		{
			for (int j = 0; j < activityId.length; j++)
				objWFInputXML.writeElement("ActivityId", activityId[j] + "");
		}

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("RegisterProcessDefnition");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to register a process definition for monitoring by the
	 * service based on type of Omni Service
	 */
	public static StringBuffer RegisterProcessDefnition(String engineName,
			String processDefId, String psId, int[] activityId, String sessionId) {
		// Forwards with the flag false; a null activity array passes through and still yields no
		// ActivityId elements.
		return RegisterProcessDefnition(engineName, processDefId, psId,
				activityId, sessionId, false);
	}

	/**
	 * Creates Input XML to obtain properties of an activity
	 */
	public static StringBuffer GetActivityProperty(String engineName,
			String sessionId, String activityId, String ProcessdefId) {
		// Both flags default to false through the six-argument overload. The request therefore
		// still carries UserDefVarFlag, written as N, but no OmniService element.
		return GetActivityProperty(engineName, sessionId, activityId,
				ProcessdefId, false, false);
	}

	/**
	 * Creates Input XML to obtain properties of an activity
	 */
	public static StringBuffer GetActivityProperty(String engineName,
			String sessionId, String activityId, String ProcessdefId,
			boolean userDefVarFlag) {
		// Only the internal-service flag defaults to false here; the user-defined-variables flag
		// comes from the caller and is written as Y or N.
		return GetActivityProperty(engineName, sessionId, activityId,
				ProcessdefId, userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to obtain properties of an activity
	 */
	public static StringBuffer GetActivityProperty(String engineName,
			String sessionId, String activityId, String ProcessdefId,
			boolean userDefVarFlag, boolean internalServiceFlag) {
		// Activity and process definition ids are written as Strings exactly as passed, ActivityId
		// first and then ProcessDefId, the reverse of their order in the parameter list.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("GetActivityProperty");
		objWFInputXML.writeElement("Option", "GetActivityProperty");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("ProcessDefId", ProcessdefId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		// Unlike most builders in this class, which write UserDefVarFlag only when it is true,
		// this one always writes it, as Y or N, after the optional OmniService. The receiver
		// therefore always gets an explicit value.
		if (userDefVarFlag)
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		else
			objWFInputXML.writeElement("UserDefVarFlag", "N");
		objWFInputXML.writeEndCall("GetActivityProperty");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to send the service status and processed work item count
	 */
	public static StringBuffer sendCSStatus(int value, String psName,
			String numprocd) {
		// Passes null as the custom message, so the CustomMessage element is still written, with
		// whatever writeElement produces for a null value.
		return sendCSStatus(value, psName, numprocd, null);
	}

	/**
	 * Creates Input XML to send the service status and processed work item count
	 */
	public static StringBuffer sendCSStatus(int value, String psName,
			String numprocd, String customMessage) {
		// No wrapping call element is written: after the header come Option, ApplicationID,
		// Status, WorkItemCount and CustomMessage as direct siblings. The int status becomes its
		// decimal text through String.valueOf, so a value of 2 is written as 2.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeElement("Option", "ApplicationInfo");
		objWFInputXML.writeElement("ApplicationID", psName);
		objWFInputXML.writeElement("Status", String.valueOf(value));
		objWFInputXML.writeElement("WorkItemCount", numprocd);
		objWFInputXML.writeElement("CustomMessage", customMessage);
		return objWFInputXML.getXml();
	}

	/**
	 * Reports service status like sendCSStatus, but keyed by engine name and service id, and again
	 * with no wrapping call element. OmniService is always written as Y because this method has no
	 * flag. String.valueOf applied to the String id returns the id itself, or the text null if the
	 * id is null.
	 */
	public static StringBuffer WFSetServiceStatus(String engineName,
			String iServiceId, int value, String numprocd, String customMessage) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeElement("Option", "WFSetServiceStatus");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("ServiceId", String.valueOf(iServiceId));
		objWFInputXML.writeElement("OmniService", "Y");
		objWFInputXML.writeElement("Status", String.valueOf(value));
		objWFInputXML.writeElement("WorkItemCount", numprocd);
		objWFInputXML.writeElement("CustomMessage", customMessage);
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to connect with the engine using generalized user
	 * credentials
	 */
	public static StringBuffer WMConnect(String engineName, String psName,
			String userType, boolean internalServiceFlag) {
		// Sends only the service name and the participant type; no password element is written.
		// The five-argument WMConnect overload further down is the form that also writes Password
		// and a fixed UserExist.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMConnect");
		objWFInputXML.writeElement("Option", "WMConnect");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("Name", psName);
		objWFInputXML.writeElement("ParticipantType", userType);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("WMConnect");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to connect with the engine using generalized user
	 * credentials
	 */
	public static StringBuffer WMConnect(String engineName, String psName,
			String userType) {
		// Three Strings select this engine-first form; four Strings select the credential form
		// further down, which takes the engine name third.
		return WMConnect(engineName, psName, userType, false);
	}

	/**
	 * Creates Input XML to obtain the list of processes defined in a cabinet
	 */
	public static StringBuffer WMFetchProcessDefinition(String engineName,
			String sessionId, String count, boolean internalServiceFlag) {
		// DataFlag and LatestVersionFlag are fixed to N and are not controllable through this
		// method. The count string is written unchanged, so any numeric formatting is the caller's
		// job.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMGetProcessList");
		objWFInputXML.writeElement("Option", "WMGetProcessList");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("DataFlag", "N");
		objWFInputXML.writeElement("LatestVersionFlag", "N");
		// BatchInfo is a nested group opened with writeStartTag and closed with writeEndTag around
		// NoOfRecordsToFetch. The two calls must stay paired, and OmniService is written after the
		// group closes, not inside it.
		objWFInputXML.writeStartTag("BatchInfo");
		objWFInputXML.writeElement("NoOfRecordsToFetch", count);
		objWFInputXML.writeEndTag("BatchInfo");
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("WMGetProcessList");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to obtain the list of processes defined in a cabinet
	 */
	public static StringBuffer WMFetchProcessDefinition(String engineName,
			String sessionId, String count) {
		return WMFetchProcessDefinition(engineName, sessionId, count, false);
	}

	/**
	 * Creates Input XML to get the next available work item for the user
	 */
	public static StringBuffer WMGetNextWorkItem(String engineName,
			String sessionId, String processdefId, String csName,
			boolean internalServiceFlag) {
		// The session goes under SessionID and the definition under ProcessDefID, both with ID in
		// capitals, unlike GetProcessInfo's SessionId. csName is written as CSName after the
		// definition id.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMGetNextWorkItem");
		objWFInputXML.writeElement("Option", "WMGetNextWorkItem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("ProcessDefID", processdefId);
		objWFInputXML.writeElement("CSName", csName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("WMGetNextWorkItem");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the next available work item for the user
	 */
	public static StringBuffer WMGetNextWorkItem(String engineName,
			String sessionId, String processdefId, String csName) {
		// Forwards with the flag false; the four identifiers are written exactly as in the
		// five-argument form.
		return WMGetNextWorkItem(engineName, sessionId, processdefId, csName,
				false);
	}

	/**
	 * Creates Input XML to create a new workitem in the same process as
	 * specified by the processInstanceId.
	 */
	public static StringBuffer WMCreateWorkItem(String engineName,
			String sessionId, String strProcessInstanceId, String workItemId,
			String activityId, String operand1, String value,
			String strProcessName, String strProcessDefId,
			boolean internalServiceFlag) {
		// WorkItemId is written before ProcessInstanceId, although the process instance id comes
		// first among the parameters; ProcessName and ProcessDefId follow, then ActivityId and
		// Operand.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMCreateWorkItem");
		objWFInputXML.writeElement("Option", "WMCreateWorkItem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("WorkItemId", workItemId);
		objWFInputXML.writeElement("ProcessInstanceId", strProcessInstanceId);
		objWFInputXML.writeElement("ProcessName", strProcessName);
		objWFInputXML.writeElement("ProcessDefId", strProcessDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("Operand", operand1);
		// value goes through writeXML rather than writeElement, so this method gives it no
		// enclosing tag of its own. The caller must supply a complete XML fragment, which lands
		// between Operand and the optional OmniService.
		objWFInputXML.writeXML(value);

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("WMCreateWorkItem");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to create a new workitem in the same process as
	 * specified by the processInstanceId.
	 */
	public static StringBuffer WMCreateWorkItem(String engineName,
			String sessionId, String strProcessInstanceId, String workItemId,
			String activityId, String operand1, String value,
			String strProcessName, String strProcessDefId) {
		// Forwards all nine values unchanged with the flag false.
		return WMCreateWorkItem(engineName, sessionId, strProcessInstanceId,
				workItemId, activityId, operand1, value, strProcessName,
				strProcessDefId, false);
	}

	/**
	 * Creates Input XML to create a audite trail custom comments in the queue
	 * view history
	 */
	public static StringBuffer WMCreateWorkItem(String engineName,
			String sessionId, String workItemId, String auditorId,
			boolean internalServiceFlag) {
		// Builds the same WMCreateWorkItem call name as the overloads above but a different body:
		// a split id, an AuditorId, and AssignmentType fixed to A, with no activity, operand or
		// condition fragment. workItemId must be non-null and contain a question mark: without
		// one, indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException; a
		// null value throws NullPointerException before any id is written.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMCreateWorkItem");
		objWFInputXML.writeElement("Option", "WMCreateWorkItem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		// workItemId holds "<WorkItemId>?<ProcessInstanceId>"
		objWFInputXML.writeElement("WorkItemId", workItemId.substring(0,
				workItemId.indexOf("?")));
		// Worked example: for 12?PI-34, indexOf finds the question mark at position 2, so
		// WorkItemId gets 12 from substring(0, 2) and ProcessInstanceId gets PI-34 from
		// substring(3). Only the first question mark splits the value; any later ones stay in the
		// process instance part.
		objWFInputXML.writeElement("ProcessInstanceId", workItemId
				.substring(workItemId.indexOf("?") + 1));
		objWFInputXML.writeElement("AuditorId", auditorId);
		objWFInputXML.writeElement("AssignmentType", "A");
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMCreateWorkItem");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to create a audite trail custom comments in the queue
	 * view history
	 */
	public static StringBuffer WMCreateWorkItem(String engineName,
			String sessionId, String workItemId, String auditorId) {
		// Forwards with the flag false. The overload is chosen by argument count: four Strings
		// land here, while nine Strings select the work-item creation form above.
		return WMCreateWorkItem(engineName, sessionId, workItemId, auditorId,
				false);
	}

	/**
	 * Common method for creating the input XML
	 */
	public static StringBuffer createAttribute(String name, String type,
			String length, String value) {
		// Assembles one Attribute fragment by plain string concatenation, without XMLGenerator,
		// and therefore without a header. For Amount, 6, 8 and 250 the result is an Attribute
		// element containing Name Amount, Type 6, Length 8 and Value 250, in that order. Values
		// are inserted exactly as given, with no escaping here, and a null argument becomes the
		// four letters null. The capacity of 100 only sizes the buffer initially; longer output
		// grows it.
		StringBuffer strBuff = new StringBuffer(100);
		strBuff.append("<Attribute>");
		strBuff.append("<Name>" + name + "</Name>");
		strBuff.append("<Type>" + type + "</Type>");
		strBuff.append("<Length>" + length + "</Length>");
		strBuff.append("<Value>" + value + "</Value>");
		strBuff.append("</Attribute>");
		return strBuff;
	}

	/**
	 * Creates Input XML to obtain activity list of defined process definition
	 */
	public static StringBuffer WMGetActivityList(String engineName,
			String sessionId, String processDefId,
			boolean internalServiceFlag) {
		// The definition id goes under ProcessDefinitionID with ID in capitals, unlike
		// GetProcessInfo's ProcessDefinitionId, while the session uses SessionId.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMGetActivityList");
		objWFInputXML.writeElement("Option", "WMGetActivityList");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessDefinitionID", processDefId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMGetActivityList");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to obtain activity list of defined process definition
	 */
	public static StringBuffer WMGetActivityList(String engineName,
			String sessionId, String processDefId) {
		// Forwards with the flag false.
		return WMGetActivityList(engineName, sessionId, processDefId, false);
	}

	/**
	 * Creates Input XML to get the list of cabinets
	 */
	public static StringBuffer NGOGetListOfCabinets() {
		// Takes no cabinet, session or flag: the request holds only the header, the wrapper and
		// Option.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOGetListOfCabinets");
		objWFInputXML.writeElement("Option", "NGOGetListOfCabinets");
		objWFInputXML.writeEndCall("NGOGetListOfCabinets");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get a document
	 */
	public static StringBuffer getDocument(String strJtsIp, int nJtsPort,
			String strEngineName, String strSessionId, String strVolIndex,
			String strImgIndex, String strSiteId, String strDocExt,
			String strPageNo, String strDownloadFlag) {
		// No XML header is written, so the buffer begins with the wrapping element. Cabinet calls
		// in this class use CabinetName and UserDBId where the workflow calls use EngineName and
		// SessionId, so strEngineName and strSessionId end up under those tags here.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.writeBeginCall("GetDocument");
		objWFInputXML.writeElement("Option", "GetDocument");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("VolIndex", strVolIndex);
		objWFInputXML.writeElement("ImgIndex", strImgIndex);
		objWFInputXML.writeElement("SiteId", strSiteId);
		objWFInputXML.writeElement("DocExt", strDocExt);
		objWFInputXML.writeElement("PageNo", strPageNo);
		objWFInputXML.writeElement("DownloadFlag", strDownloadFlag);
		objWFInputXML.writeEndCall("GetDocument");
		return objWFInputXML.getXml();
	}

	/**
	 * Stop the process
	 */
	public static StringBuffer stopTA(String ID) {
		// Writes a Command element instead of Option and has no wrapping call element, so the
		// output is the header followed by two sibling elements, Command and ApplicationID.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeElement("Command", "StopScheduledApp");
		objWFInputXML.writeElement("ApplicationID", ID);
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the next unlocked work item for mail
	 */
	public static StringBuffer WMGetNextWorkItemForMail(String engineName,
			String sessionId, String strProcessInstanceId,
			String strWorkItemid, String csName) {
		// Forwards with both flags false, so neither UserDefVarFlag nor OmniService appears in the
		// request.
		return WMGetNextWorkItemForMail(engineName, sessionId,
				strProcessInstanceId, strWorkItemid, csName,
				false, false);

	}

	/**
	 * Creates Input XML to get the next unlocked work item for mail
	 */
	public static StringBuffer WMGetNextWorkItemForMail(String engineName,
			String sessionId, String strProcessInstanceId,
			String strWorkItemid, String csName, boolean userDefVarFlag) {
		// Forwards with the internal-service flag false; UserDefVarFlag still appears only when
		// the caller passes true.
		return WMGetNextWorkItemForMail(engineName, sessionId,
				strProcessInstanceId, strWorkItemid, csName,
				userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to get the next unlocked work item for mail
	 */
	public static StringBuffer WMGetNextWorkItemForMail(String engineName,
			String sessionId, String strProcessInstanceId,
			String strWorkItemid, String csName, boolean userDefVarFlag,
			boolean internalServiceFlag) {
		// The call name is WFGetNextUnlockedWorkItemforMail, not the method name, and the same
		// string is used for the wrapper, Option and the closing call.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextUnlockedWorkItemforMail");
		objWFInputXML.writeElement("Option", "WFGetNextUnlockedWorkItemforMail");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("ProcessInstanceId", strProcessInstanceId);
		objWFInputXML.writeElement("WorkItemId", strWorkItemid);
		objWFInputXML.writeElement("CSName", csName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		// UserDefVarFlag is written only when true. For false it is left out rather than sent as
		// N, which is different from GetActivityProperty.
		if (userDefVarFlag)
		{
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}
		objWFInputXML.writeEndCall("WFGetNextUnlockedWorkItemforMail");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the properties of a user
	 */
	public static StringBuffer WFGetUserProperty(String engineName,
			String sessionId, String userId, boolean internalServiceFlag) {
		// userId is written under a tag that begins with a lower-case u, next to the capitalised
		// EngineName and SessionId; keep that spelling when changing the element.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetUserProperty");
		objWFInputXML.writeElement("Option", "WFGetUserProperty");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("userId", userId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetUserProperty");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the properties of a user
	 */
	public static StringBuffer WFGetUserProperty(String engineName,
			String sessionId, String userId) {
		// Forwards with the flag false.
		return WFGetUserProperty(engineName, sessionId, userId, false);
	}

	/**
	 * Creates Input XML to obtain an id from an object's name
	 */
	public static StringBuffer NGOGetIDFromName(String strEngineName,
			String strSessionId, String objectName, String objectType) {
		// ObjectType is written before ObjectName here, the reverse of the char-typed overloads
		// further down, and the type arrives as a String. The four-argument overloads differ only
		// in the type of the last argument, so passing a char selects the other method.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOGetIDFromName");
		objWFInputXML.writeElement("Option", "NGOGetIDFromName");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("ObjectType", objectType);
		objWFInputXML.writeElement("ObjectName", objectName);
		objWFInputXML.writeEndCall("NGOGetIDFromName");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the list of next available work Items for the
	 * user
	 */
	public static StringBuffer WMGetNextWorkItemForPrintFaxMail(
			String strEngineName, String strSessionId, String csName) {
		// Forwards with both flags false, so the request carries only engine, session and CSName.
		return WMGetNextWorkItemForPrintFaxMail(strEngineName, strSessionId,
				csName, false, false);

	}

	/**
	 * Creates Input XML to get the list of next available work items for the
	 * user
	 */
	public static StringBuffer WMGetNextWorkItemForPrintFaxMail(
			String strEngineName, String strSessionId, String csName,
			boolean userDefVarFlag) {
		// Forwards with the internal-service flag false.
		return WMGetNextWorkItemForPrintFaxMail(strEngineName, strSessionId,
				csName, userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to get the list of next available work items for the
	 * user
	 */
	public static StringBuffer WMGetNextWorkItemForPrintFaxMail(
			String strEngineName, String strSessionId, String csName,
			boolean userDefVarFlag, boolean internalServiceFlag) {
		// The wrapper and the closing call spell WorkItem with a capital I, while the Option value
		// spells Workitem; the begin and end names match each other, and the strings are kept
		// exactly as written.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextWorkItemforPrintFaxMail");
		objWFInputXML.writeElement("Option", "WFGetNextWorkitemforPrintFaxMail");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionID", strSessionId);
		objWFInputXML.writeElement("CSName", csName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		if (userDefVarFlag)
		{
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}
		objWFInputXML.writeEndCall("WFGetNextWorkItemforPrintFaxMail");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the list of next available work items for the
	 * user
	 */
	public static StringBuffer WMGetNextWorkItemForPublish_Input(
			String strEngineName, String strSessionId, String csName,
			String queueID) {
		// Forwards with both flags false.
		return WMGetNextWorkItemForPublish_Input(strEngineName, strSessionId,
				csName, queueID, false, false);
	}

	/**
	 * Creates Input XML to get the list of next available work items for the
	 * user
	 */
	public static StringBuffer WMGetNextWorkItemForPublish_Input(
			String strEngineName, String strSessionId, String csName,
			String queueID, boolean userDefVarFlag) {
		// Forwards with only the internal-service flag fixed to false.
		return WMGetNextWorkItemForPublish_Input(strEngineName, strSessionId,
				csName, queueID, userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to get the list of next available work items for the
	 * user
	 */
	public static StringBuffer WMGetNextWorkItemForPublish_Input(
			String strEngineName, String strSessionId, String csName,
			String queueID, boolean userDefVarFlag, boolean internalServiceFlag) {
		// queueID is a String written unchanged as QueueId; WFLoadBalance, by contrast, takes its
		// queue id as an int and converts it.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextWorkitemforPublish");
		objWFInputXML.writeElement("Option", "WFGetNextWorkitemforPublish");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionId", strSessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("QueueId", queueID);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		if (userDefVarFlag)
		{
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}
		objWFInputXML.writeEndCall("WFGetNextWorkitemforPublish");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get publisher data
	 */
	public static StringBuffer WFGetExternalData_Input(String strEngineName,
			String strSessionId, String workItemId,
			String processInstanceId, String ProcessdefId, String ActivityId,
			boolean internalServiceFlag) {
		// Ids are written as ProcessInstanceID, WorkItemID and ProcessDefinitionID with ID in
		// capitals, while ActivityId keeps a lower-case d. workItemId is the third parameter but
		// is written after processInstanceId.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetExternalData");
		objWFInputXML.writeElement("Option", "WFGetExternalData");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionID", strSessionId);
		objWFInputXML.writeElement("ProcessInstanceID", processInstanceId);
		objWFInputXML.writeElement("WorkItemID", workItemId);
		objWFInputXML.writeElement("ProcessDefinitionID", ProcessdefId);
		objWFInputXML.writeElement("ActivityId", ActivityId);

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetExternalData");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get publisher data
	 */
	public static StringBuffer WFGetExternalData_Input(String strEngineName,
			String strSessionId, String workItemId,
			String processInstanceId, String ProcessdefId, String ActivityId) {
		// Forwards with the flag false.
		return WFGetExternalData_Input(strEngineName, strSessionId, workItemId,
				processInstanceId, ProcessdefId, ActivityId, false);
	}

	/**
	 * Creates Input XML to get the properties of a publish activity
	 */
	public static StringBuffer WFGetPublishActivityProperties_Input(
			String strEngineName, String strSessionId,
			String processInstanceId, String ProcessdefId, String ActivityId, boolean internalServiceFlag) {
		// No work item id is sent; the activity is identified by process instance, process
		// definition and activity id, written in that order.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetPublishActivityProperties");
		objWFInputXML.writeElement("Option", "WFGetPublishActivityProperties");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionId", strSessionId);
		objWFInputXML.writeElement("ProcessInstanceId", processInstanceId);
		objWFInputXML.writeElement("ProcessDefinitionId", ProcessdefId);
		objWFInputXML.writeElement("ActivityId", ActivityId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetPublishActivityProperties");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the properties of a publish activity
	 */
	public static StringBuffer WFGetPublishActivityProperties_Input(
			String strEngineName, String strSessionId,
			String processInstanceId, String ProcessdefId, String ActivityId) {
		// Forwards with the flag false.
		return WFGetPublishActivityProperties_Input(strEngineName, strSessionId,
				processInstanceId, ProcessdefId, ActivityId, false);
	}

	/**
	 * Creates Input XML to WFGetSubscribeActivityProperties
	 */
	public static StringBuffer WFGetSubscribeActivityProperties_Input(
			String strEngineName, String strSessionId,
			String DestinationName, boolean internalServiceFlag) {
		// The only lookup key written is DestinationName; no process, instance or activity id
		// appears in this request.
		XMLGenerator objWFInputXML = new XMLGenerator();

		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetSubscribeActivityProperties");
		objWFInputXML.writeElement("Option",
				"WFGetSubscribeActivityProperties");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionId", strSessionId);
		objWFInputXML.writeElement("DestinationName", DestinationName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetSubscribeActivityProperties");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to WFGetSubscribeActivityProperties
	 */
	public static StringBuffer WFGetSubscribeActivityProperties_Input(
			String strEngineName, String strSessionId,
			String DestinationName) {
		// Forwards with the flag false.
		return WFGetSubscribeActivityProperties_Input(strEngineName,
				strSessionId, DestinationName, false);
	}

	/**
	 * Creates Input XML to fetch the attributes of a work item
	 */
	public static StringBuffer WMFetchWorkItemAttributes_Input(
			String strEngineName, String strSessionId, String workItemId,
			String processInstanceId, String ProcessdefId, String ActivityId) {
		// Forwards with both flags false, giving a request with only engine, session and the two
		// work-item ids.
		return WMFetchWorkItemAttributes_Input(strEngineName, strSessionId,
				workItemId, processInstanceId, ProcessdefId, ActivityId, false,
				false);
	}

	/**
	 * Creates Input XML to fetch the attributes of a work item
	 */
	public static StringBuffer WMFetchWorkItemAttributes_Input(
			String strEngineName, String strSessionId, String workItemId,
			String processInstanceId, String ProcessdefId, String ActivityId,
			boolean userDefVarFlag) {
		// Forwards with the internal-service flag false.
		return WMFetchWorkItemAttributes_Input(strEngineName, strSessionId,
				workItemId, processInstanceId, ProcessdefId, ActivityId,
				userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to fetch the attributes of a work item
	 */
	public static StringBuffer WMFetchWorkItemAttributes_Input(
			String strEngineName, String strSessionId, String workItemId,
			String processInstanceId, String ProcessdefId, String ActivityId,
			boolean userDefVarFlag, boolean internalServiceFlag) {
		// The request identifies the work item by ProcessInstanceID and WorkItemID, in that order.
		// The optional elements follow as OmniService and then UserDefVarFlag, each written only
		// when its flag is true.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMFetchWorkItemAttributes");
		objWFInputXML.writeElement("Option", "WMFetchWorkItemAttributes");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionID", strSessionId);
		objWFInputXML.writeElement("ProcessInstanceID", processInstanceId);
		objWFInputXML.writeElement("WorkItemID", workItemId);

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		if (userDefVarFlag)
		{
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}
		objWFInputXML.writeEndCall("WMFetchWorkItemAttributes");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to NGO Search Document Ex
	 */
	public static StringBuffer NGOSearchDocument(String strEngineName,
			String strSessionId, String sFolderId,
			String[] PrintFaxEmailDocType, String sGlobalIndexId) {
		// Builds a document search in folder sFolderId that matches any of the supplied values
		// against the single global index sGlobalIndexId. IncludeSubFolder N, Name with an
		// asterisk, SearchScope 0 and StartFrom 1 are fixed values, not parameters.
		XMLGenerator objWFInputXML = new XMLGenerator();
		int size = 0;
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOSearchDocumentExt");
		objWFInputXML.writeElement("Option", "NGOSearchDocumentExt");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("LookInFolder", sFolderId);
		objWFInputXML.writeElement("IncludeSubFolder", "N");
		objWFInputXML.writeElement("Name", "*");
		objWFInputXML.writeElement("SearchScope", "0");
		objWFInputXML.writeStartTag("GlobalIndexCriterion");
		// PrintFaxEmailDocType must not be null, because its length is read directly; an empty
		// array leaves GlobalIndexCriterion with no children. For Invoice and Letter, two
		// GlobalIndexCriteria blocks are written, both with IndexType S, the same IndexId,
		// operator equals and JoinCondition OR, and differing only in IndexValue.
		size = PrintFaxEmailDocType.length;
		for (int i = 0; i < size; i++) 
		{
			// Each criterion is bracketed with writeBeginCall and writeEndCall, while the outer
			// GlobalIndexCriterion uses writeStartTag and writeEndTag. Both pairs must stay
			// balanced for the nesting to come out as intended.
			objWFInputXML.writeBeginCall("GlobalIndexCriteria");
			objWFInputXML.writeElement("IndexType", "S");
			objWFInputXML.writeElement("IndexId", sGlobalIndexId);
			objWFInputXML.writeElement("Operator", "=");
			objWFInputXML.writeElement("IndexValue", PrintFaxEmailDocType[i]);
			// JoinCondition OR is written on every criterion, including the last one, so the list
			// has no special final entry.
			objWFInputXML.writeElement("JoinCondition", "OR");
			objWFInputXML.writeEndCall("GlobalIndexCriteria");
		}
		objWFInputXML.writeEndTag("GlobalIndexCriterion");
		objWFInputXML.writeElement("StartFrom", "1");
		objWFInputXML.writeEndCall("NGOSearchDocumentExt");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to NGO Add Global Index
	 */
	public static StringBuffer NGOAddGlobalIndex(String strEngineName,
			String strSessionId, String IndexName) {
		// Every field except the index name has a fixed value: CheckExistenceOnly N, IndexValue a
		// single space, IndexType S, IndexFlag G and IndexLength 255, all written flat under the
		// wrapper. The ten-argument overload below takes these as parameters and nests them in an
		// Index element instead.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOAddGlobalIndex");
		objWFInputXML.writeElement("Option", "NGOAddGlobalIndex");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("CheckExistenceOnly", "N");
		objWFInputXML.writeElement("IndexName", IndexName);
		objWFInputXML.writeElement("IndexValue", " ");
		objWFInputXML.writeElement("IndexType", "S");
		objWFInputXML.writeElement("IndexFlag", "G");
		objWFInputXML.writeElement("IndexLength", "255");
		objWFInputXML.writeEndCall("NGOAddGlobalIndex");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to add a global index
	 */
	public static StringBuffer NGOAddGlobalIndex(String strJtsIp,
			int nJtsPort, String strEngineName, String strSessionId,
			String strCheckExistenceOnly, String strIndexFlag,
			String strIndexLength, String strIndexName,
			String strIndexType, String strIndexValue) {
		// No XML header is written. CheckExistenceOnly comes from the caller and precedes the
		// Index group.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.writeBeginCall("NGOAddGlobalIndex");
		objWFInputXML.writeElement("Option", "NGOAddGlobalIndex");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("CheckExistenceOnly",
				strCheckExistenceOnly);
		// Index is opened with writeStartTag and closed with writeEndTag. Inside it the fields are
		// written in the order IndexFlag, IndexLength, IndexName, IndexType, IndexValue, which
		// differs from the parameter order.
		objWFInputXML.writeStartTag("Index");
		objWFInputXML.writeElement("IndexFlag", strIndexFlag);
		objWFInputXML.writeElement("IndexLength", strIndexLength);
		objWFInputXML.writeElement("IndexName", strIndexName);
		objWFInputXML.writeElement("IndexType", strIndexType);
		objWFInputXML.writeElement("IndexValue", strIndexValue);
		objWFInputXML.writeEndTag("Index");
		objWFInputXML.writeEndCall("NGOAddGlobalIndex");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to connect user to the cabinet
	 */
	public static StringBuffer NGOConnectCabinet(String engineName,
			String userName, String userPassword) {
		// UserType is fixed to S and no UserExist element is written; the password is written as
		// an ordinary element value after UserName.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOConnectCabinet");
		objWFInputXML.writeElement("Option", "NGOConnectCabinet");
		objWFInputXML.writeElement("CabinetName", engineName);
		objWFInputXML.writeElement("UserName", userName);
		objWFInputXML.writeElement("UserPassword", userPassword);
		objWFInputXML.writeElement("UserType", "S");
		objWFInputXML.writeEndCall("NGOConnectCabinet");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to connect user to the cabinet
	 */
	public static StringBuffer NGOConnectCabinet(String engineName,
			String userName, String userPassword, String strUserExist) {
		// Same request as the three-argument form, plus a UserExist element carrying strUserExist,
		// written after UserType.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOConnectCabinet");
		objWFInputXML.writeElement("Option", "NGOConnectCabinet");
		objWFInputXML.writeElement("CabinetName", engineName);
		objWFInputXML.writeElement("UserName", userName);
		objWFInputXML.writeElement("UserPassword", userPassword);
		objWFInputXML.writeElement("UserType", "S");
		objWFInputXML.writeElement("UserExist", strUserExist);
		objWFInputXML.writeEndCall("NGOConnectCabinet");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to connect user to the cabinet
	 */
	public static StringBuffer NGOConnectCabinet(String strJtsIp,
			int nJtsPort, String strEngineName, String strUserName,
			String strUserPassword, String strUserExist,
			String strUserType) {
		// No XML header is written here. Both UserExist and UserType come from the caller and are
		// written in that order, UserExist first, the reverse of the four-argument form.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.writeBeginCall("NGOConnectCabinet");
		objWFInputXML.writeElement("Option", "NGOConnectCabinet");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserName", strUserName);
		objWFInputXML.writeElement("UserPassword", strUserPassword);
		objWFInputXML.writeElement("UserExist", strUserExist);
		objWFInputXML.writeElement("UserType", strUserType);
		objWFInputXML.writeEndCall("NGOConnectCabinet");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to complete an work item in the process
	 */
	public static StringBuffer WMCompleteWorkItem(String engineName,
			String sessionId, String sProcessInstanceId, String sWorkItemId,
			boolean internalServiceFlag) {
		// Identifies the work item by ProcessInstanceId and then WorkItemId; WMChangeWorkItemState
		// and WMUnlockWorkItem write the same pair in the same order.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMCompleteWorkItem");
		objWFInputXML.writeElement("Option", "WMCompleteWorkItem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessInstanceId", sProcessInstanceId);
		objWFInputXML.writeElement("WorkItemId", sWorkItemId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMCompleteWorkItem");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to complete an work item in the process
	 */
	public static StringBuffer WMCompleteWorkItem(String engineName,
			String sessionId, String sProcessInstanceId, String sWorkItemId) {
		// Forwards with the flag false.
		return WMCompleteWorkItem(engineName, sessionId, sProcessInstanceId,
				sWorkItemId, false);
	}

	/**
	 * Creates Input XML to connect with the engine using generalized user
	 * credentials
	 */
	public static StringBuffer WMConnect(String UserName, String Password,
			String cabName, String userType, boolean internalServiceFlag) {
		// Here the engine name is the third argument, after the user name and password, whereas
		// the three-String WMConnect takes it first. Password is written as its own element, and
		// UserExist is fixed to N.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMConnect");
		objWFInputXML.writeElement("Option", "WMConnect");
		objWFInputXML.writeElement("EngineName", cabName);
		objWFInputXML.writeElement("Name", UserName);
		objWFInputXML.writeElement("Password", Password);
		objWFInputXML.writeElement("ParticipantType", userType);
		objWFInputXML.writeElement("UserExist", "N");

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMConnect");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to connect with the engine using generalized user
	 * credentials
	 */
	public static StringBuffer WMConnect(String UserName, String Password,
			String cabName, String userType) {
		// Four Strings select this credential form; with the flag fixed to false, the request ends
		// with UserExist N.
		return WMConnect(UserName, Password, cabName, userType, false);
	}

	/**
	 * Creates Input XML to disconnect system user from the engine
	 */
	public static StringBuffer WMDisconnect(String ID, String cabName,
			String sessionId, boolean internalServiceFlag) {
		// The ID argument is written as Name, and SessionId precedes EngineName. cabName supplies
		// the engine name although it is the second parameter.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMDisConnect");
		objWFInputXML.writeElement("Option", "WMDisConnect");
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("EngineName", cabName);

		objWFInputXML.writeElement("Name", ID);

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMDisConnect");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to disconnect system user from the engine
	 */
	public static StringBuffer WMDisconnect(String ID, String cabName,
			String sessionId) {
		// Forwards with the flag false.
		return WMDisconnect(ID, cabName, sessionId, false);
	}

	/**
	 * Creates Input XML to release the lock of the workitem locked by another
	 * Omni service
	 */
	public static StringBuffer WFLoadBalance(String engineName,
			String sessionId, int queueId, String csName,
			boolean internalServiceFlag) {

		// queueId is an int turned into text with String.valueOf, so 12 is written as 12; no range
		// check happens here, so a negative id goes out as it is.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFLoadBalance");
		objWFInputXML.writeElement("Option", "WFLoadBalance");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("QueueId", String.valueOf(queueId));
		objWFInputXML.writeElement("CSName", csName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFLoadBalance");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to release the lock of the workitem locked by another
	 * Omni service
	 */
	public static StringBuffer WFLoadBalance(String engineName,
			String sessionId, int queueId, String csName) {
		// Forwards with the flag false.
		return WFLoadBalance(engineName, sessionId, queueId, csName, false);
	}

	/**
	 * Creates Input XML to check expiry
	 */
	public static StringBuffer WFCheckExpiry(String engineName,
			String sessionId, String csName, boolean internalServiceFlag) {

		// Carries only engine, session and CSName; no work item or queue is named in this request.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFCheckExpiry");
		objWFInputXML.writeElement("Option", "WFCheckExpiry");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFCheckExpiry");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to check expiry
	 */
	public static StringBuffer WFCheckExpiry(String engineName,
			String sessionId, String csName) {
		// Forwards with the flag false.
		return WFCheckExpiry(engineName, sessionId, csName, false);
	}

	/**
	 * Creates Input XML to change the state of a work item
	 */
	public static StringBuffer WMChangeWorkItemState(String engineName,
			String sessionId, String processInstanceId, String workitemId,
			String state, boolean internalServiceFlag) {
		// The target state is passed through unchanged as WorkItemState after the two work-item
		// ids; its value is not checked here.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMChangeWorkItemState");
		objWFInputXML.writeElement("Option", "WMChangeWorkItemState");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("ProcessInstanceId", processInstanceId);
		objWFInputXML.writeElement("WorkItemId", workitemId);
		objWFInputXML.writeElement("WorkItemState", state);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMChangeWorkItemState");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to change the state of a work item
	 */
	public static StringBuffer WMChangeWorkItemState(String engineName,
			String sessionId, String processInstanceId, String workitemId,
			String state) {
		// Forwards with the flag false.
		return WMChangeWorkItemState(engineName, sessionId, processInstanceId,
				workitemId, state, false);
	}

	/**
	 * Creates Input XML to release the lock of a workitem
	 */
	public static StringBuffer WMUnlockWorkItem(String engineName,
			String sessionId, String procInst, String wrkid,
			boolean internalServiceFlag) {
		// procInst and wrkid are written as ProcessInstanceId and WorkItemId, in that order, after
		// SessionID.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMUnlockWorkItem");
		objWFInputXML.writeElement("Option", "WMUnlockWorkItem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("ProcessInstanceId", procInst);
		objWFInputXML.writeElement("WorkItemId", wrkid);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMUnlockWorkItem");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to release the lock of a workitem
	 */
	public static StringBuffer WMUnlockWorkItem(String engineName,
			String sessionId, String procInst, String wrkid) {
		// Forwards with the flag false.
		return WMUnlockWorkItem(engineName, sessionId, procInst, wrkid, false);
	}

	/**
	 * WFProcessMessage
	 * 
	 */
	public static StringBuffer WFProcessMessage(String engineName,
			String sessionId, String csName, String lockedBy,
			String messageCount, boolean internalServiceFlag) {
		// lockedBy and messageCount are written as given. messageCount is a String, so converting
		// a count to text is left to the caller.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFProcessMessage");
		objWFInputXML.writeElement("Option", "WFProcessMessage");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("LockedBy", lockedBy);
		objWFInputXML.writeElement("MessageCount", messageCount);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFProcessMessage");

		return objWFInputXML.getXml();
	}

	/**
	 * WFProcessMessage
	 * 
	 */
	public static StringBuffer WFProcessMessage(String strEngineName,
			String strSessionId, String strCSName, String strLockedByName,
			String strMessageCount) {
		// Only the parameter names differ from the six-argument form; the output is identical to
		// calling it with false.
		return WFProcessMessage(strEngineName, strSessionId, strCSName,
				strLockedByName, strMessageCount, false);
	}

	/**
	 * WFProcessNextMessage
	 * 
	 */
	public static StringBuffer WFProcessNextMessage(String engineName,
			String sessionId, String csName, String lockedBy,
			String messageCount, boolean internalServiceFlag) {
		// Writes the same five fields in the same order as WFProcessMessage and differs only in
		// the call name used for the wrapper, Option and the closing call.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFProcessNextMessage");
		objWFInputXML.writeElement("Option", "WFProcessNextMessage");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("LockedBy", lockedBy);
		objWFInputXML.writeElement("MessageCount", messageCount);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFProcessNextMessage");

		return objWFInputXML.getXml();
	}

	/**
	 * WFProcessNextMessage
	 * 
	 */
	public static StringBuffer WFProcessNextMessage(String strEngineName,
			String strSessionId, String strCSName, String strLockedByName,
			String strMessageCount) {
		// Forwards with the flag false.
		return WFProcessNextMessage(strEngineName, strSessionId, strCSName,
				strLockedByName, strMessageCount, false);
	}

	/**
	 * Creates Input XML to create response document
	 */
	public static StringBuffer WFGetTemplateFile(String engineName,
			String sessionId, String strFileName, String nProcessDefId,
			boolean internalServiceFlag) {
		// The call built here is WFGetResponseFile, not the method's name. strFileName goes under
		// TemplateFileName and the definition id under ProcessDefId.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFGetResponseFile");
		objXMLGen.writeElement("Option", "WFGetResponseFile");
		objXMLGen.writeElement("EngineName", engineName);
		objXMLGen.writeElement("SessionID", sessionId);
		objXMLGen.writeElement("TemplateFileName", strFileName);
		objXMLGen.writeElement("ProcessDefId", nProcessDefId);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}

		objXMLGen.writeEndCall("WFGetResponseFile");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to create response document
	 */
	public static StringBuffer WFGetTemplateFile(String engineName,
			String sessionId, String strFileName, String nProcessDefId) {
		// Forwards with the flag false.
		return WFGetTemplateFile(engineName, sessionId, strFileName,
				nProcessDefId, false);
	}

	/**
	 * Creates Input XML to get the next work item for archive
	 */
	public static StringBuffer WFGetNextWorkitemforArchive(String engineName,
			String sessionId, String csName) {
		// Forwards with both flags false, so only engine, session and CSName are sent.
		return WFGetNextWorkitemforArchive(engineName, sessionId, csName, false,
				false);
	}

	/**
	 * Creates Input XML to get the next work item for archive
	 */
	public static StringBuffer WFGetNextWorkitemforArchive(String engineName,
			String sessionId, String csName, boolean userDefVarFlag) {
		// Forwards with the internal-service flag false.
		return WFGetNextWorkitemforArchive(engineName, sessionId, csName,
				userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to get the next work item for archive
	 */
	public static StringBuffer WFGetNextWorkitemforArchive(String engineName,
			String sessionId, String csName, boolean userDefVarFlag,
			boolean internalServiceFlag) {
		// CSName is the only selector besides engine and session.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextWorkitemforArchive");
		objWFInputXML.writeElement("Option", "WFGetNextWorkitemforArchive");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		// UserDefVarFlag is written only when true, after the optional OmniService; false leaves
		// it out rather than sending N.
		if (userDefVarFlag)
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		objWFInputXML.writeEndCall("WFGetNextWorkitemforArchive");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get workitem history
	 */
	public static StringBuffer WFGetWorkItemHistory(String strEngineName,
			String strSessionId, String strProcessInstanceId,
			String strLastValue, String strNoOfRecordsToFetch,
			String strSortOrder, boolean internalServiceFlag) {
		// Only LastValue, NoOfRecordsToFetch and SortOrder come from the caller among the paging
		// fields, while From and To are fixed.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetWorkItemHistory");
		objWFInputXML.writeElement("Option", "WFGetWorkItemHistory");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("SessionId", strSessionId);
		// From and To are fixed literals, not parameters, so every request from this overload
		// carries the same range; the nine-argument WFGetWorkItemHistory further down takes both
		// as arguments.
		objWFInputXML.writeElement("From", "12/12/2001");
		objWFInputXML.writeElement("To", "12/12/2002");
		objWFInputXML.writeElement("ProcessInstanceId", strProcessInstanceId);
		objWFInputXML.writeElement("LastValue", strLastValue);
		objWFInputXML.writeElement("NoOfRecordsToFetch", strNoOfRecordsToFetch);
		objWFInputXML.writeElement("SortOrder", strSortOrder);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetWorkItemHistory");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the workitem history
	 */
	public static StringBuffer WFGetWorkItemHistory(String strEngineName,
			String strSessionId, String strProcessInstanceId,
			String strLastValue, String strNoOfRecordsToFetch,
			String strSortOrder) {
		// Forwards with the flag false.
		return WFGetWorkItemHistory(strEngineName, strSessionId,
				strProcessInstanceId, strLastValue, strNoOfRecordsToFetch,
				strSortOrder, false);
	}

	/**
	 * Creates Input XML to get the list of applications of a process
	 */
	public static StringBuffer WMGetApplicationList(String engineName,
			String sessionId, String processDefId) {
		// Builds WFGetApplicationList, not a WM-prefixed call, fixes AppExecutionFlag to M, and
		// offers no internal-service variant.
		XMLGenerator objWFInputXML = new XMLGenerator();

		objWFInputXML.createXMLHeader(1.0F);

		objWFInputXML.writeBeginCall("WFGetApplicationList");
		objWFInputXML.writeElement("Option", "WFGetApplicationList");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("ProcessDefinitionID", processDefId);
		objWFInputXML.writeElement("AppExecutionFlag", "M");
		objWFInputXML.writeEndCall("WFGetApplicationList");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the DMS folder definition of a process
	 */
	public static StringBuffer WFGetDMSFolderDefinition(
			String strEngineName, String strSessionId,
			String strProcessDefId, boolean internalServiceFlag) throws Exception {
		// Declares throws Exception, so callers must catch or declare it even though the request
		// is built the same way as in the builders without a throws clause.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFGetDMSFolderDefinition");
		objXMLGen.writeElement("Option", "WFGetDMSFolderDefinition");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strSessionId);
		objXMLGen.writeElement("ProcessDefinitionId", strProcessDefId);
		if (internalServiceFlag) {
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFGetDMSFolderDefinition");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the DMS folder definition of a process
	 */
	public static StringBuffer WFGetDMSFolderDefinition(
			String strEngineName, String strSessionId,
			String strProcessDefId) throws Exception {
		// Forwards with the flag false and carries the same throws clause.
		return WFGetDMSFolderDefinition(strEngineName,
				strSessionId, strProcessDefId, false);
	}

	/**
	 * Creates Input XML to get the value of a process instance attribute
	 */
	public static StringBuffer WMGetProcessInstanceAttributeValue(
			String strEngineName, String strSessionId,
			String strProcessInstanceId, String strAttributeName,
			boolean internalServiceFlag) throws Exception {
		// strAttributeName is written as Name after ProcessInstanceId, and the session goes under
		// SessionId. A call with four Strings reaches this form, while three Strings and a boolean
		// reach the overload further down that fixes Name to ItemIndex.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WMGetProcessInstanceAttributeValue");
		objXMLGen.writeElement("Option", "WMGetProcessInstanceAttributeValue");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strSessionId);
		objXMLGen.writeElement("ProcessInstanceId", strProcessInstanceId);
		objXMLGen.writeElement("Name", strAttributeName);
		if (internalServiceFlag) {
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WMGetProcessInstanceAttributeValue");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the value of a process instance attribute
	 */
	public static StringBuffer WMGetProcessInstanceAttributeValue(
			String strEngineName, String strSessionId,
			String strProcessInstanceId, String strAttributeName) throws Exception {
		// Forwards with the flag false; the attribute name still comes from the caller.
		return WMGetProcessInstanceAttributeValue(strEngineName,
				strSessionId, strProcessInstanceId, strAttributeName, false);
	}

	/**
	 * Creates Input XML to move a folder
	 */
	public static StringBuffer NGOMoveFolder(String strEngineName,
			String strSessionId, String sourceFolderId, String destFolderId)
			throws Exception {
		// sourceFolderId goes under FolderIndex and destFolderId under DestFolderIndex; the
		// argument order decides which folder is which.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOMoveFolder");
		objXMLGen.writeElement("Option", "NGOMoveFolder");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strSessionId);
		objXMLGen.writeElement("FolderIndex", sourceFolderId);
		objXMLGen.writeElement("DestFolderIndex", destFolderId);
		objXMLGen.writeEndCall("NGOMoveFolder");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the process mapping
	 */
	public static StringBuffer WFGetProcessMapping(String strEngineName,
			String strWFSSession, String processId, String activityId,
			String mapType, boolean internalServiceFlag) throws Exception {
		// mapType is passed through unchanged as MapType after ActivityId; its values are not
		// restricted here.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFGetProcessMapping");
		objXMLGen.writeElement("Option", "WFGetProcessMapping");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("ProcessDefinitionId", processId);
		objXMLGen.writeElement("ActivityId", activityId);
		objXMLGen.writeElement("MapType", mapType);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFGetProcessMapping");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the process mapping
	 */
	public static StringBuffer WFGetProcessMapping(String strEngineName,
			String strWFSSession, String processId, String activityId,
			String mapType) throws Exception {
		// Forwards with the flag false.
		return WFGetProcessMapping(strEngineName, strWFSSession, processId,
				activityId, mapType, false);
	}

	/**
	 * Creates Input XML to create a process instance
	 */
	public static StringBuffer WMCreateProcessInstance(
			String strEngineName, String strWFSSession, String pdefId,
			String activityId, boolean internalServiceFlag) throws Exception {

		// The definition id is written as ProcessDefinitionID and the starting activity as
		// ActivityId; no process instance id is sent, since none exists yet in this request.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WMCreateProcessInstance");
		objXMLGen.writeElement("Option", "WMCreateProcessInstance");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("ProcessDefinitionID", pdefId);
		objXMLGen.writeElement("ActivityId", activityId);

		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}

		objXMLGen.writeEndCall("WMCreateProcessInstance");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to create a process instance
	 */
	public static StringBuffer WMCreateProcessInstance(
			String strEngineName, String strWFSSession, String pdefId,
			String activityId) throws Exception {
		// Forwards with the flag false.
		return WMCreateProcessInstance(strEngineName, strWFSSession, pdefId,
				activityId, false);
	}

	/**
	 * Creates Input XML to get the users for a role
	 */
	public static StringBuffer NGOGetUsersForRole(String strEngineName,
			String strDMSSession, int userId, int roleId)
			throws Exception {
		// userId and roleId are ints converted with String.valueOf, so 5 and 2 become UserIndex 5
		// and RoleIndex 2.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetUsersForRole");
		objXMLGen.writeElement("Option", "NGOGetUsersForRole");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("UserIndex", String.valueOf(userId));
		objXMLGen.writeElement("RoleIndex", String.valueOf(roleId));
		objXMLGen.writeEndCall("NGOGetUsersForRole");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the users for a role
	 */
	public static StringBuffer WFGetUsersForRole(String strEngineName,
			String strSessionId, String objectName, String objectType,
			String roleName, boolean internalServiceFlag) throws Exception {
		// Unlike NGOGetUsersForRole, which passes numeric indexes to a cabinet call, this workflow
		// call names the object, its type and the role as Strings.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFGetUsersForRole");
		objXMLGen.writeElement("Option", "WFGetUsersForRole");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strSessionId);
		objXMLGen.writeElement("ObjectName", objectName);
		objXMLGen.writeElement("ObjectType", objectType);
		objXMLGen.writeElement("RoleName", roleName);
		if (internalServiceFlag) {
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFGetUsersForRole");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the users for a role
	 */
	public static StringBuffer WFGetUsersForRole(String strEngineName,
			String strSessionId, String objectName, String objectType,
			String roleName) throws Exception {
		// Forwards with the flag false.
		return WFGetUsersForRole(strEngineName, strSessionId, objectName,
				objectType, roleName, false);
	}

	/**
	 * Creates Input XML to set the attributes of a work item
	 */
	public static StringBuffer WFSetAttributes(String strEngineName,
			String strWFSSession, String processInstanceId,
			String workitemId, String attribData) throws Exception {
		// Forwards with UserDefVarFlag N and the internal-service flag false.
		return WFSetAttributes(strEngineName, strWFSSession, processInstanceId,
				workitemId, attribData, "N", false);
	}

	/**
	 * Creates Input XML to set the attributes of a work item
	 */
	public static StringBuffer WFSetAttributes(String strEngineName,
			String strWFSSession, String processInstanceId,
			String workitemId, String attribData, String userDefVarFlag)
			throws Exception {
		// Here userDefVarFlag is a String that is written as given, not a boolean mapped to Y or N
		// as elsewhere in this class.
		return WFSetAttributes(strEngineName, strWFSSession, processInstanceId,
				workitemId, attribData, userDefVarFlag, false);
	}

	/**
	 * Creates Input XML to set the attributes of a work item
	 */
	public static StringBuffer WFSetAttributes(String strEngineName,
			String strWFSSession, String processInstanceId,
			String workitemId, String attribData, String userDefVarFlag,
			boolean internalServiceFlag) throws Exception {

		// UserDefVarFlag is always written, from the caller's string, before the attributes.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFSetAttributes");
		objXMLGen.writeElement("Option", "WFSetAttributes");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("ProcessInstanceId", processInstanceId);
		objXMLGen.writeElement("WorkItemId", workitemId);
		objXMLGen.writeElement("UserDefVarFlag", userDefVarFlag);
		// attribData goes through writeElement under Attributes, unlike the condition fragment in
		// WMCreateWorkItem, which goes through writeXML with no tag of its own.
		objXMLGen.writeElement("Attributes", attribData);

		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}

		objXMLGen.writeEndCall("WFSetAttributes");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to link a work item to another process instance
	 */
	public static StringBuffer WFLinkWorkitem(String strEngineName,
			String strWFSSession, String processInstanceId, String linkPID,
			String workitemId, boolean internalServiceFlag) throws Exception {

		// Operation is fixed to A. processInstanceId, linkPID and workitemId go under
		// ProcessInstanceID, LinkedProcessInstanceID and WorkItemID, each with ID in capitals.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFLinkWorkitem");
		objXMLGen.writeElement("Option", "WFLinkWorkitem");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("Operation", "A");
		objXMLGen.writeElement("ProcessInstanceID", processInstanceId);
		objXMLGen.writeElement("LinkedProcessInstanceID", linkPID);
		objXMLGen.writeElement("WorkItemID", workitemId);

		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}

		objXMLGen.writeEndCall("WFLinkWorkitem");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to link a work item to another process instance
	 */
	public static StringBuffer WFLinkWorkitem(String strEngineName,
			String strWFSSession, String processInstanceId, String linkPID,
			String workitemId) throws Exception {
		// Forwards with the flag false.
		return WFLinkWorkitem(strEngineName, strWFSSession, processInstanceId,
				linkPID, workitemId, false);
	}

	/**
	 * Creates Input XML to add a folder
	 */
	public static StringBuffer NGOAddFolder(String strEngineName,
			String strDMSSession, String folderName, String parentFId)
			throws Exception {
		// Passes null for the data definition, so the DataDefinition element is still written,
		// with whatever writeElement makes of a null value.
		return NGOAddFolder(strEngineName, strDMSSession, folderName,
				parentFId, null);
	}

	/**
	 * Creates Input XML to add a folder
	 */
	public static StringBuffer NGOAddFolder(String strEngineName,
			String strDMSSession, String folderName, String parentFId,
			String dataDefinition) throws Exception {
		// DuplicateName is fixed to N here; the eight-argument overload below lets the caller
		// choose it.
		XMLGenerator objXmlGen = new XMLGenerator();
		objXmlGen.createXMLHeader(1.0F);
		objXmlGen.writeBeginCall("NGOAddFolder");
		objXmlGen.writeElement("Option", "NGOAddFolder");
		objXmlGen.writeElement("CabinetName", strEngineName);
		objXmlGen.writeElement("UserDBId", strDMSSession);
		objXmlGen.writeElement("FolderName", folderName);
		objXmlGen.writeElement("ParentFolderIndex", parentFId);
		objXmlGen.writeElement("DuplicateName", "N");
		objXmlGen.writeElement("DataDefinition", dataDefinition);

		objXmlGen.writeEndCall("NGOAddFolder");

		return objXmlGen.getXml();

	}

	/**
	 * Creates Input XML to add a folder
	 */
	public static StringBuffer NGOAddFolder(String strJtsIp, int nJtsPort,
			String strEngineName, String strSessionId, String strFolderName,
			String strParentFolderId, String strDuplicateFlag,
			String strDataDefXml) {
		// No XML header is written; otherwise the elements match the five-argument form in order,
		// with DuplicateName taken from strDuplicateFlag.
		XMLGenerator objXmlGen = new XMLGenerator();
		objXmlGen.writeBeginCall("NGOAddFolder");
		objXmlGen.writeElement("Option", "NGOAddFolder");
		objXmlGen.writeElement("CabinetName", strEngineName);
		objXmlGen.writeElement("UserDBId", strSessionId);
		objXmlGen.writeElement("FolderName", strFolderName);
		objXmlGen.writeElement("ParentFolderIndex", strParentFolderId);
		objXmlGen.writeElement("DuplicateName", strDuplicateFlag);
		objXmlGen.writeElement("DataDefinition", strDataDefXml);
		objXmlGen.writeEndCall("NGOAddFolder");
		return objXmlGen.getXml();
	}

	/**
	 * Creates Input XML to add a document
	 */
	public static StringBuffer NGOAddDocument(
			String strJtsIp, int nJtsPort, String strEngineName,
			String strUserDBId, String strGroupId,
			String strParentFolderIndex, String strNoOfPages,
			String strAccessType, String strDocumentName,
			String strCreatedDateTime, String strExpiryDateTime,
			String strVersionFlag, String strDocumentType,
			String strDocumentSize, String strCreatedByApp,
			String strCreatedByAppName, String strIsIndex,
			String strTextIsIndex, String strODMADocumentIndex,
			String strComment, String strDocumentAuthor,
			String strOwnerIndex, String strEnableLog, String strFTSFlag,
			String strDataDefName, String strKeywords,
			String strVolumeIndex, String strFilePath) {
		// No XML header is written. Elements follow the parameter order; the created date goes
		// under CreationDateTime, the two image indexes under ISIndex and TextISIndex, the author
		// under Author and strDataDefName under DataDefinition.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGOAddDocument");
		objXMLGen.writeElement("Option", "NGOAddDocument");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strUserDBId);
		objXMLGen.writeElement("GroupIndex", strGroupId);
		objXMLGen.writeElement("ParentFolderIndex", strParentFolderIndex);
		objXMLGen.writeElement("NoOfPages", strNoOfPages);
		objXMLGen.writeElement("AccessType", strAccessType);
		objXMLGen.writeElement("DocumentName", strDocumentName);
		objXMLGen.writeElement("CreationDateTime", strCreatedDateTime);
		objXMLGen.writeElement("ExpiryDateTime", strExpiryDateTime);
		objXMLGen.writeElement("VersionFlag", strVersionFlag);
		objXMLGen.writeElement("DocumentType", strDocumentType);
		objXMLGen.writeElement("DocumentSize", strDocumentSize);
		objXMLGen.writeElement("CreatedByApp", strCreatedByApp);
		objXMLGen.writeElement("CreatedByAppName", strCreatedByAppName);
		objXMLGen.writeElement("ISIndex", strIsIndex);
		objXMLGen.writeElement("TextISIndex", strTextIsIndex);
		objXMLGen.writeElement("ODMADocumentIndex", strODMADocumentIndex);
		objXMLGen.writeElement("Comment", strComment);
		objXMLGen.writeElement("Author", strDocumentAuthor);
		objXMLGen.writeElement("OwnerIndex", strOwnerIndex);
		objXMLGen.writeElement("EnableLog", strEnableLog);
		objXMLGen.writeElement("FTSFlag", strFTSFlag);
		objXMLGen.writeElement("DataDefinition", strDataDefName);
		objXMLGen.writeElement("Keywords", strKeywords);
		objXMLGen.writeElement("VolumeIndex", strVolumeIndex);
		objXMLGen.writeElement("FilePath", strFilePath);
		objXMLGen.writeEndCall("NGOAddDocument");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to add a document
	 */
	public static StringBuffer NGOAddDocument(
			String strJtsIp, int nJtsPort, String strEngineName,
			String strUserDBId, String strGroupId,
			String strParentFolderIndex, String strNoOfPages,
			String strAccessType, String strDocumentName,
			String strCreatedDateTime, String strExpiryDateTime,
			String strVersionFlag, String strDocumentType,
			String strDocumentSize, String strCreatedByApp,
			String strCreatedByAppName, String strIsIndex,
			String strTextIsIndex, String strODMADocumentIndex,
			String strComment, String strDocumentAuthor,
			String strOwnerIndex, String strEnableLog, String strFTSFlag,
			String strDataDefName, String strKeywords,
			String strVolumeIndex, String strFilePath, String strValidateDoc) {
		// Same request as the previous overload, with one extra trailing element,
		// ValidateDocumentImage from strValidateDoc; neither form writes an XML header.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGOAddDocument");
		objXMLGen.writeElement("Option", "NGOAddDocument");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strUserDBId);
		objXMLGen.writeElement("GroupIndex", strGroupId);
		objXMLGen.writeElement("ParentFolderIndex", strParentFolderIndex);
		objXMLGen.writeElement("NoOfPages", strNoOfPages);
		objXMLGen.writeElement("AccessType", strAccessType);
		objXMLGen.writeElement("DocumentName", strDocumentName);
		objXMLGen.writeElement("CreationDateTime", strCreatedDateTime);
		objXMLGen.writeElement("ExpiryDateTime", strExpiryDateTime);
		objXMLGen.writeElement("VersionFlag", strVersionFlag);
		objXMLGen.writeElement("DocumentType", strDocumentType);
		objXMLGen.writeElement("DocumentSize", strDocumentSize);
		objXMLGen.writeElement("CreatedByApp", strCreatedByApp);
		objXMLGen.writeElement("CreatedByAppName", strCreatedByAppName);
		objXMLGen.writeElement("ISIndex", strIsIndex);
		objXMLGen.writeElement("TextISIndex", strTextIsIndex);
		objXMLGen.writeElement("ODMADocumentIndex", strODMADocumentIndex);
		objXMLGen.writeElement("Comment", strComment);
		objXMLGen.writeElement("Author", strDocumentAuthor);
		objXMLGen.writeElement("OwnerIndex", strOwnerIndex);
		objXMLGen.writeElement("EnableLog", strEnableLog);
		objXMLGen.writeElement("FTSFlag", strFTSFlag);
		objXMLGen.writeElement("DataDefinition", strDataDefName);
		objXMLGen.writeElement("Keywords", strKeywords);
		objXMLGen.writeElement("VolumeIndex", strVolumeIndex);
		objXMLGen.writeElement("FilePath", strFilePath);
		objXMLGen.writeElement("ValidateDocumentImage", strValidateDoc);
		objXMLGen.writeEndCall("NGOAddDocument");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get a Folder property
	 */
	public static StringBuffer NGOGetFolderProperty(
			String strJtsIp, int nJtsPort, String strEngineName,
			String strSessionId, String strFolderIndex,
			String strDataAlsoFlag) {
		// No XML header is written. strDataAlsoFlag is written unchanged as DataAlsoFlag after the
		// folder index.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGOGetFolderProperty");
		objXMLGen.writeElement("Option", "NGOGetFolderProperty");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strSessionId);
		objXMLGen.writeElement("FolderIndex", strFolderIndex);
		objXMLGen.writeElement("DataAlsoFlag", strDataAlsoFlag);
		objXMLGen.writeEndCall("NGOGetFolderProperty");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to obtain an id from a data definition name
	 */
	public static StringBuffer NGOGetDataDefIdForName(
			String strEngineName, String strDMSSession, String className)
			throws Exception {
		// className is written as DataDefName; the lookup is by name, while NGOGetDataDefProperty
		// below looks up by index.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetDataDefIdForName");
		objXMLGen.writeElement("Option", "NGOGetDataDefIdForName");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("DataDefName", className);
		objXMLGen.writeEndCall("NGOGetDataDefIdForName");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to obtain an data definition properties from an id
	 */
	public static StringBuffer NGOGetDataDefProperty(
			String strEngineName, String strDMSSession, String dataDefIndex)
			throws Exception {
		// dataDefIndex is written unchanged as DataDefIndex; this is the lookup by index that
		// complements NGOGetDataDefIdForName.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetDataDefProperty");
		objXMLGen.writeElement("Option", "NGOGetDataDefProperty");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("DataDefIndex", dataDefIndex);
		objXMLGen.writeEndCall("NGOGetDataDefProperty");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to search for a document
	 */
	public static StringBuffer NGOSearchDocument(
			String strEngineName, String strDMSSession, String folderIndex,
			String globalIndexCriterion) throws Exception {
		// Uses the same call name, NGOSearchDocumentExt, as the array overload above, but takes
		// the whole criterion as one string under GlobalIndexCriterion and writes none of the
		// fixed settings such as IncludeSubFolder or StartFrom.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOSearchDocumentExt");
		objXMLGen.writeElement("Option", "NGOSearchDocumentExt");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("LookInFolder", folderIndex);
		objXMLGen.writeElement("GlobalIndexCriterion", globalIndexCriterion);
		objXMLGen.writeEndCall("NGOSearchDocumentExt");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get list of documents
	 */
	public static StringBuffer NGOSearchDocumentExt(
			String strJtsIp, int nJtsPort, String strEngineName,
			String strSessionId, String lookInFolderList,
			String cAddSubFolderFlag, String strName, String strOwner,
			String cRankFlag, String searchText, String cVersionFlag,
			String strCreatedDateTimeCriteria,
			String strExpiryDateTimeCriteria,
			String strAccessDateTimeCriteria,
			String strRevisedDateTimeCriteria, String dataDefIdList,
			String dataDefCriterion, String nSearchScope,
			String strPrevFolderList, String searchOnAlias,
			String keywordList, String globIdCriteriaList,
			String referenceFlag, String sortOrder, String groupIndex,
			String startFrom, String noOfRecordsToFetch, String nOrderBy,
			String cDocumentType, String strDocumentSizeCriteria,
			String strNoOfPagesCriteria, String strCreatedByAppName,
			String strCheckOutStatus, String totalhitcount,
			String strCheckOutBy, String objectTypelist, String dataAlsoFlag,
			String documentsize, String createdbyappname, String strAuthor,
			String strAnnotationFlag, String strLinkDocFlag) {
		// No XML header is written, and elements do not follow parameter order: SearchText, Rank
		// and SearchOnPreviousVersions come first, then the folder list, then IncludeSubFolder and
		// the rest.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGOSearchDocumentExt");
		objXMLGen.writeElement("Option", "NGOSearchDocumentExt");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strSessionId);
		objXMLGen.writeElement("SearchText", searchText);
		objXMLGen.writeElement("Rank", cRankFlag);
		objXMLGen.writeElement("SearchOnPreviousVersions", cVersionFlag);
		// lookInFolderList goes through writeXML with no tag of its own, so the caller must pass
		// the complete folder-list markup, not bare folder indexes.
		objXMLGen.writeXML(lookInFolderList);
		objXMLGen.writeElement("IncludeSubFolder", cAddSubFolderFlag);
		objXMLGen.writeElement("Name", strName);
		objXMLGen.writeElement("Owner", strOwner);
		objXMLGen.writeElement("CreationDateRange",
				strCreatedDateTimeCriteria);
		objXMLGen.writeElement("ExpiryDateRange",
				strExpiryDateTimeCriteria);
		objXMLGen.writeElement("AccessDateRange",
				strAccessDateTimeCriteria);
		objXMLGen.writeElement("RevisedDateRange",
				strRevisedDateTimeCriteria);
		objXMLGen.writeElement("DataDefinitions", dataDefIdList);
		objXMLGen.writeElement("DataDefCriterion", dataDefCriterion);
		objXMLGen.writeElement("SearchScope", nSearchScope);
		objXMLGen.writeElement("PreviousList", strPrevFolderList);
		objXMLGen.writeElement("SearchOnAlias", searchOnAlias);
		objXMLGen.writeElement("Keywords", keywordList);
		objXMLGen.writeElement("GlobalIndexCriterion",
				globIdCriteriaList);
		objXMLGen.writeElement("ReferenceFlag", referenceFlag);
		objXMLGen.writeElement("SortOrder", sortOrder);
		objXMLGen.writeElement("GroupIndex", groupIndex);
		objXMLGen.writeElement("StartFrom", startFrom);
		objXMLGen.writeElement("NoOfRecordsToFetch",
				noOfRecordsToFetch);
		objXMLGen.writeElement("OrderBy", nOrderBy);
		objXMLGen.writeElement("DocumentType", cDocumentType);
		objXMLGen.writeElement("DocumentSizeCriteria",
				strDocumentSizeCriteria);
		objXMLGen.writeElement("NoOfPagesCriteria",
				strNoOfPagesCriteria);
		objXMLGen.writeElement("CreatedByAppName",
				strCreatedByAppName);
		objXMLGen.writeElement("CheckOutStatus", strCheckOutStatus);
		// totalhitcount is written under MaximumHitCountFlag, and strCheckOutBy under
		// CheckOutByUser.
		objXMLGen.writeElement("MaximumHitCountFlag", totalhitcount);
		objXMLGen.writeElement("CheckOutByUser", strCheckOutBy);
		objXMLGen.writeElement("ObjectTypes", objectTypelist);
		objXMLGen.writeElement("DataAlsoFlag", dataAlsoFlag);
		objXMLGen.writeElement("DocumentSizeCriteria", documentsize);
		objXMLGen.writeElement("CreatedByAppName", createdbyappname);
		objXMLGen.writeElement("Author", strAuthor);
		objXMLGen.writeElement("AnnotationFlag", strAnnotationFlag);
		objXMLGen.writeElement("LinkDocFlag", strLinkDocFlag);
		objXMLGen.writeEndCall("NGOSearchDocumentExt");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to copy Document
	 */
	public static StringBuffer NGOCopyDocumentExt(
			String strEngineName, String strWFSSession,
			String destFolderId, String documentList) throws Exception {

		// DataAlsoFlag is fixed to N. documentList is one preformatted string written as Documents
		// after DestFolderIndex.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOCopyDocumentExt");
		objXMLGen.writeElement("Option", "NGOCopyDocumentExt");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strWFSSession);
		objXMLGen.writeElement("DestFolderIndex", destFolderId);
		objXMLGen.writeElement("DataAlsoFlag", "N");
		objXMLGen.writeElement("Documents", documentList);
		objXMLGen.writeEndCall("NGOCopyDocumentExt");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to change a folder property
	 */
	public static StringBuffer NGOChangeFolderProperty(
			String strEngineName, String strDMSSession, String folderId,
			String folderName, String dataDefIndex) throws Exception {
		// Only the folder's index, name and data definition are sent, nested in a Folder element
		// opened with writeStartTag and closed with writeEndTag.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOChangeFolderProperty");
		objXMLGen.writeElement("Option", "NGOChangeFolderProperty");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeStartTag("Folder");
		objXMLGen.writeElement("FolderIndex", folderId);
		objXMLGen.writeElement("FolderName", folderName);
		objXMLGen.writeElement("DataDefinition", dataDefIndex);
		objXMLGen.writeEndTag("Folder");
		objXMLGen.writeEndCall("NGOChangeFolderProperty");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to change a folder property
	 */
	public static StringBuffer NGOChangeFolderProperty(
			String strJtsIp, int nJtsPort, String strEngineName,
			String strSessionId, String fields, String nFolderIndex,
			String strFolderName, String nNameLength,
			String strAccessDateTime, String strAccessType,
			String nImageVolIndex, String cVersionFlag, String strComment,
			String cFinalizedFlag, String owner, String cDuplicateName,
			String cLogGeneration, String strEnableFTSFlag,
			String cFolderLock, String strLockByUser,
			String strMappedDirectory, String dataDefList,
			String dataDefIndex) {
		// No XML header is written. The body has two nested groups: Fields, wrapping the caller's
		// fragment, and Folder, holding the property values in a fixed order that differs from the
		// parameter order.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGOChangeFolderProperty");
		objXMLGen.writeElement("Option", "NGOChangeFolderProperty");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strSessionId);
		objXMLGen.writeStartTag("Fields");
		// fields is written raw with no tag of its own, so it must already be well-formed XML to
		// sit inside the Fields group.
		objXMLGen.writeXML(fields);
		objXMLGen.writeEndTag("Fields");
		objXMLGen.writeStartTag("Folder");
		objXMLGen.writeElement("FolderIndex", nFolderIndex);
		objXMLGen.writeElement("FolderName", strFolderName);
		objXMLGen.writeElement("NameLength", nNameLength);
		objXMLGen.writeElement("EnableFTSFlag", strEnableFTSFlag);
		objXMLGen.writeElement("AccessDateTime", strAccessDateTime);
		objXMLGen.writeElement("AccessType", strAccessType);
		objXMLGen.writeElement("ImageVolumeIndex", nImageVolIndex);
		objXMLGen.writeElement("FolderLock", cFolderLock);
		objXMLGen.writeElement("LockByUser", strLockByUser);
		objXMLGen.writeElement("MappedDirectory", strMappedDirectory);
		objXMLGen.writeElement("VersionFlag", cVersionFlag);
		objXMLGen.writeElement("Comment", strComment);
		objXMLGen.writeElement("FinalizedFlag", cFinalizedFlag);
		objXMLGen.writeElement("Owner", owner);
		objXMLGen.writeElement("DataDefinition", dataDefList);
		objXMLGen.writeElement("DataDefIndex", dataDefIndex);
		objXMLGen.writeEndTag("Folder");
		objXMLGen.writeEndCall("NGOChangeFolderProperty");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to change a document property
	 */
	public static StringBuffer NGOChangeDocumentProperty(
			String strEngineName, String strDMSSession, String documentId,
			String docName, String globalIndexes) throws Exception {
		// Document is a nested group holding only DocumentIndex, DocumentName and GlobalIndexes,
		// the last passed as one preformatted string.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOChangeDocumentProperty");
		objXMLGen.writeElement("Option", "NGOChangeDocumentProperty");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeStartTag("Document");
		objXMLGen.writeElement("DocumentIndex", documentId);
		objXMLGen.writeElement("DocumentName", docName);
		objXMLGen.writeElement("GlobalIndexes", globalIndexes);
		objXMLGen.writeEndTag("Document");
		objXMLGen.writeEndCall("NGOChangeDocumentProperty");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to change a document property
	 */
	public static StringBuffer NGOChangeDocumentProperty(
			String strJtsIp, int nJtsPort, String strEngineName,
			String strUserDBId, String groupIndex, String nDocumentIndex,
			String nNoOfPages, String strDocumentName, String strOwner,
			String strAccessDateTime, String strExpiryDateTime,
			String cVersionFlag, String cAccessType, String cDocumentType,
			String nCreatedByApp, String nDocumentSize,
			String strCreatedByAppName, String strDocImageIndex,
			String strTextImageIndex, String cEnableLog,
			String strODMADocumentIndex, String cDocumentLock,
			String strComment, String strDocumentAuthor, String cFTSFlag,
			String cDocStatus, String strFinalizedBy,
			String strFinalizedDateTime, String strLoginUserRights,
			String keywordPropList, String dataDefList, String globIdList,
			String versionComment, String sParentFolderIndex) {
		// No XML header is written. GroupIndex is written before the Document group opens, and
		// VersionComment and ParentFolderIndex after it closes, so those three are siblings of
		// Document rather than its children.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGOChangeDocumentProperty");
		objXMLGen.writeElement("Option", "NGOChangeDocumentProperty");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strUserDBId);
		objXMLGen.writeElement("GroupIndex", groupIndex);
		objXMLGen.writeStartTag("Document");
		objXMLGen.writeElement("DocumentIndex", nDocumentIndex);
		objXMLGen.writeElement("NoOfPages", nNoOfPages);
		objXMLGen.writeElement("DocumentName", strDocumentName);
		objXMLGen.writeElement("Owner", strOwner);
		objXMLGen.writeElement("AccessDateTime", strAccessDateTime);
		objXMLGen.writeElement("ExpiryDateTime", strExpiryDateTime);
		objXMLGen.writeElement("VersionFlag", cVersionFlag);
		objXMLGen.writeElement("AccessType", cAccessType);
		objXMLGen.writeElement("DocumentType", cDocumentType);
		objXMLGen.writeElement("CreatedByApp", nCreatedByApp);
		objXMLGen.writeElement("CreatedByAppName", strCreatedByAppName);
		// strDocImageIndex and strTextImageIndex go under ISIndex and TextISIndex, and
		// DocumentSize is written after them, not in its parameter position.
		objXMLGen.writeElement("ISIndex", strDocImageIndex);
		objXMLGen.writeElement("TextISIndex", strTextImageIndex);
		objXMLGen.writeElement("DocumentSize", nDocumentSize);
		objXMLGen.writeElement("ODMADocumentIndex", strODMADocumentIndex);
		objXMLGen.writeElement("EnableLog", cEnableLog);
		objXMLGen.writeElement("DocumentLock", cDocumentLock);
		objXMLGen.writeElement("Comment", strComment);
		objXMLGen.writeElement("Author", strDocumentAuthor);
		objXMLGen.writeElement("FTSFlag", cFTSFlag);
		objXMLGen.writeElement("DocStatus", cDocStatus);
		objXMLGen.writeElement("FinalizedBy", strFinalizedBy);
		objXMLGen.writeElement("FinalizedDateTime",
				strFinalizedDateTime);
		objXMLGen.writeElement("LoginUserRights",
				strLoginUserRights);
		// Keywords, GlobalIndexes and DataDefinition are written in that order, each as one
		// preformatted string; globIdList therefore comes before dataDefList although it follows
		// it among the parameters.
		objXMLGen.writeElement("Keywords", keywordPropList);
		objXMLGen.writeElement("GlobalIndexes", globIdList);
		objXMLGen.writeElement("DataDefinition", dataDefList);
		objXMLGen.writeEndTag("Document");
		objXMLGen.writeElement("VersionComment", versionComment);
		objXMLGen.writeElement("ParentFolderIndex", sParentFolderIndex);
		objXMLGen.writeEndCall("NGOChangeDocumentProperty");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to obtain an id from an object's name
	 */
	public static StringBuffer NGOGetIDFromName(String strEngineName,
			String strDMSSession, String objectName, char type)
			throws Exception {
		// String.valueOf on the char yields a one-character string, so type Q is written as
		// ObjectType Q. ObjectName precedes ObjectType here.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetIDFromName");
		objXMLGen.writeElement("Option", "NGOGetIDFromName");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("ObjectName", objectName);
		objXMLGen.writeElement("ObjectType", String.valueOf(type));
		objXMLGen.writeEndCall("NGOGetIDFromName");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to obtain an id of an object from its name
	 */
	public static StringBuffer NGOGetIDFromName(String strEngineName,
			String strDMSSession, String objectName, char type, String index)
			throws Exception {
		// Adds an Index element after ObjectType; otherwise the request is the same as the
		// four-argument char overload.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetIDFromName");
		objXMLGen.writeElement("Option", "NGOGetIDFromName");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("ObjectName", objectName);
		objXMLGen.writeElement("ObjectType", String.valueOf(type));
		objXMLGen.writeElement("Index", index);
		objXMLGen.writeEndCall("NGOGetIDFromName");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to Obtain an id of an object from its name
	 */
	public static StringBuffer NGOGetIDFromName(String strJtsIp,
			int nJtsPort, String strEngineName, String strDMSSession,
			String objectName, String type, String index) throws Exception {
		// Takes the type as a String and writes the same elements as the char-with-index overload.
		// Unlike the other overloads that take strJtsIp and nJtsPort, this one writes the XML
		// header.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetIDFromName");
		objXMLGen.writeElement("Option", "NGOGetIDFromName");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strDMSSession);
		objXMLGen.writeElement("ObjectName", objectName);
		objXMLGen.writeElement("ObjectType", type);
		objXMLGen.writeElement("Index", index);
		objXMLGen.writeEndCall("NGOGetIDFromName");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the item index of a process instance
	 */
	public static StringBuffer WMGetProcessInstanceAttributeValue(
			String strEngineName, String strDMSSession,
			String processInstanceId, boolean internalServiceFlag)
			throws Exception {
		// Name is fixed to ItemIndex and written before ProcessInstanceId, and the session goes
		// under SessionID. Three Strings and a boolean select this form; four Strings select the
		// attribute-name form above.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WMGetProcessInstanceAttributeValue");
		objXMLGen.writeElement("Option", "WMGetProcessInstanceAttributeValue");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionID", strDMSSession);
		objXMLGen.writeElement("Name", "ItemIndex");
		objXMLGen.writeElement("ProcessInstanceId", processInstanceId);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WMGetProcessInstanceAttributeValue");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to get the item index of a process instance
	 */
	public static StringBuffer WMGetProcessInstanceAttributeValue(
			String strEngineName, String strDMSSession,
			String processInstanceId) throws Exception {
		// Three Strings reach this overload, which forwards with the flag false and so always asks
		// for ItemIndex.
		return WMGetProcessInstanceAttributeValue(strEngineName,
				strDMSSession, processInstanceId, false);
	}

	/**
	 * Creates Input XML to start a process
	 */
	public static StringBuffer WMStartProcessInstance(
			String strEngineName, String strWFSSession,
			String procInstance, boolean internalServiceFlag) throws Exception {
		// The call name is WMStartProcess, not the method name, and procInstance is written as
		// ProcessInstanceID.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WMStartProcess");
		objXMLGen.writeElement("Option", "WMStartProcess");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("ProcessInstanceID", procInstance);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WMStartProcess");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to start a process
	 */
	public static StringBuffer WMStartProcessInstance(
			String strEngineName, String strWFSSession,
			String procInstance) throws Exception {
		// Forwards with the flag false.
		return WMStartProcessInstance(strEngineName, strWFSSession,
				procInstance, false);
	}

	/**
	 * Creates Input XML to add a mail to the mail queue
	 */
	public static StringBuffer WFAddToMailQueue(
			String strEngineName, String strWFSSession, String mailFrom,
			String mailTo, String mailCC, String mailSubject,
			String mailMessage, String contentType,
			String attachmentISIndex, String attachmentNames,
			String priority, String comments, String mailActionType,
			String agentName, String processDefId,
			String processInstanceId, String workitemId,
			String activityId, boolean internalServiceFlag) throws Exception {

		// Elements follow the parameter order except MailMessage: it is the seventh parameter but
		// is written last, after ActivityId.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFAddToMailQueue");
		objXMLGen.writeElement("Option", "WFAddToMailQueue");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("MailFrom", mailFrom);
		objXMLGen.writeElement("MailTo", mailTo);
		objXMLGen.writeElement("MailCC", mailCC);
		objXMLGen.writeElement("MailSubject", mailSubject);
		objXMLGen.writeElement("ContentType", contentType);
		objXMLGen.writeElement("AttachmentISIndex", attachmentISIndex);
		objXMLGen.writeElement("AttachmentNames", attachmentNames);
		objXMLGen.writeElement("Priority", priority);
		objXMLGen.writeElement("Comments", comments);
		objXMLGen.writeElement("MailActionType", mailActionType);
		objXMLGen.writeElement("AgentName", agentName);
		objXMLGen.writeElement("ProcessDefId", processDefId);
		objXMLGen.writeElement("ProcessInstanceId", processInstanceId);
		objXMLGen.writeElement("WorkitemId", workitemId);
		objXMLGen.writeElement("ActivityId", activityId);
		// MailMessage precedes only the optional OmniService, so when the flag is true OmniService
		// is the final child.
		objXMLGen.writeElement("MailMessage", mailMessage);

		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}

		objXMLGen.writeEndCall("WFAddToMailQueue");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to add a mail to the mail queue
	 */
	public static StringBuffer WFAddToMailQueue(
			String strEngineName, String strWFSSession, String mailFrom,
			String mailTo, String mailCC, String mailSubject,
			String mailMessage, String contentType,
			String attachmentISIndex, String attachmentNames,
			String priority, String comments, String mailActionType,
			String agentName, String processDefId,
			String processInstanceId, String workitemId, String activityId)
			throws Exception {
		// Forwards all eighteen values with the flag false.
		return WFAddToMailQueue(strEngineName, strWFSSession, mailFrom,
				mailTo, mailCC, mailSubject, mailMessage, contentType,
				attachmentISIndex, attachmentNames, priority, comments,
				mailActionType, agentName, processDefId, processInstanceId,
				workitemId, activityId, false);
	}

	/**
	 * Creates Input XML to get an item from the mail queue
	 */
	public static StringBuffer WFGetMailQueueItem(String strEngineName,
			String strWFSSession, String maxTrials, String mailActionType,
			String agentName, String csName) throws Exception {
		// Has no internal-service flag. maxTrials is a String written unchanged as MaxTrials, and
		// csName closes the body as CSName.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFGetMailQueueItem");
		objXMLGen.writeElement("Option", "WFGetMailQueueItem");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("MaxTrials", maxTrials);
		objXMLGen.writeElement("MailActionType", mailActionType);
		objXMLGen.writeElement("AgentName", agentName);
		objXMLGen.writeElement("CSName", csName);
		objXMLGen.writeEndCall("WFGetMailQueueItem");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to mark a mail queue item as successful
	 */
	public static StringBuffer WFMailQueueItemSuccess(
			String strEngineName, String strWFSSession, String taskID,
			String agentName, String comments, boolean internalServiceFlag)
			throws Exception {
		// Success and failure reports write the same TaskID, AgentName and Comments fields in the
		// same order and differ only in the call name.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFMailQueueItemSuccess");
		objXMLGen.writeElement("Option", "WFMailQueueItemSuccess");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("TaskID", taskID);
		objXMLGen.writeElement("AgentName", agentName);
		objXMLGen.writeElement("Comments", comments);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFMailQueueItemSuccess");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to mark a mail queue item as successful
	 */
	public static StringBuffer WFMailQueueItemSuccess(
			String strEngineName, String strWFSSession, String taskID,
			String agentName, String comments) throws Exception {
		// Forwards with the flag false.
		return WFMailQueueItemSuccess(strEngineName, strWFSSession, taskID,
				agentName, comments, false);
	}

	/**
	 * Creates Input XML to mark a mail queue item as failed
	 */
	public static StringBuffer WFMailQueueItemFail(
			String strEngineName, String strWFSSession, String taskID,
			String agentName, String comments, boolean internalServiceFlag)
			throws Exception {
		// Mirrors WFMailQueueItemSuccess element for element; only the name passed to the wrapper,
		// Option and the closing call differs.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFMailQueueItemFail");
		objXMLGen.writeElement("Option", "WFMailQueueItemFail");
		objXMLGen.writeElement("EngineName", strEngineName);
		objXMLGen.writeElement("SessionId", strWFSSession);
		objXMLGen.writeElement("TaskID", taskID);
		objXMLGen.writeElement("AgentName", agentName);
		objXMLGen.writeElement("Comments", comments);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFMailQueueItemFail");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to mark a mail queue item as failed
	 */
	public static StringBuffer WFMailQueueItemFail(
			String strEngineName, String strWFSSession, String taskID,
			String agentName, String comments) throws Exception {
		// Forwards with the flag false.
		return WFMailQueueItemFail(strEngineName, strWFSSession, taskID,
				agentName, comments, false);
	}

	/**
	 * Creates Input XML to get list of documents
	 */
	public static StringBuffer getDocumentList(String strEngineName,
			String strUserDBId, String strCreationDateTime,
			String strFolderIndex, String strDocIndex,
			String strPrevIndex, String strLastSortField,
			String strStartFrom, String strNoOfRecordsToFetch,
			String strOrderBy, String strSortOrder,
			String strDataAlsoFlag, String strPrevRefIndex,
			String strLastRefField, String strRefOrderBy,
			String strRefSortOrder, String strNoOfRefToFetch,
			String strDocumentType, String strRecursiveFlag,
			String strThumbnailAlsoFlag) {
		// Builds NGOGetDocumentListExt, a name unrelated to the method's. strCreationDateTime is
		// written under CurrentDateTime and strNoOfRefToFetch under NoOfReferenceToFetch.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetDocumentListExt");
		objXMLGen.writeElement("Option", "NGOGetDocumentListExt");
		objXMLGen.writeElement("CabinetName", strEngineName);
		objXMLGen.writeElement("UserDBId", strUserDBId);
		objXMLGen.writeElement("CurrentDateTime", strCreationDateTime);
		objXMLGen.writeElement("CurrentDateTime", strCreationDateTime);
		objXMLGen.writeElement("FolderIndex", strFolderIndex);
		objXMLGen.writeElement("DocumentIndex", strDocIndex);
		objXMLGen.writeElement("PreviousIndex", strPrevIndex);
		objXMLGen.writeElement("LastSortField", strLastSortField);
		// strStartFrom is written under StartPos, not StartFrom as in the search builders.
		objXMLGen.writeElement("StartPos", strStartFrom);
		objXMLGen.writeElement("NoOfRecordsToFetch",
				strNoOfRecordsToFetch);
		objXMLGen.writeElement("OrderBy", strOrderBy);
		objXMLGen.writeElement("SortOrder", strSortOrder);
		objXMLGen.writeElement("DataAlsoFlag", strDataAlsoFlag);
		objXMLGen.writeElement("PreviousRefIndex", strPrevRefIndex);
		objXMLGen.writeElement("LastRefField", strLastRefField);
		objXMLGen.writeElement("RefOrderBy", strRefOrderBy);
		objXMLGen.writeElement("RefSortOrder", strRefSortOrder);
		objXMLGen.writeElement("NoOfReferenceToFetch",
				strNoOfRefToFetch);
		objXMLGen.writeElement("DocumentType", strDocumentType);
		objXMLGen.writeElement("RecursiveFlag", strRecursiveFlag);
		objXMLGen.writeElement("ThumbnailAlsoFlag",
				strThumbnailAlsoFlag);
		objXMLGen.writeEndCall("NGOGetDocumentListExt");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to obtain the workitem history
	 */
	public static StringBuffer WFGetWorkItemHistory(String engineName,
			String processInstanceId, String sessionId, String to,
			String from, String noOfRecToFetch, String sortOrder,
			String lastValue, boolean internalServiceFlag) {
		// Parameter order is not element order: processInstanceId comes before sessionId, and to
		// before from, while the elements go out as SessionId, From, To, ProcessInstanceId,
		// NoOfRecordsToFetch, LastValue, SortOrder. All of these are Strings, so a swapped
		// argument is not caught by the compiler.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFGetWorkItemHistory");
		objXMLGen.writeElement("Option", "WFGetWorkItemHistory");
		objXMLGen.writeElement("EngineName", engineName);
		objXMLGen.writeElement("SessionId", sessionId);
		objXMLGen.writeElement("From", from);
		objXMLGen.writeElement("To", to);
		objXMLGen.writeElement("ProcessInstanceId", processInstanceId);
		objXMLGen.writeElement("NoOfRecordsToFetch", noOfRecToFetch);
		objXMLGen.writeElement("LastValue", lastValue);
		objXMLGen.writeElement("SortOrder", sortOrder);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFGetWorkItemHistory");
		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to obtain the workitem history
	 */
	public static StringBuffer WFGetWorkItemHistory(String engineName,
			String processInstanceId, String sessionId, String to,
			String from, String noOfRecToFetch, String sortOrder,
			String lastValue) {
		// Forwards with the flag false, keeping the same unusual parameter order.
		return WFGetWorkItemHistory(engineName, processInstanceId, sessionId,
				to, from, noOfRecToFetch, sortOrder, lastValue, false);
	}

	/**
	 * Creates Input XML to Execute External method
	 */
	public static StringBuffer WFExecuteExternalMethod(
			String sessionId, String engineName, String processDefId,
			String extMethodId, String paramStr, boolean internalServiceFlag) {
		// sessionId is the first parameter and engineName the second, the reverse of most
		// builders, though EngineName is still written first. extMethodId goes under
		// ExtMethodIndex and paramStr under Parameters as a single string.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFExecuteExtMethod");
		objXMLGen.writeElement("Option", "WFExecuteExtMethod");
		objXMLGen.writeElement("EngineName", engineName);
		objXMLGen.writeElement("SessionId", sessionId);
		objXMLGen.writeElement("ProcessDefinitionId", processDefId);
		objXMLGen.writeElement("ExtMethodIndex", extMethodId);
		objXMLGen.writeElement("Parameters", paramStr);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFExecuteExtMethod");

		return objXMLGen.getXml();
	}

	/**
	 * Creates Input XML to Execute External method
	 */
	public static StringBuffer WFExecuteExternalMethod(String sessionId,
			String engineName, String processDefId, String extMethodId,
			String paramStr) {
		// Forwards with the flag false, with sessionId still first.
		return WFExecuteExternalMethod(sessionId, engineName, processDefId,
				extMethodId, paramStr, false);
	}

	/**
	 * Creates Input XML to Obtain a next JMS message
	 */
	public static StringBuffer WMGetNextJMSMessage(String engineName,
			String sessionId, String csName, String prevMsgId,
			String prevMsgStatus, String prevMsgReasonToFail,
			boolean internalServiceFlag) {
		// Builds WFGetNextJMSMessage and carries the previous message's id, status and failure
		// reason with the request; prevMsgReasonToFail is written as PrevMsgFailReason.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextJMSMessage");
		objWFInputXML.writeElement("Option", "WFGetNextJMSMessage");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("PrevMsgId", prevMsgId);
		objWFInputXML.writeElement("PrevMsgStatus", prevMsgStatus);
		objWFInputXML.writeElement("PrevMsgFailReason", prevMsgReasonToFail);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetNextJMSMessage");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to Obtain a next JMS message
	 */
	public static StringBuffer WMGetNextJMSMessage(String engineName,
			String sessionId, String csName, String prevMsgId,
			String prevMsgStatus, String prevMsgReasonToFail) {
		// Forwards with the flag false.
		return WMGetNextJMSMessage(engineName, sessionId, csName, prevMsgId,
				prevMsgStatus, prevMsgReasonToFail, false);
	}

	/**
	 * Creates Input XML to Obtain a processed work item
	 */
	public static StringBuffer WMGetWorkItem_Input(String sessionId,
			String engineName, String processInstanceId, String workItemId,
			boolean internalServiceFlag) {
		// sessionId is the first parameter and engineName the second, while the elements go out as
		// EngineName and then SessionId.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMGetWorkItem");
		objWFInputXML.writeElement("Option", "WMGetWorkItem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessInstanceId", processInstanceId);
		objWFInputXML.writeElement("WorkItemId", workItemId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMGetWorkItem");

		return objWFInputXML.getXml();

	}

	/**
	 * Creates Input XML to Obtain a processed work item
	 */
	public static StringBuffer WMGetWorkItem_Input(String sessionId,
			String engineName, String processInstanceId, String workItemId) {
		// Forwards with the flag false.
		return WMGetWorkItem_Input(sessionId, engineName, processInstanceId,
				workItemId, false);
	}

	/**
	 * Creates Input XML to generate one log entity
	 */
	public static StringBuffer WFGenerateLog_Input(String engineName,
			String sessionId, String processInstanceId, String workItemId,
			String processDefId, String activityId, String fieldId,
			String actionId, String fieldName, boolean internalServiceFlag) {
		// fieldId is the seventh parameter but is written last, as FieldID, after ActionId and
		// Fieldname; Fieldname has a lower-case n.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGenerateLog");
		objWFInputXML.writeElement("Option", "WFGenerateLog");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessInstanceId", processInstanceId);
		objWFInputXML.writeElement("WorkItemId", workItemId);
		objWFInputXML.writeElement("ProcessDefId", processDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("ActionId", actionId);
		objWFInputXML.writeElement("Fieldname", fieldName);
		objWFInputXML.writeElement("FieldID", fieldId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGenerateLog");

		return objWFInputXML.getXml();

	}

	/**
	 * Creates Input XML to generate one log entity
	 */
	public static StringBuffer WFGenerateLog_Input(String engineName,
			String sessionId, String processInstanceId, String workItemId,
			String processDefId, String activityId, String fieldId,
			String actionId, String fieldName) {
		// Forwards all nine values with the flag false.
		return WFGenerateLog_Input(engineName, sessionId, processInstanceId,
				workItemId, processDefId, activityId, fieldId, actionId,
				fieldName, false);
	}

	/**
	 * Creates Input XML to get the next available work item for the user
	 */
	public static StringBuffer WFGetNextUnlockedWorkitem(String engineName,
			String sessionId, String queueId, boolean internalServiceFlag) {
		// Identifies the source only by QueueId, passed as a String; no CSName is sent.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextUnlockedWorkitem");
		objWFInputXML.writeElement("Option", "WFGetNextUnlockedWorkitem");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("QueueId", queueId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("WFGetNextUnlockedWorkitem");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the next available work item for the user
	 */
	public static StringBuffer WFGetNextUnlockedWorkitem(String engineName,
			String sessionId, String queueId) {
		// Forwards with the flag false.
		return WFGetNextUnlockedWorkitem(engineName, sessionId, queueId, false);
	}

	/**
	 * Creates Input XML to obtain properties of an activity
	 */
	public static StringBuffer GetActivityProperty(String engineName,
			String sessionId, String activityId, String ProcessdefId,
			String activityType, String extDataFlag) {
		// Forwards to the eight-argument form with both flags false, so the request still carries
		// UserDefVarFlag N.
		return GetActivityProperty(engineName, sessionId, activityId,
				ProcessdefId, activityType, extDataFlag, false, false);
	}

	/**
	 * Same request as the eight-argument form, without OmniService.
	 */
	public static StringBuffer GetActivityProperty(String engineName,
			String sessionId, String activityId, String ProcessdefId,
			String activityType, String extDataFlag, boolean userDefVarFlag) {
		return GetActivityProperty(engineName, sessionId, activityId,
				ProcessdefId, activityType, extDataFlag, userDefVarFlag, false);
	}

	/**
	 * Extends the earlier GetActivityProperty body with ActivityType and ExtDataFlag after
	 * ProcessDefId. These three overloads take two more Strings than the earlier ones, so the
	 * argument count selects the family.
	 */
	public static StringBuffer GetActivityProperty(String engineName,
			String sessionId, String activityId, String ProcessdefId,
			String activityType, String extDataFlag, boolean userDefVarFlag,
			boolean internalServiceFlag) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("GetActivityProperty");
		objWFInputXML.writeElement("Option", "GetActivityProperty");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("ProcessDefId", ProcessdefId);
		objWFInputXML.writeElement("ActivityType", activityType);
		objWFInputXML.writeElement("ExtDataFlag", extDataFlag);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		// As in the shorter family, UserDefVarFlag is always written, Y or N, after the optional
		// OmniService.
		if (userDefVarFlag)
		{
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}else
		{
			objWFInputXML.writeElement("UserDefVarFlag", "N");
		}
		objWFInputXML.writeEndCall("GetActivityProperty");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to get the annotation group list of a document page
	 */
	public static String getAnnotations(String strJtsIp, int nJtsPort,
			String strEngineName, String strSessionId, String docIndex,
			String pageNo, String prevAnnotIndex, String versionNo,
			String noOfRecordsToFetch, String sortOrder,
			String annotationType) {
		// Returns a String rather than a StringBuffer and writes no XML header. SortOrder is
		// written before NoOfRecordsToFetch, the reverse of their order in the parameters.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.writeBeginCall("NGOGetAnnotationGroupList");
		objWFInputXML.writeElement("Option", "NGOGetAnnotationGroupList");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("DocumentIndex", docIndex);
		objWFInputXML.writeElement("PageNo", pageNo);
		objWFInputXML.writeElement("PreviousAnnotationIndex", prevAnnotIndex);
		objWFInputXML.writeElement("VersionNo", versionNo);
		objWFInputXML.writeElement("SortOrder", sortOrder);
		objWFInputXML.writeElement("NoOfRecordsToFetch", noOfRecordsToFetch);
		objWFInputXML.writeElement("AnnotationType", annotationType);
		objWFInputXML.writeEndCall("NGOGetAnnotationGroupList");
		// toString turns the generator's buffer into a String, which is why this method and
		// setAnnotations return text instead of a StringBuffer.
		return objWFInputXML.getXml().toString();

	}

	/**
	 * Creates Input XML to create set Annotation
	 */
	public static String setAnnotations(String strJtsIp, int nJtsPort,
			String strEngineName, String strSessionId, String documentIndex,
			String pageNo, String annotGroupList) {

		// annotGroupList is one preformatted string written as AnnotationGroups. Like
		// getAnnotations, the result is a String without a header.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.writeBeginCall("NGOSetAnnotations");
		objWFInputXML.writeElement("Option", "NGOSetAnnotations");
		objWFInputXML.writeElement("CabinetName", strEngineName);
		objWFInputXML.writeElement("UserDBId", strSessionId);
		objWFInputXML.writeElement("DocumentIndex", documentIndex);
		objWFInputXML.writeElement("PageNo", pageNo);
		objWFInputXML.writeElement("AnnotationGroups", annotGroupList);
		objWFInputXML.writeEndCall("NGOSetAnnotations");
		return objWFInputXML.getXml().toString();
	}

	/**
	 * Creates Input XML to WMGetNextWorkItemInternal
	 */
	public static StringBuffer WFGetNextWorkItemInternal(
			String strEngineName, String processdefId,
			String processInstanceId, String workitemId,
			boolean internalServiceFlag) {
		// Builds WMGetNextWorkItemInternal, with a WM prefix. No session id element is written,
		// and workitemId goes under WorkitemId with a lower-case i.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMGetNextWorkItemInternal");
		objWFInputXML.writeElement("Option", "WMGetNextWorkItemInternal");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("ProcessDefID", processdefId);
		objWFInputXML.writeElement("ProcessInstanceId", processInstanceId);
		objWFInputXML.writeElement("WorkitemId", workitemId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WMGetNextWorkItemInternal");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to WMGetNextWorkItemInternal
	 */
	public static StringBuffer WFGetNextWorkItemInternal(
			String engineName, String processdefId,
			String processInstanceId, String workitemId) {
		// Forwards with the flag false.
		return WFGetNextWorkItemInternal(engineName, processdefId,
				processInstanceId, workitemId, false);
	}

	/**
	 * Creates Input XML to WFGetRoutingInfo
	 */
	public static StringBuffer WFGetRoutingInfo(String strEngineName,
			boolean internalServiceFlag) {
		// Sends only the engine name and the optional OmniService. The three-argument overload
		// further down adds SessionId, and a two-String overload sends SessionId without the flag.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetRoutingInfo");
		objWFInputXML.writeElement("Option", "WFGetRoutingInfo");
		objWFInputXML.writeElement("EngineName", strEngineName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetRoutingInfo");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to WFGetRoutingInfo
	 */
	public static StringBuffer WFGetRoutingInfo(String strEngineName) {
		// One String selects this form, which forwards with the flag false and sends no session
		// id.
		return WFGetRoutingInfo(strEngineName, false);
	}

	/**
	 * Creates Input XML to WFSetRoutingInfo
	 */
	public static StringBuffer WFSetRoutingInfo(
			String strEngineName, String dmsUserIndex, String dmsUserName,
			String dmsUserPassword, String dmsSessionId,
			boolean internalServiceFlag) {
		// The DMS user index, name, password and session id are each written as separate elements,
		// in parameter order.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFSetRoutingInfo");
		objWFInputXML.writeElement("Option", "WFSetRoutingInfo");
		objWFInputXML.writeElement("EngineName", strEngineName);
		objWFInputXML.writeElement("DMSUserIndex", dmsUserIndex);
		objWFInputXML.writeElement("DMSUserName", dmsUserName);
		objWFInputXML.writeElement("DMSUserPassword", dmsUserPassword);
		objWFInputXML.writeElement("DMSSessionId", dmsSessionId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFSetRoutingInfo");
		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to WFSetRoutingInfo
	 */
	public static StringBuffer WFSetRoutingInfo(
			String strEngineName, String dmsUserIndex, String dmsUserName,
			String dmsUserPassword, String dmsSessionId) {
		// Forwards with the flag false.
		return WFSetRoutingInfo(strEngineName, dmsUserIndex, dmsUserName,
				dmsUserPassword, dmsSessionId, false);
	}

	/**
	 * Creates Input XML to create a new workitem in the same process as
	 * specified by the processInstanceId.
	 * 
	 * @param engineName
	 *            : Engine Name
	 * @param sessionId
	 *            : WFService session Id
	 * @param strProcessInstanceId
	 *            : Process instance id of the source work item
	 * @param workItemId
	 *            : Work item id of workitem which will initiated
	 * @param activityId
	 *            : Activity id of workitem which will initiated
	 * @param operand1
	 *            : operand
	 * @param value
	 *            : XML String containing the execution all conditions
	 * @param strProcessName
	 *            : Name of the process which will be initiated
	 * @param strProcessDefId
	 *            : Process Definition Id of the process which will be
	 *            initiated
	 */
	public static StringBuffer WFCreateWorkItemInternal(String engineName,
			String sessionId, String strProcessInstanceId, String workItemId,
			String activityId, String operand1, String value,
			String strProcessName, String strProcessDefId, boolean internalServiceFlag) {
		// Writes the same elements in the same order as the ten-argument WMCreateWorkItem; only
		// the call name differs.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFCreateWorkItemInternal");
		objWFInputXML.writeElement("Option", "WFCreateWorkItemInternal");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("WorkItemId", workItemId);
		objWFInputXML.writeElement("ProcessInstanceId", strProcessInstanceId);
		objWFInputXML.writeElement("ProcessName", strProcessName);
		objWFInputXML.writeElement("ProcessDefId", strProcessDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("Operand", operand1);
		// value goes through writeXML, so it is inserted as a raw fragment between Operand and the
		// optional OmniService, with no tag added here.
		objWFInputXML.writeXML(value);

		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}

		objWFInputXML.writeEndCall("WFCreateWorkItemInternal");

		return objWFInputXML.getXml();
	}

	/**
	 * Creates Input XML to create a new workitem in the same process as
	 * specified by the processInstanceId.
	 * 
	 * @param engineName
	 *            : Engine Name
	 * @param sessionId
	 *            : WFService session Id
	 * @param strProcessInstanceId
	 *            : Process instance id of the source work item
	 * @param workItemId
	 *            : Work item id of workitem which will initiated
	 * @param activityId
	 *            : Activity id of workitem which will initiated
	 * @param operand1
	 *            : operand
	 * @param value
	 *            : XML String containing the execution all conditions
	 * @param strProcessName
	 *            : Name of the process which will be initiated
	 * @param strProcessDefId
	 *            : Process Definition Id of the process which will be
	 *            initiated
	 */
	public static StringBuffer WFCreateWorkItemInternal(String engineName,
			String sessionId, String strProcessInstanceId, String workItemId,
			String activityId, String operand1, String value,
			String strProcessName, String strProcessDefId) {
		// Forwards with the flag false.
		return WFCreateWorkItemInternal(engineName, sessionId,
				strProcessInstanceId, workItemId, activityId, operand1, value,
				strProcessName, strProcessDefId, false);
	}

	/**
	 * Asks for the next export record for a process, activity and table; filter and orderBy are
	 * passed through as strings. DMSSessionId is written before TableName here, whereas the
	 * seventeen-argument overload writes it last.
	 */
	public static StringBuffer WFGetNextRecordForExport(String engineName,
			String sessionId, String strProcessDefId, String activityId,
			String csName, String filter, String orderBy, String tableName,
			boolean internalServiceFlag, String dmsSessionId) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextRecordForExport");
		objWFInputXML.writeElement("Option", "WFGetNextRecordForExport");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessDefId", strProcessDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("Filter", filter);
		objWFInputXML.writeElement("OrderBy", orderBy);
		objWFInputXML.writeElement("DMSSessionId", dmsSessionId);
		objWFInputXML.writeElement("TableName", tableName);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetNextRecordForExport");
		return objWFInputXML.getXml();
	}

	/**
	 * Adds the caching and counter fields after TableName and the optional OmniService.
	 */
	public static StringBuffer WFGetNextRecordForExport(String engineName,
			String sessionId, String strProcessDefId, String activityId,
			String csName, String filter, String orderBy, String tableName,
			boolean internalServiceFlag, boolean cachedVal, String currentCount, String maxRecordSize,
			String counter, String flagRecordVal, String dateFormat,
			String matchVals, String dmsSessionId) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextRecordForExport");
		objWFInputXML.writeElement("Option", "WFGetNextRecordForExport");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessDefId", strProcessDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("Filter", filter);
		objWFInputXML.writeElement("OrderBy", orderBy);
		objWFInputXML.writeElement("TableName", tableName);
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		
		// cachedVal becomes text through String.valueOf, so it goes out as true or false, not the
		// Y or N used for flags elsewhere in this class.
		objWFInputXML.writeElement("CachedVal", String.valueOf(cachedVal));
		objWFInputXML.writeElement("CurrentCount", currentCount);
		objWFInputXML.writeElement("MaxRecordSize", maxRecordSize);
		objWFInputXML.writeElement("Counter", counter);
		objWFInputXML.writeElement("RecordFlag", flagRecordVal);
		objWFInputXML.writeElement("Date", dateFormat);
		objWFInputXML.writeElement("ValuesToMatch", matchVals);
		objWFInputXML.writeElement("DMSSessionId", dmsSessionId);
		
		objWFInputXML.writeEndCall("WFGetNextRecordForExport");
		return objWFInputXML.getXml();
	}

	/**
	 * The boolean in this sixteen-argument form is cachedVal, not the service flag; the
	 * internal-service flag is fixed to false on the way through.
	 */
	public static StringBuffer WFGetNextRecordForExport(String engineName,
			String sessionId, String strProcessDefId, String activityId,
			String csName, String filter, String orderBy, String tableName,
			boolean cachedVal, String currentCount, String maxRecordSize,
			String counter, String flagRecordVal, String dateFormat,
			String matchVals, String dmsSessionId) {
		return WFGetNextRecordForExport(engineName, sessionId, strProcessDefId,
				activityId, csName, filter, orderBy, tableName,
				false, cachedVal, currentCount, maxRecordSize,
				counter, flagRecordVal, dateFormat, matchVals, dmsSessionId);
	}

	/**
	 * Forwards to the ten-argument form with the flag false, so no caching fields are sent.
	 */
	public static StringBuffer WFGetNextRecordForExport(String engineName,
			String sessionId, String strProcessDefId, String activityId,
			String csName, String filter, String orderBy, String tableName, String dmsSessionId) {
		return WFGetNextRecordForExport(engineName, sessionId, strProcessDefId,
				activityId, csName, filter, orderBy, tableName,
				false, dmsSessionId);
	}

	/**
	 * exportDataId is an int written through String.valueOf, so 42 becomes 42. updateFileName,
	 * currentDate and countVal go under ExportFileName, ExportFileDateTime and
	 * ExportSequenceNumber.
	 */
	public static StringBuffer WFSetRecordStatusForExport(
			String engineName, String sessionId, String csName,
			String status, int exportDataId, String tableName,
			String updateFileName, String currentDate,
			boolean internalServiceFlag,String countVal) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFSetRecordStatusForExport");
		objWFInputXML.writeElement("Option", "WFSetRecordStatusForExport");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("Status", status);
		objWFInputXML.writeElement("ExportDataId", String.valueOf(exportDataId));
		objWFInputXML.writeElement("TableName", tableName);
		objWFInputXML.writeElement("ExportFileName", updateFileName);
		objWFInputXML.writeElement("ExportFileDateTime", currentDate);
		objWFInputXML.writeElement("ExportSequenceNumber", countVal);

		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFSetRecordStatusForExport");
		return objWFInputXML.getXml();
	}
	
	public static StringBuffer WFSetRecordStatusForExport(
			String engineName, String sessionId, String csName,
			String status, int exportDataId, String tableName,
			String updateFileName, String currentDate, String countVal){
		// Forwards with the flag false.
		return WFSetRecordStatusForExport(engineName, sessionId, csName,
				status, exportDataId, tableName, updateFileName,
				currentDate, false, countVal);
	}
	
	public static StringBuffer WFSetRecordStatusForExport(
			String engineName, String sessionId, String csName,
			String status, int exportDataId, String tableName, String countVal){
		// Passes empty strings for the file name and date, so those elements are still written
		// from empty strings, alongside countVal.
		return WFSetRecordStatusForExport(engineName, sessionId, csName,
				status, exportDataId, tableName, "", "", false, countVal);
	}

	/**
	 * Has no internal-service flag. exportTable is written as ExportTable after the activity id.
	 */
	public static StringBuffer WFGetLastExportFileTime(String engineName,
			String sessionId, String strProcessDefId, String activityId,
			String exportTable) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetLastExportFileTime");
		objWFInputXML.writeElement("Option", "WFGetLastExportFileTime");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessDefId", strProcessDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("ExportTable", exportTable);
		objWFInputXML.writeEndCall("WFGetLastExportFileTime");
		return objWFInputXML.getXml();
	}
	
	/**
	 * NGOISGetVolumeAttributes
	 * Creates a NGOISGetVolumeAttributes_Input XML 
	 * @param String engineName 
	 * 		Name of Cabinet/Engine
	 * @param String volumeIndex 
	 * Volume Index
	 * @return StringBuffer
	 */
	public static StringBuffer NGOISGetVolumeAttributes(String engineName,
			String volumeIndex) {
		// Needs no session: only the cabinet name and the volume index are written.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGOISGetVolumeAttributes");
		objWFInputXML.writeElement("Option", "NGOISGetVolumeAttributes");
		objWFInputXML.writeElement("CabinetName", engineName);
		objWFInputXML.writeElement("VolumeIndex", volumeIndex);
		objWFInputXML.writeEndCall("NGOISGetVolumeAttributes");
		return objWFInputXML.getXml();
	}
	/**
	 * processDefId is the first parameter and engineName the third. SessionId is written last,
	 * after both optional flags.
	 */
	public static StringBuffer GetProcessVariables(String processDefId,
			String activityId, String engineName, String sessionId,
			boolean internalServiceFlag, boolean userDefVarFlag) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetProcessVariables");
		objWFInputXML.writeElement("Option", "WFGetProcessVariables");
		objWFInputXML.writeElement("ProcessDefinitionId", processDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("EngineName", engineName);
		// UserDefVarFlag is checked before OmniService here, the reverse of the other builders,
		// and is written only when true.
		if (userDefVarFlag) {
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeEndCall("WFGetProcessVariables");
		return objWFInputXML.getXml();
	}
	
	
	/**
	 * Same layout as GetProcessVariables; only the call name, WFGetProcessVariablesExt, differs.
	 */
	public static StringBuffer GetProcessVariablesExt(String processDefId,
			String activityId, String engineName, String sessionId,
			boolean internalServiceFlag, boolean userDefVarFlag) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetProcessVariablesExt");
		objWFInputXML.writeElement("Option", "WFGetProcessVariablesExt");
		objWFInputXML.writeElement("ProcessDefinitionId", processDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeElement("EngineName", engineName);
		if (userDefVarFlag) {
			objWFInputXML.writeElement("UserDefVarFlag", "Y");
		}
		if (internalServiceFlag) {
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeEndCall("WFGetProcessVariablesExt");
		return objWFInputXML.getXml();
	}
	
	/**
	 *  Creates WFGetProxyInfo Input xml with tag names:- WFGetProxyInfo, EngineName
	 */
	
	public static StringBuffer WFGetProxyInfo(String engineName,boolean internalServiceFlag) { 
		// Carries no session id, only the engine name and the optional OmniService.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetProxyInfo");
		objWFInputXML.writeElement("Option", "WFGetProxyInfo");
		objWFInputXML.writeElement("EngineName", engineName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetProxyInfo");
		return objWFInputXML.getXml();
	}
	
	/**
	 *  Creates WFSetProxyInfo Input xml with tag names:- WFSetProxyInfo, EngineName, DebugFlag, ProxyEnabled, ProxyHost, ProxyPort, ProxyUser, ProxyPassword
	 */
	
	public static StringBuffer WFSetProxyInfo(String engineName,
			String debugFlag, String proxyEnabled, String proxyHost,
			String proxyPort, String proxyUser, String proxyPassword,boolean internalServiceFlag) {
		// Every proxy field, including the port, is a String written as given, in parameter order;
		// host and port are not checked here.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFSetProxyInfo");
		objWFInputXML.writeElement("Option", "WFSetProxyInfo");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("DebugFlag", debugFlag);
		objWFInputXML.writeElement("ProxyEnabled", proxyEnabled);
		objWFInputXML.writeElement("ProxyHost", proxyHost);
		objWFInputXML.writeElement("ProxyPort", proxyPort);
		objWFInputXML.writeElement("ProxyUser", proxyUser);
		objWFInputXML.writeElement("ProxyPassword", proxyPassword);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFSetProxyInfo");
		return objWFInputXML.getXml();
	}
	
	/**
	 *  Creates WFGetSAPConnectData Input xml with tag name:- Option, EngineName, ProcessDefId, SessionId
	 */
	
	public static StringBuffer WFGetSAPConnectData(String engineName,
			String sessionId, boolean internalServiceFlag, String processDefId) {
		// internalServiceFlag is the third parameter and processDefId the fourth, unlike the usual
		// trailing flag. ProcessDefId is written before SessionId.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetSAPConnectData");
		objWFInputXML.writeElement("Option", "WFGetSAPConnectData");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("ProcessDefId", processDefId);
		objWFInputXML.writeElement("SessionId", sessionId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetSAPConnectData");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFGetDynamicConstants(String engineName, 
			String sessionId, String processDefId, boolean internalServiceFlag) {
		// The flag trails the three Strings as usual, and processDefId goes under
		// ProcessDefinitionId.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetDynamicConstants");
		objWFInputXML.writeElement("Option", "WFGetDynamicConstants");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessDefinitionId", processDefId);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetDynamicConstants");
		return objWFInputXML.getXml();
	}
	
	/**
	 * DMSSessionId is written before SessionId, and csSessionId, the second parameter, is the
	 * value written to SessionId.
	 */
	public static StringBuffer WFUpdateRoutingInfo(
			String engineName, String csSessionId, String dmsSessionId, 
			boolean internalServiceFlag) throws Exception {
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("WFUpdateRoutingInfo");
		objXMLGen.writeElement("Option", "WFUpdateRoutingInfo");
		objXMLGen.writeElement("EngineName", engineName);
		objXMLGen.writeElement("DMSSessionId", dmsSessionId);
		objXMLGen.writeElement("SessionId", csSessionId);
		if (internalServiceFlag) 
		{
			objXMLGen.writeElement("OmniService", "Y");
		}
		objXMLGen.writeEndCall("WFUpdateRoutingInfo");
		return objXMLGen.getXml();
	}
	
	/**
	 * Same call name as the other WFGetRoutingInfo overloads, but this one takes a session id and
	 * no flag; SessionId is written before EngineName.
	 */
	public static StringBuffer WFGetRoutingInfo(String engineName,
			String sessionId) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetRoutingInfo");
		objWFInputXML.writeElement("Option", "WFGetRoutingInfo");
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeEndCall("WFGetRoutingInfo");
		return objWFInputXML.getXml();
	}
	
	/**
	 * Creates Input XML to WFGetRoutingInfo
	 */
	public static StringBuffer WFGetRoutingInfo(String strEngineName,
			boolean internalServiceFlag, String sessionId) {
		// The boolean sits between the engine name and the session id, so WFGetRoutingInfo(e,
		// true, s) selects this overload and WFGetRoutingInfo(e, true) the one without a session.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetRoutingInfo");
		objWFInputXML.writeElement("Option", "WFGetRoutingInfo");
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("EngineName", strEngineName);
		if (internalServiceFlag) 
		{
			objWFInputXML.writeElement("OmniService", "Y");
		}
		objWFInputXML.writeEndCall("WFGetRoutingInfo");
		return objWFInputXML.getXml();
	}

	/**
	 * userIndex is an int written through String.valueOf, so 7 becomes UserIndex 7.
	 */
	public static StringBuffer NGOGetUserProperty(
			String cabinetName, String userDBId, int userIndex) throws Exception {
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetUserProperty");
		objXMLGen.writeElement("Option", "NGOGetUserProperty");
		objXMLGen.writeElement("CabinetName", cabinetName);
		objXMLGen.writeElement("UserDBId", userDBId);
		objXMLGen.writeElement("UserIndex", String.valueOf(userIndex));
		objXMLGen.writeEndCall("NGOGetUserProperty");
		return objXMLGen.getXml();
	}

	/**
	 * groupIndex and noOfRecordsToFetch are ints converted with String.valueOf. PreviousIndex and
	 * OrderBy carry fixed values rather than parameters.
	 */
	public static StringBuffer NGOGetUserListExt(
			String cabinetName, String userDBId, int groupIndex, int noOfRecordsToFetch) throws Exception {
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.createXMLHeader(1.0F);
		objXMLGen.writeBeginCall("NGOGetUserListExt");
		objXMLGen.writeElement("Option", "NGOGetUserListExt");
		objXMLGen.writeElement("CabinetName", cabinetName);
		objXMLGen.writeElement("UserDBId", userDBId);
		objXMLGen.writeElement("GroupIndex", String.valueOf(groupIndex));
		objXMLGen.writeElement("OrderBy", "2");
		objXMLGen.writeElement("PreviousIndex", "0");
		objXMLGen.writeElement("OrderBy", "2");
		objXMLGen.writeElement("NoOfRecordsToFetch", String.valueOf(noOfRecordsToFetch));
		objXMLGen.writeEndCall("NGOGetUserListExt");
		return objXMLGen.getXml();
	}
	
	/**
	 * Builds WFUploadWorkItem by appending literal tags to its own StringBuffer; the XMLGenerator
	 * supplies only the header. With engine E1, session 7, process 3 and activity 1, the body is
	 * the WFUploadWorkItem wrapper holding Option WFUploadWorkItem, EngineName E1, SessionId 7,
	 * ProcessDefId 3, InitiateFromActivityId 1 and then Attributes. The closing tag is typed by
	 * hand, so the opening and closing names must be edited together.
	 */
	public static StringBuffer WFUploadWorkitem(String engineName,
			String sessionId, String processDefId, String activityId,
			String attributeString) {
		StringBuffer strBuff = new StringBuffer(100);
		XMLGenerator objXMLGen = new XMLGenerator();
		// The return value of createXMLHeader is appended here; nothing else is written to
		// objXMLGen, so its own buffer plays no further part.
		strBuff.append(objXMLGen.createXMLHeader(1.0F));
		strBuff.append("<");
		strBuff.append("WFUploadWorkItem");
		strBuff.append(">");
		strBuff.append("<");
		strBuff.append("Option");
		strBuff.append(">");
		strBuff.append("WFUploadWorkItem");
		strBuff.append("</Option>");
		strBuff.append("<EngineName>");
		strBuff.append(engineName);
		strBuff.append("</EngineName>");
		strBuff.append("<SessionId>");
		strBuff.append(sessionId);
		strBuff.append("</SessionId>");
		strBuff.append("<ProcessDefId>");
		strBuff.append(processDefId);
		strBuff.append("</ProcessDefId>");
		strBuff.append("<InitiateFromActivityId>");
		strBuff.append(activityId);
		strBuff.append("</InitiateFromActivityId>");
		strBuff.append("<Attributes>");
		// attributeString is appended verbatim inside Attributes, so it must already be XML;
		// StringBuffer.append turns a null argument into the text null.
		strBuff.append(attributeString);
		strBuff.append("</Attributes>");
		strBuff.append("</WFUploadWorkItem>");
		return strBuff;
	}
	
	/**
	 * Same hand-built layout as the five-argument form, plus a Documents element that holds
	 * documentString verbatim after Attributes.
	 */
	public static StringBuffer WFUploadWorkitem(String engineName,
			String sessionId, String processDefId, String activityId,
			String attributeString, String documentString) {
		StringBuffer strBuff = new StringBuffer(100);
		XMLGenerator objXMLGen = new XMLGenerator();
		strBuff.append(objXMLGen.createXMLHeader(1.0F));
		strBuff.append("<");
		strBuff.append("WFUploadWorkItem");
		strBuff.append(">");
		strBuff.append("<");
		strBuff.append("Option");
		strBuff.append(">");
		strBuff.append("WFUploadWorkItem");
		strBuff.append("</Option>");
		strBuff.append("<EngineName>");
		strBuff.append(engineName);
		strBuff.append("</EngineName>");
		strBuff.append("<SessionId>");
		strBuff.append(sessionId);
		strBuff.append("</SessionId>");
		strBuff.append("<ProcessDefId>");
		strBuff.append(processDefId);
		strBuff.append("</ProcessDefId>");
		strBuff.append("<InitiateFromActivityId>");
		strBuff.append(activityId);
		strBuff.append("</InitiateFromActivityId>");
		strBuff.append("<Attributes>");
		strBuff.append(attributeString);
		strBuff.append("</Attributes>");
		strBuff.append("<Documents>");
		strBuff.append(documentString);
		strBuff.append("</Documents>");
		strBuff.append("</WFUploadWorkItem>");
		return strBuff;
	}

	/**
	 * csName is the first parameter and is written first, ahead of EngineName; filterString goes
	 * out unchanged as FilterString.
	 */
	public static StringBuffer WFGetNextUnlockedRowFromTable(String csName,
			String engineName, String sessionId, String tableName,
			String filterString) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetNextUnlockedRowFromTable");
		objWFInputXML.writeElement("Option", "WFGetNextUnlockedRowFromTable");
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("TableName", tableName);
		objWFInputXML.writeElement("FilterString", filterString);
		objWFInputXML.writeEndCall("WFGetNextUnlockedRowFromTable");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFMoveRowToHistoryTable(String csName,
			String engineName, String sessionId, String tableName,
			String processInstanceId, String status, int processDefId,
			int importDataId, int code, String message, String columnString) {
		// processDefId, importDataId and code are ints written through String.valueOf, so a code
		// of 0 becomes 0. message and columnString are written as given.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFMoveRowToHistoryTable");
		objWFInputXML.writeElement("Option", "WFMoveRowToHistoryTable");
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("TableName", tableName);
		objWFInputXML.writeElement("ProcessInstanceId", processInstanceId);
		objWFInputXML.writeElement("Status", status);
		objWFInputXML.writeElement("ProcessDefId", String.valueOf(processDefId));
		objWFInputXML.writeElement("ImportDataId", String.valueOf(importDataId));
		objWFInputXML.writeElement("Code", String.valueOf(code));
		objWFInputXML.writeElement("Message", message);
		objWFInputXML.writeElement("ColumnString", columnString);
		objWFInputXML.writeEndCall("WFMoveRowToHistoryTable");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFSearchWorkitems(String engineName,
			String sessionId, int processDefId, String filterString,
			int activityId) {
		// Builds WMSearchWorkItems. The int ids become text through String.valueOf, and State is
		// fixed to 2 for every search built by this method.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WMSearchWorkItems");
		objWFInputXML.writeElement("Option", "WMSearchWorkItems");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("ProcessDefinitionID", String.valueOf(processDefId));
		objWFInputXML.writeElement("ActivityId", String.valueOf(activityId));
		objWFInputXML.writeElement("Filter", filterString);
		objWFInputXML.writeElement("State", "2");
		objWFInputXML.writeEndCall("WMSearchWorkItems");
		return objWFInputXML.getXml();
	}

	/**
	 * noOfRecordsToComplete and processInstancesStr are written as given strings, the latter as
	 * one preformatted ProcessInstances value.
	 */
	public static StringBuffer WFCompleteWithSet(String engineName,
			String sessionId, boolean completeAlso, String noOfRecordsToComplete, String processInstancesStr) {
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFCompleteWithSet");
		objWFInputXML.writeElement("Option", "WFCompleteWithSet");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("NoOfRecordsToComplete", noOfRecordsToComplete);
		// completeAlso maps to Y when true and N when false, so CompleteAlso is always present.
		objWFInputXML.writeElement("CompleteAlso", completeAlso?"Y":"N");
		objWFInputXML.writeElement("ProcessInstances", processInstancesStr);
		objWFInputXML.writeEndCall("WFCompleteWithSet");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFMoveDataToTable(String engineName,
			String sessionId, String csName, String tableName,
			String columnStr) {
		// columnStr is written as TableData after TableName, with CSName ahead of both.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFMoveDataToTable");
		objWFInputXML.writeElement("Option", "WFMoveDataToTable");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeElement("TableName", tableName);
		objWFInputXML.writeElement("TableData", columnStr);
		objWFInputXML.writeEndCall("WFMoveDataToTable");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFSetStatusForFile(String engineName,
			String sessionId, String tableName, String fileIndex, String fileName, String fileType,
			String status, String noOfRecords, String mode, String rejectFile,
			String message, String setEndTime, boolean duplicationCheckRequired, String processDefId, String activityId) {
		// RejectFile is written before NoOfRecords and Mode, although it follows them among the
		// parameters.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFSetStatusForFile");
		objWFInputXML.writeElement("Option", "WFSetStatusForFile");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("TableName", tableName);
		objWFInputXML.writeElement("FileIndex", fileIndex);
		objWFInputXML.writeElement("FileName", fileName);
		objWFInputXML.writeElement("FileType", fileType);
		objWFInputXML.writeElement("Status", status);
		objWFInputXML.writeElement("RejectFile", rejectFile);
		objWFInputXML.writeElement("NoOfRecords", noOfRecords);
		objWFInputXML.writeElement("Mode", mode);
		objWFInputXML.writeElement("Message", message);
		objWFInputXML.writeElement("SetEndTime", setEndTime);
		// duplicationCheckRequired becomes Y or N and is always written, followed by ProcessDefId
		// and ActivityId.
		objWFInputXML.writeElement("DuplicationCheckRequired", duplicationCheckRequired?"Y":"N");
		objWFInputXML.writeElement("ProcessDefId", processDefId);
		objWFInputXML.writeElement("ActivityId", activityId);
		objWFInputXML.writeEndCall("WFSetStatusForFile");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFIsSessionValid(String engineName,
			String sessionId, String csName) {
		// Carries only engine, session and CSName.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFIsSessionValid");
		objWFInputXML.writeElement("Option", "WFIsSessionValid");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionId", sessionId);
		objWFInputXML.writeElement("CSName", csName);
		objWFInputXML.writeEndCall("WFIsSessionValid");
		return objWFInputXML.getXml();
	}

	public static StringBuffer WFGetExportPurgeCriteria(String engineName,
			String sessionId, String objectName, String iProcessDefId) {
		// iProcessDefId is a String written as ProcessDefId, and the session uses SessionID with
		// ID in capitals.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetExportPurgeCriteria");
		objWFInputXML.writeElement("Option", "WFGetExportPurgeCriteria");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeElement("ObjectName", objectName);
		objWFInputXML.writeElement("ProcessDefId", iProcessDefId);
		objWFInputXML.writeEndCall("WFGetExportPurgeCriteria");
		return objWFInputXML.getXml();
	}
	
	public static StringBuffer WFGetExportCabinetInfo(String engineName,
			String sessionId) {
		// Takes no object or process: only the engine name and the session id under SessionID are
		// written.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("WFGetExportCabinetInfo");
		objWFInputXML.writeElement("Option", "WFGetExportCabinetInfo");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("SessionID", sessionId);
		objWFInputXML.writeEndCall("WFGetExportCabinetInfo");
		return objWFInputXML.getXml();
	}

	public static StringBuffer NGODeleteDocumentExt(String cabinetName,
			String userDBId, String documentList, String refrenceFlag) {
		// No XML header is written. documentList is one preformatted string under Documents,
		// followed by refrenceFlag.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGODeleteDocumentExt");
		objXMLGen.writeElement("Option", "NGODeleteDocumentExt");
		objXMLGen.writeElement("CabinetName", cabinetName);
		objXMLGen.writeElement("UserDBId", userDBId);
		objXMLGen.writeElement("Documents", documentList);
		objXMLGen.writeElement("RefrenceFlag", refrenceFlag);
		objXMLGen.writeEndCall("NGODeleteDocumentExt");
		return objXMLGen.getXml();
	}

	public static StringBuffer WFCheckPurgeUserSession(String engineName,
			String sessionId, String CSName) {
		// This workflow call is built without an XML header, so the buffer starts with the
		// wrapper.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("WFCheckPurgeUserSession");
		objXMLGen.writeElement("Option", "WFCheckPurgeUserSession");
		objXMLGen.writeElement("EngineName", engineName);
		objXMLGen.writeElement("SessionId", sessionId);
		objXMLGen.writeElement("CSName", CSName);
		objXMLGen.writeEndCall("WFCheckPurgeUserSession");
		return objXMLGen.getXml();
	}

	public static StringBuffer NGODeleteFolder(String engineName,
			String sessionId, String folderIndex, String parentFolderIndex) {
		// No XML header is written. ReferenceFlag, CheckOutFlag, LockFlag and LogGeneration are
		// all fixed to Y, so callers cannot change them through this method.
		XMLGenerator objXMLGen = new XMLGenerator();
		objXMLGen.writeBeginCall("NGODeleteFolder");
		objXMLGen.writeElement("Option", "NGODeleteFolder");
		objXMLGen.writeElement("CabinetName", engineName);
		objXMLGen.writeElement("UserDBId", sessionId);
		objXMLGen.writeElement("FolderIndex", folderIndex);
		objXMLGen.writeElement("ParentFolderIndex", parentFolderIndex);
		objXMLGen.writeElement("ReferenceFlag", "Y");
		objXMLGen.writeElement("CheckOutFlag", "Y");
		objXMLGen.writeElement("LockFlag", "Y");
		objXMLGen.writeElement("LogGeneration", "Y");
		objXMLGen.writeEndCall("NGODeleteFolder");
		return objXMLGen.getXml();
	}
	
	public static StringBuffer NGODisconnectCabinet(String engineName, String sessionId) {
		// The cabinet name and the session id, under UserDBId, are the only values sent.
		XMLGenerator objWFInputXML = new XMLGenerator();
		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("NGODisconnectCabinet");
		objWFInputXML.writeElement("Option", "NGODisconnectCabinet");
		objWFInputXML.writeElement("CabinetName", engineName);
		objWFInputXML.writeElement("UserDBId", sessionId);
		objWFInputXML.writeEndCall("NGODisconnectCabinet");
		return objWFInputXML.getXml();
	}
	
	
	/**
	 * Creates RegisterService Input xml with tag names :- Option, EngineName, PSName, PSType, SessionId, Data, LicenseKey
	 */
	
	public static StringBuffer RegisterPS(String engineName,String psName,String csSessionId, String applicationType, String LicenceKey) {

		// Unlike the other RegisterPS overloads, no PSId or ProcessDefId is written and there is
		// no internal-service flag. applicationType fills Data, LicenceKey goes under LicenseKey,
		// and SessionId comes after PSType. Five Strings select this form; six Strings select the
		// delegating overload near the top.
		XMLGenerator objWFInputXML = new XMLGenerator();

		objWFInputXML.createXMLHeader(1.0F);
		objWFInputXML.writeBeginCall("RegisterService");
		objWFInputXML.writeElement("Option", "RegisterService");
		objWFInputXML.writeElement("EngineName", engineName);
		objWFInputXML.writeElement("PSName", psName);
		objWFInputXML.writeElement("PSType", "P");
		objWFInputXML.writeElement("SessionId", csSessionId);
		objWFInputXML.writeElement("Data", applicationType);
		objWFInputXML.writeElement("LicenseKey", LicenceKey);
		objWFInputXML.writeEndCall("RegisterService");

		return objWFInputXML.getXml();

	}
}
