/*
 * Holds one named attribute with a numeric type, a length, a value and two id strings, plus
 * optional named children and siblings. Both collections stay null until the first add, so their
 * getters can return null. toString writes the scalar fields as an Attribute XML fragment, the
 * form WFAttributeList reads and writes.
 */
package com.garlevel.omni.wf.util.workitem;

import com.garlevel.omni.wf.util.constant.WFConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Corresponds to a node attribute 
 */
public class WFAttribute {
  
  private String                               name;
  private int                                  type;
  private int                                  length;
  private String                               value;
  private String                               variableId;
  private String                               varFieldId;
  /**
   * Created lazily by addSibling and addChild; the getters hand out the live collection or null.
   */
  private ArrayList<WFAttribute>               siblings  = null;
  private LinkedHashMap<String, WFAttribute>   childMap  = null;
  
  public WFAttribute(String name, String variableId, String varFieldId, int length, int type, String value){
    this.name = name;
    this.type = type;
    this.length = length;
    this.variableId = variableId;
    this.varFieldId = varFieldId;
    this.value = value;
  }
  
  public WFAttribute(){
    // Shared defaults for the name-only and name/value constructors: ids "0", default length,
    // string type.
    this(null, "0", "0", WFConstants.WF_DEFAULT_VAR_LENGTH, WFConstants.WF_STR, null);
  }
  
  public WFAttribute(String name, String variableId, String varFieldId, int length, int type){
    this(name, variableId, varFieldId, length, type, null);
  }
  
  public WFAttribute(String name){
    this(name, "0", "0", WFConstants.WF_DEFAULT_VAR_LENGTH, WFConstants.WF_STR, null);
  }
  
  public WFAttribute(String name, String value){
    this(name, "0", "0", WFConstants.WF_DEFAULT_VAR_LENGTH, WFConstants.WF_STR, value);
  }
  
  /**
   * @param nm name
   * @param ty type
   * @param len length
   * @param val value
   */
  public WFAttribute(String nm, String ty, String len, String val){
  	// Integer.parseInt throws NumberFormatException on non-numeric text; variableId and varFieldId
  	// stay null here, unlike the "0" the other constructors set.
  	setName(nm);
  	setType(Integer.parseInt(ty));
  	setLength(Integer.parseInt(len));
  	setValue(val);
  }

  public String getName(){
    return this.name;
  }
  
  public String getValue(){
    return this.value;
  }
  
  public void setValue(String val){
    this.value = val;
  }
  
  public void setType(int ty){
  	this.type = ty;
  }
  
  public void setName(String nm){
  	this.name = nm;
  }
  
  public int getType(){
    return type;
  }
  
  public int getLength() {
    return length;
  }
  
  public void setLength(int ln) {
    this.length = ln;
  }
  
  public String getVariableId() {
    return variableId;
  }
  
  public String getVarFieldId() {
    return varFieldId;
  }
  
  public void setVariableId(String varId) {
    this.variableId = varId;
  }
  
  public void setVarFieldId(String varFieldId) {
    this.varFieldId = varFieldId;
  }
  
  public void addChild(String childName, WFAttribute childParam){       
    if(childMap == null){
      childMap = new LinkedHashMap();
    }
    // A repeated childName replaces the earlier child but keeps its original place in iteration
    // order.
    this.childMap.put(childName, childParam);
  }
  
  public LinkedHashMap<String, WFAttribute> getChildMap(){
    return this.childMap;
  }  
  
  public void addSibling(WFAttribute obj){
    if(this.siblings == null)
      this.siblings = new ArrayList<WFAttribute>();
    this.siblings.add(obj);
  }
  
  public ArrayList<WFAttribute> getSiblings(){
    return this.siblings;
  }
  
  public WFAttribute getChild(String name){
    if(this.childMap != null)
      return this.childMap.get(name);
    return null;
  }
  
  public boolean isComplex(){
    // Only type code 11 counts as complex.
    return this.type == 11;
  }

  public String toString(){
    // Ids, children and siblings are not written; a null value becomes an empty value element.
    return "<Attribute><Name>" + escape(name) + "</Name><type>" + type + "</type><length>" + length
      + "</length><value>" + ((value == null) ? "" : escape(value)) + "</value></Attribute>";
  }

  private static String escape(String text){
    // & is replaced first so the entities made by the later replacements are not escaped again:
    // a<b becomes a&lt;b, not a&amp;lt;b.
    return (text == null) ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
