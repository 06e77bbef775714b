/*
 * Keeps a static cache of resource bundles loaded for the default locale, keyed by upper-cased
 * file name, and a charset used to re-decode their values. loadResources must run first;
 * getInternationalizedString then looks bundles up case-insensitively.
 */
package com.garlevel.omni.wf.util.app.res;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NGResourceBundle {
	// ############################ Class Fields ##############################
	
	private static HashMap resourceBundles = new HashMap();
	private static String charSet = null;
	
	// ######################## Accessor Methods ##############################
	
	public static void loadResources( String[] propertyFileNames , String characterSet ) // Load The Resources.
	{
		// A null or empty charset falls back to "UTF-8". A later call replaces the charset and any
		// bundle with the same name.
		charSet = characterSet;
		if( charSet == null || charSet.length() == 0 )
		{
			charSet = "UTF-8";
		}
		
		String fileName = null;
		ResourceBundle rb = null;
		for( int i = 0 ; i < propertyFileNames.length ; i++ )
		{
			fileName = propertyFileNames[i];
			
			try
			{
				rb = ResourceBundle.getBundle( fileName , Locale.getDefault() );		
			}
			catch( MissingResourceException ex )
			{
				rb = null;
			}
			if( rb != null )
			{
				resourceBundles.put( fileName.toUpperCase() , rb );
			}
			else
			{// File not found in path.
				// A missing file only prints a stack trace, and loading continues with the next
				// name.
				new Exception( "File not found , " + fileName ).printStackTrace();	
			}
		}
	}
	
	public static String getInternationalizedString( String key , String propertyFileName ) // Get Internationalized String.
	{
		ResourceBundle rb = ( ResourceBundle )resourceBundles.get( propertyFileName.toUpperCase() );
		String value = null;
		
		if( rb == null )
		{// No property files loaded.
			new Exception( "No property file loaded with name " + propertyFileName ).printStackTrace();
		}
		else
		{
			try
			{
				// Turns each char back into one byte with ISO8859_1, then decodes with charSet, so
				// UTF-8 bytes C3 A9 read as two chars become "é". An unknown key makes getString
				// throw MissingResourceException.
				value = new String( rb.getString( key ).getBytes( "ISO8859_1" ) , charSet );
			}
			catch( UnsupportedEncodingException ex )
			{
				ex.printStackTrace();	
			}
		}
		
		return value;
	}
}
