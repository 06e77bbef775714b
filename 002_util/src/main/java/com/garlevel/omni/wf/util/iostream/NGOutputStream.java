/*
 * Writes each string as a four-byte big-endian length followed by the string's bytes in a chosen
 * charset (ISO8859_1 by default), which is the framing NGInputStream.readObject reads back. Every
 * writeObject call flushes, so each frame leaves at once.
 */
package com.garlevel.omni.wf.util.iostream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NGOutputStream 
{
	private  DataOutputStream dout;
	private String charSet = "ISO8859_1";	
	
	
	public NGOutputStream(OutputStream out, String charSet)
	{	
		
		dout = new DataOutputStream(out);
		this.charSet = charSet;
	}
	
	public NGOutputStream(OutputStream out)
	{	
		
		dout = new DataOutputStream(out);
	}
	
	public void writeObject(String strResponse) throws IOException
	{
		//// *********************** BUFFER PREPARATION **************************************
		byte[] output_buffer = null;
		// The prefix counts encoded bytes rather than characters, so a multi-byte charset still
		// frames correctly.
		output_buffer = strResponse.getBytes( charSet );
		int buffer_length = output_buffer.length;
		//// ******************************************** DATA WRITING *************************************
		/* length prefix followed by the bytes */
		dout.writeInt( buffer_length);
		dout.write( output_buffer,0,buffer_length);
		dout.flush();
		//// ******************************************* END OF DATA WRITING *******************************
	}
	
	public void close() throws IOException
	{
		// Any IOException from the flush or the close is swallowed, so close never fails for the
		// caller.
		try
		{
			dout.flush();
			dout.close();
		}
		catch(IOException e){}
	}
	

}
