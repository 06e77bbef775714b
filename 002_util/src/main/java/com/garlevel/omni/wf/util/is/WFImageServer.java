/*
 * Fetches a document from an image server by an index of the form "docIndex#volumeId" and saves it
 * as a file. getDocument parses the index, ensures the target directory exists, and resolves the
 * preferred site once through initializeSiteId. It then downloads the document into memory with
 * CPISDocumentTxn.GetDocInFile_MT, expands text documents with decompressFile when the wfgeneral
 * setting COMPRESS_DOC is Y, and writes the bytes to directory/docName.docExtension. The cached
 * siteId is the only state shared between calls.
 */
package com.garlevel.omni.wf.util.is;

import ISPack.CPISDocumentTxn;
import ISPack.ISUtil.JPISException;
import ISPack.ISUtil.JPISIsIndex;

import Jdts.DataObject.JPDBString;

import com.garlevel.omni.wf.util.app.data.RegistrationInfo;
import com.garlevel.omni.wf.util.app.res.NGResourceBundle;
import com.garlevel.omni.wf.util.xml.XMLParser;
import com.garlevel.omni.wf.util.xml.api.WFCallBroker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import reduce32.Reduce32;

public class WFImageServer 
{
	private String	strIP;
	private int	iPort;
	private String  strEngineName ;
	private RegistrationInfo regInfo = null; 
	/**
	 * Zero means the site is not yet resolved. initializeSiteId queries only while it is zero, so
	 * a failed lookup is retried on the next call. Once the site is set, later calls reuse it
	 * whatever volume they pass.
	 */
	private short siteId = 0;

	/** @param regInfo registration info supplying server IP, port and engine name */
	public WFImageServer( RegistrationInfo regInfo )
	{
		this.regInfo = regInfo;
		this.strIP = regInfo.wfsIP;
		this.iPort = regInfo.wfsPort;
		this.strEngineName = regInfo.getEngineName();
	}
	/**
	 * Server address and engine come from the arguments here, but regInfo is still needed for
	 * logging and for the site lookup call.
	 */
	public WFImageServer(String ip, int port, String engine, RegistrationInfo regInfo)throws Exception, JPISException
	{
		strIP = ip;
		iPort = port;
		strEngineName = engine;
        this.regInfo = regInfo;
	}
	
	private void initializeSiteId( short volumeIndex )
	{
		if( siteId == 0 )
		{
			String outputXML = null;
			String inputXML = null;
			XMLParser xmlParser = new XMLParser();

			inputXML = " <NGOISGetVolumeAttributes_Input> " + " <Option>NGOISGetVolumeAttributes</Option> " + " <CabinetName>"+this.strEngineName+"</CabinetName> " + " <VolumeIndex>"+volumeIndex+"</VolumeIndex> " + " </NGOISGetVolumeAttributes_Input> ";
			try
			{
				outputXML = WFCallBroker.makeCall( regInfo, inputXML );
				xmlParser.setInput( outputXML );
				// A missing Status or PreferredSiteId makes the parse throw NumberFormatException,
				// which the catch below logs, leaving siteId at zero.
				int status = Integer.parseInt( xmlParser.getStringValueOf( "Status",0,Integer.MAX_VALUE,true,null ) );
				if( status == 0 )
					siteId = Short.parseShort( xmlParser.getStringValueOf( "PreferredSiteId",0,Integer.MAX_VALUE,true,"" ) );
				else
					regInfo.getServiceLogger().printOut( " return status of NGOISGetVolumeAttributes is not zero  , Status: " + status );
			}
			catch( Exception exp )
			{
				exp.printStackTrace();
				regInfo.getServiceLogger().printOut( "Error in makecall for [NGOISGetVolumeAttributes] in initializeSiteId()" );
			}
		}
	}

    /** @return the path of the file written, or null when the document cannot be fetched or written */
    public String getDocument(String ISIndex, String docName, String docExtension, String directory )
    {
        String DocFileName = null;
        ByteArrayOutputStream boutStream = new ByteArrayOutputStream();
        if (docExtension==null) {docExtension="";}

        JPISIsIndex IsIndex = new JPISIsIndex();
        JPDBString  SiteName = new JPDBString();

        // For "250#1", pos is 3, the document index is 250 and the volume is "1". An index with no
        // '#' gives pos -1, and that substring throws before any download.
        int pos=ISIndex.indexOf("#",0);
        IsIndex.m_nDocIndex = Integer.parseInt(ISIndex.substring(0,pos));
        try
        {
        	IsIndex.m_sVolumeId = Short.parseShort(ISIndex.substring(pos+1,ISIndex.length()));
        }
        catch (NumberFormatException ex1)
        {
            // For "250#1#" the first parse sees "1#" and fails. pos2 is 5, which is greater than
            // pos+1 (4), so the volume becomes 1. For "250##" the volume stays at 0 and the case
            // is only logged.
            regInfo.getServiceLogger().printOut("Catching Exception for the case when ISIndex is somewhat like 250#1# instead of 250#1");
        	int pos2 = ISIndex.indexOf("#",pos+1);
        	if (pos2>(pos+1))
        		IsIndex.m_sVolumeId = Short.parseShort(ISIndex.substring(pos+1,pos2));
        	else regInfo.getServiceLogger().printOut("No valid VolumeIndex found " + IsIndex + ">>" + pos + ">>" + pos2);
        }

        // A null or blank directory falls back to the temp folder under the working directory.
        if (directory == null  || directory.trim().equals(""))
        {
        	directory = System.getProperty("user.dir") + File.separator + "temp";
        }

        File dir = new File(directory);
        // The result of mkdirs is not checked, so a directory that cannot be made only shows up as
        // the IOException when the file is opened below.
        if(dir.exists())
        {
            if(!dir.isDirectory())
            {
                dir.mkdirs();
            }
        }
        else
        {
            dir.mkdirs();
        }

        // For example, directory "/tmp", name "inv" and extension "txt" give "/tmp/inv.txt". A
        // null extension gives "/tmp/inv." with a trailing dot.
        DocFileName =  directory + File.separator + docName + "." + docExtension;

        // The site must be resolved before the download because siteId is passed to the server
        // call.
        initializeSiteId( IsIndex.m_sVolumeId );
        try
        {
            CPISDocumentTxn.GetDocInFile_MT(null,strIP,(short) iPort,strEngineName,siteId,IsIndex.m_sVolumeId,IsIndex.m_nDocIndex,null,boutStream,SiteName);
            // Only txt documents are expanded, and only when the setting is Y. If expansion fails,
            // the downloaded bytes are written unchanged.
            if (docExtension.equalsIgnoreCase("txt") && NGResourceBundle.getInternationalizedString("COMPRESS_DOC","wfgeneral").equalsIgnoreCase("Y"))
            {
                ByteArrayOutputStream byteArrStream = new ByteArrayOutputStream();
                if(decompressFile(boutStream.toByteArray(), byteArrStream))
                {
                    boutStream = byteArrStream;
                }
            }
        }
        catch(NumberFormatException ex) { return null; }
        catch(JPISException ex) { return null; }

       /* OutputStream to file */
       try (FileOutputStream file = new FileOutputStream(DocFileName))
       {
    	   // The whole document is held in memory and written in one call. Try-with-resources
    	   // closes the file even when the write fails.
    	   file.write(boutStream.toByteArray());
    	   file.flush();
       }
       catch(IOException ex)
       {
    	   ex.printStackTrace();
    	   regInfo.getServiceLogger().printOut(ex.toString());
    	   return null;
       }

        return DocFileName;
    }

    /**
     * Expands compressed bytes by writing them to a temp file and running Reduce32.NGAP_ExpandFile
     * into a second temp file. It then reads the result back into outStream. A non-zero return
     * code or any exception gives false, and only a full copy gives true.
     */
    public static boolean decompressFile(byte[] byteStream, OutputStream outStream)
    {
    	Reduce32 reduce = new Reduce32();
        short sTemp = 0;
        try
        {
       		File inputFile = File.createTempFile("wf_", "_omni.txt");
       	    try (FileOutputStream fileoutputstream = new FileOutputStream(inputFile))
       	    {
       	    	fileoutputstream.write(byteStream);
       	    }

       	    File outputFile = File.createTempFile("wf_", "_omni.txt");
       	    sTemp = reduce.NGAP_ExpandFile( inputFile.getAbsolutePath(), outputFile.getAbsolutePath() );
       	    if (sTemp != 0)
       	    {
       	    	inputFile.delete();
       	    	outputFile.delete();
       	    	return false;
       	    }

       	    FileInputStream fileInputStream = new FileInputStream(outputFile.getPath());
       	    // The buffer is sized to the expanded file's length, and a single read fills it.
       	    byte[] byteOutput = new byte[(int) outputFile.length()];
       	    fileInputStream.read(byteOutput);
       	    outStream.write(byteOutput);

       	    inputFile.delete();
       	    fileInputStream.close();
       	    outputFile.delete();
       	    return true;
       	}
       	catch(IOException exIo)
       	{
       		return false;
       	}
       	catch(IllegalArgumentException exArg)
       	{
       		return false;
       	}
       	catch(SecurityException exSec)
       	{
       		return false;
       	}
       	catch(Exception ex)
       	{
       		return false;
       	}

    }
}
