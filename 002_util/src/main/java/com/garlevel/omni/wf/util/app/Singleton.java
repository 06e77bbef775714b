/*
 * Holds one connection to the core server: a client socket and the character-set streams wrapped
 * around it. It also keeps a work-item count, registration data and a shared XML parser and
 * generator. The socket address and character set come from regInfo, so writeCS, readCS and the
 * socket methods need an instance built with a non-null RegistrationInfo. createClientSocketforCS,
 * setconnStatusforCS and cleanUp open, replace and close the socket and streams. writeCS and
 * readCS move whole XML strings through those streams and log each one through Utility.writeLog.
 */
package com.garlevel.omni.wf.util.app;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.data.AppServerInfo;
import com.garlevel.omni.wf.util.excp.NGException;
import com.garlevel.omni.wf.util.iostream.NGInputStream;
import com.garlevel.omni.wf.util.iostream.NGOutputStream;
import com.garlevel.omni.wf.util.misc.Utility;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.IOException;
import java.net.Socket;

/**
 * This class will act as a singleton class for the processserver
 * It will init PS streams, Read/Write Streams for PS
 */
public class Singleton {

    /**
     * Both streams are built together from clientSocketforCS by createPSStreamforCS. They are
     * closed by cleanUp, so they must be replaced whenever the socket is.
     */
    private NGInputStream psInputforCS;
    private NGOutputStream psOutputforCS;
    private Socket clientSocketforCS;
    /**
     * Running count of processed work items, changed only by the set, inc and dec methods below.
     */
    private int numprocd = 0;
    private String lastAccessedTime;
    protected XMLParser parser = new XMLParser(false, "");
    protected XMLGenerator generator = new XMLGenerator();
    private static String psName;
    /**
     * Static, so setLogName on any instance changes the name every instance sees.
     */
    private static String logName = "";
    protected RegistrationInfo regInfo = null;
    private String coreXML;
    private boolean beMonitored;
    private boolean runAsService;
    private int connectionStatus = 0;
    /**
     * Mirrors the last value passed to setconnStatusforCS. A value of 1 means a socket was opened
     * or already existed.
     */
    private int connectionStatusforCS = 0;
    private long callStartTime;
    private long callEndTime;
    /**
     * Static, so failed writes from all instances add to one count that decides when writeCS
     * reconnects.
     */
    private static int counterForConnect = 0;
    private AppServerInfo appServerInfo = null;

    protected Singleton() {
    }

    protected Singleton(RegistrationInfo reginfo) {
        regInfo = reginfo;
    }

    /**
     * Writing to Stream; on failure the client socket is reopened every
     * fifth attempt and the xml written again on it
     *
     * @param xml
     */
    public synchronized void writeCS(String xml) {
        // The XML is logged before the write, so it appears in the log even when the write fails.
        Utility.writeLog(xml, regInfo);

        try {
            psOutputforCS.writeObject(xml);
        } catch (IOException ex) {

            counterForConnect++;
            // A reconnect is tried only on every fifth failure overall. For example, failures 1 to
            // 4 just print the stack trace, and failure 5 reopens the socket and resends.
            if (counterForConnect % 5 == 0) {
                regInfo.getServiceLogger().printOut("Going to open client socket for cs .... ");
                try {
                    // The old streams and socket are closed before the new socket replaces them.
                    // If the reconnect or resend fails, the error is printed and the XML is not
                    // sent.
                    cleanUp();
                    createClientSocketforCS();
                    psOutputforCS.writeObject(xml);
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
            }

            // Resets the counter before it could wrap past Integer.MAX_VALUE into negative values,
            // where the modulo-5 test would misbehave.
            if (counterForConnect == Integer.MAX_VALUE) {
                counterForConnect = 0;
            }
            ex.printStackTrace();
        }
    }

    /**
     * reading from Stream
     */
    public synchronized String readCS() throws IOException {
        String xml = "";

        try {
            // The error is printed and rethrown. The XML is logged only after a successful read.
            xml = psInputforCS.readObject();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
        Utility.writeLog(xml, regInfo);
        return xml;

    }

    /**
     * Input Stream For PS
     */
    public NGInputStream getPSInputStreamforCS() {
        return psInputforCS;
    }

    /**
     * Output Stream for PS
     */
    public NGOutputStream getPSOutputStreamforCS() {
        return psOutputforCS;
    }

    /**
     * returns instance of the XMLGenerator
     */
    public XMLGenerator getXMLGenerator() {
        return generator;
    }

    /**
     * Returns instance of the XML Parser
     */
    public XMLParser getXMLParser() {
        return parser;
    }

    public void setLogName(String logName) {
        // Writes the static field through an instance reference.
        this.logName = logName;
    }

    public String getLogName() {
        return logName;
    }

    protected void setcoreXML(String ParamXMLPath) {
        this.coreXML = ParamXMLPath;
    }

    public String getPSName() {
        return psName;
    }

    public RegistrationInfo getRegInfo() {
        return regInfo;
    }

    public int getconnStatus() {
        return connectionStatus;
    }

    public int getconnStatusforCS() {
        return connectionStatusforCS;
    }

    public void setWrkCount(int workitems) {
        numprocd = workitems;
    }

    public int getWrkCount() {
        return numprocd;
    }

    public void incWrkCount() {
        numprocd++;
    }

    public void incWrkCount(int number) {
        numprocd += number;
    }

    public void decWrkCount() {
        numprocd--;
    }

    public void setPSInputStreamforCS(NGInputStream ipStream) {
        psInputforCS = ipStream;
    }

    public void setPSOutputStreamforCS(NGOutputStream opStream) {
        this.psOutputforCS = opStream;
    }

    /**
     * opening of client socket specifically for core server communication
     *
     * @throws java.io.IOException
     */
    public void createClientSocketforCS() throws IOException {

        regInfo.getServiceLogger().printOut("regInfo.csIP : " + regInfo.csIP);
        regInfo.getServiceLogger().printOut("regInfo.csPort : " + regInfo.csPort);

        // Opens the socket with csIP and csPort from regInfo. A connect failure throws IOException
        // before any stream or status changes.
        clientSocketforCS = new Socket(regInfo.csIP, regInfo.csPort);
        createPSStreamforCS();
        // The socket is already set at this point, so setconnStatusforCS(1) only records the
        // status and does not open another socket.
        setconnStatusforCS(1);
    }

    /**
     * initialisation of write and read stream for client socket
     *
     * @throws java.io.IOException
     */
    public void createPSStreamforCS() throws IOException {
        psInputforCS = new NGInputStream(clientSocketforCS.getInputStream(), regInfo.characterSet);
        psOutputforCS = new NGOutputStream(clientSocketforCS.getOutputStream(), regInfo.characterSet);
    }

    /**
     * Sets the connection status
     */
    public void setconnStatus(int stat) {
        connectionStatus = stat;
    }

    /**
     * Sets the connection status for core server communication. A status of 1
     * opens the client socket if none exists; any other status closes and drops it.
     */
    public void setconnStatusforCS(int stat) throws IOException {
        connectionStatusforCS = stat;

        // With status 1 and an existing socket, nothing beyond the status is changed.
        if (stat == 1) {
            if (clientSocketforCS == null) {
                createClientSocketforCS();
                createPSStreamforCS();
            }
        } else {
            // Any status other than 1 closes the streams and socket and clears the socket
            // reference, so a later status of 1 opens a fresh one.
            cleanUp();
            clientSocketforCS = null;
        }

    }

    public AppServerInfo getAppServerInfo() {
        return appServerInfo;
    }

    public static RegistrationInfo initCallBrokerData(String appServerIP, int appServerPort, String appServerType, RegistrationInfo regInfo) {
        // The local starts as null, so the lookup below always runs. If it throws NGException,
        // appServerInfo stays null and is stored that way.
        AppServerInfo appServerInfo = null;
        if (appServerInfo == null) {
            try {
                appServerInfo = NGEjbClient.getSharedInstance().getAppServerInfo(appServerType);
            } catch (NGException ex) {
                ex.printStackTrace();
            }
        }

        // When no RegistrationInfo is passed, a new one is created, filled and returned.
        if (regInfo == null) {
            regInfo = new RegistrationInfo();
        }
        regInfo.wfsIP = appServerIP;
        regInfo.wfsPort = appServerPort;
        regInfo.appServerInfo = appServerInfo;
        return regInfo;
    }

    public void cleanUp() {
        try {
            // All three closes share one try block.
            if (psInputforCS != null) {
                psInputforCS.close();
            }
            if (psOutputforCS != null) {
                psOutputforCS.close();
            }
            if (clientSocketforCS != null) {
                clientSocketforCS.close();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns maximum log size
     */
    public static long getLogSize() {
        // 1024 * 1024 = 1,048,576.
        return 1024 * 1024;
    }

    /**
     * Returns maximum log count
     */
    public static int getLogCount() {
        return 3;
    }

    public String getCoreXML() {
        return coreXML;
    }

    /**
     * These session accessors delegate to regInfo, so they need an instance built with a non-null
     * RegistrationInfo.
     */
    public String getSessionId() {
        return regInfo.getSessionId();
    }

    public void setSessionId(String sessionId) {
        regInfo.setSessionId(sessionId);
    }

    public String getDmsSessionId() {
        return regInfo.getDmsSessionId();
    }

    public void setDmsSessionId(String dmsSession) {
        regInfo.setDmsSessionId(dmsSession);
    }

    public boolean getInternalServiceFlag() {
        return regInfo.getInternalServiceFlag();
    }

    public void setInternalServiceFlag(boolean internalServiceFlag) {
        regInfo.setInternalServiceFlag(internalServiceFlag);
    }
}
