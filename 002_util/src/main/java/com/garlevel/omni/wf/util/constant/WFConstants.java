/*
 * Defines fixed integer and string codes for workflow processing, grouped into variable data
 * types, logical, comparison and arithmetic operators, workflow actions, activity kinds, process
 * and workitem states, attribute kinds, HTML table fragments, return codes and configuration
 * names. Values are unique only within a group: 1 is at once an operator, an action, an activity
 * type and a state, so a code has to be read together with the field it came from.
 */
package com.garlevel.omni.wf.util.constant;

/**
* Workflow specific constants, grouped by category.
*
*/
public interface WFConstants
{
      // variable types

         int WF_INT         = 3;
         /**
          * Type codes are not contiguous (3, 4, 6, 8, 10, 11, 12, 15, 16, 17 and 256), so a range
          * test such as 3 to 17 would also admit unassigned values like 5 or 9.
          */
         int WF_LONG        = 4;
         int WF_FLT         = 6;
         int WF_DAT         = 8;
         int WF_STR         = 10;
         int WF_VAR         = 11;
         int WF_SQL         = 256;
         int WF_BOOLEAN     = 12;
         int WF_SHORT_DAT   = 15;
         int WF_TIME        = 16;
         int WF_DURATION    = 17;

         int WF_DEFAULT_VAR_LENGTH = 255;

      // logical operators

         int WF_OPERATOR_AND = 1;
         /**
          * AND and OR reuse 1 and 2, the same numbers as WF_LESSTHAN and WF_LESSTHANEQUALTO, so a
          * joining operator cannot be told from a comparison by value alone.
          */
         int WF_OPERATOR_OR  = 2;

      // query operators

         int  WF_LESSTHAN         = 1;
         int  WF_LESSTHANEQUALTO  = 2;
         int  WF_EQUALTO          = 3;
         int  WF_NOTEQUALTO       = 4;
         int  WF_GREATERTHAN      = 5;
         int  WF_GREATERTHANEQUALTO = 6;
         int  WF_LIKE             = 7;
         int  WF_NOTLIKE          = 8;
         int  WF_NULL             = 9;
         int  WF_NOTNULL          = 10;

         /**
          * Arithmetic operators continue the comparison numbering at 11 to 15, so within this pair
          * of groups no two codes collide.
          */
         int  WF_PLUS             = 11;
         int  WF_MINUS            = 12;
         int  WF_MULTIPLY         = 13;
         int  WF_DIVIDE           = 14;
         int  WF_MOD              = 15;

      //workflow actions

         int  ACTION_SET           = 1;
         int  ACTION_INITIATE      = 2;
         int  ACTION_WAITAT        = 3;
         int  ACTION_ROUTETO       = 4;
         int  ACTION_RAISE         = 5;
         int  ACTION_CLEAR         = 6;
         int  ACTION_MERGE         = 7;
         int  ACTION_INCPRIORITY   = 8;
         int  ACTION_DECPRIORITY   = 9;
         int  ACTION_REINITIATE    = 10;
         /**
          * 11 is not assigned, so ARCHIVE follows REINITIATE with a gap; another gap lies between
          * 19 and 25.
          */
         int  ACTION_ARCHIVE       = 12;
         int  ACTION_SUBMIT        = 13;
         int  ACTION_RELEASE       = 14;
         int  ACTION_TRIGGER       = 15;
         int  ACTION_COMMIT        = 16;
         int  ACTION_ROLLBACK      = 17;
         int  ACTION_ASSIGNTOUSER  = 18;
         int  ACTION_SETPARENTATTRIBUTES  = 19;
         /**
          * 25 is also the value of ACT_SOAPRESPONSECONSUMER; the two belong to different groups.
          */
         int  ACTION_RESPONSE  = 25;



	  //activity types
         int ACT_INTRODUCTION      = 1;
         int ACT_EXT               = 2;
         int ACT_DISCARD           = 3;
         int ACT_HOLD              = 4;
         int ACT_DISTRIBUTE        = 5;
         int ACT_COLLECT           = 6;
         int ACT_RULE              = 7;
         /**
          * Activity codes skip 8, 9 and 12 to 17, then run without gaps from 18 to 26.
          */
         int ACT_CUSTOM            = 10;
         int ACT_QUERY             = 11;
         int ACT_SUBPROC           = 18;
         int ACT_JMSPUBLISHER      = 19;
         int ACT_EXPORT            = 20;
         int ACT_JMSSUBSCRIBER     = 21;
	  int ACT_WEBSERVICEINVOKER  = 22;
	  int ACT_JMSRESPONSECONSUMER  = 23;
	  int ACT_SOAPREQUESTCONSUMER  = 24;
          int ACT_SOAPRESPONSECONSUMER  = 25;
          int ACT_SOAPREPLY      = 26; 

      // process instance  and workitem status types

         int WF_NOTSTARTED         = 1;
         /**
          * States run contiguously from 1 to 6, so they can be checked as a range.
          */
         int WF_RUNNING            = 2;
         int WF_SUSPENDED          = 3;
         int WF_TERMINATED         = 4;
         int WF_ABORTED            = 5;
         int WF_COMPLETED          = 6;

      //attribute types and HTML tags

         String WF_ATTR_CONSTANT         = "C";
         String WF_ATTR_QUEUE_VAR        = "Q";
         String WF_ATTR_INSTR_VAR        = "I";
         String WF_ATTR_VAR              = "V";
         String WF_ATTR_DYNAMIC_CONSTANT = "F";
         String WF_HTML_STARTROW_TAG = "<TR>";
         String WF_HTML_ENDROW_TAG  = "</TR>";
         String WF_HTML_STARTCOL_TAG = "<TD>";
         String WF_HTML_ENDCOL_TAG  = "</TD>";
         String WF_TEMPLATE_ARRAY_SYMBOL  = "[]";

      //Return codes

         int WM_SUCCESS = 0;
         int WM_INVALID_SESSION_HANDLE = 11;
         int WM_NO_MORE_DATA = 18;
	     String WF_SERVICES_DIRECTORY_LOG="WFService_Logs";
	  //configuration file, directory and application server property names
	  String CONST_FILE_CONFIGURATION="Omniflow_Configurations.xml";
	  String CONST_BROKER_APP_SERVER_IP="jndiServerName";
          String CONST_BROKER_APP_SERVER_PORT="jndiServerPort";
          String CONST_BROKER_APP_SERVER_TYPE="appServerType";
          String CONST_DIRECTORY_CONFIG="WFSConfig";
          String CONST_FILE_WFAPPCONTEXT="WFAppContext.xml";
}
