package com.garlevel.omni.wf.util.xml.api;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.xml.XMLGenerator;

/**
 * Every exception from the broker call is caught, so callers of either execute overload get only a
 * status 4001 XML and never see the cause.
 */
public class DMSXmlWrapper
{     
	/** Placeholder overload taking a server address directly; it makes no call and always returns an empty string.
		@param jtsIP , jtsPort
	 * */
	public static String execute(String jtsIP, int jtsPort,String strInputXML )												   
	{
		String strOutputXml = "";
      
		return strOutputXml;
	}

	/** Executes the input XML through WFCallBroker using the server details in regInfo.
	On failure an exception XML with status 4001 is returned.
	 * */
	public static String execute(RegistrationInfo regInfo,String strInputXML )												   
	{
		String strOutputXml = "";
      
		try
		{
		strOutputXml  = WFCallBroker.makeCall(regInfo,  strInputXML );
		}
		catch(Exception e)
		{
			XMLGenerator xmlGenerator = new XMLGenerator(false);
			String status ="4001";
			// Opened elements are closed in reverse order: Exception, then the WFGeneral call, so
			// the result is well-formed.
			xmlGenerator.createXMLHeader(1.0F);
			xmlGenerator.writeBeginCall("WFGeneral");
			xmlGenerator.writeStartTag("Exception");
			xmlGenerator.writeElement("status",status);
			xmlGenerator.writeEndTag("Exception");
			xmlGenerator.writeEndCall("WFGeneral");
			strOutputXml = xmlGenerator.getXml().toString();
			return strOutputXml;
			
		}
		return strOutputXml;
	}

	/** Executes the input XML through WFCallBroker against the given application server.
	On failure an exception XML with status 4001 is returned.
	 * */
	public static String execute(RegistrationInfo regInfo,String strAppSrvrIp,int nAppSrvrPort,String strAppServerType,String strInputXML )												   
	{
		String strOutputXml = "";

		try
		{
		// The server address, port and type here replace regInfo's wfsIP, wfsPort and
		// appServerType, but the HTTP settings still come from regInfo.
		strOutputXml  = WFCallBroker.makeCall(strAppSrvrIp,nAppSrvrPort,strAppServerType,regInfo,strInputXML );
		}
		catch(Exception e)
		{
			XMLGenerator xmlGenerator = new XMLGenerator(false);
			String status ="4001";
			xmlGenerator.createXMLHeader(1.0F);
			xmlGenerator.writeBeginCall("WFGeneral");
			xmlGenerator.writeStartTag("Exception");
			xmlGenerator.writeElement("status",status);
			xmlGenerator.writeEndTag("Exception");
			xmlGenerator.writeEndCall("WFGeneral");
			strOutputXml = xmlGenerator.getXml().toString();
			return strOutputXml;
			
		}
		return strOutputXml;
	}
}
