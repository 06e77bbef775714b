package com.garlevel.omni.wf.util.constant;

/**
 * Interface fields are implicitly public static final. Their primitive and String values are
 * inlined into callers, so callers must be recompiled after a value changes.
 */
public interface AppConstants
{
          int ERROR_IN_PARSE_MANDATORY_PARAM = -1001;

          // Properties file attributes

          String LOG_DIR = "LOG";
          String OUT_LOG = "OUT";
          String XML_LOG = "XML";
          String ERR_LOG = "ERR";

          // Logger Constants

          int LOG_SIZE = 5*1024;
          int LOG_COUNT = 3;

          // API Server Status Flag Attributes

          int WFAPI_SERVER = 1;

          // WFAPI Client Status Flag Attributes

          int WFAPI_CONNECTED_CLIENT = 2;
          int WFAPI_DISCONNECTED_CLIENT = 3;

          // default WFS connection settings

          int DEFAULT_WFS_CLIENT_PORT = 9001; 
          int DEFAULT_WFS_ADMIN_PORT = 11001; 
          String DEFAULT_WFS_IP = "127.0.0.1";
          String DEFAULT_CHARSET = "ISO8859_1";
      
          //debug mode 
          boolean DEFAULT_DEBUG_VALUE = false;

}
