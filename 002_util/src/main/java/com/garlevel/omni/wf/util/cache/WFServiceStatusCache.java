package com.garlevel.omni.wf.util.cache;

import com.garlevel.omni.wf.util.data.WFServiceStatus;
import com.garlevel.omni.wf.util.xml.XMLGenerator;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.CreateXML;

import java.util.HashMap;

public class WFServiceStatusCache
{
    private WFServiceStatusCache(){}
    private HashMap<String, WFServiceStatus> statusMap = new HashMap<String, WFServiceStatus>();
    private static WFServiceStatusCache wfServiceStatusCache = new WFServiceStatusCache(); 
    private static HashMap<Integer,String> statusMessageMap = new HashMap<Integer,String>();
    static
    {
        statusMessageMap.put(0, "Processing Workitem.");
        statusMessageMap.put(2, "No more Workitems available");
        statusMessageMap.put(1, "Stopped");
        statusMessageMap.put(14011, "Started");
        statusMessageMap.put(14012, "GetNextWorkitem");
        statusMessageMap.put(14015, "Started:Expiration");
        statusMessageMap.put(14016, "Started:Load Balancing");
        statusMessageMap.put(-14012, "ERROR_CONNECTING_TO_MAILUTILITY");
        statusMessageMap.put(-14016, "ERROR_EXEC_EXT_METHOD");

        statusMessageMap.put(-14023, "Error in executing SAP method.");
        statusMessageMap.put(-14022, "Error in executing web service method.");
        statusMessageMap.put(-14019 , "Invalid DMSsession");
        statusMessageMap.put(-14018 , "Invalid Password");

        statusMessageMap.put(-1001, "ERROR_IN_PARSE_MANDATORY_PARAM");
        statusMessageMap.put(-14002, "Stopped:Register Process Definition Failed"); 
        statusMessageMap.put(-14020, "Error in Get Activity Property."); 

        // New values for errors
        statusMessageMap.put(-14005, "Error in WFSSession");

        statusMessageMap.put(-14001, "Error:Check WFSIP and Port");
        statusMessageMap.put(-14006, "ERROR_IN_WMACTIVITYPROP");
        statusMessageMap.put(-14003, "Error:Operation WMConnect Failed");
        statusMessageMap.put(-14009, "Error:WMCreateWorkItem Failed");
        statusMessageMap.put(-14010, "ERROR_IN_WMGetActivityList");
          statusMessageMap.put(-14004, "Error:Operation WMGetNextWorkItem Failed");

        statusMessageMap.put(-14014, "ERROR_MAILREPORTING_FAIL");
        statusMessageMap.put(-14007, "No more Workitems available");
        statusMessageMap.put(-14011, "ERROR_NoActivityFound");
        statusMessageMap.put(-14015, "ERROR_REINITIALIZE_FAILED");
        statusMessageMap.put(-14013, "ERROR_STARTING_UTILITY");
        statusMessageMap.put(-14008, "Stopped:Unknown Error from WFS");
        statusMessageMap.put(-14017, "ERROR_UTIL_INCOMPATIBLE_OBJECTS");
        //Jms
        statusMessageMap.put(-14021, "General Error in Subscribe.");

        statusMessageMap.put(14018, "Executing External Method");
        statusMessageMap.put(14017, "Processing Workitem");

        statusMessageMap.put(-25033, "Stopped");
        statusMessageMap.put(-15002, "SUSPEND_INVALID_DISTRIBUTE_CRITERIA");
        statusMessageMap.put(-15001, "SUSPEND_INVALID_RULE_TYPE_MISMATCH");

        statusMessageMap.put(-14024, "Error: Exporting ProcessMetadata");
        statusMessageMap.put(14019, "Exporting ProcessMetadata");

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
            info = statusMap.get(key);
            if(info == null)
            {
                XMLGenerator gen = new XMLGenerator();
                StringBuffer strStatusXML = new StringBuffer(CreateXML.sendCSStatus(-25033, null, String.valueOf(0)));
                // remove the <?xml header
                strStatusXML.delete(strStatusXML.indexOf("<?xml"), strStatusXML.indexOf("?>")+2);                                
                strStatusXML.append(gen.writeValueOf("ApplicationStatus", statusMessageMap.get(-25033)));
                info = new WFServiceStatus(0, strStatusXML.toString());
                statusMap.put(key, info);
            }    
        }
        catch(Exception e)
        {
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
            if (strStatusXML.indexOf("<?xml") >= 0)
                strStatusXML.delete(strStatusXML.indexOf("<?xml"), strStatusXML.indexOf("?>")+2);                    
            XMLParser parser = new XMLParser();
            parser.setInput(statDesc);
            String strApplicationStatus = statusMessageMap.get(Integer.parseInt(parser.getValueOf("Status")));
            strStatusXML.append(gen.writeValueOf("ApplicationStatus", strApplicationStatus));
            WFServiceStatus info = new WFServiceStatus(statCount, strStatusXML.toString());
            statusMap.put(key, info);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
