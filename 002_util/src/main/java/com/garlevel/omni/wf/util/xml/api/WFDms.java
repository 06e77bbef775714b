/*
 * Static helpers that turn loose string arguments into XML requests for a document store and pass
 * each request, with the caller's RegistrationInfo, to a newly created OD held as a DMS. Most
 * builders open a call element with writeBeginCall, write an Option element that repeats the call
 * name, then CabinetName and UserDBId, close the call and read the text back through getXml. The
 * two page-binary-data builders instead join the strings that writeElement returns and wrap them
 * themselves. The class has no fields, so calls share no state and can come in any order, and one
 * helper only returns a Document fragment without sending anything.
 */
package com.garlevel.omni.wf.util.xml.api;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.api.dms.DMS;
import com.garlevel.omni.wf.util.xml.api.dms.OD;

/**
 * Every member is static, and each builder creates its own XMLGenerator and OD, so nothing carries
 * over from one request to the next.
 */
public class WFDms {

	public static byte[] getDocument(String strJtsIp, int nJtsPort, String jtsIP, short nDMSPort,
			String strEngineName, String strSessionId, String strVolIndex, String strImgIndex,
			String strSiteId, String strDocExt, String strPageNo, String strDownloadFlag) {

		return null;
	}

	/**
	 * Builds a GetDocument request from the volume, image, site, extension, page and download-flag
	 * strings and returns the byte array that OD.getDocument gives back.
	 */
	public static byte[] getDocument(RegistrationInfo regInfo,String jtsIP, short nDMSPort,
			String strEngineName, String strSessionId, String strVolIndex, String strImgIndex,
			String strSiteId, String strDocExt, String strPageNo, String strDownloadFlag) {

		XMLGenerator xmlObj = new XMLGenerator();

		// The same name opens the call here, is repeated in the Option element and closes the call
		// below. A change to one of the three should be made to all of them.
		xmlObj.writeBeginCall("GetDocument");

		xmlObj.writeElement("Option", "GetDocument");
		// In each request this class sends to OD, CabinetName takes the engine name and UserDBId
		// the session or user id, and both follow Option in that order.
		xmlObj.writeElement("CabinetName", strEngineName);
		xmlObj.writeElement("UserDBId", strSessionId);
		xmlObj.writeElement("VolIndex", strVolIndex);
		xmlObj.writeElement("ImgIndex", strImgIndex);
		xmlObj.writeElement("SiteId", strSiteId);
		xmlObj.writeElement("DocExt", strDocExt);
		xmlObj.writeElement("PageNo", strPageNo);
		xmlObj.writeElement("DownloadFlag", strDownloadFlag);

		xmlObj.writeEndCall("GetDocument");

		DMS dms = new OD();
		// getXml is read only after writeEndCall, so the string handed to OD holds the closed call
		// element.
		return dms.getDocument(regInfo,xmlObj.getXml().toString());
	}

	/**
	 * Sends NGOGetAnnotationGroupList built from the document index, page, version and filter
	 * arguments, and returns the string reply from OD.getAnnotations.
	 */
	public static String getAnnotations(RegistrationInfo regInfo,String strEngineName, String strSessionId,
			String docIndex, String pageNo, String prevAnnotIndex, String versionNo,
			String noOfRecordsToFetch, String sortOrder, String annotationType) {

		XMLGenerator xmlObj = new XMLGenerator();

		xmlObj.writeBeginCall("NGOGetAnnotationGroupList");

		xmlObj.writeElement("Option", "NGOGetAnnotationGroupList");
		xmlObj.writeElement("CabinetName", strEngineName);
		xmlObj.writeElement("UserDBId", strSessionId);
		xmlObj.writeElement("DocumentIndex", docIndex);
		xmlObj.writeElement("PageNo", pageNo);
		xmlObj.writeElement("PreviousAnnotationIndex", prevAnnotIndex);
		xmlObj.writeElement("VersionNo", versionNo);
		// SortOrder is written before NoOfRecordsToFetch here, the reverse of their order in the
		// parameter list. The element order is what the request carries.
		xmlObj.writeElement("SortOrder", sortOrder);
		xmlObj.writeElement("NoOfRecordsToFetch", noOfRecordsToFetch);
		xmlObj.writeElement("AnnotationType", annotationType);

		xmlObj.writeEndCall("NGOGetAnnotationGroupList");
		DMS dms = new OD();
		return dms.getAnnotations(regInfo,xmlObj.getXml().toString());
	}

	/**
	 * This is the shortest addDocument form. It forwards to the overload that takes an application
	 * type and passes null for it, so the request goes out through OD.addDocument(regInfo,
	 * appType, xml) with a null type.
	 */
	public static String  addDocument(RegistrationInfo regInfo,String strEngineName, String strUserDBId, String strGroupId,
			String strParentFolderIndex, String strNoOfPages, String strAccessType,
			String strDocumentName, String strCreatedDateTime, String strExpiryDateTime,
			String strVersionFlag, String strDocumentType, String strDocumentSize,
			String strCreatedByApp, String strCreatedByAppName, String strIsIndex,
			String strTextIsIndex, String strODMADocumentIndex, String strComment,
			String strDocumentAuthor, String strOwnerIndex, String strEnableLog, String strFTSFlag,
			String strDataDefName, String strKeywords, String strVolumeIndex, String strFilePath) {
		
		return addDocument(regInfo,null, strEngineName, strUserDBId, strGroupId, strParentFolderIndex, strNoOfPages, strAccessType, strDocumentName, 
				strCreatedDateTime, strExpiryDateTime, strVersionFlag, strDocumentType, strDocumentSize, strCreatedByApp, strCreatedByAppName, strIsIndex, 
				strTextIsIndex, strODMADocumentIndex, strComment, strDocumentAuthor, strOwnerIndex, strEnableLog, strFTSFlag, strDataDefName, 
				strKeywords, strVolumeIndex, strFilePath);
	}
	
	/**
	 * Forwards to the overload that also takes an application-server type. The caller's strAppType
	 * goes into that overload's strAppServerType slot and null into its strAppType slot, so OD
	 * receives the IP, the port, the given type as server type and a null application type.
	 */
	public static String  addDocument(RegistrationInfo regInfo, String strAppIP, int nAppPort, String strAppType, String strEngineName, 
			String strUserDBId, String strGroupId, String strParentFolderIndex,
			String strNoOfPages, String strAccessType, String strDocumentName, 
			String strCreatedDateTime, String strExpiryDateTime, String strVersionFlag, 
			String strDocumentType, String strDocumentSize, String strCreatedByApp, 
			String strCreatedByAppName, String strIsIndex, String strTextIsIndex, 
			String strODMADocumentIndex, String strComment, String strDocumentAuthor, 
			String strOwnerIndex, String strEnableLog, String strFTSFlag, 
			String strDataDefName, String strKeywords, String strVolumeIndex, String strFilePath) {
		
		return addDocument(regInfo,strAppIP, nAppPort, strAppType,null, strEngineName, strUserDBId, strGroupId, strParentFolderIndex, 
				strNoOfPages, strAccessType, strDocumentName, strCreatedDateTime, strExpiryDateTime, strVersionFlag, strDocumentType, 
				strDocumentSize, strCreatedByApp, strCreatedByAppName, strIsIndex, strTextIsIndex, strODMADocumentIndex, strComment, 
				strDocumentAuthor, strOwnerIndex, strEnableLog, strFTSFlag, strDataDefName, strKeywords, strVolumeIndex, strFilePath);
	}
	
	/**
	 * Builds NGOAddDocument with twenty-six elements after Option, in the order written below. It
	 * sends the request to OD along with the application IP, port, server type and application
	 * type.
	 */
	public static String  addDocument(RegistrationInfo regInfo,String strAppIP, int nAppPort, String strAppServerType, String strAppType, String strEngineName, 
			String strUserDBId, String strGroupId, String strParentFolderIndex,
			String strNoOfPages, String strAccessType, String strDocumentName, 
			String strCreatedDateTime, String strExpiryDateTime, String strVersionFlag, 
			String strDocumentType, String strDocumentSize, String strCreatedByApp, 
			String strCreatedByAppName, String strIsIndex, String strTextIsIndex, 
			String strODMADocumentIndex, String strComment, String strDocumentAuthor, 
			String strOwnerIndex, String strEnableLog, String strFTSFlag, 
			String strDataDefName, String strKeywords, String strVolumeIndex, String strFilePath) {

		XMLGenerator xmlObj = new XMLGenerator();

		xmlObj.writeBeginCall("NGOAddDocument");

		xmlObj.writeElement("Option", "NGOAddDocument");
		xmlObj.writeElement("CabinetName", strEngineName);
		xmlObj.writeElement("UserDBId", strUserDBId);
		xmlObj.writeElement("GroupIndex", strGroupId);
		xmlObj.writeElement("ParentFolderIndex", strParentFolderIndex);
		xmlObj.writeElement("NoOfPages", strNoOfPages);
		xmlObj.writeElement("AccessType", strAccessType);
		xmlObj.writeElement("DocumentName", strDocumentName);
		xmlObj.writeElement("CreationDateTime", strCreatedDateTime);
		xmlObj.writeElement("ExpiryDateTime", strExpiryDateTime);
		xmlObj.writeElement("VersionFlag", strVersionFlag);
		xmlObj.writeElement("DocumentType", strDocumentType);
		xmlObj.writeElement("DocumentSize", strDocumentSize);
		xmlObj.writeElement("CreatedByApp", strCreatedByApp);
		xmlObj.writeElement("CreatedByAppName", strCreatedByAppName);
		xmlObj.writeElement("ISIndex", strIsIndex);
		xmlObj.writeElement("TextISIndex", strTextIsIndex);
		xmlObj.writeElement("ODMADocumentIndex", strODMADocumentIndex);
		xmlObj.writeElement("Comment", strComment);
		xmlObj.writeElement("Author", strDocumentAuthor);
		xmlObj.writeElement("OwnerIndex", strOwnerIndex);
		xmlObj.writeElement("EnableLog", strEnableLog);
		xmlObj.writeElement("FTSFlag", strFTSFlag);
		xmlObj.writeElement("DataDefinition", strDataDefName);
		xmlObj.writeElement("Keywords", strKeywords);
		xmlObj.writeElement("VolumeIndex", strVolumeIndex);
		xmlObj.writeElement("FilePath", strFilePath);

		xmlObj.writeEndCall("NGOAddDocument");

		DMS dms = new OD();
		// The XML body here matches the overload below element for element. Only the
		// OD.addDocument form used differs, because this one also carries the connection details.
		return dms.addDocument(regInfo,strAppIP, nAppPort, strAppServerType, strAppType, xmlObj.getXml().toString());
	}	 
	
	/**
	 * Sends the same NGOAddDocument request as the overload above, through the OD.addDocument form
	 * that takes only the application type. Any change to the element list must be made in both
	 * bodies to keep the two requests the same.
	 */
	public static String  addDocument(RegistrationInfo regInfo,String strAppType, String strEngineName, 
			String strUserDBId, String strGroupId, String strParentFolderIndex,
			String strNoOfPages, String strAccessType, String strDocumentName, 
			String strCreatedDateTime, String strExpiryDateTime, String strVersionFlag, 
			String strDocumentType, String strDocumentSize, String strCreatedByApp, 
			String strCreatedByAppName, String strIsIndex, String strTextIsIndex, 
			String strODMADocumentIndex, String strComment, String strDocumentAuthor, 
			String strOwnerIndex, String strEnableLog, String strFTSFlag, 
			String strDataDefName, String strKeywords, String strVolumeIndex, String strFilePath) {

		XMLGenerator xmlObj = new XMLGenerator();

		xmlObj.writeBeginCall("NGOAddDocument");

		xmlObj.writeElement("Option", "NGOAddDocument");
		xmlObj.writeElement("CabinetName", strEngineName);
		xmlObj.writeElement("UserDBId", strUserDBId);
		xmlObj.writeElement("GroupIndex", strGroupId);
		xmlObj.writeElement("ParentFolderIndex", strParentFolderIndex);
		xmlObj.writeElement("NoOfPages", strNoOfPages);
		xmlObj.writeElement("AccessType", strAccessType);
		xmlObj.writeElement("DocumentName", strDocumentName);
		xmlObj.writeElement("CreationDateTime", strCreatedDateTime);
		xmlObj.writeElement("ExpiryDateTime", strExpiryDateTime);
		xmlObj.writeElement("VersionFlag", strVersionFlag);
		xmlObj.writeElement("DocumentType", strDocumentType);
		xmlObj.writeElement("DocumentSize", strDocumentSize);
		xmlObj.writeElement("CreatedByApp", strCreatedByApp);
		xmlObj.writeElement("CreatedByAppName", strCreatedByAppName);
		xmlObj.writeElement("ISIndex", strIsIndex);
		xmlObj.writeElement("TextISIndex", strTextIsIndex);
		xmlObj.writeElement("ODMADocumentIndex", strODMADocumentIndex);
		xmlObj.writeElement("Comment", strComment);
		xmlObj.writeElement("Author", strDocumentAuthor);
		xmlObj.writeElement("OwnerIndex", strOwnerIndex);
		xmlObj.writeElement("EnableLog", strEnableLog);
		xmlObj.writeElement("FTSFlag", strFTSFlag);
		xmlObj.writeElement("DataDefinition", strDataDefName);
		xmlObj.writeElement("Keywords", strKeywords);
		xmlObj.writeElement("VolumeIndex", strVolumeIndex);
		xmlObj.writeElement("FilePath", strFilePath);

		xmlObj.writeEndCall("NGOAddDocument");

		DMS dms = new OD();
		return dms.addDocument(regInfo,strAppType, xmlObj.getXml().toString());		
	} 

	public static String getDocumentList(String strJtsIp, int nJtsPort, String strEngineName,
			String strUserDBId, String strCreationDateTime, String strFolderIndex,
			String strDocIndex, String strPrevIndex, String strLastSortField, String strStartFrom,
			String strNoOfRecordsToFetch, String strOrderBy, String strSortOrder,
			String strDataAlsoFlag, String strPrevRefIndex, String strLastRefField,
			String strRefOrderBy, String strRefSortOrder, String strNoOfRefToFetch,
			String strDocumentType, String strRecursiveFlag, String strThumbnailAlsoFlag) {

		return null;
	}

	/**
	 * Builds NGOGetDocumentListExt with twenty elements after Option. strCreationDateTime is
	 * written as CurrentDateTime and strStartFrom as StartPos, so parameter names and element
	 * names differ.
	 */
	public static String getDocumentList(RegistrationInfo regInfo, String strEngineName, String strUserDBId,
			String strCreationDateTime, String strFolderIndex, String strDocIndex,
			String strPrevIndex, String strLastSortField, String strStartFrom,
			String strNoOfRecordsToFetch, String strOrderBy, String strSortOrder,
			String strDataAlsoFlag, String strPrevRefIndex, String strLastRefField,
			String strRefOrderBy, String strRefSortOrder, String strNoOfRefToFetch,
			String strDocumentType, String strRecursiveFlag, String strThumbnailAlsoFlag) {
		
		XMLGenerator xmlObj = new XMLGenerator();
		
		xmlObj.writeBeginCall("NGOGetDocumentListExt");

		xmlObj.writeElement("Option", "NGOGetDocumentListExt");
		xmlObj.writeElement("CabinetName", strEngineName);
		xmlObj.writeElement("UserDBId", strUserDBId);
		xmlObj.writeElement("CurrentDateTime", strCreationDateTime);
		xmlObj.writeElement("FolderIndex", strFolderIndex);
		xmlObj.writeElement("DocumentIndex", strDocIndex);
		xmlObj.writeElement("PreviousIndex", strPrevIndex);
		xmlObj.writeElement("LastSortField", strLastSortField);
		xmlObj.writeElement("StartPos", strStartFrom);
		xmlObj.writeElement("NoOfRecordsToFetch", strNoOfRecordsToFetch);
		xmlObj.writeElement("OrderBy", strOrderBy);
		xmlObj.writeElement("SortOrder", strSortOrder);
		xmlObj.writeElement("DataAlsoFlag", strDataAlsoFlag);
		// The reference fields from PreviousRefIndex through NoOfReferenceToFetch follow the main
		// fields PreviousIndex, LastSortField, OrderBy, SortOrder and NoOfRecordsToFetch, one for
		// one.
		xmlObj.writeElement("PreviousRefIndex", strPrevRefIndex);
		xmlObj.writeElement("LastRefField", strLastRefField);
		xmlObj.writeElement("RefOrderBy", strRefOrderBy);
		xmlObj.writeElement("RefSortOrder", strRefSortOrder);
		xmlObj.writeElement("NoOfReferenceToFetch", strNoOfRefToFetch);
		xmlObj.writeElement("DocumentType", strDocumentType);
		xmlObj.writeElement("RecursiveFlag", strRecursiveFlag);
		xmlObj.writeElement("ThumbnailAlsoFlag", strThumbnailAlsoFlag);

		xmlObj.writeEndCall("NGOGetDocumentListExt");

		DMS dms = new OD();
		return dms.getDocumentList(regInfo,xmlObj.getXml().toString());
	}

	/**
	 * strDocumentList becomes the text of a single Documents element, written last, and the caller
	 * supplies whatever content that element needs. strCreationDateTime becomes CurrentDateTime,
	 * and the elements are written in a different order from the parameters.
	 */
	public static String copyDocument(RegistrationInfo regInfo,String strEngineName, String strUserDBId,
			String strDocumentList, String strDestFolderIndex, String strNameLength,
			String strCreationDateTime, String strDataAlsoFlag) {

		XMLGenerator xmlObj = new XMLGenerator();

		xmlObj.writeBeginCall("NGOCopyDocumentExt");

		xmlObj.writeElement("Option", "NGOCopyDocumentExt");
		xmlObj.writeElement("CabinetName", strEngineName);
		xmlObj.writeElement("UserDBId", strUserDBId);
		xmlObj.writeElement("DestFolderIndex", strDestFolderIndex);
		xmlObj.writeElement("DataAlsoFlag", strDataAlsoFlag);
		xmlObj.writeElement("NameLength", strNameLength);
		xmlObj.writeElement("CurrentDateTime", strCreationDateTime);
		xmlObj.writeElement("Documents", strDocumentList);

		xmlObj.writeEndCall("NGOCopyDocumentExt");

		DMS dms = new OD();
		return dms.copyDocument(regInfo,xmlObj.getXml().toString());
		
	}

	/**
	 * Unlike the other builders, this one is declared to throw Exception. It sends ObjectName,
	 * ObjectType and Index in an NGOGetIDFromName call and returns the reply from OD.getIDForName.
	 */
	public static String NGOGetIDFromName(RegistrationInfo regInfo,String strEngineName, String strDMSSession, String objectName, String type, String index) throws Exception {
		
		XMLGenerator gen = new XMLGenerator();
		gen.createXMLHeader(1.0f);
		gen.writeBeginCall("NGOGetIDFromName");
		gen.writeElement("Option","NGOGetIDFromName");
		gen.writeElement("CabinetName",strEngineName);
		gen.writeElement("UserDBId",strDMSSession);
		gen.writeElement("ObjectName",objectName);
		gen.writeElement("ObjectType",type);
		gen.writeElement("Index",index);
		gen.writeEndCall("NGOGetIDFromName");
		DMS dms = new OD();
		return dms.getIDForName(regInfo,gen.getXml().toString());
	}	
	
	
	/**
	 * Builds only a Document element from start and end tags, with no call wrapper, and returns
	 * its text. Nothing here sends it, so the fragment has to be placed inside some other request.
	 */
	public static  String getCheckinCheckoutIndexList(RegistrationInfo regInfo,String documentIndex,String ISIndex ,String versionComment, 
			String documentType , String noOfPages, String documentSize , String createdByAppName) {
			
		XMLGenerator xmlObj = new XMLGenerator();
		xmlObj.writeStartTag("Document");
		xmlObj.writeElement("DocumentIndex", documentIndex);
		xmlObj.writeElement("ISIndex", ISIndex);
		xmlObj.writeElement("VersionComment", versionComment);
		xmlObj.writeElement("DocumentType", documentType);
		xmlObj.writeElement("NoOfPages", noOfPages);
		xmlObj.writeElement("DocumentSize", documentSize);
		xmlObj.writeElement("CreatedByAppName", createdByAppName);
		xmlObj.writeEndTag("Document");
		
		// No writeBeginCall came before this read, so the returned text is the bare Document
		// element.
		return xmlObj.getXml().toString();
		
	}
	
	/**
	 * pageNo comes before versionNo and documentIndex in the parameter list, while the request
	 * writes DocumentIndex first. Callers must match the parameter order, not the element order.
	 */
	public static String getDocPageBinDataXml(RegistrationInfo regInfo,String strEngineName, String strSessionId, String pageNo,
			String versionNo, String documentIndex ) {

		// op holds the call name once, so the Option element and the wrapper element built from it
		// below stay in step.
		String op = "";
		String inputXml = "";

		XMLGenerator xmlObj = new XMLGenerator();


		op = "NGOGetDocPageBinData";
		// Each string that writeElement returns is appended to inputXml. The request is built from
		// these returned strings rather than read through getXml as in the builders above.
		inputXml += xmlObj.writeElement("Option", op);

		inputXml += xmlObj.writeElement("CabinetName", strEngineName);

		inputXml += xmlObj.writeElement("UserDBId", strSessionId);

		inputXml += xmlObj.writeElement("DocumentIndex", documentIndex);

		inputXml += xmlObj.writeElement("PageNo", pageNo);

		inputXml += xmlObj.writeElement("VersionNo", versionNo);

		// Wraps the joined elements in one element named op plus "_Input", which here gives
		// NGOGetDocPageBinData_Input, with the earlier element text as its content.
		inputXml = xmlObj.writeElement(op+"_Input", inputXml);

		// The header is added only after the wrapper is built, so the final string is the header
		// followed by the NGOGetDocPageBinData_Input element.
		inputXml = xmlObj.createXMLHeader(1.0f)+inputXml;

		DMS dms = new OD();
		return dms.getDocPageBinDataXml(regInfo,inputXml);
	}


	/**
	 * Built the same way as getDocPageBinDataXml, plus an AnnotationData element written last.
	 * Here documentIndex comes before versionNo in the parameter list, the reverse of the getter,
	 * so callers that switch between the two must reorder their arguments.
	 */
	public static String setDocPageBinDataXml(RegistrationInfo regInfo,String strEngineName, String strSessionId, String pageNo,
			String documentIndex, String versionNo, String annotationData) {


		String op = "";
		String inputXml = "";

		XMLGenerator xmlObj = new XMLGenerator();

		op = "NGOSetDocPageBinData";
		inputXml += xmlObj.writeElement("Option", op);

		inputXml += xmlObj.writeElement("CabinetName", strEngineName);

		inputXml += xmlObj.writeElement("UserDBId", strSessionId);

		inputXml += xmlObj.writeElement("DocumentIndex", documentIndex);

		inputXml += xmlObj.writeElement("PageNo", pageNo);

		inputXml += xmlObj.writeElement("VersionNo", versionNo);

		inputXml += xmlObj.writeElement("AnnotationData", annotationData);

		// The wrapper becomes NGOSetDocPageBinData_Input and holds seven inner elements, from
		// Option through AnnotationData.
		inputXml = xmlObj.writeElement(op+"_Input", inputXml);

		inputXml = xmlObj.createXMLHeader(1.0f)+inputXml;
		DMS dms = new OD();
		
 		// Whatever string OD.setDocPageBinDataXml returns is passed straight back to the caller.
 		return dms.setDocPageBinDataXml( regInfo, inputXml);
	}



}
