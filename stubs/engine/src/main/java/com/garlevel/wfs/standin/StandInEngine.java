/*
 * Stand-in for the workflow engine (WFS) and document server (OmniDocs), which cannot be had.
 * It answers the API calls the library makes from the state it keeps: engine and DMS sessions
 * of one cabinet, a queue of workitems, the statuses services report, documents with their versions,
 * annotations and page data, and the image server volumes.
 */
package com.garlevel.wfs.standin;

import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.xml.WFXmlList;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInEngine
{
    private static final int INVALID_ENGINE = 4;
    private static final int STALE_DMS_SESSION = -50146;
    private static final int NOT_FOUND = -50001;
    private static final int UNSUPPORTED = -50999;

    private final String cabinet;
    private int nextId = 1000;
    private final Set<String> sessions = new HashSet<String>();
    private final Set<String> dmsSessions = new HashSet<String>();
    private final Deque<String[]> queue = new ArrayDeque<String[]>();
    private final Map<String, String[]> locked = new HashMap<String, String[]>();
    private int completed = 0;
    private final List<String> serviceStatuses = new ArrayList<String>();
    private final Map<String, Map<String, String>> documents = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, String> pageData = new HashMap<String, String>();
    private final Map<String, String> volumeSites = new HashMap<String, String>();

    public StandInEngine(String cabinet)
    {
        this.cabinet = cabinet;
        volumeSites.put("1", "1");
    }

    /**
     * Queues a workitem for WMGetNextWorkItem.
     *
     * @param attributes the XML inside its Attributes element
     */
    public synchronized void addWorkitem(String processInstanceId, String attributes)
    {
        queue.add(new String[] { processInstanceId, "1", attributes });
    }

    public synchronized int getCompletedCount()
    {
        return completed;
    }

    /**
     * @return the statuses reported by WFSetServiceStatus, each as "ServiceId Status WorkItemCount"
     */
    public synchronized List<String> getServiceStatuses()
    {
        return new ArrayList<String>(serviceStatuses);
    }

    public synchronized String execute(String inputXML)
    {
        XMLParser in = new XMLParser(inputXML);
        String option = in.getValueOf("Option");
        StringBuffer out = new StringBuffer();
        int status;
        if (option.startsWith("WM") || option.startsWith("WF"))
        {
            status = engineCall(option, in, out);
            out.insert(0, "<Exception><MainCode>" + status + "</MainCode></Exception>");
        }
        else
        {
            status = documentCall(option, in, out);
            out.insert(0, "<Status>" + status + "</Status>");
        }
        return "<?xml version=\"1.0\"?><" + option + "_Output><Option>" + option + "</Option>" + out + "</" + option + "_Output>";
    }

    private int engineCall(String option, XMLParser in, StringBuffer out)
    {
        if (!cabinet.equals(in.getValueOf("EngineName")))
            return INVALID_ENGINE;
        if (option.equals("WMConnect"))
        {
            String sessionId = String.valueOf(nextId++);
            sessions.add(sessionId);
            out.append("<Participant><Name>").append(in.getValueOf("Name")).append("</Name><SessionId>").append(sessionId).append("</SessionId></Participant>");
            return 0;
        }
        if (option.equals("WFSetServiceStatus"))
        {
            String status = in.getValueOf("ServiceId") + " " + in.getValueOf("Status") + " " + in.getValueOf("WorkItemCount");
            serviceStatuses.add(status);
            System.out.println("WFSetServiceStatus: ServiceId Status WorkItemCount = " + status);
            return 0;
        }
        String sessionId = in.getValueOf(option.equals("WMGetNextWorkItem") ? "SessionID" : "SessionId");
        if (!sessions.contains(sessionId))
            return WFConstants.WM_INVALID_SESSION_HANDLE;
        if (option.equals("WMDisConnect"))
        {
            sessions.remove(sessionId);
            return 0;
        }
        if (option.equals("WMGetNextWorkItem"))
        {
            out.append("<CSSession>").append(sessionId).append("</CSSession>");
            String[] workitem = queue.poll();
            if (workitem == null)
                return WFConstants.WM_NO_MORE_DATA;
            locked.put(workitem[0] + "#" + workitem[1], workitem);
            out.append("<Instrument><ProcessInstanceId>").append(workitem[0]).append("</ProcessInstanceId><WorkitemId>").append(workitem[1])
                    .append("</WorkitemId><WorkitemName>").append(workitem[0]).append("</WorkitemName><RouteId>1</RouteId><RouteName>StandInProcess</RouteName>")
                    .append("<WorkStageId>2</WorkStageId><ActivityInstanceId>").append(nextId++).append("</ActivityInstanceId><PriorityLevel>2</PriorityLevel>")
                    .append("<Attributes>").append(workitem[2]).append("</Attributes></Instrument>");
            return 0;
        }
        if (option.equals("WMCompleteWorkItem"))
        {
            if (locked.remove(in.getValueOf("ProcessInstanceId") + "#" + in.getValueOf("WorkItemId")) == null)
                return NOT_FOUND;
            completed++;
            return 0;
        }
        if (option.equals("WFUpdateRoutingInfo"))
        {
            dmsSessions.remove(in.getValueOf("DMSSessionId"));
            String dmsSessionId = String.valueOf(nextId++);
            dmsSessions.add(dmsSessionId);
            out.append("<DMSSessionId>").append(dmsSessionId).append("</DMSSessionId>");
            return 0;
        }
        return UNSUPPORTED;
    }

    private int documentCall(String option, XMLParser in, StringBuffer out)
    {
        if (!cabinet.equals(in.getValueOf("CabinetName")))
            return INVALID_ENGINE;
        if (option.equals("NGOISGetVolumeAttributes"))
        {
            String site = volumeSites.get(in.getValueOf("VolumeIndex").trim());
            if (site == null)
                return NOT_FOUND;
            out.append("<VolumeIndex>").append(in.getValueOf("VolumeIndex").trim()).append("</VolumeIndex><PreferredSiteId>").append(site).append("</PreferredSiteId>");
            return 0;
        }
        if (!dmsSessions.contains(in.getValueOf("UserDBId")))
            return STALE_DMS_SESSION;
        String docIndex = in.getValueOf("DocumentIndex");
        if (option.equals("NGOAddDocument"))
        {
            Map<String, String> document = new LinkedHashMap<String, String>();
            String[] fields = { "DocumentName", "ParentFolderIndex", "ISIndex", "NoOfPages", "DocumentType", "DocumentSize", "CreatedByAppName", "Comment" };
            for (int i = 0; i < fields.length; i++)
                document.put(fields[i], in.getValueOf(fields[i]));
            return addDocument(document, out);
        }
        if (option.equals("NGOGetDocumentListExt"))
        {
            out.append("<Documents>");
            int count = 0;
            for (Map.Entry<String, Map<String, String>> document : documents.entrySet())
            {
                if (document.getValue().get("ParentFolderIndex").equals(in.getValueOf("FolderIndex")))
                {
                    writeDocument(document.getKey(), out);
                    count++;
                }
            }
            out.append("</Documents><NoOfRecordsFetched>").append(count).append("</NoOfRecordsFetched>");
            return 0;
        }
        if (option.equals("NGOGetIDFromName"))
        {
            for (Map.Entry<String, Map<String, String>> document : documents.entrySet())
            {
                if (document.getValue().get("DocumentName").equals(in.getValueOf("ObjectName")))
                {
                    out.append("<ObjectIndex>").append(document.getKey()).append("</ObjectIndex>");
                    return 0;
                }
            }
            return NOT_FOUND;
        }
        if (option.equals("NGOCopyDocumentExt"))
        {
            WFXmlList list = in.createList("Documents", "Document");
            for (list.reInitialize(); list.hasMoreElements(); list.skip())
            {
                if (!documents.containsKey(list.getVal("DocumentIndex")))
                    return NOT_FOUND;
            }
            for (list.reInitialize(); list.hasMoreElements(); list.skip())
            {
                Map<String, String> copy = new LinkedHashMap<String, String>(documents.get(list.getVal("DocumentIndex")));
                copy.put("ParentFolderIndex", in.getValueOf("DestFolderIndex"));
                addDocument(copy, out);
            }
            return 0;
        }
        if (option.equals("NGOCheckInCheckOutExt"))
        {
            XMLParser checkIn = new XMLParser(in.getValueOf("Documents"));
            Map<String, String> document = documents.get(checkIn.getValueOf("DocumentIndex"));
            if (document == null)
                return NOT_FOUND;
            String[] fields = { "ISIndex", "NoOfPages", "DocumentType", "DocumentSize", "CreatedByAppName" };
            for (int i = 0; i < fields.length; i++)
                document.put(fields[i], checkIn.getValueOf(fields[i]));
            document.put("Comment", checkIn.getValueOf("VersionComment"));
            document.put("VersionNo", String.valueOf(Integer.parseInt(document.get("VersionNo")) + 1));
            writeDocument(checkIn.getValueOf("DocumentIndex"), out);
            return 0;
        }
        if (!documents.containsKey(docIndex))
            return NOT_FOUND;
        String key = docIndex + "#" + in.getValueOf("PageNo");
        if (option.equals("NGOSetAnnotations") || option.equals("NGOGetAnnotationGroupList"))
        {
            if (option.equals("NGOSetAnnotations"))
                pageData.put(key + "#A", in.getValueOf("AnnotationGroups"));
            out.append("<AnnotationGroups>").append(pageData.containsKey(key + "#A") ? pageData.get(key + "#A") : "").append("</AnnotationGroups>");
            return 0;
        }
        if (option.equals("NGOSetDocPageBinData") || option.equals("NGOGetDocPageBinData"))
        {
            if (option.equals("NGOSetDocPageBinData"))
                pageData.put(key + "#B", in.getValueOf("AnnotationData"));
            out.append("<AnnotationData>").append(pageData.containsKey(key + "#B") ? pageData.get(key + "#B") : "").append("</AnnotationData>");
            return 0;
        }
        return UNSUPPORTED;
    }

    private int addDocument(Map<String, String> document, StringBuffer out)
    {
        String docIndex = String.valueOf(nextId++);
        document.put("VersionNo", "1");
        documents.put(docIndex, document);
        String volume = document.get("ISIndex").replaceAll("^[^#]*#([^#]*).*$", "$1");
        if (!volume.isEmpty() && !volumeSites.containsKey(volume))
            volumeSites.put(volume, "1");
        writeDocument(docIndex, out);
        return 0;
    }

    private void writeDocument(String docIndex, StringBuffer out)
    {
        out.append("<Document><DocumentIndex>").append(docIndex).append("</DocumentIndex>");
        for (Map.Entry<String, String> field : documents.get(docIndex).entrySet())
            out.append('<').append(field.getKey()).append('>').append(field.getValue()).append("</").append(field.getKey()).append('>');
        out.append("</Document>");
    }
}
