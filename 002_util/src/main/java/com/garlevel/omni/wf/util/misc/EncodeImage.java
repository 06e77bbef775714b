package com.garlevel.omni.wf.util.misc;

import java.util.Base64;

/**
 * Turns binary data into text and back (Base64).
 */
public class EncodeImage
{
	public static StringBuffer encodeImageData(byte[] data)
	{
		return new StringBuffer(Base64.getEncoder().encodeToString(data));
	}

	public static byte[] decodeImageData(String data)
	{
		return Base64.getDecoder().decode(data);
	}
}
