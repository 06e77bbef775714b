/*
 * Holds the dynamic constants read from a DynamicConstants XML list, indexed by upper-cased name
 * so lookups ignore case. Each set call clears the map and rebuilds it, so the object reflects
 * only the last XML given.
 */
package com.garlevel.omni.wf.util.data;

import com.garlevel.omni.wf.util.xml.WFXmlList;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.text.ParseException;
import java.util.HashMap;

public class WFDynamicConstantList
{
        private HashMap      dynamicConstants ;
         public WFDynamicConstantList(String xml) throws ParseException
          {
            dynamicConstants = new HashMap();
            set(xml);

          }
         public void set(String xml)throws ParseException
         {
           XMLParser parser = new XMLParser(xml);
           set(parser);

         }
 

         public void set(XMLParser parser)throws ParseException
         {
           // Clearing first makes set a full replacement; a name repeated in the XML, in any
           // letter case, leaves only its last entry.
           dynamicConstants.clear();
           WFXmlList   dynamicConstantList = parser.createList("DynamicConstants", "DynamicConstant");
           WFDynamicConstant dynamicConstant =null;
           dynamicConstantList.reInitialize();

           while(dynamicConstantList.hasMoreElements())
            {
              dynamicConstant = new WFDynamicConstant(dynamicConstantList.getVal("ConstantName"),
                                                 dynamicConstantList.getVal("ConstantValue"),
                                                 dynamicConstantList.getVal("LastModifiedOn"));
              dynamicConstants.put(dynamicConstant.getName().toUpperCase(), dynamicConstant);
              dynamicConstantList.skip();
            }

         }

       public WFDynamicConstant get(String dynamicConstantName)
         {
            // Returns null for an unknown name; a null name throws NullPointerException from
            // toUpperCase.
            return ((WFDynamicConstant)dynamicConstants.get(dynamicConstantName.toUpperCase()));

         }

}
