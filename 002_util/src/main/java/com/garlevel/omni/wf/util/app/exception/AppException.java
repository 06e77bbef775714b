package com.garlevel.omni.wf.util.app.exception;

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
    
    public static String getMessage( int errorCode )
    {
    	String errorMessage;
    	
    	switch( errorCode )
    	{
	        case -1001 :
	            errorMessage = "Error in parsing XML.Mandatory Parameter is not Given.";
	            break;
	
	        case -14015 :
	    		errorMessage = "Error in initialization of application cache.";
	        	break;
	
	        case -14016 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_EXEC_EXT_METHOD" , "wferror" );
	        	break;
	
	        case -14017 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_UTIL_INCOMPATIBLE_OBJECTS" , "wferror" );
	        	break;
	        	
	        case -14018 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_INVALID_PASSWORD" , "wferror" );
	        	break;
	        	
	        case -14022 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_EXEC_WEBSERVICE_METHOD" , "wferror" );
	        	break;
	        	
	        case -14023 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "ERROR_EXEC_SAP_METHOD" , "wferror" );
	        	break;

	        case -15001 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "SUSPEND_INVALID_RULE_TYPE_MISMATCH" , "wferror" );
	        	break;

	        case -15002 :
	    		errorMessage = NGResourceBundle.getInternationalizedString( "SUSPEND_INVALID_DISTRIBUTE_CRITERIA" , "wferror" );
	        	break;

	        default :
	    		errorMessage = "Internal Error.";
	        	break;
    	}
    	
    	return errorMessage;
    }
}
