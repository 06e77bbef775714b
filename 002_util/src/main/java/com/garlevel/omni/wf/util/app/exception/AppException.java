/*
 * Checked exception that carries a numeric error code with its message, plus a static lookup that
 * turns an error code into text. A few codes map to fixed English strings. The rest are fetched by
 * key from the "wferror" bundle through NGResourceBundle, and any other code gets "Internal
 * Error.".
 */
package com.garlevel.omni.wf.util.app.exception;

import com.garlevel.omni.wf.util.app.constant.ApplicationConstants;
import com.garlevel.omni.wf.util.app.res.NGResourceBundle;

public class AppException 
    extends Exception 
{
	// ############################# Class Fields ##############################
	
	private int errorCode;
	private String errorMessage;
	
	
	// ######################### Constructor Method ############################
    public AppException( int errCode , String errMsg ) 
	{
    	// The message also goes to the superclass, so the inherited getMessage() and
    	// getErrorMessage() return the same text.
    	super( errMsg );
    	errorCode = errCode;
    	errorMessage = errMsg;
    }
    
    // ########################## Accessor Methods #############################
    public int getErrorCode()
    {
    	return errorCode;
    }
    
    public String getErrorMessage()
    {
    	return errorMessage;
    }
    
    /**
     * Static overload taking a code; it never reads an instance's stored message.
     */
    public static String getMessage( int errorCode )
    {
    	String errorMessage;
    	
    	switch( errorCode )
    	{
	        case ApplicationConstants.ERROR_IN_PARSE_MANDATORY_PARAM :
	            errorMessage = "Error in parsing XML.Mandatory Parameter is not Given.";
	            break;
	
	        case ApplicationConstants.ERROR_REINITIALIZE_FAILED :
	    		errorMessage = "Error in initialization of application cache.";
	        	break;
	
	        case ApplicationConstants.ERROR_EXEC_EXT_METHOD :
	    		// Bundle-backed cases return null when NGResourceBundle.loadResources has not
	    		// loaded a file named "wferror" in any case. Each key is the constant's own name.
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_EXEC_EXT_METHOD" , "wferror" );
	        	break;
	
	        case ApplicationConstants.ERROR_UTIL_INCOMPATIBLE_OBJECTS :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_UTIL_INCOMPATIBLE_OBJECTS" , "wferror" );
	        	break;
	        	
	        case ApplicationConstants.ERROR_INVALID_PASSWORD :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_INVALID_PASSWORD" , "wferror" );
	        	break;
	        	
	        case ApplicationConstants.ERROR_EXEC_WEBSERVICE_METHOD :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_EXEC_WEBSERVICE_METHOD" , "wferror" );
	        	break;
	        	
	        case ApplicationConstants.ERROR_EXEC_SAP_METHOD :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_EXEC_SAP_METHOD" , "wferror" );
	        	break;

	        case ApplicationConstants.SUSPEND_INVALID_RULE_TYPE_MISMATCH :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "SUSPEND_INVALID_RULE_TYPE_MISMATCH" , "wferror" );
	        	break;

	        case ApplicationConstants.SUSPEND_INVALID_DISTRIBUTE_CRITERIA :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "SUSPEND_INVALID_DISTRIBUTE_CRITERIA" , "wferror" );
	        	break;

	        // Codes with no case, including zero or negative values, fall through to this generic
	        // text.
	        default :
	    		errorMessage = "Internal Error.";
	        	break;
    	}
    	
    	return errorMessage;
    }
}
