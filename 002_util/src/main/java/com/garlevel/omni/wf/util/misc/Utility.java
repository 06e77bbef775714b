/*
 * Static helpers for a workflow service. One part is a masking table keyed by API name, which
 * scrubs sensitive XML tags before requests are logged. The other parts evaluate typed arithmetic
 * and comparisons over operands held as text (integers, longs, floats, strings, booleans, dates,
 * times and PnYnMnDTnHnMnS durations), plus formatting, encoding and logging. The static
 * initializer builds a built-in table in hmap, then replaces it with entries read from
 * LogConfig.xml when that file yields any. changePassword reads hmap, and the writeLog family call
 * it before printing. Date arithmetic flows through parseDate, parseDuration and
 * convertDateToString, and the calendar-aware evaluateExpression overload handles date types
 * itself and hands every other type to the plain overload.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.util.cal.WFCalUtil;
import com.garlevel.omni.wf.util.app.constant.ApplicationConstants;
import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.app.exception.AppException;
import com.garlevel.omni.wf.util.constant.WFConstants;
import com.garlevel.omni.wf.util.log.WFLogger;
import com.garlevel.omni.wf.util.log.WFServiceLogger;
import com.garlevel.omni.wf.util.xml.WFXmlList;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.security.Cryptography;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class Utility {
	/**
	 * Maps an API name, matched against the Option value of a request, to an ArrayList of
	 * WFTagInfo rules. The static initializer reassigns it to the result of fillmap, so after
	 * class loading it holds either the built-in table or the configured one. It is public and
	 * mutable, and changePassword reads it on every logged request.
	 */
	public static HashMap hmap = new HashMap();

	/**
	 * Raw text of LogConfig.xml, written only by fillmap during class initialization; the lines
	 * are joined without separators by readFileAsResource.
	 */
	private static String filecontent="";
	/**
	 * Parser over filecontent, created by fillmap and left assigned after class initialization.
	 */
	public static XMLParser xmlparser;

	// placeholder key for encode/decode
	private static final byte[] CIPHER_KEY = {0, 0, 0, 0, 0, 0};

	static {
		// Each WFTagInfo holds a tag name, a replacement value and a removal flag. The replacement
		// is empty here, so changePassword substitutes eight asterisks. Flag "N" masks the tag's
		// value, while "Y" deletes the whole element.
		ArrayList templist1 = new ArrayList();
		templist1.add(new WFTagInfo("Password", "","N"));
		templist1.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist2 = new ArrayList();
		templist2.add(new WFTagInfo("Password", "","N"));
		ArrayList templist3 = new ArrayList();
		templist3.add(new WFTagInfo("Password", "","N"));
		templist3.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist4 = new ArrayList();
		templist4.add(new WFTagInfo("Password", "","N"));
		templist4.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist5 = new ArrayList();
		templist5.add(new WFTagInfo("ProxyPassword", "","N"));
		templist5.add(new WFTagInfo("BasicAuthPassword", "","N"));
		ArrayList templist6 = new ArrayList();
		templist6.add(new WFTagInfo("UserPassword", "","N"));
		ArrayList templist7 = new ArrayList();
		templist7.add(new WFTagInfo("ProxyPassword", "","N"));
		ArrayList templist8 = new ArrayList();
		templist8.add(new WFTagInfo("ProxyPassword", "","N"));
		ArrayList templist9 = new ArrayList();
		templist9.add(new WFTagInfo("ProxyPassword", "","N"));
		templist9.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist10 = new ArrayList();
		templist10.add(new WFTagInfo("ProxyPassword", "","N"));
		templist10.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist11 = new ArrayList();
		templist11.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist12 = new ArrayList();
		templist12.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist13 = new ArrayList();
		templist13.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist14 = new ArrayList();
		templist14.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist15 = new ArrayList();
		templist15.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist16 = new ArrayList();
		templist16.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist17 = new ArrayList();
		templist17.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist18 = new ArrayList();
		templist18.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist19 = new ArrayList();
		templist19.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist20 = new ArrayList();
		templist20.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist21 = new ArrayList();
		templist21.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist22 = new ArrayList();
		templist22.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist23 = new ArrayList();
		templist23.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist24 = new ArrayList();
		templist24.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist25 = new ArrayList();
		templist25.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist26 = new ArrayList();
		templist26.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist27 = new ArrayList();
		templist27.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist28 = new ArrayList();
		templist28.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist29 = new ArrayList();
		templist29.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist30 = new ArrayList();
		templist30.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist31 = new ArrayList();
		templist31.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist32 = new ArrayList();
		templist32.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist33 = new ArrayList();
		templist33.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist34 = new ArrayList();
		templist34.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist35 = new ArrayList();
		templist35.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist36 = new ArrayList();
		templist36.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist37 = new ArrayList();
		templist37.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist38 = new ArrayList();
		templist38.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist39 = new ArrayList();
		templist39.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist40 = new ArrayList();
		templist40.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist41 = new ArrayList();
		templist41.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist42 = new ArrayList();
		templist42.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist43 = new ArrayList();
		templist43.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist44 = new ArrayList();
		templist44.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist45 = new ArrayList();
		templist45.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist46 = new ArrayList();
		templist46.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist47 = new ArrayList();
		templist47.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist48 = new ArrayList();
		templist48.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist49 = new ArrayList();
		templist49.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist50 = new ArrayList();
		templist50.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist51 = new ArrayList();
		templist51.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist52 = new ArrayList();
		templist52.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist53 = new ArrayList();
		templist53.add(new WFTagInfo("DMSUserPassword", "","N"));
		templist53.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist54 = new ArrayList();
		templist54.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist55 = new ArrayList();
		templist55.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist56 = new ArrayList();
		templist56.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist57 = new ArrayList();
		templist57.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist58 = new ArrayList();
		templist58.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist59 = new ArrayList();
		templist59.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist60 = new ArrayList();
		templist60.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist61 = new ArrayList();
		templist61.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist62 = new ArrayList();
		templist62.add(new WFTagInfo("OmniService", "","Y"));
		ArrayList templist63 = new ArrayList();
		templist63.add(new WFTagInfo("SAPPassword", "","N"));		
		// Keys must match the Option value of the request exactly, since changePassword looks them
		// up with HashMap.get and no case folding.
		hmap.put("WMConnect", templist1);
		hmap.put("WMSetUserSession", templist2);
		hmap.put("WFGetExternalData", templist3);
		hmap.put("WFGetProcessInfo", templist4);
		hmap.put("WFInvokeWebService", templist5);
		hmap.put("NGOConnectCabinet", templist6);
		hmap.put("WFWSDLParser", templist7);
		hmap.put("WFWSDL2Java", templist8);
		hmap.put("WFGetProxyInfo", templist9);
		hmap.put("WFSetProxyInfo", templist10);
		hmap.put("RegisterPS", templist11);
		hmap.put("RegisterProcessDefnition", templist12);
		hmap.put("GetActivityProperty", templist13);
		hmap.put("WMFetchProcessDefinition", templist14);
		hmap.put("WMGetNextWorkItem", templist15);
		hmap.put("WMCreateWorkItem", templist16);
		hmap.put("WMGetActivityList", templist17);
		hmap.put("WMGetNextWorkItemForMail", templist18);
		hmap.put("WFGetUserProperty", templist19);
		hmap.put("WMGetNextWorkItemForPrintFaxMail", templist20);
		hmap.put("WMGetNextWorkItemForPublish", templist21);
		hmap.put("WFGetPublishActivityProperties", templist22);
		hmap.put("WFGetSubscribeActivityProperties", templist23);
		hmap.put("WMFetchWorkItemAttributes", templist24);
		hmap.put("WMCompleteWorkItem", templist25);
		hmap.put("WMDisconnect", templist26);
		hmap.put("WFLoadBalance", templist27);
		hmap.put("WFCheckExpiry", templist28);
		hmap.put("WMChangeWorkItemState", templist29);
		hmap.put("WMUnlockWorkItem", templist30);
		hmap.put("WFProcessMessage", templist31);
		hmap.put("WFProcessNextMessage", templist32);
		hmap.put("WFGetTemplateFile", templist33);
		hmap.put("WFGetNextWorkitemforArchive", templist34);
		hmap.put("WFGetWorkItemHistory", templist35);
		hmap.put("WFGetDMSFolderDefinition", templist36);
		hmap.put("WMGetProcessInstanceAttributeValue", templist37);
		hmap.put("WFGetProcessMapping", templist38);
		hmap.put("WMCreateProcessInstance", templist39);
		hmap.put("WFGetUsersForRole", templist40);
		hmap.put("WFSetAttributes", templist41);
		hmap.put("WFLinkWorkitem", templist42);
		hmap.put("WMStartProcessInstance", templist43);
		hmap.put("WFAddToMailQueue", templist44);
		hmap.put("WFMailQueueItemSuccess", templist45);
		hmap.put("WFMailQueueItemFail", templist46);
		hmap.put("WFExecuteExternalMethod", templist47);
		hmap.put("WMGetNextJMSMessage", templist48);
		hmap.put("WMGetWorkItem", templist49);
		hmap.put("WFGenerateLog", templist50);
		hmap.put("WFGetNextUnlockedWorkitem", templist51);
		hmap.put("WFGetNextWorkItemInternal", templist52);
		hmap.put("WFGetRoutingInfo", templist53);
		hmap.put("WFSetRoutingInfo", templist54);
		hmap.put("WFCreateWorkItemInternal", templist55);
		hmap.put("WFGetNextRecordForExport", templist56);
		hmap.put("WFSetRecordStatusForExport", templist57);
		hmap.put("WMStartProcess", templist58);
		hmap.put("WFExecuteExtMethod", templist59);
		hmap.put("WFGetProcessVariables", templist60);
		hmap.put("WFGetProcessVariablesExt",templist61);
		hmap.put("WFSetAttributesExt",templist62);
		hmap.put("WFGetSAPConnectData",templist63);
		// The same list instance is registered under every SAP key from here down, so adding a
		// rule to it through one key changes the masking for all of them.
		hmap.put("WFSAPInvokeFunction",templist63);
		hmap.put("WFSAPTestCredentials",templist63);
		hmap.put("WFSetSAPConnectData",templist63);
		hmap.put("WFSAPGetFunModList",templist63);
		hmap.put("WFSAPGetBusinessObjectList",templist63);
		hmap.put("WFSAPGetBusinessObjectABAPFunList",templist63);
		hmap.put("WFSAPGetFunParamDetail",templist63);
		
		// Runs after all the puts because fillmap returns the built-in hmap when the configuration
		// yields nothing; the assignment then either keeps that table or swaps in the configured
		// map.
		hmap = fillmap();
		
	}

    /**
     * Builds a fresh map from LogConfig.xml. It reads the Option, Pass, ReplaceValue and RemoveTag
     * values of each entry in the list made by createList, and turns each entry into one WFTagInfo
     * filed under its Option value.
     */
    private static HashMap fillmap(){
    	HashMap map = new HashMap();
    	// When the resource is not on the classpath, readFileAsResource returns an empty string
    	// rather than failing.
    	Utility.filecontent = readFileAsResource("LogConfig.xml");
    	xmlparser = new XMLParser(Utility.filecontent);
    	WFXmlList xmlList = xmlparser.createList("Info", "Input");
	    xmlList.reInitialize();    
	    while( xmlList.hasMoreElements() ){	
			String strKey = xmlList.getVal( "Option");	
			String strName = xmlList.getVal( "Pass");
			String strReplaceValue = xmlList.getVal( "ReplaceValue"); 
			String strToBeRemoved = xmlList.getVal( "RemoveTag");
			// Repeated Option values append to the same list, so one API can carry several rules;
			// for example, two entries with Option WMConnect and Pass values Password and
			// UserPassword give one key with two WFTagInfo objects.
			if(map.containsKey(strKey)){
				ArrayList arr = (ArrayList)map.get(strKey);
				arr.add(new WFTagInfo(strName,strReplaceValue,strToBeRemoved ));
			}
			else{		
				ArrayList list = new ArrayList();
				list.add(new WFTagInfo(strName,strReplaceValue,strToBeRemoved ));
	            map.put(strKey,list);
			}
			xmlList.skip();			
	    }
	    // fall back to the built-in masking table when LogConfig.xml yields nothing
	    if(map.isEmpty())
	    	return hmap;
		else	
	    	return map;

    }
	
	
	/**
	 * Returns the result as text and never returns null. An expressionType with no case, or a
	 * numeric operator with no case, leaves the result as an empty string. Strings and dates throw
	 * AppException for operators they do not support, and bad numeric text throws AppException as
	 * well.
	 */
	public static String evaluateExpression(int expressionType,
											int operator,
											String val1,
											int type1,
											String val2,
											int type2
	) throws AppException {
		printOut(null, "[evaluateExpression] expressionType >> " + expressionType + "operator >>" + operator + "val1 >> " + val1 + "type1 >> " + type1 + " val2 >>" + val2 + "type2 >> " + type2);
		String result = "";
		switch (expressionType) {
			default:
				break;
				
			// duration operands
			case WFConstants.WF_DURATION: {
				int year = 0;
				int month = 0;
				int date = 0;
				int hour = 0;
				int min = 0;
				int sec = 0;
				Calendar cal = Calendar.getInstance();
				int durCal1[] = parseDuration(val1);
				int durCal2[] = parseDuration(val2);
				
				switch (operator) {
					case WFConstants.WF_PLUS:
						printOut(null, "[evaluateExpression] rule dur=dur+dur");
						year = durCal1[0] + durCal2[0];
						month = durCal1[1] + durCal2[1];
						date = durCal1[2] + durCal2[2];
						hour = durCal1[3] + durCal2[3];
						min = durCal1[4] + durCal2[4];
						sec = durCal1[5] + durCal2[5];				
						break;
						
					case WFConstants.WF_MINUS:
						printOut(null, "[evaluateExpression] rule dur=dur-dur");
						year = durCal1[0] - durCal2[0];
						month = durCal1[1] - durCal2[1];
						date = durCal1[2] - durCal2[2];
						hour = durCal1[3] - durCal2[3];
						min = durCal1[4] - durCal2[4];
						sec = durCal1[5] - durCal2[5];				
						break;
	
					default:
						break;
				}
				
				// An operator other than plus or minus leaves every field at zero, so the result
				// is P0Y0M0DT0H0M0S rather than an empty string.
				result = "P" + year + "Y" + month + "M" + date + "DT" + hour + "H" + min + "M" + sec + "S"; 
				break;
			}
				
			// Returns val1 unchanged and ignores the operator and val2.
			case WFConstants.WF_BOOLEAN: {
				result = val1;
				break;
			}
			// string operands
			case WFConstants.WF_STR: {
				// Null operands become empty strings, so null plus "ab" gives "ab". Only
				// concatenation is allowed, and every other operator throws.
				val1 = val1 == null ? "" : val1;
				val2 = val2 == null ? "" : val2;
	
				switch (operator) {
					case WFConstants.WF_PLUS:
						result = val1 + val2;
						break;
	
					case WFConstants.WF_MINUS:
						printOut(null, "Error in String with -");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "String type objects used with minus operator.");
	
					case WFConstants.WF_MULTIPLY:
						printOut(null, "Error in String with *");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "String type objects used with multiply operator.");
						
					case WFConstants.WF_DIVIDE:
						printOut(null, "Error in String with /");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "String type objects used with divide operator.");
						
					default:
						printOut(null, "Error in operator");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Invalid operator type.");
				}
				break;
			}
			// long operands
			case WFConstants.WF_LONG: {
				// A null or empty operand counts as 0. An operand whose declared type is WF_DAT is
				// not parsed and also stays 0, so that subtraction can treat it as a date further
				// down.
				long longVal1 = 0;
				long longVal2 = 0;
				
				try{
					if(val1 != null && !val1.equals("")){
						if( type1 != WFConstants.WF_DAT )
							longVal1 = Long.parseLong(val1);
					}else
						longVal1=0;
				}
				catch ( NumberFormatException ex ){
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not of type Long.");
				}
				
				try{
					if(val2 != null && !val2.equals("")){
						if( type2 != WFConstants.WF_DAT )
							longVal2 = Long.parseLong(val2);
					}else
						longVal2=0;
				}
				catch ( NumberFormatException ex1 ){
					throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not of type Long.");
				}
	
				switch (operator) {
					case WFConstants.WF_PLUS:
						result = String.valueOf(longVal1 + longVal2);
						break;
	
					// Parses the raw strings again instead of using longVal1 and longVal2, so an
					// empty or date-shaped operand fails here and falls through to the
					// day-difference path.
					case WFConstants.WF_MINUS:
						try {
							result = String.valueOf(Long.parseLong(val1) - Long.parseLong(val2));
						} catch (Exception dateexp) {
							// not numbers: difference of two dates in days
							try {
								Date date2 = parseDate(val2,"yyyy-MM-dd");
								Date date1 = parseDate(val1,"yyyy-MM-dd");
								long longval2 = date2.getTime();
								long longval1 = date1.getTime();
								// Divides the millisecond gap by 86,400,000 and rounds, so a gap
								// shortened to 23 hours by a clock change gives 0.958, which
								// rounds to 1 whole day, and a 10-day gap gives 10.
								longval1 = Math.round((longval1 - longval2) / (24.0 * 60 * 60 * 1000));
								result = String.valueOf(longval1);
							} catch ( AppException e){
								// An unparseable date surfaces as AppException from parseDate. Any
								// other failure is printed, and the result stays empty.
								throw e;
							}
							catch (Exception e) {
							    e.printStackTrace();
						    }
						}				
						break;
	
					case WFConstants.WF_MULTIPLY:
						try {
							// Long multiplication wraps silently on overflow, so the catch only
							// matters for division and remainder.
							result = String.valueOf(longVal1 * longVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
						
					case WFConstants.WF_DIVIDE:
						try {
							// Division truncates toward zero, so 7 / 2 gives "3" and -7 / 2 gives
							// "-3". Division by zero throws ArithmeticException, which is caught
							// here, leaving the result empty.
							result = String.valueOf(longVal1 / longVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
	
					case WFConstants.WF_MOD:
						try {
							// The sign of the remainder follows the dividend, so -7 % 3 gives
							// "-1". A zero divisor leaves the result empty.
							result = String.valueOf(longVal1 % longVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
						
					default:
						printOut(null, "Error in operator");
						break;
				}
				break;
			}
			// integer operands
			case WFConstants.WF_INT: {
				// Same rules as the long case, but Integer.parseInt rejects values outside the int
				// range, which then fail with "Object not an Integer."
				int intVal1 = 0;
				int intVal2 = 0;
				
				try{
					if(val1 != null && !val1.equals("")){
						if( type1 != WFConstants.WF_DAT )
							intVal1 = Integer.parseInt(val1);
					}else
						intVal1=0;
				}
				catch ( NumberFormatException ex ){
					throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
				}
	
				try{
					if(val2 != null && !val2.equals("")){
						if( type2 != WFConstants.WF_DAT )
							intVal2 = Integer.parseInt(val2);
					}else
						intVal2 = 0;
				}
				catch ( NumberFormatException e ){
					throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
				}
	
				switch (operator) {
					case WFConstants.WF_PLUS:
						result = String.valueOf(intVal1 + intVal2);
						break;
	
					case WFConstants.WF_MINUS:
						try {
							// As in the long case, the raw strings are parsed again, so
							// non-integer text is retried as two yyyy-MM-dd dates.
							result = String.valueOf(Integer.parseInt(val1) - Integer.parseInt(val2));
						} catch (Exception dateexp) {
							// not numbers: difference of two dates in days
							try {
								Date date2 = parseDate(val2,"yyyy-MM-dd");
								Date date1 = parseDate(val1,"yyyy-MM-dd");
								long longval2 = date2.getTime();
								long longval1 = date1.getTime();
								longval1 = Math.round((longval1 - longval2) / (24.0 * 60 * 60 * 1000));
								result = String.valueOf(longval1);
							} catch ( AppException e){
								throw e;
							}
							catch (Exception e) {
							    e.printStackTrace();
						    }
						}
						break;
	
					case WFConstants.WF_MULTIPLY:
						try {
							// Int multiplication wraps on overflow, for example 65536 * 65536
							// gives "0".
							result = String.valueOf(intVal1 * intVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
						
					case WFConstants.WF_DIVIDE:
						try {
							result = String.valueOf(intVal1 / intVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
	
					case WFConstants.WF_MOD:
						try {
							result = String.valueOf(intVal1 % intVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
						
					default:
						printOut(null, "Error in operator");
						break;
				}
				break;
			}
	
			// float operands
			case WFConstants.WF_FLT: {
				// Same parsing rules using float. There is no remainder case, so WF_MOD reaches
				// the default branch and returns an empty string.
				float floatVal1 = 0;
				float floatVal2 = 0;
				
				try{
					if(val1 != null && !val1.equals("")){
						if( type1 != WFConstants.WF_DAT )
							floatVal1 = Float.parseFloat(val1);
					}else
						floatVal1=0;
				}
				catch ( NumberFormatException ex ){
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not of type Float.");
				}
	
				try{
					if(val2 != null && !val2.equals("")){
						if( type2 != WFConstants.WF_DAT )
							floatVal2 = Float.parseFloat(val2);
					}else
						floatVal2 = 0;
				}
				catch ( NumberFormatException ex1 ){
					throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not of type Float.");
				}
	
				switch (operator) {
					case WFConstants.WF_PLUS:
						// Results print in Java float form, so 3 + 4 gives "7.0".
						result = String.valueOf(floatVal1 + floatVal2);
						break;
	
					case WFConstants.WF_MINUS:
						try {
							result = String.valueOf(Float.parseFloat(val1) - Float.parseFloat(val2));
						} catch (Exception dateexp) {
							// not numbers: difference of two dates in days
							try {
								Date date2 = parseDate(val2,"yyyy-MM-dd");
								Date date1 = parseDate(val1,"yyyy-MM-dd");
								long longval2 = date2.getTime();
								long longval1 = date1.getTime();
								longval1 = Math.round((longval1 - longval2) / (24.0 * 60 * 60 * 1000));
								result = String.valueOf(longval1);
							} catch ( AppException e){
								throw e;
							}
							catch (Exception e) {
							    e.printStackTrace();
						    }
						}					
						break;
	
					case WFConstants.WF_MULTIPLY:
						try {
							result = String.valueOf(floatVal1 * floatVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
						
					case WFConstants.WF_DIVIDE:
						try {
							// Float division by zero throws nothing; 1 / 0 gives "Infinity" and 0
							// / 0 gives "NaN".
							result = String.valueOf(floatVal1 / floatVal2);
						} catch (Exception arith) {
							arith.printStackTrace();
						}
						break;
						
					default:
						printOut(null, "Error in operator");
						break;
				}
				break;
			}
	
			// date, time and datetime operands
			case WFConstants.WF_DAT:
			case WFConstants.WF_SHORT_DAT:
			case WFConstants.WF_TIME: {
				java.util.Date date1 = null;
				try{
				  date1 = parseDate(val1,"yyyy-MM-dd HH:mm:ss");
				}catch( AppException e){
				}
				Calendar cal = Calendar.getInstance();
				int val=0;
				switch (operator) {
					case WFConstants.WF_PLUS:
						if (date1 != null) {
							cal.setTime(date1);
							switch (type2) {
								case WFConstants.WF_INT:
								case WFConstants.WF_LONG:
								case WFConstants.WF_STR:
									// A null or empty val2 leaves val at 0, so the date comes back
									// unchanged apart from formatting; non-numeric text that is
									// not empty throws.
									try{
									  val = Integer.parseInt(val2);
										}catch( Exception e){
											if( val2 != null && !val2.equals("") )
												throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
										}
									cal.add(Calendar.DATE,val);
									break;
									
								// Fields are added from years down to seconds, and Calendar clamps
								// the day at month ends. For example, adding one month to the 31st
								// of a month lands on the last day of a shorter month before any
								// days are added.
								case WFConstants.WF_DURATION:
									printOut(null, "[evaluateExpression] rule date=date+dur");
									int durCal[] = parseDuration(val2);
									cal.add(Calendar.YEAR, durCal[0]);
									cal.add(Calendar.MONTH, durCal[1]);
									cal.add(Calendar.DATE, durCal[2]);
									cal.add(Calendar.HOUR, durCal[3]);
									cal.add(Calendar.MINUTE, durCal[4]);
									cal.add(Calendar.SECOND, durCal[5]);					
									break;
	
								default:
									break;
							}
							// Every date type, including WF_TIME, is returned in the full datetime
							// form built by convertDateToString.
							result = convertDateToString(cal);
						} else {
							// Unlike the val1 attempt above, a failure to parse val2 here is not
							// caught, so the AppException from parseDate reaches the caller.
							date1 = parseDate(val2,"yyyy-MM-dd H:mm:ss");
							if (date1 != null) {
								cal.setTime(date1);
								switch (type1) {
									case WFConstants.WF_INT:
									case WFConstants.WF_STR:
										// This parse is not guarded, so non-numeric val1 text
										// escapes as NumberFormatException rather than
										// AppException.
										cal.add(Calendar.DATE, Integer.parseInt(val1));
										break;
	
									case WFConstants.WF_DURATION:
										printOut(null, "[evaluateExpression] rule date=dur+date");
										int durCal[] = parseDuration(val1);
										cal.add(Calendar.YEAR, durCal[0]);
										cal.add(Calendar.MONTH, durCal[1]);
										cal.add(Calendar.DATE, durCal[2]);
										cal.add(Calendar.HOUR, durCal[3]);
										cal.add(Calendar.MINUTE, durCal[4]);
										cal.add(Calendar.SECOND, durCal[5]);												
										break;
										
									default:
										break;
								}
								result = convertDateToString(cal);
							} else
								result = "";
						}
						break;
						
					case WFConstants.WF_MINUS:
						if (date1 != null) {
							cal.setTime(date1);
							switch (type2) {
								case WFConstants.WF_INT:
								case WFConstants.WF_LONG:
								case WFConstants.WF_STR:
									try{
									  val = Integer.parseInt(val2);
										}catch( Exception e){
											if( val2 != null && !val2.equals("") )
												throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
										}
									// Subtraction negates the day count, so a date minus 3 moves
									// three days earlier.
									cal.add(Calendar.DATE,-val);
									break;
									
								case WFConstants.WF_DURATION:
									printOut(null, "[evaluateExpression] rule date=date-dur");
									int durCal[] = parseDuration(val2);
									cal.add(Calendar.YEAR, -durCal[0]);
									cal.add(Calendar.MONTH, -durCal[1]);
									cal.add(Calendar.DATE, -durCal[2]);
									cal.add(Calendar.HOUR, -durCal[3]);
									cal.add(Calendar.MINUTE, -durCal[4]);
									cal.add(Calendar.SECOND, -durCal[5]);							
									break;
									
								default:
									break;
							}
							result = convertDateToString(cal);
						} else {
							date1 = parseDate(val2,"yyyy-MM-dd H:mm:ss");
							if (date1 != null) {
								cal.setTime(date1);
								switch (type1) {
									case WFConstants.WF_INT:
									case WFConstants.WF_STR:
										// With the date on the right, a number minus a date is
										// computed as the date moved back by that many days.
										cal.add(Calendar.DATE, -Integer.parseInt(val1));
										break;
										
									case WFConstants.WF_DURATION:
										printOut(null, "[evaluateExpression] rule date=dur-date");
										int durCal[] = parseDuration(val1);
										cal.add(Calendar.YEAR, -durCal[0]);
										cal.add(Calendar.MONTH, -durCal[1]);
										cal.add(Calendar.DATE, -durCal[2]);
										cal.add(Calendar.HOUR, -durCal[3]);
										cal.add(Calendar.MINUTE, -durCal[4]);
										cal.add(Calendar.SECOND, -durCal[5]);													
										break;
										
									default:
										break;
								}
								result = convertDateToString(cal);
							} else
								result = "";
						}
						break;
						
					case WFConstants.WF_MULTIPLY:
						printOut(null, "Error in Date with /");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Date type objects used with multiply operator.");
						
					case WFConstants.WF_DIVIDE:
						printOut(null, "Error in Date with *");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Date type objects used with divide operator.");
						
					default:
						printOut(null, "Error in operator");
						throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Invalid operator type.");
				}
				break;
			}
		}
	
		printOut(null, "Expression : " + String.valueOf(val1) + getOperatorString(operator) + String.valueOf(val2) + " = " + String.valueOf(result));
		return result;
	}
	/**
	 * Returns "" for null. Month and day are padded to two digits, while hour, minute and second
	 * are not; for example, 9:05:03 on the 4th of the 7th month renders as YYYY-07-04 9:5:3. The
	 * hour uses the 24-hour field.
	 */
	public static String convertDateToString(Calendar calendar) {
		if (calendar == null)
			return "";
		String strDate = "";
		
		int nMonth = calendar.get(Calendar.MONTH) + 1;
		int nDay = calendar.get(Calendar.DAY_OF_MONTH);
		String strMonth;
		String strDay;
		if(nMonth<10)
		    strMonth = "0"+nMonth;
		else
		    strMonth = Integer.toString(nMonth); 
		if (nDay<10)
		    strDay = "0"+nDay;
		else
		    strDay = Integer.toString(nDay);
	
		strDate = calendar.get(Calendar.YEAR) + "-" + strMonth + "-" + strDay + " " +calendar.get(Calendar.HOUR_OF_DAY)  + ":" +calendar.get(Calendar.MINUTE)  + ":" +calendar.get(Calendar.SECOND) ;

		return strDate;
	}
	

	/**
	 * SimpleDateFormat reads a leading prefix and is lenient by default, so a datetime string also
	 * parses under yyyy-MM-dd, with the time dropped, and a month of 13 rolls into the next year.
	 * The method never returns null: a null or unparseable input throws AppException.
	 */
	public static Date parseDate(String dateString, String style) throws AppException{
		Date date=null;
		try{		
			date = new SimpleDateFormat(style).parse(dateString);
		}
		catch( ParseException e ){
				// retry as a plain date
				try{
					// The fallback lets a bare yyyy-MM-dd value parse as midnight when the
					// requested style expects a time part.
					date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateString);
				}
				catch( ParseException parseerr ){
					parseerr.printStackTrace();
					throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Date not parseable.");
				}
		}
		catch(Exception e){
			e.printStackTrace();
			throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Exception while parsing date type operand.");
		}
		return	date;	
	}
	
	// parses a duration of the form PnYnMnDTnHnMnS into {year, month, day, hour, minute, second}
	public static int[] parseDuration(String duration) throws AppException
	{
		// Returns {year, month, day, hour, minute, second}, and a null input gives all zeros. The
		// first character is dropped whatever it is, and the text is split at T. For example,
		// P1Y2M3DT4H5M6S gives {1,2,3,4,5,6}, and PT30M gives {0,0,0,0,30,0}.
		printOut(null, "[parseDuration] input duration>>"+ duration);
		int values[] = {0,0,0,0,0,0};
		String datePart = "";
		String timePart = "";
		try{
			if( duration == null )
				return values;
			if( duration.indexOf("T")>= 0 )
			{
				// A trailing T with nothing after it, as in P1YT, yields a single part, so
				// parts[1] throws and is reported as AppException.
				String [] parts = duration.split("T");
				datePart = parts[0];
				timePart = parts[1];
			}
			else 
				datePart = duration;
			
			datePart = datePart.equals("") ? datePart : datePart.substring(1);
			printOut(null, datePart);
			printOut(null, timePart);
			
			// The delimiters come back as tokens, so tokens alternate between a number and its
			// unit letter. A comma is also in the delimiter set.
			StringTokenizer datePartTokens = new StringTokenizer(datePart,"Y,M,D",true);
	        StringTokenizer timePartTokens = new StringTokenizer(timePart,"H,M,S",true);
	        
			while( datePartTokens.hasMoreTokens())
			{
				// A number with no unit letter after it makes the following nextToken call throw,
				// and non-numeric text fails in parseInt; both are wrapped in AppException below.
				int val = Integer.parseInt(datePartTokens.nextToken());
				switch( datePartTokens.nextToken().charAt(0) )
				{
					case 'Y':
						values[0] = val;
						break;
						
					case 'M':
						values[1] = val;
						break;
						
					case 'D':
						values[2] = val;
						break;
				}
			}
			while( timePartTokens.hasMoreTokens())
			{
				int val = Integer.parseInt(timePartTokens.nextToken());
				switch( timePartTokens.nextToken().charAt(0) )
				{
					case 'H':
						values[3] = val;
						break;
						
					case 'M':
						values[4] = val;
						break;
						
					case 'S':
						values[5] = val;
						break;
				}
			}
		}
		catch( Exception e ){
				e.printStackTrace();
				throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Exception while parsing duration type operand.");
			}
			
		return values;
	}
	
	/**
	 * Reduces the pair to a compareTo-style sign in returnValue, then maps the operator onto it.
	 * operandOne must already be the Java type matching operandType, since it is cast directly.
	 * operandTwo may be the same type, text, or, for numeric types, another numeric class.
	 */
	public static boolean compareObject(Object operandOne, Object operandTwo, int operandType, int operatorType) {
		int returnValue = 0;
		StringBuffer errorLog = new StringBuffer(100);
		boolean result = false;
		boolean invalidInput = false;
		
		// When both operands are null, returnValue stays 0. Null pairs are then settled by
		// identity in the operator switch, so null equals null and null is never equal to a value.
		if (operandOne != null && operandTwo != null) {
			switch (operandType) {
				default:
					break;
				case WFConstants.WF_LONG:
					if (operandTwo instanceof Long) {
						returnValue = ((Long) operandOne).compareTo((Long) operandTwo);
					} else {
						try {
							if (operandTwo instanceof String) {
								returnValue = ((Long) operandOne).compareTo(Long.valueOf((String) operandTwo));
							} else if ((operandTwo instanceof Integer) || (operandTwo instanceof Float)) {
								// Mixed numeric types are compared as floats built from their
								// text. Float keeps about 24 bits of precision, so longs above
								// 16,777,216 can compare as equal to their neighbours.
								returnValue = Float.valueOf(String.valueOf(operandOne)).compareTo(Float.valueOf(String.valueOf(operandTwo)));
							}
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
							// Bad text marks the input invalid, which makes every operator false
							// except not-equal.
							invalidInput = true;
							
							returnValue = -1;
						}
					}
					break;
	
				case WFConstants.WF_FLT:
					if (operandTwo instanceof Float) {
						returnValue = ((Float) operandOne).compareTo((Float) operandTwo);
					} else {
						try {
							if (operandTwo instanceof String) {
								returnValue = ((Float) operandOne).compareTo(Float.valueOf((String) operandTwo));
							} else if ((operandTwo instanceof Integer) || (operandTwo instanceof Long)) {
								returnValue = Float.valueOf(String.valueOf(operandOne)).compareTo(Float.valueOf(String.valueOf(operandTwo)));
							}
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
							invalidInput = true;
							
							returnValue = -1;
						}
					}
					break;
	
				case WFConstants.WF_INT:
				{
					if (operandTwo instanceof Integer) {
						returnValue = ((Integer) operandOne).compareTo((Integer) operandTwo);
					} else {
						try {
							if (operandTwo instanceof String) {
								returnValue = ((Integer) operandOne).compareTo(Integer.valueOf((String) operandTwo));
							} else if ((operandTwo instanceof Long) || (operandTwo instanceof Float)) {
								returnValue = Float.valueOf(String.valueOf(operandOne)).compareTo(Float.valueOf(String.valueOf(operandTwo)));
							}
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
							invalidInput = true;
							
							returnValue = -1;
						}
					}
					break;
				}
					
				case WFConstants.WF_DAT:
				case WFConstants.WF_SHORT_DAT:
					try 	
					{
						returnValue = ((java.util.Date) operandOne).compareTo((java.util.Date) operandTwo);
					}
					catch (ClassCastException e) 
					{
						// second operand given as text: complete a bare date with midnight
						try 
						{
							// A text operand that lacks either a space or a colon gets " 00:00:00"
							// appended, so a bare yyyy-MM-dd value is compared as midnight of that
							// day.
							String strOperandTwo = (String)operandTwo;
					        if( (strOperandTwo.indexOf(" ") == -1) || (strOperandTwo.indexOf(":") == -1)) 
					        {
					               strOperandTwo = strOperandTwo + " 00:00:00";
					        }
						    Date dtOperandTwo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(strOperandTwo);
							returnValue = ((java.util.Date) operandOne).compareTo(dtOperandTwo);
						}
						catch (Exception ex) 
						{
							ex.printStackTrace();
							invalidInput = true;
							returnValue = -1;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						invalidInput = true;				
						returnValue = -1;
					}
					break;
	
				case WFConstants.WF_STR:
					if (operandTwo instanceof String) {
						// Case is ignored, so "abc" and "ABC" compare as equal.
						returnValue = ((String) operandOne).compareToIgnoreCase((String) operandTwo);
					} else {
						printOut(null, "Operand two not an instance of String");
						invalidInput = true;
						returnValue = -1;
					}
					break;
	
				case WFConstants.WF_TIME:
					
					try 	
					{
						returnValue = ((java.util.Date) operandOne).compareTo((java.util.Date) operandTwo);
					}
					catch (ClassCastException e) 
					{
						// second operand given as text: prefix a bare time with a fixed date
						try 
						{
							String strOperandTwo = (String)operandTwo;
					        if( strOperandTwo.indexOf("-") == -1 ) 
					        {
					              // Text with no '-' is treated as a time of day and placed on the
					              // fixed date, so HH:mm:ss text compares against a Date on that
					              // same day.
					              strOperandTwo = "1900-01-01 " + strOperandTwo;
					        }
						    Date dtOperandTwo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(strOperandTwo);
							returnValue = ((java.util.Date) operandOne).compareTo(dtOperandTwo);
						}
						catch (Exception ex) 
						{
							ex.printStackTrace();
							invalidInput = true;
							returnValue = -1;
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						invalidInput = true;				
						returnValue = -1;
					}
					break;			
					
				case WFConstants.WF_BOOLEAN:
					if (operandTwo instanceof Boolean) {
						// Booleans have no order: equal values give 0 and unequal values give 1,
						// so greater-than is true whenever they differ. Text other than "true" in
						// any case reads as false. An operandTwo that is neither a Boolean nor
						// text leaves 0, which counts as equal.
						returnValue = (((Boolean) operandOne).equals(operandTwo) ? 0 : 1);
					} else {
						try {
							if (operandTwo instanceof String) {
								returnValue = (((Boolean) operandOne).equals(Boolean.valueOf((String) operandTwo)) ? 0 : 1);
							}
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
		
							invalidInput = true;
		
							returnValue = -1;
						}
					}
					break;
					
				case WFConstants.WF_DURATION:
					// compare durations by applying both to the current time
					try {
						Calendar cal1 = Calendar.getInstance();
						Calendar cal2 = Calendar.getInstance();
						int durVal1[] = parseDuration( (String)operandOne );
						int durVal2[] = parseDuration( (String)operandTwo );
						
						cal1.add(Calendar.YEAR,     durVal1[0]);
						cal1.add(Calendar.MONTH,    durVal1[1]);
						cal1.add(Calendar.DATE,     durVal1[2]);
						cal1.add(Calendar.HOUR_OF_DAY, durVal1[3]);
						cal1.add(Calendar.MINUTE,   durVal1[4]);
						cal1.add(Calendar.SECOND,   durVal1[5]);	
						
						cal2.add(Calendar.YEAR,     durVal2[0]);
						cal2.add(Calendar.MONTH,    durVal2[1]);
						cal2.add(Calendar.DATE,     durVal2[2]);
						cal2.add(Calendar.HOUR_OF_DAY, durVal2[3]);
						cal2.add(Calendar.MINUTE,   durVal2[4]);
						cal2.add(Calendar.SECOND,   durVal2[5]);
						
						returnValue = cal1.getTime().compareTo(cal2.getTime());					
					}
					catch (Exception ex) {
						ex.printStackTrace();
						invalidInput = true;
						
						returnValue = -1;
					}
					break;	
				}
		
		} else if (operandOne != null && operandTwo == null) {
			switch (operandType) {
				case WFConstants.WF_BOOLEAN:
					// A boolean with no second operand is true only when its text equals "true" in
					// any case, whatever the operator.
					result = String.valueOf(operandOne).equalsIgnoreCase("true");
					return result;
	
				default:
					break;
			}
		}
	
		// A failed conversion answers only not-equal with true, so a malformed operand never
		// satisfies equality or ordering.
		if (invalidInput) 
		{
			if (operatorType == WFConstants.WF_NOTEQUALTO)
				return true;
			else
				return false;
		}
	
		switch (operatorType) {
			case WFConstants.WF_LESSTHAN:
				if (returnValue < 0)
					result = true;
				break;
	
			case WFConstants.WF_LESSTHANEQUALTO:
				if (returnValue <= 0) 
				{
					result = true;
					// When one operand is null and the other is not, returnValue is still 0, so
					// this check turns the "equal" result of less-than-or-equal back to false
					// unless both are null.
					if (returnValue == 0 && (operandOne == null || operandTwo == null)) 
					{
						if (operandOne == operandTwo)
							result = true;
						else
							result = false;
					}
				}
				break;
	
			case WFConstants.WF_EQUALTO:
				if (returnValue == 0) 
				{
					if (operandOne != null && operandTwo != null)
						result = true;
					else if (operandOne == operandTwo)
						result = true;
				}
				break;
	
			case WFConstants.WF_NOTEQUALTO:
				if (operandOne != null && operandTwo != null) {
					if (returnValue != 0)
						result = true;
				} else if (operandOne != operandTwo) {
					result = true;
				}
				break;
	
			case WFConstants.WF_GREATERTHAN:
				if (returnValue > 0)
					result = true;
				break;
	
			case WFConstants.WF_GREATERTHANEQUALTO:
				if (returnValue >= 0) 
				{
					result = true;
					if (returnValue == 0 && (operandOne == null || operandTwo == null)) 
					{
						if (operandOne == operandTwo)
							result = true;
						else
							result = false;
					}
				}
				break;
	
			// Ignores operandTwo and returnValue; whitespace-only text counts as null, so "  "
			// makes NOTNULL false and NULL true.
			case WFConstants.WF_NOTNULL:
			{
				if(operandOne != null && !String.valueOf(operandOne).trim().equals("")){
					result = true;
				}
				else
					result = false;
				break;
			}			
	
			case WFConstants.WF_NULL:
			{
				if(operandOne != null && !String.valueOf(operandOne).trim().equals("")){
					result = false;
				}
				else
					result = true;
				break;
			}			
		}
	
		printOut(null, "Compare Object Expression : " + String.valueOf(operandOne) + getOperatorString(operatorType) + String.valueOf(operandTwo) + " = " + String.valueOf(result));
		return result;
	}
	
	/**
	 * Produces the operator text used only in the log lines of the expression methods; an operator
	 * with no case gives a single space.
	 */
	public static String getOperatorString(int operator) {
		switch (operator) {
			default:
				return " ";
			case WFConstants.WF_LESSTHAN:
				return " < ";
			case WFConstants.WF_LESSTHANEQUALTO:
				return " <= ";
			case WFConstants.WF_EQUALTO:
				return " == ";
			case WFConstants.WF_NOTEQUALTO:
				return " <> ";
			case WFConstants.WF_GREATERTHAN:
				return " > ";
			case WFConstants.WF_GREATERTHANEQUALTO:
				return " >= ";
			case WFConstants.WF_LIKE:
				return " LIKE ";
			case WFConstants.WF_NOTLIKE:
				return " NOT LIKE ";
			case WFConstants.WF_NULL:
				return " IS NULL ";
			case WFConstants.WF_NOTNULL:
				return " < ";
			case WFConstants.WF_PLUS:
				return " + ";
			case WFConstants.WF_MINUS:
				return " - ";
			case WFConstants.WF_MULTIPLY:
				return " * ";
			case WFConstants.WF_DIVIDE:
				return " / ";
			case WFConstants.WF_MOD:
				return " % ";
			}
	}

	
	/**
	 * Works in three passes over one buffer. First it removes newlines found after position 0,
	 * then it puts a newline between every adjacent "><". Finally it indents each
	 * newline-terminated line, starting the indent only after the first line. A line beginning
	 * with "</" drops two spaces first, and a line with no "</" adds two spaces for the lines
	 * after it.
	 */
	public static StringBuffer prettyPrintXML(String xml) {
	    StringBuffer prettyXML = new StringBuffer( xml );
	    StringBuffer prefix = new StringBuffer(20);
	    int begin=0;
	    int end=0;

	    begin=0;
	    end=0;
	    begin = prettyXML.toString().indexOf('\n', begin);
	    while ( begin > 0 ) {
	        prettyXML = prettyXML.replace(begin, begin+1,"");
	        begin = prettyXML.toString().indexOf('\n', begin+1);
	    }
	    
	    begin=0;
	    end=0;
	    begin = prettyXML.toString().indexOf("><", begin);
	    while ( begin > 0 ) {
	        prettyXML = prettyXML.replace(begin, begin+2,">\n<");
	        begin = prettyXML.toString().indexOf("><", begin+2);
	    }
	    
	    begin=0;
	    String line ="";
	    boolean newTag = false;
	    boolean firstLine = true;
	    // The last line has no newline after it, so the loop never reaches it and it keeps no
	    // indent; for example, a closing root tag stays at column 0.
	    end = prettyXML.toString().indexOf('\n', begin);
	    
	    // indent each line by two spaces per open tag
	    while ( end > 0 ) {
	        line = prettyXML.toString().substring(begin, end);
	        if ( (line.indexOf("</")) >= 0 ) {
	            if ( line.indexOf("</") > 0 )
	                newTag = false;
	            else {
	                newTag = false;
	                if ( prefix.length()>0 ) {
	                    prefix.deleteCharAt(prefix.length()-1);
	                    prefix.deleteCharAt(prefix.length()-1);
	                }
	            }
	            
	        }
	        else {
	         if (! firstLine) {
	            newTag = true;
	         } else {
	            firstLine = false;
	            newTag = false;
	         }
	        }
	        line = prefix.toString() + line;
	        prettyXML = prettyXML.replace(begin, end, line);
	        // The line just grew by the prefix length, so begin skips past the rewritten line and
	        // its newline; the prefix is read here before the append below, so the widths match.
	        begin = end + prefix.toString().length() + 1;
	        end = prettyXML.toString().indexOf('\n', begin);
	        if ( newTag ) {
	            prefix.append("  ");
	        }
	    }
	    
	    return prettyXML;
	}
	
	/**
	 * Returns the input unchanged when it is null or columns is negative. Splitting keeps the
	 * delimiters, and tokens are added until the buffer reaches columns, so lines may run past the
	 * width. For example, "aaa bbb ccc" at width 5 gives "aaa bbb", a newline, then " ccc".
	 */
	public static String wrapText(String toWrap, int columns) {
	    if ( (toWrap == null) || (columns < 0) ) return toWrap;
	    StringTokenizer st = new StringTokenizer(toWrap, " ;:)],!", true);
	    StringBuffer finalString = new StringBuffer(10);
	    StringBuffer tempString = new StringBuffer(10);
	    String tempToken = null;
	    while ( st.hasMoreTokens() ) {
	        tempToken = st.nextToken();
	        tempString.append(tempToken);
	        if ( tempString.length() >= columns ) {
	            finalString.append(tempString);
	            finalString.append('\n');
	            tempString = new StringBuffer(10);
	        }
	        // Flushes whatever is left after the last token; if that token just triggered a break,
	        // the output ends with a newline.
	        if ( ! st.hasMoreTokens() )
	            finalString.append(tempString);
	    }
	    
	    return finalString.toString();
	}

	/**
	 * Encodes the ISO-8859-1 bytes with EncodeImage, encrypts the result with encrypt128, then
	 * encodes the ciphertext again; decode reverses these three steps in the opposite order.
	 * Characters outside ISO-8859-1 become '?' before encoding, and any failure, including a null
	 * input, returns "".
	 */
	public final static String encode(String dataToEncodeOrg) {
		// Copying into a fresh array means that nothing the cipher does to the key bytes can alter
		// CIPHER_KEY.
		byte[] key = new byte[6];
		key[0] = CIPHER_KEY[0];
		key[1] = CIPHER_KEY[1];
		key[2] = CIPHER_KEY[2];
		key[3] = CIPHER_KEY[3];
		key[4] = CIPHER_KEY[4];
		key[5] = CIPHER_KEY[5];
			
		byte[] data = null;
		
		ByteArrayInputStream is = null;
		ByteArrayOutputStream os = null;
		
		try {
			String dataToEncode = EncodeImage.encodeImageData(dataToEncodeOrg.getBytes("ISO8859_1")).toString();
			data = dataToEncode.getBytes("ISO8859_1");
			is = new ByteArrayInputStream(data);
			os = new ByteArrayOutputStream();
			Cryptography.encrypt128(is, os, key);
			byte[] encryptedData = os.toByteArray();
			return EncodeImage.encodeImageData(encryptedData).toString();
		} catch (Exception e) {
			printOut(null, " [Utility] encode Exception :: " + e);
			e.printStackTrace();
		} finally {
			try {
				if (os != null)
					os.close();
				if (is != null)
					is.close();
			} catch (IOException ex) {
				printOut(null, " [Utility] encode Ignoring Exception :: " + ex);
			}
		}
		
		return "";
	}

	/**
	 * Undoes encode in reverse order: decodes the outer layer, decrypts, then decodes the inner
	 * layer. Failures return "" after a log line only, with no stack trace.
	 */
	public final static String decode(String dataToDecodeOrg) {
		byte[] key = new byte[6];
		key[0] = CIPHER_KEY[0];
		key[1] = CIPHER_KEY[1];
		key[2] = CIPHER_KEY[2];
		key[3] = CIPHER_KEY[3];
		key[4] = CIPHER_KEY[4];
		key[5] = CIPHER_KEY[5];

		ByteArrayInputStream is = null;
		ByteArrayOutputStream os = null;
	
		try {
			
			String dataToDecode_HD = new String(EncodeImage.decodeImageData(dataToDecodeOrg), "ISO8859_1");
			
			byte[] dataToDecode = dataToDecode_HD.getBytes("ISO8859_1");
	
			is = new ByteArrayInputStream(dataToDecode);
			os = new ByteArrayOutputStream();
			Cryptography.decrypt128(is, os, key);
			byte[] decryptedData = os.toByteArray();
			String decryptedData_Str = new String(decryptedData, "ISO8859_1");
			
			return new String(EncodeImage.decodeImageData(decryptedData_Str), "ISO8859_1");
	
		} catch (Exception e) {
			printOut(null, " [Utility] decode Exception :: " + e);
			return "";
		} finally {
			try {
				if (os != null)
					os.close();
				if (is != null)
					is.close();
			} catch (IOException ex) {
				printOut(null, " [Utility] decode Ignoring Exception :: " + ex);
			}
		}
	}
	
	/**
	 * Decrypts raw bytes with no EncodeImage layer on either side; any failure returns "".
	 */
	private final static String decode(byte[] dataToDecode) {
		byte[] key = new byte[6];
		key[0] = CIPHER_KEY[0];
		key[1] = CIPHER_KEY[1];
		key[2] = CIPHER_KEY[2];
		key[3] = CIPHER_KEY[3];
		key[4] = CIPHER_KEY[4];
		key[5] = CIPHER_KEY[5];
	
		try {
			ByteArrayInputStream is = new ByteArrayInputStream(dataToDecode);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Cryptography.decrypt128(is, os, key);
			byte[] decryptedData = os.toByteArray();
			os.close();
			is.close();
			return new String(decryptedData, "8859_1");
		} catch (Exception e) {
			return "";
		}
	}
	// date arithmetic that respects the working calendar; other types go to the plain overload
	public static String evaluateExpression(int expressionType, int operator,
			String val1, int type1, String val2, int type2,int processDefId, int calId) throws AppException {
			// Only date, short-date and time results go through the working calendar.
			// WFCalUtil.getNextDateTime receives the start date, either a day count followed by
			// two zeros or six duration fields, and processDefId and calId. Every other expression
			// type is handed to the six-argument overload.
			printOut(null, "[evaluateExpression] expressionType >> " + expressionType + "operator >>" + operator + "val1 >> " + val1 + "type1 >> " + type1 + " val2 >>" + val2 + "type2 >> " + type2 + "calId>> " + calId);
				String result = "";
				switch (expressionType) {
				case WFConstants.WF_DAT:
				case WFConstants.WF_SHORT_DAT:
				case WFConstants.WF_TIME: {
					Date date1 = null;
					try{
					  date1 = parseDate(val1,"yyyy-MM-dd HH:mm:ss");
					}catch( AppException e){
					}
					Calendar cal = Calendar.getInstance();
					int val=0;
					// Overwritten before use on every path that reads it; when type2 matches no
					// case, cal simply stays at date1.
					Date scheduledDate = new Date();
					switch (operator) {
						case WFConstants.WF_PLUS:
							if (date1 != null) {
								cal.setTime(date1);
								switch (type2) {
									case WFConstants.WF_INT:
									case WFConstants.WF_LONG:
									case WFConstants.WF_STR:
										try{
										  val = Integer.parseInt(val2);
											}catch( Exception e){
												if( val2 != null && !val2.equals("") )
													throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
											}
										scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,val,0,0,processDefId, calId);
										
										cal.setTime(scheduledDate);
										break;
										
									case WFConstants.WF_DURATION:
										printOut(null, "[evaluateExpression] rule date=dur+date");
										
										int durCal[] = parseDuration(val2);												
										scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,durCal[0],durCal[1],durCal[2], durCal[3],durCal[4], durCal[5],processDefId,calId);
										
										cal.setTime(scheduledDate);
										break;
		
									default:
										break;
								}
								result = convertDateToString(cal);
							} else {
								date1 = parseDate(val2,"yyyy-MM-dd H:mm:ss");
								if (date1 != null) {
									cal.setTime(date1);
									switch (type1) {
										case WFConstants.WF_INT:
										case WFConstants.WF_STR:
											// Unlike the plain overload, this parse is guarded, so
											// empty val1 means 0 days and non-numeric text throws
											// AppException.
											try{
											  val = Integer.parseInt(val1);
												}catch( Exception e){
													if( val1 != null && !val1.equals("") )
														throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
												}
											scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,val,0,0,processDefId, calId);
											
											cal.setTime(scheduledDate);
											break;
		
										case WFConstants.WF_DURATION:
											printOut(null, "[evaluateExpression] rule date=date+dur");
											int durCal[] = parseDuration(val1);
											scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,durCal[0],durCal[1],durCal[2], durCal[3],durCal[4], durCal[5],processDefId,calId);
											
											cal.setTime(scheduledDate);
											break;
											
										default:
											break;
									}
									result = convertDateToString(cal);
								} else
									result = "";
							}
							break;
							
						case WFConstants.WF_MINUS:
							if (date1 != null) {
								cal.setTime(date1);
								switch (type2) {
									case WFConstants.WF_INT:
									case WFConstants.WF_LONG:
									case WFConstants.WF_STR:
										try{
										  val = Integer.parseInt(val2);
										}catch( Exception e){
											if( val2 != null && !val2.equals("") )
												throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
										}
										// Subtraction passes negated counts to the same calendar
										// call rather than using a separate backward method.
										scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,-val,0,0,processDefId, calId);
										
										cal.setTime(scheduledDate);
										break;
										
									case WFConstants.WF_DURATION:
										printOut(null, "[evaluateExpression] rule date=date-dur");
										int durCal[] = parseDuration(val2);
										
										// Every duration field is negated before the call, so date
										// minus P1DT2H asks the calendar for -1 day and -2 hours.
										scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,-durCal[0],-durCal[1],-durCal[2], -durCal[3],-durCal[4], -durCal[5],processDefId,calId);

										cal.setTime(scheduledDate);
										break;
										
									default:
										break;
								}
								result = convertDateToString(cal);
							} else {
								date1 = parseDate(val2,"yyyy-MM-dd H:mm:ss");
								if (date1 != null) {
									cal.setTime(date1);
									switch (type1) {
										case WFConstants.WF_INT:
										case WFConstants.WF_STR:
											try{
											  val = Integer.parseInt(val1);
											}catch( Exception e){
												if( val1 != null && !val1.equals("") )
													throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Object not an Integer.");
										}
										scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,-val,0,0,processDefId, calId);
										
										cal.setTime(scheduledDate);
											break;
											
										case WFConstants.WF_DURATION:
											printOut(null, "[evaluateExpression] rule date=dur-date");											
											int durCal[] = parseDuration(val1);
											
											scheduledDate = WFCalUtil.getSharedInstance().getNextDateTime(date1,-durCal[0],-durCal[1],-durCal[2], -durCal[3],-durCal[4], -durCal[5],processDefId, calId);
											
											cal.setTime(scheduledDate);
											break;
											
										default:
											break;
									}
									result = convertDateToString(cal);
								} else
									result = "";
							}
							break;							
							
						case WFConstants.WF_MULTIPLY:
							printOut(null, "Error in Date with /");
							throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Date type objects used with multiply operator.");
							
						case WFConstants.WF_DIVIDE:
							printOut(null, "Error in Date with *");
							throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Date type objects used with divide operator.");
							
						default:
							printOut(null, "Error in operator");
							throw new AppException(ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS, "Invalid operator type.");
					}
					break;
				}
				default:
								{
									printOut(null, "evaluate expression without calendar");
									// The delegated call writes its own expression log line, so
									// these types are logged twice.
									result = evaluateExpression(expressionType, operator,val1 ,type1,val2 ,type2 );
									break;
								}
				}					
				printOut(null, "Expression : " + String.valueOf(val1)	+ getOperatorString(operator) + String.valueOf(val2)+ " = " + String.valueOf(result));
				return result;
	} 


	/**
	 * Looks the name up through this class's loader, and a missing resource gives an empty string.
	 * Lines are joined with no separator, so text split across lines in the file runs together.
	 * The reader uses the platform default charset.
	 */
	public static String readFileAsResource(String fileName) {
		InputStream input = null;
		ClassLoader  loader = Utility.class.getClassLoader();
		input = loader.getResourceAsStream(fileName);
		
		BufferedReader bReader = null;
		String line="";
		StringBuffer temp= new StringBuffer();
		try {
			if(input != null) {                    
			    bReader = new BufferedReader(new InputStreamReader(input));
				line=bReader.readLine();
				while(line!=null) {
					temp.append(line);
					line=bReader.readLine();
				}
			}
		}
		catch(IOException ioe) {
			ioe.printStackTrace();
		}
		finally {
			try{
				if(bReader !=null){
				 bReader.close();
				 bReader=null;
				} 
			}
			catch(Exception e){}
			
			try{
				if(input!=null){
				  input.close();
				  input=null;
				}
			}
			catch(Exception e){}
		} 
		return temp.toString();
    
    }
	
	
	
	
    // masks or removes sensitive tags of the API named in <Option> before logging
    public static String changePassword(String Xml){
        // Reads the API name from the Option tag and applies each rule listed for it in hmap.
        // Requests whose name is missing from the map come back unchanged.
        try {
        	
        	String apiName = new XMLParser(Xml).getValueOf("Option");
        	ArrayList arrlist=null;
        	if((arrlist = (ArrayList)Utility.hmap.get(apiName))!=null)
    		  for(int j=0;j<arrlist.size();j++) {
    			  WFTagInfo tagInfo = (WFTagInfo)arrlist.get(j);
    			  String tagName = tagInfo.getTagName();
    			  String replaceValue = tagInfo.getReplaceValue();
    			  String toBeRemoved = tagInfo.getToBeRemoved();
    			  // An empty or null replacement falls back to eight asterisks, so the built-in
    			  // rules always mask with that value.
    			  replaceValue = (replaceValue == null ||replaceValue.equalsIgnoreCase(""))?"********":replaceValue; 			  
    			  // The removal flag is compared ignoring case, so "y" also deletes the element,
    			  // and any other value, including null, masks the element's value instead.
    			  if(toBeRemoved != null && toBeRemoved.equalsIgnoreCase("Y"))
    				  Xml = Utility.deleteTag(tagName,Xml);
    			  else
    			  		Xml = new XMLParser(Xml).replaceValueOf(tagName,replaceValue,false);
    		  }
    	  }
        catch(Exception e) {
            // Xml is reassigned inside the loop, so a failure part way returns the text with only
            // the earlier rules applied.
            e.printStackTrace();
        }
        return Xml;
    }
    /**
     * Matches only the first exact "<tag>", with no attributes and not in self-closing form, and
     * the first "</tag>" anywhere. It deletes from the start tag through the end of the closing
     * tag, whose length is tag length plus 3. For example, deleting Pwd from "<a><Pwd>x</Pwd></a>"
     * removes index 3 up to 15 and gives "<a></a>". A missing closing tag makes the delete throw.
     */
    public static String deleteTag(String tag, String Xml){
    	StringBuffer newStrBuff =  new StringBuffer(Xml.length());
    	newStrBuff = newStrBuff.append(Xml);
    	int startIndex;
    	int endIndex;
    	int tagLength = tag.length(); 
    	startIndex = Xml.indexOf("<"+tag+">");
    	if(startIndex >=0){
    		int tempIndex = Xml.indexOf("</"+tag+">");
    		endIndex = tempIndex + tagLength + 3;
    		newStrBuff = newStrBuff.delete(startIndex,endIndex);
    	}else
    		return Xml;
    	
    	return newStrBuff.toString();
    }
	/**
	 * With no logger, messages go to standard output.
	 */
	public static void printOut(WFServiceLogger logger,Object message){
		if(logger == null){
			System.out.println(message);
		} else {
			logger.printOut(message);
		}
	}
	
	/**
	 * With no logger, a Throwable prints its stack trace and any other message goes to standard
	 * error.
	 */
	public static void printErr(WFServiceLogger logger, Object message){
		if(logger == null) {
			if(message instanceof Throwable) 
				((Throwable)message).printStackTrace();
			else				
				System.err.println(message);
		} else {
			logger.printErr(message);	
		}
	}
	
	public static void printXml(WFServiceLogger logger ,Object message){
		if(logger == null) {
			System.out.println(message);
		} else {
			logger.printXML(message.toString());
		}
	}
	
	/**
	 * Falls back to a plain stack trace when there is no registration or it carries no service
	 * logger.
	 */
	public static void printErr(RegistrationInfo regInfo,Throwable message){
		if(regInfo!=null) {
			if (regInfo.getServiceLogger()!=null)
				regInfo.getServiceLogger().printErr(message);
			else
				message.printStackTrace();	
		} else {
			message.printStackTrace();
		}	
	}
	
	
	/**
	 * Masks the XML before any output. Internal services write to the utility log under 'X', other
	 * services write to their own service logger, and a null registration prints to standard
	 * output.
	 */
	public static void writeLog(String xml, RegistrationInfo regInfo){
		xml = changePassword(xml);
		if(regInfo!=null) {
			if (!regInfo.getInternalServiceFlag())
				regInfo.getServiceLogger().printXML(xml);
			else
				WFLogger.writeUtilLog('X', xml);
		} else {
			System.out.println(xml);
		}
		
	}
	
	/**
	 * Same masking and routing as writeLog.
	 */
	public static void writePSLog(String xml, RegistrationInfo regInfo){
		xml = changePassword(xml);
		
		if(regInfo!=null) {
			if (!regInfo.getInternalServiceFlag())
				regInfo.getServiceLogger().printXML(xml);
			else
				WFLogger.writeUtilLog('X', xml);
		} else {
			System.out.println(xml);
		}
		
	}
	
	/**
	 * Same masking as writeLog, but internal services go to WFLogger.writeLog under 'W' instead of
	 * the utility log.
	 */
	public static void writeWSLog(String xml, RegistrationInfo regInfo){
		xml = changePassword(xml);
		
		if(regInfo!=null) {
			if (!regInfo.getInternalServiceFlag())
				regInfo.getServiceLogger().printXML(xml);
			else
				WFLogger.writeLog('W', xml);
		} else {
			System.out.println(xml);
		}
		
	}
}
