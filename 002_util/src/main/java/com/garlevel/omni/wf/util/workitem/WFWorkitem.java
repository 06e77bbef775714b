/*
 * Holds one workflow work item. set copies its header fields out of an XMLParser.
 * populateAttributeMap reparses the same XML into a tree of WFAttribute objects keyed by
 * upper-cased tag name, plus a flat index keyed by variableId#varFieldId. getValueOf and
 * getFormattedValueOf check an optional dynamic constant list first and then walk that tree by
 * dotted path; a "[]" in the name turns a repeated element and its siblings into HTML table rows.
 * searchAndReplaceTags expands &<name>& placeholders through the same lookup, so
 * populateAttributeMap must run before paths beyond entries added by set or addAttribute can
 * resolve.
 */
package com.garlevel.omni.wf.util.workitem;

import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.data.WFDynamicConstantList;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WFWorkitem
{
	private WFAttributeList         	attributes              = new WFAttributeList();
	private WFAttributeList         	usedAttributes          = new WFAttributeList();
	private WFAttributeList         	parentAttributes         = new WFAttributeList();

	/**
	 * Top-level attributes keyed by upper-cased element name in document order; a repeated name
	 * keeps the first element as the entry and hangs later ones on it as siblings.
	 */
	private	LinkedHashMap<String,WFAttribute>		attributeMap	= new LinkedHashMap<String,WFAttribute>();
	/**
	 * Flat index keyed by variableId + "#" + varFieldId, holding WFAttribute objects built
	 * separately from the tree ones, whose values are copied in as text nodes are read.
	 */
	private	LinkedHashMap<String,WFAttribute>       varIdAttributeMap = new LinkedHashMap<String,WFAttribute>();
	/**
	 * When set, its entries take precedence over attributeMap in getValueOf and
	 * getFormattedValueOf, looked up by the upper-cased requested name.
	 */
	private WFDynamicConstantList                   dynamicConstantList=null;

	private int     		processDefId;
	private String   	workitemName;
	private String   	workitemId;
	private String   	activityInstanceId;
	private String   	activityId;
	private String   	processInstanceId;
	private String   	priorityLevel;
	private String   	processName;
	private String   	lastModifiedTime;

	/**
	 * Default parser reused by set(String); set(XMLParser) replaces it with the caller's instance.
	 */
	private XMLParser parser = new XMLParser();
public WFWorkitem()
	{
	}

	public WFWorkitem(String xml) throws XMLParseException
	{
		set(xml);
	}

	public WFWorkitem(XMLParser xmlparser) throws XMLParseException 
	{
		set(xmlparser);
	}

	public void set(String xml) throws XMLParseException
	{
		// Feeds the XML into the current parser instance, so a parser previously handed in through
		// set(XMLParser) is reused and its input replaced.
		parser.setInput(xml);
		set(parser);
	}

	public void set(XMLParser xmlparser) throws XMLParseException 
	{
		parser = xmlparser;

		setProcessInstanceId(parser.getStringValueOf("ProcessInstanceId", 0, Integer.MAX_VALUE, true, null));
		setWorkitemId(parser.getStringValueOf("WorkitemId", 0, Integer.MAX_VALUE, true, null));
		// RouteId goes through Integer.parseInt, so the string returned, including the "0" passed
		// as its fallback argument, must be numeric or a NumberFormatException escapes set.
		setProcessDefId(Integer.parseInt(parser.getStringValueOf("RouteId", 0, Integer.MAX_VALUE, false, "0")));

		try
		{
			// Some responses carry WorkStageId in place of ActivityId.
			setActivityId(parser.getStringValueOf("WorkStageId", 0, Integer.MAX_VALUE, true, "0"));
		}
		catch (XMLParseException excp)
		{
			// Fall back to ActivityId when WorkStageId is absent.
			setActivityId(parser.getStringValueOf("ActivityId", 0, Integer.MAX_VALUE, false, "0"));	
		}

		setProcessName(parser.getStringValueOf("RouteName", 0, Integer.MAX_VALUE, false, "0"));
		setLastModifiedTime(parser.getStringValueOf("CacheTime", 0, Integer.MAX_VALUE, false, "0"));
		setWorkitemName(parser.getStringValueOf("WorkitemName", 0, Integer.MAX_VALUE, false, null));
		setActivityInstanceId(parser.getStringValueOf("ActivityInstanceId", 0, Integer.MAX_VALUE, false, null));
		setPriorityLevel(parser.getStringValueOf("PriorityLevel", 0, Integer.MAX_VALUE, false, "2"));

		// Registers the process name in attributeMap under PROCESSNAME so getValueOf and
		// &<ProcessName>& placeholders can resolve it.
		addAttribute("ProcessName", getProcessName(), "10", "255");
	}
	
	/**
	 * Rebuilds a DOM from parser.toString() and adds the element children of the first Attributes
	 * element as level-1 nodes; entries merge into the existing maps rather than replacing them,
	 * so clearAttributeMap is needed before loading a fresh document.
	 */
	public void populateAttributeMap(XMLParser parser) throws Exception
	{
		// parse the XML document into a DOM tree
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = factory.newDocumentBuilder();
		Document document = docBuilder.parse(new InputSource(new StringReader(parser.toString())));

		// process a top-level element
		NodeList nodeList = document.getElementsByTagName("Attributes");

		// iterate through the children
		if(nodeList != null && nodeList.item(0) != null && nodeList.item(0).getChildNodes() != null)
		{
			// Only element children are passed down at level 1, so text between them is skipped
			// and processNodes always has a parent attribute when it later meets a text node.
			NodeList nList = nodeList.item(0).getChildNodes();
			for (int i = 0; i < nList.getLength(); i++) 
			{
				if(nList.item(i) != null && (nList.item(i).getNodeType() == Node.ELEMENT_NODE))
					attributeMap = processNodes(nList.item(i), null, 1, attributeMap);
			}
		}
	}

	/**
	 * Depth-first walk returning the map of level-1 attributes: each element becomes a
	 * WFAttribute, its children are processed before it is linked to its parent, and level decides
	 * whether it goes into attribMap itself.
	 */
	private LinkedHashMap<String,WFAttribute> processNodes(Node node, WFAttribute parentAttribute, int level, LinkedHashMap<String,WFAttribute> attribMap) 
	{
		if (node.getNodeType() == Node.ELEMENT_NODE) 
		{
			String variableId = null;
			String varFieldId = null;
			int type = WFConstants.WF_STR;
			WFAttribute attrib = new WFAttribute(node.getNodeName());

			int length = WFConstants.WF_DEFAULT_VAR_LENGTH;

			NamedNodeMap attrs = node.getAttributes();
			// Names are matched case-insensitively; Type drops its first two characters before
			// parsing, and a non-numeric Type or Length throws NumberFormatException out of the
			// whole population.
			for (int i = 0; i < attrs.getLength(); i++) 
			{
				Attr attribute = (Attr)attrs.item(i);
				if(attribute.getName().equalsIgnoreCase("variableId"))
					variableId = attribute.getValue();
				if(attribute.getName().equalsIgnoreCase("varFieldId"))
					varFieldId = attribute.getValue();
				if(attribute.getName().equalsIgnoreCase("Type"))
					type = Integer.parseInt(attribute.getValue().substring(2));
				if(attribute.getName().equalsIgnoreCase("Length"))
					length = Integer.parseInt(attribute.getValue());
			}

			// Type and length are stored, and the id index fed, only when both ids are present;
			// otherwise the attribute carries just its name, children and text.
			if(variableId != null && varFieldId != null)
			{
				attrib.setVariableId(variableId);
				attrib.setVarFieldId(varFieldId);
				attrib.setType(type);
				attrib.setLength(length);

				WFAttribute varIdAttrib = new WFAttribute(node.getNodeName(),variableId,varFieldId,length,type,null);
				// A later element with the same id pair replaces the earlier index entry, unlike
				// the tree, which keeps duplicates as siblings.
				varIdAttributeMap.put(variableId + "#"+ varFieldId,varIdAttrib);
			}

			NodeList nList = node.getChildNodes();

			// Children are processed first so the attribute is fully built before it is attached
			// to its parent or to the map.
			for (int i = 0; i < nList.getLength(); i++)
				attribMap = processNodes(nList.item(i), attrib, (level+1), attribMap);

			if(parentAttribute != null)
			{
				// Repeated tag names under one parent collapse into one child-map entry keyed by
				// the upper-cased name, with later elements added as siblings of the first; two
				// Item children give ITEM mapped to the first Item with one sibling.
				if(parentAttribute.getChildMap() != null && parentAttribute.getChildMap().containsKey(attrib.getName().toUpperCase()))
					parentAttribute.getChildMap().get(attrib.getName().toUpperCase()).addSibling(attrib);
				else
					parentAttribute.addChild(attrib.getName().toUpperCase(),attrib);
			}

			// Only level-1 elements enter the returned map; deeper ones are reachable only through
			// child maps.
			if(level == 1)
			{
				if(attribMap == null)
					attribMap = new LinkedHashMap<String,WFAttribute>();

				if(!attribMap.containsKey(node.getNodeName().toUpperCase()))
					attribMap.put(node.getNodeName().toUpperCase(), attrib);
				else
					attribMap.get(node.getNodeName().toUpperCase()).addSibling(attrib);
			}
		} 
		else if (node.getNodeType() == Node.TEXT_NODE) 
		{
			// Text, including whitespace between child elements, goes to the enclosing element's
			// setValue and is mirrored into the id index entry, since that entry is a separate
			// object from parentAttribute.
			parentAttribute.setValue(node.getNodeValue());
			String pVariableId = parentAttribute.getVariableId();
			String pVarFieldId = parentAttribute.getVarFieldId();
			if(varIdAttributeMap.containsKey(pVariableId + "#"+pVarFieldId))
				varIdAttributeMap.get(pVariableId + "#"+pVarFieldId).setValue(node.getNodeValue());
		}
		return attribMap;
	}

	private String getAttributeString()
	{
		return attributes.toString();
	}

	private String getUsedAttributeString()
	{
		return usedAttributes.toString();
	}

	private String getParentAttributeString()
	{
		return parentAttributes.toString("ParentAttributes");
	}

	public String getValueOf(String attributeName)
	{
		// Returns "" when nothing matches, and also for a complex attribute requested without [],
		// since that branch sets nothing.
		String retValue = ""; 

		boolean isArray = false;
		// A [] anywhere marks a table request; for example Order.Item[]#Qty#Price becomes
		// Order.Item#Qty#Price with isArray true.
		if(attributeName.indexOf("[]") != -1)
		{
			isArray = true;
			attributeName = attributeName.replace("[]", "");
		}
		
		// The dynamic constant check uses the name with any #column suffix still attached.
		if(dynamicConstantList != null && dynamicConstantList.get(attributeName.toUpperCase()) != null)
		{
			retValue = dynamicConstantList.get(attributeName.toUpperCase()).getValue();
		}
		else
		{		
			int indexOfHash = attributeName.indexOf("#");
			
			// attributeNameToSend keeps the last dotted segment with its column list
			// (Item#Qty#Price in the example), while the lookup path is cut at the first #
			// (Order.Item).
			int lastIndexOfDot = attributeName.lastIndexOf(".");
			String attributeNameToSend = attributeName.substring(lastIndexOfDot + 1);
			if(indexOfHash != -1)
				attributeName = attributeName.substring(0,indexOfHash);
				
	
			WFAttribute attribute = null;
			if(attributeName.indexOf(".") >= 0)
			{
				// Each segment is looked up upper-cased in the current child map; a missing
				// segment stops the walk with attribute null, so the result stays "".
				StringTokenizer strTokenizer = new StringTokenizer(attributeName,".");
	
				LinkedHashMap<String,WFAttribute> map = attributeMap;
				while(strTokenizer.hasMoreTokens())
				{
					String fieldName = strTokenizer.nextToken();
					attribute = map.get(fieldName.toUpperCase());
					if(attribute == null)
						break;
					map = attribute.getChildMap();
				}
			}
			else
				attribute = attributeMap.get(attributeName.toUpperCase());
	
			if (attribute != null)
			{
				// A plain name returns a simple attribute's value; with [] both simple and complex
				// attributes become table rows.
				if(!isArray && !attribute.isComplex())
					retValue = attribute.getValue();
				else if (isArray)
				{
					retValue = getValueInHTMLTableFormat(attribute, attributeNameToSend);
				}
				else if (!isArray && attribute.isComplex())
				{
				}
			}
		}
		return retValue;
	}

	public String getFormattedValueOf(String attributeName, String dateFormat)
	{
		// Resolves names exactly as getValueOf does, except that a simple attribute of date type
		// is reformatted by dateDBtoLocal using dateFormat and a "/" separator.
		String retValue = ""; 

		boolean isArray = false;
		if(attributeName.indexOf("[]") != -1)
		{
			isArray = true;
			attributeName = attributeName.replace("[]", "");
		}
		
		
		if(dynamicConstantList != null && dynamicConstantList.get(attributeName.toUpperCase()) != null)
		{
			retValue = dynamicConstantList.get(attributeName.toUpperCase()).getValue();
		}
		else
		{		
			int indexOfHash = attributeName.indexOf("#");
			
			int lastIndexOfDot = attributeName.lastIndexOf(".");
			String attributeNameToSend = attributeName.substring(lastIndexOfDot + 1);
			if(indexOfHash != -1)
				attributeName = attributeName.substring(0,indexOfHash);
				
	
			WFAttribute attribute = null;
			if(attributeName.indexOf(".") >= 0)
			{
				StringTokenizer strTokenizer = new StringTokenizer(attributeName,".");
	
				LinkedHashMap<String,WFAttribute> map = attributeMap;
				while(strTokenizer.hasMoreTokens())
				{
					String fieldName = strTokenizer.nextToken();
					attribute = map.get(fieldName.toUpperCase());
					if(attribute == null)
						break;
					map = attribute.getChildMap();
				}
			}
			else
				attribute = attributeMap.get(attributeName.toUpperCase());
	
			if (attribute != null)
			{
				if(!isArray && !attribute.isComplex())
					{
					 // type 8 holds a date value that is reformatted for display
					 if(attribute.getType() ==  WFConstants.WF_DAT)
						 retValue = dateDBtoLocal(attribute.getValue(), dateFormat, "/");
					 else 					
						 retValue = attribute.getValue();
					}
				else if (isArray)
				{
					retValue = getValueInHTMLTableFormat(attribute, attributeNameToSend);
				}
				else if (!isArray && attribute.isComplex())
				{
				}
			}
		}
		return retValue;
	}
	
	public String getValueInHTMLTableFormat(WFAttribute attribute, String attributeName)
	{
		// Splits the text after the first # into column names, so Item#Qty#Price gives Qty and
		// Price; a # at index 0 or a simple attribute leaves the list null, letting
		// getChildrenValuesOfArray choose columns.
		int hashIndex = attributeName.indexOf("#");
		ArrayList<String> childrenNames = null;
		if(hashIndex > 0 && attribute.isComplex())
		{
			String tempAttribName = attributeName.substring(hashIndex+1);
			StringTokenizer strTokenizer = new StringTokenizer(tempAttribName,"#");
			while(strTokenizer.hasMoreTokens())
			{
				String childName = strTokenizer.nextToken();
				if(childrenNames == null)
					childrenNames = new ArrayList<String>();
				childrenNames.add(childName);
			}
		}
		
		ArrayList<ArrayList<String>> values = getChildrenValuesOfArray(attribute, childrenNames);		
		
		return prepareHTMLTableContent(values);
	}
	
	public String prepareHTMLTableContent(ArrayList<ArrayList<String>> values)
	{
		// Emits only TR and TD markup with no TABLE wrapper, escaping each cell; a null row yields
		// <TR></TR> and a null cell an empty TD, so [[a<b, c]] gives
		// <TR><TD>a&lt;b</TD><TD>c</TD></TR>.
		StringBuffer retHTMLPart = new StringBuffer(500);
		
		Iterator<ArrayList<String>> iter = values.iterator();
		while(iter.hasNext())
		{
			retHTMLPart.append("<TR>");
			ArrayList<String> rowValues =  iter.next();
			
			if(rowValues != null)
			{
				Iterator<String> inIter = rowValues.iterator();
				while(inIter.hasNext())
				{
					
					retHTMLPart.append("<TD>");
					String value = inIter.next();
					
					if(value != null)					
						appendHTMLText(retHTMLPart, value);
	
					retHTMLPart.append("</TD>");
				}				
			}
			
			retHTMLPart.append("</TR>");
		}
			
		return retHTMLPart.toString();
		
	}
	
	private static void appendHTMLText(StringBuffer out, String value)
	{
		// Escapes the five HTML-special characters one at a time; every other character is copied
		// unchanged.
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
	}
	
	public ArrayList<ArrayList<String>> getChildrenValuesOfArray(WFAttribute attribute, ArrayList<String> childrenNames)
	{
		// Builds one row for the attribute itself and one per sibling, in sibling order.
		ArrayList<ArrayList<String>> retArr = new ArrayList<ArrayList<String>>();
		
		// With no column list, columns default to the upper-cased child names of this first
		// element only, in its child-map order; siblings with other children still get cells only
		// for these names.
		if(childrenNames == null && attribute.isComplex())
		{
			LinkedHashMap<String,WFAttribute> childMap = attribute.getChildMap();
			Iterator<WFAttribute> iter = childMap.values().iterator();
			while(iter.hasNext())
			{
				if(childrenNames == null)
					childrenNames = new ArrayList<String>();
				
				String childName = iter.next().getName();				
				childrenNames.add(childName.toUpperCase());
			}
		}
		
		ArrayList<WFAttribute> attribList = new ArrayList<WFAttribute>();
		attribList.add(attribute);
		
		if(attribute.getSiblings() != null && attribute.getSiblings().size() > 0)
		{
			Iterator<WFAttribute> iter = attribute.getSiblings().iterator();
			while(iter.hasNext())			
				attribList.add(iter.next());
				
		}
		
		// A simple attribute gives single-cell rows holding each element's value.
		if(!attribute.isComplex())
		{
			Iterator<WFAttribute> listIter = attribList.iterator(); 
			while(listIter.hasNext())
			{
				ArrayList<String> arrList = new ArrayList<String>();
				arrList.add(listIter.next().getValue());
				retArr.add(arrList);			
			}
		}
		else
		{
			Iterator<WFAttribute> listIter = attribList.iterator();
			while(listIter.hasNext())
			{
				LinkedHashMap<String,WFAttribute> childMap = listIter.next().getChildMap();
				Iterator<String> iter1 = childrenNames.iterator();
				ArrayList<String> arrList = new ArrayList<String>();
				while(iter1.hasNext())
				{
					String childName = iter1.next().toUpperCase();
					// A missing child, or a row element with no child map, yields "" so every row
					// has one cell per column name.
					WFAttribute childAttrib = (childMap == null) ? null : childMap.get(childName);
					arrList.add((childAttrib == null) ? "" : childAttrib.getValue());
				}
				retArr.add(arrList);									
			}
		}
		return retArr;
	}
	
	public String getValueOf(String variableId, String varFieldId)
	{
		String retVal = "";
		// Reads the flat id index filled by populateAttributeMap; the key must match both id
		// strings exactly, and a miss returns "".
		WFAttribute attrib = varIdAttributeMap.get(variableId + "#"+varFieldId);
		if(attrib != null)
			retVal = attrib.getValue();
		return retVal;
	}

	public void addAttribute(String attributeName, String value, String type, String length)
	{
		// Puts a simple top-level entry under the upper-cased name, replacing any parsed element
		// of that name together with its siblings.
		attributeMap.put(attributeName.toUpperCase(),new WFAttribute(attributeName, value));
	}
	
	public String searchAndReplaceTags(String str, String tokenToAdd, String characterSet)
		{
			String out = null;
			try
			{
				// Expands placeholders without URL encoding, so characterSet is not consulted on
				// this path.
				out = searchAndReplaceTags(str, tokenToAdd, false, characterSet);
			}
			catch(UnsupportedEncodingException ex)
			{
				//This will not arise since the encodeURL parameter passed is false.
			}
			return out;
		} 
		
	public String searchAndReplaceTags(String str, String tokenToAdd, boolean encodeURL, String characterSet) throws UnsupportedEncodingException
	{
		// Replaces each &<name>& with getValueOf(name) followed by tokenToAdd, URL-encoding the
		// value with characterSet when encodeURL is set; "Hi &<Name>&!" with Name resolving to Bob
		// and an empty token gives "Hi Bob!".
		if(str == null)
			return "";
	
		if(tokenToAdd == null)
			tokenToAdd = "";
	
		int begIndex=0;
		int endIndex=0;

		begIndex = str.indexOf("&<", begIndex);
		StringBuffer string = new StringBuffer(str);
		String attribute = null;
		String attributeValue = null;

		while (begIndex >= 0 && (begIndex + 2) < string.length())
		{
			endIndex = string.toString().indexOf(">&", (begIndex + 2));
			// An opening &< with no later >& leaves the rest of the text unchanged.
			if(endIndex <= 0)
				break;
			attribute = string.substring(begIndex + 2, endIndex);
			attributeValue = getValueOf(attribute);
			if(attributeValue == null)
			{
				System.out.println("WFWorkitem.searchAndReplace:  attribute's value is null " +attribute);
				attributeValue = "";
			}
			if(encodeURL)
				attributeValue = URLEncoder.encode(attributeValue, characterSet);
			string.replace(begIndex, (endIndex + 2), (attributeValue+tokenToAdd));

			// Scanning resumes after the inserted text, so a value that itself contains &< is not
			// expanded again.
			endIndex = begIndex + attributeValue.length() + tokenToAdd.length();

			begIndex = string.toString().indexOf("&<", endIndex);
		}
		return(string.toString());
	}

	public String getWorkitemId()
	{
		return workitemId;
	}

	public void setWorkitemId(String workitemId)
	{
		this.workitemId = workitemId;
	}

	public String getWorkitemName()
	{
		return workitemName;
	}

	public void setWorkitemName(String workitemName)
	{
		this.workitemName = workitemName;
	}

	public String getProcessInstanceId()
	{
		return processInstanceId;
	}

	public void setProcessInstanceId(String processInstanceId)
	{
		this.processInstanceId = processInstanceId;
	}

	public String getPriorityLevel()
	{
		return priorityLevel;
	}

	public void setPriorityLevel(String priorityLevel)
	{
		this.priorityLevel = priorityLevel;
	}

	public String getActivityId()
	{
		return activityId;
	}

	public void setActivityId(String activityId)
	{
		this.activityId = activityId;    
	}

	public String getActivityInstanceId()
	{
		return activityInstanceId;
	}

	public void setActivityInstanceId(String activityInstanceId)
	{
		this.activityInstanceId = activityInstanceId;
	}

	public int getProcessDefId()
	{
		return processDefId;
	}

	public void setProcessDefId(int processDefId)
	{
		this.processDefId = processDefId;
	}

	public String getProcessName()
	{
		return processName;
	}

	public void setProcessName(String processName)
	{
		this.processName = processName;
	}

	public String getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(String lastModifiedTime)
	{
		this.lastModifiedTime = lastModifiedTime;
	}
	public HashMap getAttributeMap()
	{
		// Returns the map field itself, so changes made by callers affect later lookups.
		return attributeMap;
	}
	public void clearAttributeMap()
	{
		// Clears both attribute indexes; header fields and the dynamic constant list are kept.
		attributeMap.clear();
		varIdAttributeMap.clear();
	}

	public void setDynamicConstantMap(WFDynamicConstantList dynamicConstantList)
	{
		this.dynamicConstantList = dynamicConstantList;
	}											
	
		/**
	 * Method name: dateDBtoLocal 
	 * This method format the DB date depending on requirement 
	 */

	public String dateDBtoLocal(String strDbDate, String strDateFor, String strDateSep) {
		// Expects year-month-day, optionally followed by a space and a time, and a format of three
		// parts split on "/"; the output joins those parts with strDateSep instead.
		String strDay = null;
		
		if (strDbDate == null || strDbDate.equals("")) {
			return "";
		}else {
			// Year is the text before the first -, month lies between the first and last -, and
			// day runs from the last - to the space or the end.
			int nBegIndex = strDbDate.indexOf("-");
			String strYear = strDbDate.substring(0, strDbDate.indexOf("-"));
			String strMonth = strDbDate.substring(nBegIndex + 1, strDbDate.lastIndexOf("-"));
			String strTime = "";
			if(strDbDate.indexOf(" ")!= -1){
				strDay = strDbDate.substring(strDbDate.lastIndexOf("-") + 1, strDbDate.indexOf(" "));
				String strtimetemp = strDbDate.substring(strDbDate.indexOf(" ") + 1, strDbDate.length());
				// A time with one colon is kept whole; with more, everything from the last colon
				// on is dropped, so 14:30:15 becomes 14:30, and a resulting 00:00 is cleared.
				int index = strtimetemp.indexOf(":");
				int lastIndex = strtimetemp.lastIndexOf(":");
				if (index == lastIndex) { 
					strTime = strtimetemp;
				}
				else{
					strTime = strDbDate.substring(strDbDate.indexOf(" ") + 1, strDbDate.lastIndexOf(":"));
					
				}
				if (strTime.equals("00:00"))
					strTime = "";
			}else
			{	
				strDay = strDbDate.substring(strDbDate.lastIndexOf("-") + 1, strDbDate.length());
			}
			String strtemp1 = "", strtemp2 = "", strtemp3 = "";
			String strChar1 = strDateFor.substring(0, strDateFor.indexOf("/"));
			String strChar2 = strDateFor.substring(strDateFor.indexOf("/") + 1, strDateFor.lastIndexOf("/"));
			String strChar3 = strDateFor.substring(strDateFor.lastIndexOf("/") + 1, strDateFor.length());

			// changed to same case for equalsIgnoreCase
			strChar1 = strChar1.toUpperCase();
			strChar2 = strChar2.toUpperCase();
			strChar3 = strChar3.toUpperCase();

			// Single-letter D or M takes the second character of a value below 10, turning a
			// zero-padded 05 into 5; DD and MM keep the stored text, and YY keeps the year from
			// its third character on.
			if (strChar1.equalsIgnoreCase("D") || strChar1.equalsIgnoreCase("DD")) {
				int tempDay = Integer.parseInt(strDay);
				if ((strChar1.equalsIgnoreCase("D")) && (tempDay < 10)) {
					strtemp1 = strDay.substring(1, 2);
				} else {
					strtemp1 = strDay;
				}
			} else if (strChar1.equalsIgnoreCase("M") || strChar1.equalsIgnoreCase("MM")) {
				int tempMon = Integer.parseInt(strMonth);
				if ((strChar1.equalsIgnoreCase("M")) && (tempMon < 10)) {
					strtemp1 = strMonth.substring(1, 2);
				} else {
					strtemp1 = strMonth;
				}
			} else if (strChar1.equalsIgnoreCase("YY") || strChar1.equalsIgnoreCase("YYYY")) {
				if (strChar1.equalsIgnoreCase("YY")) {
					strtemp1 = strYear.substring(2, strYear.length());
				} else {
					strtemp1 = strYear;
				}
			}
			if (strChar2.equalsIgnoreCase("D") || strChar2.equalsIgnoreCase("DD")) {
				int tempDay = Integer.parseInt(strDay);
				if ((strChar2.equalsIgnoreCase("D")) && (tempDay < 10)) {
					strtemp2 = strDay.substring(1, 2);
				} else {
					strtemp2 = strDay;
				}
			} else if (strChar2.equalsIgnoreCase("M") || strChar2.equalsIgnoreCase("MM") || strChar2.equalsIgnoreCase("MMM")) {
				// Only the middle part accepts MMM, which gives the three-letter English month
				// name; a month outside 1 to 12 leaves it empty.
				if (strChar2.equalsIgnoreCase("MMM")) {
					switch (Integer.parseInt(strMonth)) {
					case 1:
						strtemp2 = "Jan";
						break;
					case 2:
						strtemp2 = "Feb";
						break;
					case 3:
						strtemp2 = "Mar";
						break;
					case 4:
						strtemp2 = "Apr";
						break;
					case 5:
						strtemp2 = "May";
						break;
					case 6:
						strtemp2 = "Jun";
						break;
					case 7:
						strtemp2 = "Jul";
						break;
					case 8:
						strtemp2 = "Aug";
						break;
					case 9:
						strtemp2 = "Sep";
						break;
					case 10:
						strtemp2 = "Oct";
						break;
					case 11:
						strtemp2 = "Nov";
						break;
					case 12:
						strtemp2 = "Dec";
						break;
					}
				} else if (strChar2.equalsIgnoreCase("M") && Integer.parseInt(strMonth) < 10) {
					strtemp2 = strMonth.substring(1, 2);
				} else {
					strtemp2 = strMonth;
				}

			}
			// The last part accepts day or year only; any part matching none of its branches stays
			// empty.
			if (strChar3.equalsIgnoreCase("D") || strChar3.equalsIgnoreCase("DD")) {
				int tempDay = Integer.parseInt(strDay);
				if ((strChar3.equalsIgnoreCase("D")) && (tempDay < 10)) {
					strtemp3 = strDay.substring(1, 2);
				} else {
					strtemp3 = strDay;
				}
			} else if (strChar3.equalsIgnoreCase("YY") || strChar3.equalsIgnoreCase("YYYY")) {
				if (strChar3.equalsIgnoreCase("YY")) {
					strtemp3 = strYear.substring(2, strYear.length());
				} else {
					strtemp3 = strYear;
				}
			}

			// The time is always preceded by a space, so a result without time ends with a
			// trailing space.
			return strtemp1 + strDateSep + strtemp2 + strDateSep + strtemp3 + " " + strTime;
		} 
	}
}
