/*
 * Loads the "wferror" and "wfgeneral" bundles into static fields for one locale and serves their
 * strings; every instance and caller shares the last locale prepared.
 */
package com.garlevel.omni.wf.util.app.res;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundles 
{
	private static ResourceBundle errorRSB = null ;
	private static ResourceBundle generalRSB = null ;
	
	public static final String GENERAL_BUNDLE = "wfgeneral" ;
	public static final String ERROR_BUNDLE = "wferror" ;
	
	/**
	 * Creating an instance only reloads the static bundles for the default locale.
	 */
	public ResourceBundles() throws Exception 
	{
		prepareBundles() ;
	}
	
	public static void prepareBundles() throws Exception 
	{
		prepareBundles( Locale.getDefault() ) ;
	}
	
	public static void prepareBundles( String language , String country ) throws Exception 
	{
		Locale locale = new Locale( language , country ) ;
		
		prepareBundles( locale ) ;
	}
	
	public static void prepareBundles( Locale locale ) throws Exception 
	{
		// The error bundle is loaded first; if this throws, the general bundle keeps its previous
		// value.
		errorRSB = ResourceBundle.getBundle( ERROR_BUNDLE , locale ) ;
		
		if( errorRSB == null ) 
		{
			throw new Exception( "Error Resource bundle not found!!!!!!" ) ;
		}
		
		generalRSB = ResourceBundle.getBundle( GENERAL_BUNDLE , locale ) ;
		
		if( generalRSB == null ) 
		{
			throw new Exception( "General Resource bundle not found!!!!!!" ) ;
		}
	}
	
	/**
	 * Each getter needs a prior prepareBundles call; until then the field is null and the call
	 * throws NullPointerException.
	 */
	public static String getErrorString( String key ) 
	{
		return errorRSB.getString( key ) ;
	}
	
	public static String[ ] getErrorStringArray( String key ) 
	{
		return errorRSB.getStringArray( key ) ;
	}
	
	public static String getString( String key ) 
	{
		return generalRSB.getString( key ) ;
	}
	
	public static String[ ] getStringAttay( String key ) 
	{
		return generalRSB.getStringArray( key ) ;
	}
}
