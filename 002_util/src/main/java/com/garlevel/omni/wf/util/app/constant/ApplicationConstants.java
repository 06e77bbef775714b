/*
 * Holds the int status and error codes a service reports, plus two property-name strings. Process
 * server states are positive numbers in the 14011 to 14019 range. Errors are negative numbers,
 * mostly -14001 to -14024 and -15001 to -15002. ServiceFramework.executeBusinessLogic passes some
 * of these codes to updateCSSession and returns one of the APP_ values.
 */
package com.garlevel.omni.wf.util.app.constant;

/**
 * This interface defines all the constants represents status' of the
 * application
 */
public interface ApplicationConstants {

    //Exceptional Conditions
    public static final int ERROR_IN_PARSE_MANDATORY_PARAM = -1001;
    //Process Server Status
    public static final int PS_STARTED = 14011;
    /**
     * Reported before each getNextWorkItem call. STATUS_PROCESSING_WI follows when that call
     * returns WM_SUCCESS.
     */
    public static final int PS_GotWorkItem = 14012;
    public static final int PS_Expiry = 14015;
    public static final int PS_Load = 14016;
    public static final int STATUS_PROCESSING_WI = 14017;
    public static final int STATUS_MSG_EXEC_EXT_METHOD = 14018;
    public static final int EXPORT_PROCESSMETADATA = 14019;
    //Workflow Engine Status
    public static final int ERROR_IN_WFS_CONNECTION = -14001;
    public static final int ERROR_IN_REGISTERPROCESSDEFINITION = -14002;
    public static final int ERROR_IN_WMConnect = -14003;
    /**
     * Reported for any getNextWorkItem result other than success, an invalid session handle or no
     * more data.
     */
    public static final int ERROR_IN_WMGetNextWorkItem = -14004;
    public static final int ERROR_IN_WFSSESSION = -14005;
    public static final int ERROR_IN_WMACTIVITYPROP = -14006;
    public static final int ERROR_NO_WORKITEM_AVAILABLE = -14007;
    public static final int ERROR_UNKNOWNFROMWFS = -14008;
    public static final int ERROR_IN_WMCreateWorkitem = -14009;
    public static final int ERROR_IN_WMGetActivityList = -14010;
    public static final int ERROR_NoActivityFound = -14011;
    //mailing Utility status
    public static final int ERROR_CONNECTING_TO_MAILUTILITY = -14012;
    public static final int ERROR_STARTING_UTILITY = -14013;
    public static final int ERROR_MAILREPORTING_FAIL = -14014;
    //Service ErrorCodes
    public static final int ERROR_REINITIALIZE_FAILED = -14015;
    public static final int ERROR_EXEC_EXT_METHOD = -14016;
    //Utility error
    public static final int ERROR_UTIL_INCOMPATIBLE_OBJECTS = -14017;
    public static final int ERROR_INVALID_PASSWORD = -14018;
    public static final int ERROR_INVALID_DMSSESSION = -14019;
    //Subscribe Error Codes
    public static final int ERROR_IN_WFGetSubscribeActivityProperties = -14020;
    public static final int GENERAL_ERROR_IN_SUBSCRIBE = -14021;
    public static final int ERROR_EXEC_WEBSERVICE_METHOD = -14022;
    public static final int ERROR_EXEC_SAP_METHOD = -14023;
    // Suspend Error
    public static final int SUSPEND_INVALID_RULE_TYPE_MISMATCH = -15001;
    public static final int SUSPEND_INVALID_DISTRIBUTE_CRITERIA = -15002;
    /**
     * Lies outside the ranges of the other groups.
     */
    public static final int STOPPED_APPLICATION = -25033;
    public static final int ERROR_IN_WMEXPORTPURGECRITERIA = -14024;
    // ERROR WFError Properties
    public static final String PROPERTY_WFERROR = "wferror";
    public static final String PROPERTY_WFGENERAL = "wfgeneral";
    //Process return Status
    public static final int APP_SUCCESS = 0;//continue
    public static final int APP_ERR = 1;//return
    public static final int APP_WAIT = 2;//suspend
    

}
