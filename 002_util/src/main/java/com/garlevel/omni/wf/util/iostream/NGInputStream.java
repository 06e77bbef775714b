/*
 * Reads strings framed as a four-byte big-endian length followed by that many bytes, and decodes
 * them with a chosen charset (ISO8859_1 by default). readObject reads the length, copies the bytes
 * in chunks into a buffer until the count is met, and then decodes the whole buffer at once. The
 * framing matches what NGOutputStream.writeObject writes.
 */
package com.garlevel.omni.wf.util.iostream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class NGInputStream 
{
	private DataInputStream din;
	private String charSet = "ISO8859_1";		
	
	public NGInputStream(InputStream in, String charSet)
	{
		
		din = new DataInputStream(in);
		this.charSet = charSet;
	}
	
	public NGInputStream(InputStream in)
	{
		
		din = new DataInputStream(in);
	}
	
	public String readObject() throws IOException
	{		
		//// ***************************************************** DATA READING *****************************
		/* Data is a length prefix followed by the raw bytes in charSet */

		/*1st Int (reading length)*/	
		int dataRead = din.readInt();
		// A negative length is rejected before any buffer is sized from it; a zero length skips
		// the loop and yields an empty string.
		if (dataRead < 0)
			throw new IOException("Invalid data length: " + dataRead);
		ByteArrayOutputStream input_data = new ByteArrayOutputStream(Math.min(dataRead, 8192));
		/*2nd Get string*/
		if (dataRead > 0 )
		{
			byte[] input_buffer = new byte[Math.min(dataRead, 8192)];
			int bytes_received = -1;
			
		 	do 
			{
		 		// A single read may return fewer bytes than asked, so the loop subtracts what
		 		// arrived and asks again. Capping the request at the remaining count keeps it from
		 		// consuming the next frame. For example, a length of 10000 asks for 8192 bytes and
		 		// then at most 1808.
		 		bytes_received = din.read(input_buffer, 0, Math.min(dataRead, input_buffer.length));	            	
				if (bytes_received != -1) 
					input_data.write(input_buffer, 0, bytes_received);
				else 
					throw new EOFException("Stream ended " + dataRead + " bytes before the end of the data");
				dataRead -= bytes_received;
				if(dataRead <= 0) break;
			} 
		 	while(true);		
		}
		return new String(input_data.toByteArray(),charSet);		 
		//// ************************************************ END OF DATA READING **************************
	}
	
	/**
	 * closes the underlying stream
	 * @throws IOException
	 */
	public void close() throws IOException
	{
		din.close();
	}
	
	/**
	 * This is a fallback close for a stream that close() was never called on; any error is
	 * ignored.
	 */
	protected void finalize() throws Throwable
	{
		if(din!=null)
		{
			try
			{
				din.close();
			}
			catch(Exception e)
			{
				//do nothing
			}		
		}
	}
	
}
