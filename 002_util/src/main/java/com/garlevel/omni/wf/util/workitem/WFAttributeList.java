/*
 * Keeps WFAttribute objects in a Hashtable keyed by name and converts them to and from an
 * Attributes XML block. set clears the table and rebuilds it from the parsed Attribute entries,
 * unescaping name and value; toString writes the same layout, so set can read it back.
 */
package com.garlevel.omni.wf.util.workitem;

import com.garlevel.omni.wf.util.xml.WFXmlList;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.exception.XMLParseException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Contains list of node attributes 
 */
public class WFAttributeList {
    
  /**
   * One entry per name: adding an existing name replaces it, and a null name makes Hashtable.put
   * throw NullPointerException.
   */
  private Hashtable                attributes  = new Hashtable();
  
  public WFAttributeList(){}
  
  public WFAttributeList(String xml) throws XMLParseException {
  	set(xml);
  }
  
  public WFAttributeList(XMLParser parser) throws XMLParseException {
  	set(parser);
  }
  
  public void set(String xml) throws XMLParseException {
  	XMLParser parser = new XMLParser(xml);
  	set(parser);
  }
  
  public void set(XMLParser parser) throws XMLParseException {
		attributes.clear();
		
		WFXmlList lst = parser.createList("Attributes", "Attribute");
		String type, length, value, name;
		WFAttribute attribute = null;
		lst.reInitialize();
		while(lst.hasMoreElements()){
		  name = unescape(lst.getVal("Name"));
		  type = lst.getVal("type");
		  length = lst.getVal("length");
		  value = unescape(lst.getVal("value"));
		  // A non-numeric type or length throws here, leaving only the entries read so far since
		  // the table was already cleared.
		  attribute = new WFAttribute(name,type,length,value);
		  attributes.put(attribute.getName(),attribute);
		  lst.skip();
		}
	}
  
  private static String unescape(String text){
    // &amp; is decoded last so &amp;lt; becomes the literal &lt;, not <.
    return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
  }

  public void add(WFAttribute attribute){
  	attributes.put(attribute.getName(), attribute);
  }
  public void add(String name, String type, String length, String value){
    WFAttribute attribute = new WFAttribute(name, type, length, value);
    attributes.put(attribute.getName(), attribute);
  }
  
  public WFAttribute setValueOf(String attribute, String value){
    WFAttribute attr = get(attribute);
    if(attr != null){
      attr.setValue(value);      
    }
    // Null for an unknown name; no entry is created.
    return attr;
  }  
  
  public WFAttribute get(String attribute){
  	return (WFAttribute) attributes.get(attribute);
  }
  
  public boolean check(String attribute){
  	return attributes.containsKey(attribute);
  }
  
  public String  getValueOf(String attribute){
  	// Hashtable.get throws on a null key, hence this guard.
  	if(attribute == null) return null;
    
  	WFAttribute obj = (WFAttribute) attributes.get(attribute);
  	if(obj != null)
  		return obj.getValue();
  	
    return null;
  }
  
  public int getTypeOf(String attribute){
  	WFAttribute obj = (WFAttribute) attributes.get(attribute);
  	if(obj != null)
  		return obj.getType();
  	
  	// An unknown name gives 0, indistinguishable from a stored 0.
  	return 0;
  }
  
  public int getLengthOf(String attribute){
  	WFAttribute obj = (WFAttribute) attributes.get(attribute);
  	if(obj != null)
  		return obj.getLength();
  	
  	return 0;
  }
  
  public String toString(){
		StringBuffer buff = new StringBuffer();
		
		buff.append("<Attributes>");
		// Hashtable enumeration order is not insertion order, so output order is unspecified.
		Enumeration elems = attributes.elements();
		while (elems.hasMoreElements()) {
			buff.append( ( (WFAttribute)elems.nextElement()).toString());
		}
		buff.append("</Attributes>");
		
		return buff.toString();
	}
	
  public String toString(String parentName){
		StringBuffer buff = new StringBuffer();
		
		// parentName is written unescaped in place of the Attributes wrapper.
		buff.append("<").append(parentName).append(">");
		Enumeration elems = attributes.elements();
		while (elems.hasMoreElements()) {
			buff.append( ( (WFAttribute)elems.nextElement()).toString());
		}
		buff.append("</").append(parentName).append(">");
		
		return buff.toString();
	}
}
