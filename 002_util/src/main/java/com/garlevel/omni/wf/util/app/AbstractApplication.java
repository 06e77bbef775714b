/*
 * Runs a long-lived service process. It reads a core XML file into registration info and a shared
 * Singleton, opens a socket to the configuration server, obtains a workflow session, then calls
 * executeBusinessLogic in a loop until stopped. startme fixes the call order: init (which calls
 * setCoreXML), then connecttoServers, then initialize (connectToWFS, resource bundles, load), then
 * the loop, and NGFinalize last. Each status code goes to the configuration server, either over
 * the Singleton socket or, for timer services, through a WFSetServiceStatus call. stopme sets
 * stopAppFlag under this object's monitor, and the main loop, the connect loop, waitApplication
 * and reconnectsession all check that flag.
 */
package com.garlevel.omni.wf.util.app;

import com.garlevel.omni.wf.util.app.constant.ApplicationConstants;
import com.garlevel.omni.wf.util.app.exception.AppException;
import com.garlevel.omni.wf.util.app.res.NGResourceBundle;
import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.excp.NGException;
import com.garlevel.omni.wf.util.misc.Utility;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;
import com.garlevel.omni.wf.util.xml.api.WFCallBroker;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public abstract class AbstractApplication extends ServiceFramework {
	
	/**
	 * Built in setCoreXML and also stored back into the registration info, so both refer to the
	 * same instance; startme returns at once while it is still null.
	 */
	protected Singleton singleton = null;
	protected XMLGenerator generator;

	protected Date cacheTime = null;
	protected String engineName;
	
	/**
	 * Volatile because waitApplication reads it without holding the monitor, so a stop from
	 * another thread ends its one-second sleep loop.
	 */
	private volatile boolean stopAppFlag = false;
	
	private String coreFileName = null;
	
	

	public Singleton getSingleton() {
		return singleton;
	}
	
	/**
	 * Load registration info from the XMLParser object.<BR>
	 * Create singleton with the registration info.<BR>
	 * <HR>
	 */
	@Override
	public void setCoreXML(XMLParser parser) {

		try {
			
			// If loadRegistrationInfo throws a parse exception, the singleton is never assigned,
			// and startme then exits before connecting.
			loadRegistrationInfo(parser);
			singleton = new Singleton(getRegInfo());
			getRegInfo().setSingleton(singleton);
			
			getRegInfo().getServiceLogger().printOut(
					"XMLParser contents : " + parser.toString());

			parser.getStringValueOf("ApplicationName",
					0, Integer.MAX_VALUE, true, "data");
			parser.getStringValueOf("PSID", 0, Integer.MAX_VALUE,
					true, "");
			
			getRegInfo().getServiceLogger().printOut("Starting application....");
			
		} catch (XMLParseException xMLParseException) {
			getRegInfo().getServiceLogger().printErr(xMLParseException);
		}
	}
	
	/**
	 * The first argument is taken as the core XML path; with no arguments init finds no such file
	 * and only logs a message.
	 */
	public AbstractApplication(String args[]) {
		super(args);
		
		coreFileName = (args.length == 0) ? "" : args[0];
	}

	public AbstractApplication(XMLParser parse) {
		super(parse);
	}
	
	/**
	 * Initialize XMLParser from the core XML file.
	 * <HR>
	 */
	public void init() {
		try
        {
			// No file means no parser and no singleton, so startme stops right after this method
			// returns.
			File filechk = new File(coreFileName);
        if(filechk.exists())
        {
        	parser = new XMLParser(true, coreFileName);
			setCoreXML(parser);
        }
        else
        {
        	Utility.printOut(getRegInfo().getServiceLogger(), "File Not Found!!! Specify correct coreXml filename as argument");      	
        }
       }
        catch(Exception ex)
        {
       	Utility.printErr(getRegInfo().getServiceLogger(), ex);
       }
	}

	protected void connecttoServers() {
		// Marks the socket as down until createClientSocketforCS succeeds, so a failed connect
		// leaves the status at 0.
		singleton.setconnStatus(0);
		
		try {
			singleton.createClientSocketforCS();
			singleton.setconnStatus(1);
			getRegInfo().getServiceLogger().printOut("ConnectiontoCS established");
		} catch (Exception ee) {
			getRegInfo().getServiceLogger().printErr(ee);
		}
		// sendtoCS handles its own write failures, so this catch only covers errors outside it; on
		// such an error it sends the connection-error code instead of PS_STARTED.
		try {
			getRegInfo().getServiceLogger().printOut("Connected to wfs");
			sendtoCS(ApplicationConstants.PS_STARTED);
		} catch (Exception e) {
			getRegInfo().getServiceLogger().printErr(e);
			getRegInfo().getServiceLogger().printOut("Check WFSIP and Port");
			sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
		}
	}
	
	protected void NGFinalize() {
		try {
			// Any Throwable from cleanup or Object.finalize is only logged, so shutdown continues.
			singleton.cleanUp();
			super.finalize();
		} catch (Throwable e) {
			getRegInfo().getServiceLogger().printErr(e);
		}
	}
	@Override
	public void finalize() {
		NGFinalize();
	}
	protected boolean GetSessionfromWFS() throws XMLParseException,
	NumberFormatException {
		StringBuffer strBuff = new StringBuffer(100);
		String inconnect = null;
		// Both the first attempt and every retry in reconnectsession send this same WMConnect
		// request.
		strBuff = CreateXML.WMConnect(getRegInfo().cabName, getRegInfo().psName, "P");
		try {
			// A failed call or a non-success MainCode is reported to the configuration server, and
			// control then passes to reconnectsession, whose result becomes this method's result.
			inconnect = WFCallBroker.makeCall(getRegInfo(),
					strBuff.toString());
		} catch (Exception ex) {
			sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
			getRegInfo().getServiceLogger().printErr(ex);
			return reconnectsession(strBuff.toString());
		}

		XMLParser strOutputParser = new XMLParser();
		strOutputParser.setInput(inconnect);

		// A MainCode that is not an integer raises NumberFormatException out of this method;
		// connectToWFS catches it and counts the attempt as an error.
		status = Integer.parseInt(strOutputParser.getStringValueOf(
				"MainCode", 0, Integer.MAX_VALUE, true, null));
		getRegInfo().getServiceLogger().printOut("chking connect status");

		if (status != WFConstants.WM_SUCCESS) {
			sendtoCS(ApplicationConstants.ERROR_IN_WMConnect);
			getRegInfo().getServiceLogger().printOut("Operation(WMConnect) Failed.");
			return reconnectsession(strBuff.toString());
		}
		getRegInfo().setSessionId(strOutputParser.getStringValueOf("SessionId", 0,
				Integer.MAX_VALUE, true, null));

		getRegInfo().getServiceLogger().printOut("[AbstractApplication] SessionId set to  : " + getRegInfo().getSessionId());

		strOutputParser = null;
		return true;
	}

	@Override
	public boolean initialize() {
		try {
			// When no session is obtained, resource bundles and load are skipped; in service mode
			// connectToWFS only returns false when a stop was requested.
			if (!connectToWFS())
				return false;
			try {				
				// A missing bundle is logged but is not fatal; the result of load alone decides
				// whether the main loop runs.
				NGResourceBundle.loadResources(new String[] { "wferror",
						"wfgeneral" }, getRegInfo().characterSet);
				getRegInfo().getServiceLogger().printOut("Resource Bundles loaded sucessfully!!!!!!");
				
			} catch (Exception e) {
				getRegInfo().getServiceLogger().printOut("Resource Bundles not found!!!!!!");
				getRegInfo().getServiceLogger().printErr(e);
			}
			return load();	
		} 
		
		catch (XMLParseException xep){
			getRegInfo().getServiceLogger().printErr(xep);
			sendtoCS(ApplicationConstants.ERROR_UNKNOWNFROMWFS);
			return false;
		}
		catch (Exception e) {
			getRegInfo().getServiceLogger().printErr(e);
			return false;
		}
	}

	public void startme() {
		// gather all information from xml
		init();
		if (singleton == null)
			return;

		getRegInfo().getServiceLogger().printOut("Application Started");

		connecttoServers();

		// load initial info...
		if (initialize()) {
			// Replaces the parser loaded from the core file, so later code that uses the parser
			// field, such as stopme and reconnectsession, parses responses into this new instance.
			parser = new XMLParser(false, "Initialization");

			int appStatus = ApplicationConstants.APP_SUCCESS;
			while (true) {
				appStatus = ApplicationConstants.APP_SUCCESS;
				try {
					// The monitor is held for a whole executeBusinessLogic call, so stopme blocks
					// until the current iteration ends before it disconnects and sets the flag.
					synchronized (this) {
						if (stopAppFlag) {
							getRegInfo().getServiceLogger().printOut("\nApplication Stopped");
							sendtoCS(ApplicationConstants.STOPPED_APPLICATION);
							// The finally block still runs after this break; appStatus is
							// APP_SUCCESS at that point, so no wait is added before leaving.
							break;
						}
						appStatus = executeBusinessLogic();
					}
				} catch (XMLParseException xep) {
					getRegInfo().getServiceLogger().printErr(xep);
					sendtoCS(ApplicationConstants.ERROR_UNKNOWNFROMWFS);
					appStatus = ApplicationConstants.APP_ERR;
				} catch (NGException ex) {
					getRegInfo().getServiceLogger().printErr(ex);
					sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
					appStatus = ApplicationConstants.APP_ERR;
				} 
				catch (NamingException ex) {
					getRegInfo().getServiceLogger().printErr(ex);
					sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
					appStatus = ApplicationConstants.APP_ERR;
				} 
				catch (RemoteException ex) {						
					getRegInfo().getServiceLogger().printErr(ex);
					sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
					appStatus = ApplicationConstants.APP_ERR;
				} catch (CreateException ex) {
					getRegInfo().getServiceLogger().printErr(ex);
					sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
					appStatus = ApplicationConstants.APP_ERR;
				} catch (IOException e) {
					getRegInfo().getServiceLogger().printErr(e);
					sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
					appStatus = ApplicationConstants.APP_ERR;
				} catch (AppException e) {
					getRegInfo().getServiceLogger().printErr(e);
					sendtoCS(e.getErrorCode());
					appStatus = ApplicationConstants.APP_ERR;
				} catch (InterruptedException e) {
					getRegInfo().getServiceLogger().printErr(e);
					appStatus = ApplicationConstants.APP_ERR;
				} catch (Exception e) {
					getRegInfo().getServiceLogger().printErr(e);
					appStatus = ApplicationConstants.APP_ERR;
				} finally {
					getRegInfo().getServiceLogger().printOut("Inside Finally :::");
					// APP_SUCCESS loops again at once, APP_WAIT always sleeps sleepTime seconds,
					// and APP_ERR sleeps only in service mode; run as an application, the first
					// error ends the loop.
					if (appStatus == ApplicationConstants.APP_WAIT) {
						// waiting appication when program is in
						// sleepThread condition
						waitApplication(getRegInfo().sleepTime);
					} else if (appStatus == ApplicationConstants.APP_ERR) {
						if (getRegInfo().isRunAsService()) {
							// waiting appication when program is in retyThread
							// condition
							waitApplication(getRegInfo().sleepTime);
						} else
							break; // run as an application
					}
				}
			} // end of while
		} // end of initialize
		getRegInfo().getServiceLogger().printOut("Exiting");
		try {
			getRegInfo().getServiceLogger().printOut("Before NGFinalize at :" + System.currentTimeMillis());
			// The 100 ms pause comes before cleanup of the Singleton connection.
			Thread.sleep(100);
			NGFinalize();
		} catch (InterruptedException iexp) {
			getRegInfo().getServiceLogger().printErr(iexp);
		}

		return;
	}

	public void stopme() {
		synchronized (this) {
			try {
				// The disconnect request carries csSessionId, the configuration server session,
				// not the workflow session set by GetSessionfromWFS.
				String strInXml = CreateXML.WMDisconnect(getRegInfo().psName, getRegInfo().cabName, csSessionId).toString();
				String strOutXml = WFCallBroker.makeCall(getRegInfo(), strInXml);
				parser.setInput(strOutXml);
				int status = Integer.parseInt(parser.getStringValueOf("MainCode", 0, Integer.MAX_VALUE, true, null));
				if(status != WFConstants.WM_SUCCESS)
					getRegInfo().getServiceLogger().printOut("Unable to close utility session. " + "Status is: " + status);
				
			} catch (Exception ex) {
				Utility.printErr(getRegInfo().getServiceLogger(), ex);
			} finally {
				// Set in finally so the stop takes effect even if the disconnect call fails;
				// notifyAll wakes reconnectsession from its wait, since both run on this object's
				// monitor.
				stopAppFlag = true;
				notifyAll();
			}
		}
	}

	@Override
	protected boolean connectToWFS() {
		int appStatus = ApplicationConstants.APP_SUCCESS;
		boolean connected;
		// In service mode this retries without limit, pausing sleepTime seconds after each
		// failure; it exits only on success or a stop request, and the stop path returns false.
		while (true) {
			connected = false;
			try {
				appStatus = ApplicationConstants.APP_SUCCESS;
				synchronized (this) {
					if (stopAppFlag) {
						getRegInfo().getServiceLogger().printOut("\nApplication Stopped");
						sendtoCS(ApplicationConstants.STOPPED_APPLICATION);
						break;
					}
					if (GetSessionfromWFS()) {
						connected = true;
						break;
					}
					appStatus = ApplicationConstants.APP_ERR;
				}

			} catch (Exception ex) {
				getRegInfo().getServiceLogger().printErr(ex);
				appStatus = ApplicationConstants.APP_ERR;
			} finally {
				if (appStatus == ApplicationConstants.APP_ERR) {
					// Run as an application, one failed attempt, after reconnectsession has given
					// up, makes initialize fail.
					if (getRegInfo().isRunAsService()) {
						// waiting appication when program is in retyThread
						// condition
						waitApplication(getRegInfo().sleepTime);
					} else
						// run as an application
						return false;
				}
			}
		}
		return connected;
	}
	
	@Override
	protected void updateCSSession(int statusCode){
		if (!getRegInfo().isRunAsTimerService()) {
			try{
				
				getRegInfo().getServiceLogger().printOut("CSSessionId : " + csSessionId);
				getRegInfo().getServiceLogger().printOut("IsMonitored : " + getRegInfo().isMonitored());
			
				// The message is only logged, not sent, when monitoring is off, or when the
				// session id is "0" and the status is not ERROR_IN_WFSSESSION.
				if ((statusCode != ApplicationConstants.ERROR_IN_WFSSESSION && csSessionId.equals("0"))|| !getRegInfo().isMonitored()) {
					getRegInfo().getServiceLogger().printOut(
							"\nNot told cs but written to log as csSessionId is >> " + csSessionId
									+ " and isMonitored >> " + getRegInfo().isMonitored());
					return;					
				}
			
				// inform csSessionId for every connection time, except when we disconnect with cs
				if (statusCode != ApplicationConstants.ERROR_IN_WFSSESSION && !csSessionId.equals(getRegInfo().getCsSessionId())) {
					getRegInfo().getServiceLogger().printOut("Previous csSessionId=" + getRegInfo().getCsSessionId());
					getRegInfo().getServiceLogger().printOut("New csSessionId=" + csSessionId);
					singleton.setconnStatusforCS(1);
					getRegInfo().setCsSessionId(csSessionId);
				}
				sendtoCS(statusCode);			
			}
			catch(IOException ex){
				getRegInfo().getServiceLogger().printErr(ex);
				getRegInfo().getServiceLogger().printOut("CS not Started");
				return;
			}
		}
		else{
			// Timer services skip the session checks and report straight through sendtoCS.
			sendtoCS(statusCode);
		}
	}
	
	protected void sendtoCS(int status) {
		sendtoCS(status, null);
	}
	
	protected void sendtoCS(int status, String customMessage) {
    	// Non-timer mode writes a status XML with the current work-item count over the Singleton
    	// socket; timer mode sends WFSetServiceStatus through the broker instead.
    	if (!getRegInfo().isRunAsTimerService()) {
    		
    		getRegInfo().getServiceLogger().printOut("getconnStatusforCS()"+singleton.getconnStatusforCS());
    		if (singleton.getconnStatusforCS()==1) {
    			try {
    				singleton.writeCS(CreateXML.sendCSStatus(
    						status, getRegInfo().psName, String.valueOf(singleton.getWrkCount()), customMessage).toString());
    			} catch (Exception epp) {
    				try {
    					// Turns off later socket writes until updateCSSession sees a new session
    					// id and sets the flag back to 1.
    					singleton.setconnStatusforCS(0);
    					getRegInfo().getServiceLogger().printErr(epp);
    					getRegInfo().getServiceLogger().printOut("Operation failed.Check Configuration Server status");
    				} catch (Exception unknown) {
    					getRegInfo().getServiceLogger().printErr(unknown);
    				}
    			}
    		} else {
    			getRegInfo().getServiceLogger().printOut("Operation failed.Check Configuration Server status");
    		}
    		
    	} 
    	else {
    		
    		// The cabinet#psId key is only logged; the request is built from the engine name and
    		// psId.
    		String key=getRegInfo().cabName + "#" + getRegInfo().psId;
    		getRegInfo().getServiceLogger().printOut("SendToCS(), key>>"+key);
    		getRegInfo().getServiceLogger().printOut("SendToCS(), wi count>>"+singleton.getWrkCount());
    		StringBuffer inputxml = null;
			try{
				inputxml=CreateXML.WFSetServiceStatus(getRegInfo().getEngineName(), getRegInfo().psId,status,String.valueOf(singleton.getWrkCount()),customMessage);
				WFCallBroker.makeCall(getRegInfo(), inputxml.toString());
	    	}
	    	catch(Exception e){
	    		getRegInfo().getServiceLogger().printErr(e);
				
	    	}
    	}
    	
    }
	
	private void waitApplication(int noOfSeconds) {
		try {
			if (getRegInfo().isRunAsService()) {
				// Sleeps in one-second steps so a stop request ends the wait within about a
				// second; for example, with sleepTime 30 there are at most 30 steps.
				for (int i = 0; !stopAppFlag && i < noOfSeconds; i++)
					Thread.sleep(1000);
			} else {
				// Run as an application, the whole wait is one sleep that ignores stopAppFlag.
				Thread.sleep(noOfSeconds * 1000);
			}
		} catch (Exception ex) {
			getRegInfo().getServiceLogger().printErr(ex);
		}
	}

	public String getCsSessionId() {
		return getRegInfo().getCsSessionId();
	}

	public String getPsID() {
		return getRegInfo().psId;
	}

	public String getPsName() {
		return getRegInfo().psName;
	}

	public String getSessionId() {
		return getRegInfo().getSessionId();
	}

	
	public int getStatus() {
		return status;
	}

	protected void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void incWrkCount(int number) {
		singleton.incWrkCount(number);
	}
	
	public void setWrkCount(int number) {
		singleton.setWrkCount(number);
		
	}
	/**
	 * Holds the last MainCode parsed by GetSessionfromWFS or reconnectsession.
	 */
	private int status;
	public void setSessionId(String sessionId){
		getRegInfo().setSessionId(sessionId);
	}
	
	public boolean getInternalServiceFlag() {
		return getRegInfo().getInternalServiceFlag();
	}
	
	/**
	 * Retries the given connect request in up to six rounds of five calls each, so at most 30
	 * calls; a stop request ends it only between rounds. After a failed round it waits 20 s, then
	 * 40 s, 60 s and so on, up to 120 s after the sixth round. wait releases the monitor, so
	 * stopme can run in the meantime and wake it.
	 */
	public synchronized boolean reconnectsession(String input) throws XMLParseException{
		String inconnect = null; 
		boolean result = false;
		int iCounter =0 ;
		
		long iSleeptime = 20*1000;
		for(int iOuterCounter = 0; iOuterCounter <= 5 && !stopAppFlag; iOuterCounter ++){
		for(iCounter=0 ; iCounter <5 ; iCounter ++)
		{
			try{
				inconnect = WFCallBroker.makeCall(getRegInfo(), input.toString());
				// Parses into the shared parser field, not into a local parser as
				// GetSessionfromWFS does.
				parser.setInput(inconnect);
				status = Integer.parseInt(parser.getStringValueOf("MainCode", 0, Integer.MAX_VALUE, true, null));
				System.out.println("chking connect status");
				
				if (status == WFConstants.WM_SUCCESS) {
					String sessionId = parser.getStringValueOf("SessionId", 0,Integer.MAX_VALUE, true, null);
					getRegInfo().setSessionId(sessionId);
					result = true;
					// This leaves only the inner loop; the result check below then returns true
					// without waiting.
					break;
				}
				else{	
					System.out.println("inside status");
					sendtoCS(ApplicationConstants.ERROR_IN_WMConnect);
					System.out.println("Operation(WMConnect) Failed.");
					result = false;
				}
			}catch(Exception ex){	
			System.out.println("inside catch");
			sendtoCS(ApplicationConstants.ERROR_IN_WFS_CONNECTION);
			result = false;
			}
			
			System.out.println("inner counter---"+iCounter);
		}
		
		System.out.println("outer counter---"+iOuterCounter);
		System.out.println("outer sleeptime---"+iSleeptime);
			if(result == true){
				return result;
				
				}
			else
			{
				try{
				wait(iSleeptime);
				}
				catch(Exception ex){
				ex.printStackTrace(); 
				}
				
				// The wait grows by 20 s after each failed round: 20, 40, 60 and so on.
				iSleeptime = iSleeptime + 20*1000;
			}
		}
		return result;
		}
	}
