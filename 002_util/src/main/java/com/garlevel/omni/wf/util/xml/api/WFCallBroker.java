/*
 * Sends request XML to a workflow server through the shared NGEjbClient instance and returns the
 * reply XML. Both makeCall overloads log the start time, the request, the end time and the reply
 * through Utility.writeLog. They choose a direct call or an HTTP-routed call from
 * regInfo.httpMode. execUpdateOperation wraps makeCall with session recovery. On status -50146 it
 * sends a reconnect request, stores the returned DMS session id in regInfo and resends the
 * original request with that id, so later calls sharing the same regInfo use the refreshed id.
 */
package com.garlevel.omni.wf.util.xml.api;

import com.garlevel.omni.wf.util.app.NGEjbClient;
import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.misc.Utility;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

public class WFCallBroker 
{
	private boolean debug = false;


	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Server address, port and type all come from regInfo.
	 */
	public static String makeCall(RegistrationInfo regInfo, String inputXML)throws Exception
	{
		String outputXML = null;
		//------ check for http ----
		long callStartTime = System.currentTimeMillis();
		Utility.writeLog("Call started at : "+callStartTime,regInfo);
		Utility.writeLog(inputXML,regInfo);
		if(!regInfo.httpMode)
		{
			outputXML = NGEjbClient.getSharedInstance().makeCall(regInfo.wfsIP,String.valueOf(regInfo.wfsPort),regInfo.appServerType,inputXML);
		}
		else
		{
			// The HTTP route adds the fixed caller type "Client" plus the HTTP server address,
			// port, protocol and character set from regInfo.
			outputXML=NGEjbClient.getSharedInstance().makeCall(regInfo.wfsIP,String.valueOf(regInfo.wfsPort),regInfo.appServerType,inputXML,"Client",regInfo.httpServerIP,String.valueOf(regInfo.httpServerPort),regInfo.httpProtocol,regInfo.characterSet);
		}
		long callEndTime = System.currentTimeMillis();
		Utility.writeLog("Call ended at : "+callEndTime,regInfo);
		Utility.writeLog(outputXML,regInfo);
		return outputXML;
	}


	/** Executes the call; if the session has expired (status -50146) it reconnects, updates the DMS session id and retries once. */
	public static String execUpdateOperation(RegistrationInfo regInfo, String inputXML) throws Exception 
	{
		XMLParser parser = new XMLParser();
		String sessionId = null, option = null, reConnectXML = null;
		String outputXml = "";
		int status = 0;

		try {
			parser.setInput(inputXML);
			// The request's UserDBId is read here but is replaced by the reconnect reply's
			// DMSSessionId before it is used.
			sessionId = parser.getStringValueOf("UserDBId", 0, Integer.MAX_VALUE,true,"");
			parser.getStringValueOf("CabinetName", 0, Integer.MAX_VALUE,true,"");
			option = parser.getStringValueOf("Option", 0, Integer.MAX_VALUE,true,"");
			outputXml = makeCall(regInfo, inputXML);
			parser.setInput(outputXml);
			// A non-numeric Status makes parseInt throw NumberFormatException, which is not caught
			// below and reaches the caller.
			status = Integer.parseInt(parser.getStringValueOf("Status", 0, Integer.MAX_VALUE,true,""));
			if (status == -50146) {
				// The reconnect request uses the engine name, the session id and the current DMS
				// session id from regInfo.
				reConnectXML = CreateXML.WFUpdateRoutingInfo(regInfo.getEngineName(),regInfo.getSessionId(), regInfo.getDmsSessionId(),
						false).toString();
				parser.setInput(makeCall(regInfo, reConnectXML));
				// The reconnect reply reports success in MainCode rather than Status; only 0
				// counts as success.
				status = Integer.parseInt(parser.getStringValueOf("MainCode",0, Integer.MAX_VALUE,true,""));

				if (status == 0) {
					sessionId = parser.getStringValueOf("DMSSessionId", 0,Integer.MAX_VALUE,true, "");
					// regInfo is updated before the retry, so the new id persists even if the
					// retry fails.
					regInfo.setDmsSessionId(sessionId);
					parser.setInput(inputXML);
					String tempInputXML = parser.replaceValueOf("UserDBId",sessionId);
					outputXml = makeCall(regInfo, tempInputXML);
					parser.setInput(outputXml);
					status = Integer.parseInt(parser.getStringValueOf("Status",0, Integer.MAX_VALUE,true, ""));

					// Only one retry is made; a second -50146 throws instead of reconnecting
					// again.
					if (status == -50146) {
					Utility.printOut(regInfo.getServiceLogger(),"execUpdateOpertation (): Reconnection Failed");
						throw new Exception("Error in : " + option+ " after Reconnecting");
					}
				} else {
					Utility.printOut(regInfo.getServiceLogger(),"execUpdateOpertation (): Reconnection Failed");
					throw new Exception("Error in Reconnection ");
				}
			}
		} catch (XMLParseException exp) {
			Utility.printOut(regInfo.getServiceLogger(),"execUpdateOpertation ():XMLParser Exception");
			Utility.printErr(regInfo.getServiceLogger(),exp);
			throw exp;
		}
    return outputXml;
 }
	/**
	 * The server address, port and type come from the arguments, while the HTTP mode and settings
	 * still come from regInfo.
	 */
	public static String makeCall(String strSrvrIp, int nSrvrPort, String strSrvrType, RegistrationInfo regInfo,String inputXML)throws Exception
	{
		String outputXML = null;
		//------ check for http ----
		long callStartTime = System.currentTimeMillis();
		Utility.writeLog("Call started at : "+callStartTime,regInfo);
		Utility.writeLog(inputXML,regInfo);
		if(!regInfo.httpMode)
		{
			outputXML = NGEjbClient.getSharedInstance().makeCall(strSrvrIp, String.valueOf(nSrvrPort),strSrvrType,inputXML);
		}
		else
		{
			outputXML=NGEjbClient.getSharedInstance().makeCall(strSrvrIp, String.valueOf(nSrvrPort),strSrvrType,inputXML,"Client",regInfo.httpServerIP,String.valueOf(regInfo.httpServerPort),regInfo.httpProtocol,regInfo.characterSet);
		}
		long callEndTime = System.currentTimeMillis();
		Utility.writeLog("Call ended at : "+callEndTime,regInfo);
		Utility.writeLog(outputXML,regInfo);
		return outputXML;
	} 
}
