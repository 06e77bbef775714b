/*
 * Loads the WDGC native library on first use and returns one shared instance;
 * invokeGenerateResponce simply forwards to the native fetchAndReplaceTemplate. For a
 * timer-service registration the library is first tried from a WFSConfig folder under the
 * configured log location, then from the library search path.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;

import java.io.File;

public class InvokeNativeMethod
{

	private static InvokeNativeMethod sharedInstance;

	private InvokeNativeMethod()
	{
	}

	public static InvokeNativeMethod getSharedInstance(RegistrationInfo regInfo) throws UnsatisfiedLinkError
	{

		// If load throws, sharedInstance stays null, so the next call tries the load again.
		if (sharedInstance == null)
		{
			load(regInfo);
			sharedInstance = new InvokeNativeMethod();
		}

		return sharedInstance;

	}

	private static void load(RegistrationInfo regInfo) throws UnsatisfiedLinkError
	{
		if (true == regInfo.isRunAsTimerService())
		{
			try
			{
				WFConfigLocator wfConfigurationLocator = new WFConfigLocator(regInfo);
				String strHomeDir = wfConfigurationLocator.getPath("Omniflow_Logs_Config_Location");
				// An empty or relative configured path makes System.load fail, so control falls
				// through to the search path.
				System.load(strHomeDir + "WFSConfig" + File.separatorChar + "WDGC.dll");
			}
			catch (Exception | UnsatisfiedLinkError e)
			{
				System.loadLibrary("WDGC");
			}
		}
		else
		{
			System.loadLibrary("WDGC");
		}
	}

	public native int fetchAndReplaceTemplate(String docFileName, String argString);

	public int invokeGenerateResponce(String docFileName, String argString)
	{		
		return fetchAndReplaceTemplate(docFileName, argString);
	}
}
