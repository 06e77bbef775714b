/*
 * Declares a document-management service contract. Each operation takes a RegistrationInfo plus a
 * request as an XML string and returns a reply. Every method returns a String except getDocument,
 * which returns raw bytes. The interface has no fields and fixes no order between calls, so any
 * session state or call sequence is left to implementing classes.
 */
package com.garlevel.omni.wf.util.xml.api.dms;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;

public interface DMS
{
	String copyDocument(RegistrationInfo registrationInfo, String inputXML);
	
	String getDataDefIdForName(RegistrationInfo registrationInfo, String inputXML);

	String addFolder(RegistrationInfo registrationInfo, String inputXML);

	String getDataDefProperty(RegistrationInfo registrationInfo, String inputXML);

	String changeFolderProperty(RegistrationInfo registrationInfo, String inputXML);

	String addGlobalIndex(RegistrationInfo registrationInfo, String inputXML);

	String changeDocumentProperty(RegistrationInfo registrationInfo, String inputXML);

	String getUsersForRole(RegistrationInfo registrationInfo, String inputXML);

	String getIDForName(RegistrationInfo registrationInfo, String inputXML);

	String searchDocument(RegistrationInfo registrationInfo, String inputXML);

	/**
	 * Differs from searchDocument only in letter case. Java treats these as two separate methods,
	 * so every implementation must provide both, and callers pick one by its exact spelling.
	 */
	String SearchDocument(RegistrationInfo registrationInfo, String inputXML);

	/**
	 * Also a separate method from addGlobalIndex despite the shared spelling. The final modifiers
	 * on its parameters bind neither implementers nor callers.
	 */
	String AddGlobalIndex(final RegistrationInfo registrationInfo, final String inputXML);

	/**
	 * Login takes the same RegistrationInfo and XML pair as every other operation, so the
	 * interface itself does not force it to be called before the rest.
	 */
	String Login(RegistrationInfo registrationInfo, String inputXML);

	String DeleteFolder(RegistrationInfo registrationInfo, String inputXML);

	String MoveFolder(RegistrationInfo registrationInfo, String inputXML);

	/**
	 * The only operation returning byte[] instead of a String, so callers cannot handle its result
	 * like the other replies.
	 */
	byte[] getDocument(RegistrationInfo registrationInfo, String inputXML);

	String getAnnotations(RegistrationInfo registrationInfo, String inputXML);

	String setAnnotations(RegistrationInfo registrationInfo, String inputXML);

	/**
	 * The three addDocument overloads differ in how much target detail the caller adds to the XML.
	 * The first passes nothing extra, the second an application type, and the third an explicit
	 * server IP, port, server type and application type.
	 */
	String addDocument(RegistrationInfo registrationInfo, String inputXML);

	String addDocument(RegistrationInfo registrationInfo, String appType, String inputXML);

	String addDocument(RegistrationInfo registrationInfo, String appServerIp, int appServerPort, String appServerType,
			String appType, String inputXML);

	String AssociateDocumentWithIndex(RegistrationInfo registrationInfo, String inputXML);

	String getFolderList(RegistrationInfo registrationInfo, String inputXML);

	String getAncestorList(RegistrationInfo registrationInfo, String inputXML);

	String getDocumentList(RegistrationInfo registrationInfo, String inputXML);

	String addDocumentToImageServer(RegistrationInfo registrationInfo, String inputXML);

	/**
	 * Follows the same overload pattern as addDocument, adding an optional application type before
	 * the XML.
	 */
	String addDocumentToImageServer(RegistrationInfo registrationInfo, String appType, String inputXML);

	String getKeywordList(RegistrationInfo registrationInfo, String inputXML);

	String getUserList(RegistrationInfo registrationInfo, String inputXML);

	String getGroupList(RegistrationInfo registrationInfo, String inputXML);

	String SearchFolder(RegistrationInfo registrationInfo, String inputXML);

	String CheckInCheckOutExt(RegistrationInfo registrationInfo, String inputXML);

	String checkInNewVersion(RegistrationInfo registrationInfo, String inputXML);

	String GetVersionList(RegistrationInfo registrationInfo, String inputXML);

	String ProcessLocks(RegistrationInfo registrationInfo, String inputXML);

	String SetAsLatestVersion(RegistrationInfo registrationInfo, String inputXML);

	String CreateDocumentVersion(RegistrationInfo registrationInfo, String inputXML);

	String ModifyDocumentVersion(RegistrationInfo registrationInfo, String inputXML);

	String DeleteDocumentVersion(RegistrationInfo registrationInfo, String inputXML);

	String GetServerDateTime(RegistrationInfo registrationInfo, String inputXML);

	String ChangeUserProperty(RegistrationInfo registrationInfo, String inputXML);

	String GetUserProperty(RegistrationInfo registrationInfo, String inputXML);

	String getDataDefList(RegistrationInfo registrationInfo, String inputXML);

	String getGlobalIndexList(RegistrationInfo registrationInfo, String inputXML);

	String getPickList(RegistrationInfo registrationInfo, String inputXML);

	String getDocumentProperty(RegistrationInfo registrationInfo, String inputXML);

	String getFolderProperty(RegistrationInfo registrationInfo, String inputXML);

	String setDocPageBinDataXml(RegistrationInfo registrationInfo, String inputXML);

	String getDocPageBinDataXml(RegistrationInfo registrationInfo, String inputXML);
}
