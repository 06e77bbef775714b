/*
 * Builds two results from one parse of the configuration file: broker properties and an
 * application-server entry. The constructor copies the trimmed IP, port and server type into
 * callBrokerData. It then fills an AppServerInfo whose name is that same type and whose provider
 * URL and JNDI factory are also trimmed from the file. Registering that entry with the shared
 * NGEjbClient is a side effect of construction. getCallBrokerData returns the same Properties
 * object that the constructor filled.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.app.NGEjbClient;
import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.data.AppServerInfo;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.File;
import java.util.Properties;

/**
 * Reads the engine's address for a timer service from WFSConfig/WFAppContext.xml
 * under the Omniflow_Logs_Config_Location path of Omniflow_Configurations.xml,
 * and hands the application server it describes on to {@link NGEjbClient}.
 */
public class WFServerProp
{
	private Properties callBrokerData = new Properties();

	public WFServerProp(RegistrationInfo regInfo)
	{
		String path = new WFConfigLocator(regInfo).getPath("Omniflow_Logs_Config_Location") + WFConstants.CONST_DIRECTORY_CONFIG
				+ File.separatorChar + WFConstants.CONST_FILE_WFAPPCONTEXT;
		XMLParser parser = new XMLParser(true, path);
		String[] keys = { WFConstants.CONST_BROKER_APP_SERVER_IP, WFConstants.CONST_BROKER_APP_SERVER_PORT, WFConstants.CONST_BROKER_APP_SERVER_TYPE };
		for (int i = 0; i < keys.length; i++)
			callBrokerData.setProperty(keys[i], parser.getValueOf(keys[i]).trim());

		AppServerInfo appServerInfo = new AppServerInfo();
		appServerInfo.setAppServerName(callBrokerData.getProperty(WFConstants.CONST_BROKER_APP_SERVER_TYPE));
		appServerInfo.setProviderURL(parser.getValueOf("ProviderUrl").trim());
		appServerInfo.setJNDIContextFactory(parser.getValueOf("JndiContextFactory").trim());
		// Each construction adds another entry to the shared client, and nothing here checks
		// whether one was already added.
		NGEjbClient.getSharedInstance().addAppServerInfo(appServerInfo);
	}

	public Properties getCallBrokerData()
	{
		return callBrokerData;
	}
}
