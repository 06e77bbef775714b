/*
 * Holds a service's registration settings parsed from an XML document, plus session ids, a logger
 * and a singleton that callers set later through accessors. set reads the web mode, the
 * timer-service flag, server addresses, application and process identifiers and timing values from
 * the parser. For a timer service, the workflow server address and app server type come from
 * WFServerProp. Otherwise populateAppServerInfo builds an AppServerInfo from the same XML and
 * registers it with the shared NGEjbClient. Most fields are public, so callers read them directly
 * once set has run, and the accessors cover the private ones.
 */
package com.garlevel.omni.wf.util.app.data;

import com.garlevel.omni.wf.util.app.NGEjbClient;
import com.garlevel.omni.wf.util.app.Singleton;
import com.garlevel.omni.wf.util.data.AppServerInfo;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.misc.WFServerProp;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

public class RegistrationInfo {

    public String wfsIP;
    public int wfsPort;
    public String appServerType;
    public int processDefId;
    public String processDefName;
    public String psName;
    public String appName;
    public String psId;
    public String csIP;
    public int csPort;
    public String csName;
    public String cabName;
    public int sleepTime;
    public String characterSet;
    public String webServerAddress;
    public boolean httpMode;
    public String httpProtocol;
    public String encoding;
    public String httpServerIP;
    public int httpServerPort;
    /**
     * Default before set runs; set overwrites it with the DateFormat value or "DD/MM/YYYY".
     */
    public String dateForm = "dd/mm/yyyy";
    private boolean internalServiceFlag = false;
    public boolean enableLog;
    private boolean monitored;
    private boolean runAsService;
    public boolean runAsTimerService;
    public AppServerInfo appServerInfo = null;
    public XMLParser parser = null;
    private String csSessionId = "";
    private String sessionId = "";
    private String dmsSessionId = "";
    public WFServiceLogger logger = null;
    private Singleton singleton = null;

    /**
     * Wraps the raw XML in a parser and delegates, so both overloads fill the same fields.
     */
    public void set(String coreXML) throws XMLParseException {
        set(new XMLParser(coreXML));
    }
    
    /**
     * Keeps the parser in the public field for callers. Fields tied to one mode keep their
     * previous values when that mode is off. Protocol, WebServerName and WebServerPort are read
     * only when WebMode is "true" in any case, and a timer service never reads CSIP, CSPort,
     * MonitorStatus or RunAsService.
     */
    public void set(XMLParser parser) throws XMLParseException {
    	this.parser = parser;
        httpMode = parser.getStringValueOf("WebMode", 0, Integer.MAX_VALUE, false, "false").equalsIgnoreCase("true");
        if (httpMode) {
            httpProtocol = parser.getStringValueOf("Protocol", 0, Integer.MAX_VALUE, false, null);
            httpServerIP = parser.getStringValueOf("WebServerName", 0, Integer.MAX_VALUE, false, null);
            // Integer.parseInt throws the unchecked NumberFormatException for null or non-numeric
            // text, which escapes set even though only XMLParseException is declared.
            httpServerPort = Integer.parseInt(parser.getStringValueOf("WebServerPort", 0, Integer.MAX_VALUE, false, null));
        }
        // This flag must be set here, before both branches below that test it. new Boolean(String)
        // yields true only for "true" in any case; null or any other text gives false.
        setRunAsTimerService(new Boolean(parser.getStringValueOf("RunAsTimerService", 0, Integer.MAX_VALUE, false, null)));
        if (!runAsTimerService) {
            wfsIP = parser.getStringValueOf("WFSIP", 0, Integer.MAX_VALUE, false, null);
            wfsPort = Integer.parseInt(parser.getStringValueOf("WFSPort", 0, Integer.MAX_VALUE, true, "9001"));
            csIP = parser.getStringValueOf("CSIP", 0, Integer.MAX_VALUE, false, null);
            csPort = Integer.parseInt(parser.getStringValueOf("CSPort", 0, Integer.MAX_VALUE, true, "9002"));
            setMonitored(new Boolean(parser.getStringValueOf("MonitorStatus", 0, Integer.MAX_VALUE, true, null)));

            setRunAsService(new Boolean(parser.getStringValueOf("RunAsService", 0, Integer.MAX_VALUE, true, null)));

        }
        csName = parser.getStringValueOf("CSName", 0, Integer.MAX_VALUE, false, null);
        enableLog = new Boolean(parser.getStringValueOf("EnableLog", 0, Integer.MAX_VALUE, true, null));

        psName = parser.getStringValueOf("ApplicationID", 0, Integer.MAX_VALUE, false, null);
        appName = parser.getStringValueOf("ApplicationName", 0, Integer.MAX_VALUE, true, "utility");
        psId = parser.getStringValueOf("PSID", 0, Integer.MAX_VALUE, false, "");
        cabName = parser.getStringValueOf("EngineName", 0, Integer.MAX_VALUE, false, null);
        processDefId = Integer.parseInt(parser.getStringValueOf("ProcessDefId", 0, Integer.MAX_VALUE, false, "0"));
        processDefName = parser.getStringValueOf("ProcessName", 0, Integer.MAX_VALUE, false, null);
        // Cuts the name at its first parenthesis, so "Claims(3)" becomes "Claims" and "Loan (v2)"
        // becomes "Loan " with its trailing space kept.
        if (processDefName != null && processDefName.contains("(")) {
            processDefName = processDefName.substring(0, processDefName.indexOf("("));
        }
        sleepTime = Integer.parseInt(parser.getStringValueOf("SleepTime", 0, Integer.MAX_VALUE, true, "20"));
        characterSet = parser.getStringValueOf("CharSet", 0, Integer.MAX_VALUE, false, "ISO8859_1");
        webServerAddress = parser.getStringValueOf("WebServerAddress", 0, Integer.MAX_VALUE, false, "localhost");
        dateForm = parser.getStringValueOf("DateFormat", 0, Integer.MAX_VALUE, false, "DD/MM/YYYY");

        // Runs after every other field is filled, since WFServerProp receives this object. Its
        // call-broker properties then replace wfsIP and wfsPort and supply appServerType, and no
        // AppServerInfo is built.
        if (runAsTimerService) {
            WFServerProp wfServerProp = new WFServerProp(this);
            wfsIP = wfServerProp.getCallBrokerData().getProperty("jndiServerName");
            wfsPort = Integer.parseInt(wfServerProp.getCallBrokerData().getProperty("jndiServerPort"));
            appServerType = wfServerProp.getCallBrokerData().getProperty("appServerType");
        } else {
            populateAppServerInfo(parser);
        }
    }

    /**
     * Builds a fresh AppServerInfo on each call, replacing any earlier one, and hands it to the
     * shared NGEjbClient.
     */
    private void populateAppServerInfo(XMLParser parser) throws XMLParseException {
        int innerStart = 0;
        int innerEnd = 0;
        int innerCount;
        String applicationName = null;
        String urlSuffix = null;

        appServerInfo = new AppServerInfo();
        String strAppServerName = parser.getStringValueOf("ApplicationServerName", 0, Integer.MAX_VALUE, true, "");
        // appServerType doubles as the server name returned by getAppServerName.
        appServerType = strAppServerName;
        appServerInfo.setAppServerName(strAppServerName);
        appServerInfo.setProviderURL(parser.getStringValueOf("ProviderUrl", 0, Integer.MAX_VALUE, true, ""));
        appServerInfo.setJNDIContextFactory(parser.getStringValueOf("JndiContextFactory", 0, Integer.MAX_VALUE, true, ""));

        // The count comes from the outer document while the entries are read from the
        // ExtApplicationTypes section, so each pass starts searching at the end of the previous
        // entry. With two entries, the first search begins at 0 and the second at the first
        // entry's end index.
        innerCount = parser.getNoOfFields("ExtApplicationType", 0, Integer.MAX_VALUE);
        XMLParser innerParser = new XMLParser(parser.getStringValueOf("ExtApplicationTypes", 0, Integer.MAX_VALUE, true, ""));
        for (int j = 0; j < innerCount; j++) {
            innerStart = innerParser.getStartIndexOf("ExtApplicationType", innerEnd, Integer.MAX_VALUE);
            innerEnd = innerParser.getEndIndexOf("ExtApplicationType", innerStart, Integer.MAX_VALUE);
            applicationName = innerParser.getStringValueOf("ExtApplicationName", innerStart, innerEnd, true, "");
            urlSuffix = innerParser.getStringValueOf("URLSuffix", innerStart, innerEnd, false, "");
            // Application names are stored upper-cased, so "crm" and "CRM" map to the same key.
            appServerInfo.addApplicationInfo(applicationName.toUpperCase(), urlSuffix);
        }
        NGEjbClient.getSharedInstance().addAppServerInfo(appServerInfo);
    }

    public String getEngineName() {
        return cabName;
    }

    public void setEngineName(String engineName) {
        cabName = engineName;
    }

    public String getDmsSessionId() {
        return dmsSessionId;
    }

    public void setDmsSessionId(String dmsSessionId) {
        this.dmsSessionId = dmsSessionId;
    }

    public boolean isRunAsService() {
        return runAsService;
    }

    public void setRunAsService(boolean runAsService) {
        this.runAsService = runAsService;
    }

    public boolean isMonitored() {
        return monitored;
    }

    public void setMonitored(boolean monitored) {
        this.monitored = monitored;
    }

    /**
     * Returns this same object, not a copy.
     */
    public RegistrationInfo getRegInfo() {
        return this;
    }

    public void setRunAsTimerService(boolean runAsTimerService) {
        this.runAsTimerService = runAsTimerService;
    }

    public boolean isRunAsTimerService() {
        return runAsTimerService;
    }

    public boolean getInternalServiceFlag() {
        return internalServiceFlag;
    }

    public void setInternalServiceFlag(boolean internalServiceFlag) {
        this.internalServiceFlag = internalServiceFlag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCsSessionId() {
        return csSessionId;
    }

    public void setCsSessionId(String csSessionId) {
        this.csSessionId = csSessionId;
    }

    /**
     * Same value as appServerType: the ApplicationServerName, or the call-broker type for a timer
     * service.
     */
    public String getAppServerName() {
        return appServerType;
    }

    public AppServerInfo getAppServerInfo() {
        return appServerInfo;
    }

    public void setServiceLogger(WFServiceLogger logger) {
        this.logger = logger;
    }

    public WFServiceLogger getServiceLogger() {
        return logger;
    }

    public void setSingleton(Singleton singleton) {
        this.singleton = singleton;
    }

    public Singleton getSingleton() {
        return singleton;
    }
}
