package com.garlevel.omni.wf.util.misc;

import com.garlevel.omni.wf.util.is.WFImageServer;

import java.io.OutputStream;

import reduce32.Reduce32;

/**
 * Compression of documents kept on the image server.
 */
public class WFUtility
{
	/**
	 * Compresses a file into another.
	 *
	 * @return true on success
	 */
	public static boolean compressFile(String inputFile, String outputFile)
	{
		return new Reduce32().NGAP_ReduceFile(inputFile, outputFile) == 0;
	}

	/**
	 * Expands compressed document data into the stream.
	 *
	 * @return true on success
	 */
	public static boolean decompressFile(byte[] data, OutputStream outStream)
	{
		return WFImageServer.decompressFile(data, outStream);
	}
}
