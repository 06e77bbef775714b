package com.garlevel.omni.wf.util.app;

import com.garlevel.omni.wf.util.app.constant.ApplicationConstants;
import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.misc.Utility;
import com.garlevel.omni.wf.util.misc.WFConfigLocator;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import java.io.File;

/**
 * Core framework for workflow service. This acts as a template for service
 * application developers.<br>
 * To write a service for your application, extend this class(,)
 * implement {@link #initialize()} and
 * {@link #executeAfter()} methods.<br>
 * Extend your class and invoke the constructor ServiceFramework(parser) in your new class as super().
 * <p>
 * Custom Application specific initialization code can be written in the
 * {@link #initialize()} method.
 * <p>
 * <b>executeAfter() :</b><br>
 * After Getnextworkitem returns a valid wi from the WFS engine
 * executeAfter() method will be triggered as implementation method.<br>
 * You are expected to include custom application code in this method.
 *
 * @see #initialize()
 * @see #executeAfter()
 */
public abstract class ServiceFramework {

    /**
     * This constructor leaves parser null, so loadRegistrationInfo must be called before
     * executeBusinessLogic reads it.
     */
    public ServiceFramework(String[] strArr) {
    }

    public ServiceFramework(XMLParser parser) {
        this.parser = parser;
    }

    public void setCoreXML(XMLParser parser) {
    }

    public WFServiceLogger getLogger() {
        return logger;
    }

    /**
     * Creates the service logger and loads all the registration information
     * into the {@link RegistrationInfo} class instance. When the element
     * RunAsTimerService is true, the logs are written under the configured
     * Omniflow logs location.
     *
     * @param parser it is XMLParser class Instance
     * @throws com.garlevel.omni.wf.util.xml.exception.XMLParseException
     */
    public void loadRegistrationInfo(XMLParser parser) throws XMLParseException {
        this.parser = parser;
        boolean bIsTimer = false;
        String logPath = "";
        // new Boolean(String) is true only for "true" in any letter case, so a missing element
        // (null) or any other text means not a timer service.
        bIsTimer = new Boolean(parser.getStringValueOf("RunAsTimerService", 0, Integer.MAX_VALUE, false, null)).booleanValue();
        WFConfigLocator wfConfigurationLocator = new WFConfigLocator(this.getRegInfo());
        if (bIsTimer) {
            // For example, a configured location of "/logs/" gives "/logs/WFService_Logs/" before
            // setFileSeprator is applied.
            logPath = wfConfigurationLocator.getPath("Omniflow_Logs_Config_Location") + "WFService_Logs" + File.separatorChar;
            logPath = wfConfigurationLocator.setFileSeprator(logPath);
        }
        // When not a timer service, logPath is still the empty string when it reaches the logger.
        logger = new WFServiceLogger(logPath, parser);
        // The logger is attached to the registration info before set(parser) loads the
        // registration values.
        getRegInfo().setServiceLogger(logger);
        this.getRegInfo().set(parser);
    }

    /**
     * This method executes fundamental Business Logic before User Specified
     * Custom Code is introduced.<br> Operations like Getnextworkitem, Expiry of
     * session etc are controlled by this method.
     *
     * @return the application status: APP_SUCCESS, APP_ERR or APP_WAIT
     * @throws java.lang.Exception
     */
    public int executeBusinessLogic() throws Exception {

        // Every branch of the switch assigns appStatus, so its starting 0 (APP_SUCCESS) is never
        // returned.
        int status = 0, appStatus = 0, iRetCount = 0;

        // Setting Current CS Session

        updateCSSession(ApplicationConstants.PS_GotWorkItem);

        // Invoking GetNextWorkItem Method

        status = getNextWorkItem();
        // Read from the shared parser after getNextWorkItem; "0" when the CSSession element is
        // absent.
        csSessionId = parser.getStringValueOf("CSSession", 0, Integer.MAX_VALUE, false, "0");
        switch (status) {

            case WFConstants.WM_SUCCESS:

                //Operation(WMGetNextWorkItem) successful. Entering in App Specific CODE

                // Setting Current CS Session

                updateCSSession(ApplicationConstants.STATUS_PROCESSING_WI);

                Utility.printOut(logger, "\nOperation(WMGetNextWorkItem) successful. at: " + System.currentTimeMillis());

                // executeAfter returns how many work items it processed; only a positive count is
                // added to the work count and reported as APP_SUCCESS.
                iRetCount = executeAfter();
                if (iRetCount > 0) {
                    incWrkCount(iRetCount);
                    appStatus = ApplicationConstants.APP_SUCCESS;
                    // Wi Procesed successfully
                } else {
                    // A zero or negative count is reported as a wait, not an error.
                    appStatus = ApplicationConstants.APP_WAIT;
                }
                break;

            case WFConstants.WM_INVALID_SESSION_HANDLE:
                //Disconnected from WFS

                // Setting Current CS Session - Session Expiry
                updateCSSession(ApplicationConstants.ERROR_IN_WFSSESSION);
                // This is the only outcome that returns APP_ERR; every other failure returns
                // APP_WAIT.
                Utility.printOut(logger, "\nDISCONNECTED FROM WFS");
                appStatus = ApplicationConstants.APP_ERR;
                break;

            case WFConstants.WM_NO_MORE_DATA:
                //Operation(WMGetNextWorkItem) Succesful(No more workItems to process) going to sleep for secs

                // Setting Current CS Session - No More Workitems

                updateCSSession(ApplicationConstants.ERROR_NO_WORKITEM_AVAILABLE);
                Utility.printOut(logger, "\nOperation(WMGetNextWorkItem) Succesful(No more workItems to process) going to sleep for secs. " + "at: " + System.currentTimeMillis());
                appStatus = ApplicationConstants.APP_WAIT;
                break;

            default:
                //Operation(WMGetNextWorkItem) Failed

                // Setting Current CS Session - GetNextWorkItem Failed

                updateCSSession(ApplicationConstants.ERROR_IN_WMGetNextWorkItem);
                // Any code other than the two above, including unknown codes, is logged with its
                // value and treated as a wait.
                Utility.printOut(logger, "\nOperation(WMGetNextWorkItem) Failed at: " + System.currentTimeMillis() + "Maincode=" + status + "  going to sleep");
                appStatus = ApplicationConstants.APP_WAIT;
                break;
        }
        return appStatus;
    }

    protected abstract boolean load() throws Exception;

    /**
     * Returns a WFConstants WM_ code, which executeBusinessLogic switches on.
     */
    protected abstract int getNextWorkItem() throws Exception;

    protected abstract int executeAfter() throws Exception;

    /**
     * Receives ApplicationConstants status codes: positive PS_ and STATUS_ values, or negative
     * ERROR_ values.
     */
    protected abstract void updateCSSession(int sessionStatus);

    protected abstract void incWrkCount(int number);

    protected abstract boolean connectToWFS();

    public abstract RegistrationInfo getRegInfo();

    public abstract boolean initialize();

    public boolean getInitializeStatus() {
        return bIsInitialized;
    }

    public void setInitializeStatus(boolean bIsInitialized) {
        this.bIsInitialized = bIsInitialized;
    }

    private boolean bIsInitialized;
    protected String csSessionId = "";
    protected XMLParser parser = null;
    protected WFServiceLogger logger = null;
}
