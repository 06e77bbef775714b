/*
 * Keeps one shared in-memory table of service status entries, each a count plus an XML status
 * fragment, keyed by a string the caller chooses. A static table maps numeric status codes to
 * readable messages. setStatusInfo reads the Status code out of the caller's XML, strips any XML
 * declaration, appends an ApplicationStatus element holding the matching message, and stores the
 * result. getStatusInfo returns the stored entry, or first builds and stores a stopped-state entry
 * with a zero count when the key is unknown. Callers reach the single instance through
 * getReference.
 */
package com.garlevel.omni.wf.util.cache;

import com.garlevel.omni.wf.util.app.constant.ApplicationConstants;
import com.garlevel.omni.wf.util.data.WFServiceStatus;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;

import java.util.HashMap;

public class WFServiceStatusCache
{
    /**
     * Private, so the eagerly created instance below is the only one this class makes and all
     * state is reached through getReference.
     */
    private WFServiceStatusCache(){}
    /**
     * Latest status per key, created lazily by getStatusInfo and replaced whole by setStatusInfo.
     */
    private HashMap<String, WFServiceStatus> statusMap = new HashMap<String, WFServiceStatus>();
    /**
     * Created when the class loads, so getReference needs no null check or lazy setup.
     */
    private static WFServiceStatusCache wfServiceStatusCache = new WFServiceStatusCache(); 
    /**
     * Status code to message text, filled once by the static block below; a later put whose key
     * equals an earlier one replaces that message, so the order of the puts matters if two
     * constants share a value.
     */
    private static HashMap<Integer,String> statusMessageMap = new HashMap<Integer,String>();
    static
    {
        statusMessageMap.put(0, "Processing Workitem.");
        statusMessageMap.put(2, "No more Workitems available");
        statusMessageMap.put(1, "Stopped");
        statusMessageMap.put(ApplicationConstants.PS_STARTED, "Started");
        statusMessageMap.put(ApplicationConstants.PS_GotWorkItem, "GetNextWorkitem");
        statusMessageMap.put(ApplicationConstants.PS_Expiry, "Started:Expiration");
        statusMessageMap.put(ApplicationConstants.PS_Load, "Started:Load Balancing");
        statusMessageMap.put(ApplicationConstants.ERROR_CONNECTING_TO_MAILUTILITY, "ERROR_CONNECTING_TO_MAILUTILITY");
        statusMessageMap.put(ApplicationConstants.ERROR_EXEC_EXT_METHOD, "ERROR_EXEC_EXT_METHOD");

        statusMessageMap.put(ApplicationConstants.ERROR_EXEC_SAP_METHOD, "Error in executing SAP method.");
        statusMessageMap.put(ApplicationConstants.ERROR_EXEC_WEBSERVICE_METHOD, "Error in executing web service method.");
        statusMessageMap.put(ApplicationConstants.ERROR_INVALID_DMSSESSION , "Invalid DMSsession");
        statusMessageMap.put(ApplicationConstants.ERROR_INVALID_PASSWORD , "Invalid Password");

        statusMessageMap.put(ApplicationConstants.ERROR_IN_PARSE_MANDATORY_PARAM, "ERROR_IN_PARSE_MANDATORY_PARAM");
        statusMessageMap.put(ApplicationConstants.ERROR_IN_REGISTERPROCESSDEFINITION, "Stopped:Register Process Definition Failed"); 
        statusMessageMap.put(ApplicationConstants.ERROR_IN_WFGetSubscribeActivityProperties, "Error in Get Activity Property."); 

        // New values for errors
        statusMessageMap.put(ApplicationConstants.ERROR_IN_WFSSESSION, "Error in WFSSession");

        statusMessageMap.put(ApplicationConstants.ERROR_IN_WFS_CONNECTION, "Error:Check WFSIP and Port");
        statusMessageMap.put(ApplicationConstants.ERROR_IN_WMACTIVITYPROP, "ERROR_IN_WMACTIVITYPROP");
        statusMessageMap.put(ApplicationConstants.ERROR_IN_WMConnect, "Error:Operation WMConnect Failed");
        statusMessageMap.put(ApplicationConstants.ERROR_IN_WMCreateWorkitem, "Error:WMCreateWorkItem Failed");
        statusMessageMap.put(ApplicationConstants.ERROR_IN_WMGetActivityList, "ERROR_IN_WMGetActivityList");
          statusMessageMap.put(ApplicationConstants.ERROR_IN_WMGetNextWorkItem, "Error:Operation WMGetNextWorkItem Failed");

        statusMessageMap.put(ApplicationConstants.ERROR_MAILREPORTING_FAIL, "ERROR_MAILREPORTING_FAIL");
        statusMessageMap.put(ApplicationConstants.ERROR_NO_WORKITEM_AVAILABLE, "No more Workitems available");
        statusMessageMap.put(ApplicationConstants.ERROR_NoActivityFound, "ERROR_NoActivityFound");
        statusMessageMap.put(ApplicationConstants.ERROR_REINITIALIZE_FAILED, "ERROR_REINITIALIZE_FAILED");
        statusMessageMap.put(ApplicationConstants.ERROR_STARTING_UTILITY, "ERROR_STARTING_UTILITY");
        statusMessageMap.put(ApplicationConstants.ERROR_UNKNOWNFROMWFS, "Stopped:Unknown Error from WFS");
        statusMessageMap.put(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "ERROR_UTIL_INCOMPATIBLE_OBJECTS");
        //Jms
        statusMessageMap.put(ApplicationConstants.GENERAL_ERROR_IN_SUBSCRIBE, "General Error in Subscribe.");

        statusMessageMap.put(ApplicationConstants.STATUS_MSG_EXEC_EXT_METHOD, "Executing External Method");
        statusMessageMap.put(ApplicationConstants.STATUS_PROCESSING_WI, "Processing Workitem");

        statusMessageMap.put(ApplicationConstants.STOPPED_APPLICATION, "Stopped");
        statusMessageMap.put(ApplicationConstants.SUSPEND_INVALID_DISTRIBUTE_CRITERIA, "SUSPEND_INVALID_DISTRIBUTE_CRITERIA");
        statusMessageMap.put(ApplicationConstants.SUSPEND_INVALID_RULE_TYPE_MISMATCH, "SUSPEND_INVALID_RULE_TYPE_MISMATCH");

        statusMessageMap.put(-14024, "Error: Exporting ProcessMetadata");
        statusMessageMap.put(ApplicationConstants.EXPORT_PROCESSMETADATA, "Exporting ProcessMetadata");

    }
    public static WFServiceStatusCache getReference()
    {
        return wfServiceStatusCache;
    }
    public WFServiceStatus getStatusInfo(String key)
    {
        WFServiceStatus info = null;
        try
        {
            // A hit returns the stored object itself, so changes made through its setters are seen
            // by later callers.
            info = statusMap.get(key);
            if(info == null)
            {
                XMLGenerator gen = new XMLGenerator();
                // The default is built from the stopped code with count zero; the delete that
                // follows cuts from the start of "<?xml" through the closing "?>" (the +2 covers
                // those two characters), so "<?xml version='1.0'?><Status>..." becomes
                // "<Status>..." and can be nested in other XML.
                StringBuffer strStatusXML = new StringBuffer(CreateXML.sendCSStatus(ApplicationConstants.STOPPED_APPLICATION, null, String.valueOf(0)));
                // remove the <?xml header
                strStatusXML.delete(strStatusXML.indexOf("<?xml"), strStatusXML.indexOf("?>")+2);                                
                // Appends the stopped message, "Stopped", as an ApplicationStatus element after
                // the status fragment.
                strStatusXML.append(gen.writeValueOf("ApplicationStatus", statusMessageMap.get(ApplicationConstants.STOPPED_APPLICATION)));
                info = new WFServiceStatus(0, strStatusXML.toString());
                // Caching the default means later calls with the same key get this same object
                // until setStatusInfo replaces it.
                statusMap.put(key, info);
            }    
        }
        catch(Exception e)
        {
            // Failures are only printed; the method then returns whatever info holds, which is
            // null if the lookup failed or the default could not be built.
            e.printStackTrace();
        }    

        return info;
    }
    public void setStatusInfo(String key, int statCount, String statDesc)
    {
        try
        {
            XMLGenerator gen = new XMLGenerator();
            StringBuffer strStatusXML = new StringBuffer(statDesc);
            // The declaration is stripped only when present, since the caller's text may already
            // be a bare fragment.
            if (strStatusXML.indexOf("<?xml") >= 0)
                strStatusXML.delete(strStatusXML.indexOf("<?xml"), strStatusXML.indexOf("?>")+2);                    
            XMLParser parser = new XMLParser();
            // The parser reads the unmodified statDesc, so its Status element must hold an
            // integer; otherwise parseInt throws, the exception is printed and any earlier entry
            // for key stays in place.
            parser.setInput(statDesc);
            // get returns null for a code that is not in statusMessageMap, and that null is what
            // is passed on to writeValueOf.
            String strApplicationStatus = statusMessageMap.get(Integer.parseInt(parser.getValueOf("Status")));
            strStatusXML.append(gen.writeValueOf("ApplicationStatus", strApplicationStatus));
            WFServiceStatus info = new WFServiceStatus(statCount, strStatusXML.toString());
            // Replaces any previous entry for key; statCount is stored as given, not added to the
            // old count.
            statusMap.put(key, info);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
