/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.garlevel.omni.wf.util.excp;

public class NGException extends Exception
{
	public NGException(String message)
	{
		super(message);
	}
}
