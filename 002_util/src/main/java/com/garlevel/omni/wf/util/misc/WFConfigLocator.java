/*
 * Builds a table from names to folder paths out of Omniflow_Configurations.xml, which is found in
 * the folder holding this class's jar or classes directory. Each Location element supplies a Name
 * and a Path. The name is trimmed and uppercased, and the path gets a trailing separator and the
 * platform's separator characters. The table and folder are static, so each construction that
 * finds the file replaces them for every instance, while a missing file leaves the previous table
 * in place. getPath then looks names up case-insensitively and returns "" when nothing matches.
 */
package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.xml.XMLParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Utility class used for locating the absolute path of the configuration file.
 * This class is used for locating the
 * <code>Omniflow_Configurations.xml</code> file which is looked up in the
 * folder containing the code source of this class.
 */

public final class WFConfigLocator
{

	private static final String configFileName = "Omniflow_Configurations.xml";

	/**
	 * Shared by all instances; it stays null until a config file has been read, so getPath returns
	 * "" before that.
	 */
	private static Hashtable hTable;

	/**
	 * Used for storing the absolute path of the folder where the file should
	 * reside
	 */
	private static String filePath;

	private RegistrationInfo regInfo;

	public WFConfigLocator(final RegistrationInfo regInfo)
	{
		try
		{
			this.regInfo = regInfo;
			loadProperty();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * used for loading the configuration file.
	 */
	private void loadProperty()
	{
		URL url = WFConfigLocator.class.getProtectionDomain().getCodeSource().getLocation();
		filePath = getClassLocation(url);
		XMLParser parser = null;
		String propPathXML = new String();
		String strpath = "";
		File file = new File(filePath + configFileName);
		if (file.exists())
		{
			try
			{
				propPathXML = readFile(file);
				hTable = new Hashtable();
				parser = new XMLParser(propPathXML);
				// The first value is read, then one next value for each remaining count; three
				// Location elements give the first and two more.
				int noofpaths = parser.getNoOfFields("Location");

				strpath = parser.getFirstValueOf("Location");
				populateHTable(strpath);
				int i = noofpaths;
				while (i > 1)
				{
					strpath = parser.getNextValueOf("Location");
					populateHTable(strpath);
					i--;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			System.out.println(configFileName + " does not exist at " + filePath);
		}
	}

	
	/**
	 * Method to read the Property Value for a given key.
	 * 
	 * @param propName
	 *            defines the key for which path is required.
	 * @return String value of path specified for given key.
	 */
	public String getPath(String propName)
	{
		String key = "";
		String str = "";
		if (propName != null)
		{
			// Example: " omniflow_logs_config_location " finds the entry stored as
			// "OMNIFLOW_LOGS_CONFIG_LOCATION".
			key = propName.trim().toUpperCase();
			if (hTable != null && hTable.containsKey(key))
				str = (String) hTable.get(key);
		}
		return str;
	}

	/**
	 * An entry with an empty Name is skipped, an empty Path is stored as "", and a repeated name
	 * overwrites the earlier entry.
	 */
	private void populateHTable(String strprop)
	{
		XMLParser tparser = new XMLParser(strprop);
		String propName = tparser.getValueOf("Name");
		String propPath = tparser.getValueOf("Path");
		if (!propName.equals(""))
		{
			if (!propPath.equals(""))
			{
				if (!(propPath.endsWith("" + File.separatorChar)))
				{
					propPath = propPath + File.separatorChar;
				}
			}
			propPath = setFileSeprator(propPath);
			hTable.put(new String(propName.trim().toUpperCase()), new String(propPath.trim()));
		}
	}

	/**
	 * On Windows the replacement needs a doubled backslash for replaceAll, so "C:/a//b/" becomes
	 * "C:\a\b\"; on '/' systems backslashes become '/' and "//" collapses to '/'.
	 */
	public String setFileSeprator(String filePath)
	{
		String replacementStr = null;
		if (File.separatorChar == '/')
		{
			replacementStr = "" + File.separatorChar;
		}
		else
		{
			replacementStr = "\\" + File.separatorChar;
		}
		return filePath.replaceAll("//", replacementStr).replaceAll("/", replacementStr).replaceAll("\\\\", replacementStr);
	}

	/**
	 * Reads in 1 KB chunks and decodes with the platform default charset; after a read error it
	 * returns whatever was read before the error.
	 */
	private static String readFile(File file)
	{
		FileInputStream fIn = null;
		byte[] buffer = null;
		int read = 0;
		ByteArrayOutputStream fileBuffer = new ByteArrayOutputStream(1024);
		try
		{
			fIn = new FileInputStream(file);
			buffer = new byte[1024];
			read = fIn.read(buffer);
			while (read > 0)
			{
				fileBuffer.write(buffer, 0, read);
				read = fIn.read(buffer);
			}
		}
		catch (Exception ex)
		{
			System.err.println("\n\nreadFile() " + "Exception while reading file " + ex.getMessage());
		}
		finally
		{
			try
			{
				if (fIn != null)
				{
					fIn.close();
					fIn = null;
				}
			}
			catch (Exception ex)
			{
			}
		}
		return fileBuffer.toString();
	}

	/**
	 * A jar URL is reduced to the jar file's URL, and the folder is returned with a trailing '/'.
	 * On Windows the leading '/' is cut, so "/C:/app/lib/x.jar" gives "C:/app/lib/". After an
	 * exception the result is the full URL text, because location is set before anything can
	 * throw.
	 */
	public String getClassLocation(URL url)
	{
		String location = "";

		try
		{

			location = url.toString();
			if (location.startsWith("jar"))
				url = ((JarURLConnection) url.openConnection()).getJarFileURL();
			String path = url.toURI().getPath();
			if (File.separatorChar == '/')
				location = path.substring(0, path.lastIndexOf('/') + 1);
			else
				location = path.substring(1, path.lastIndexOf('/') + 1);
		}
		catch (Exception exp)
		{
			System.out.println("[WFConfigurationLocator] getClassLocation()... Exception in getting location of url ->" + url);
			Utility.printErr(regInfo.getServiceLogger(), exp);
			exp.printStackTrace();
		}
		return location;
	}
}
