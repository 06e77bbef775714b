/*
 * Thread that carries a protected run flag named TRUE for subclass loops to test. terminate clears
 * the flag and interrupts the thread, so a loop that checks the flag, or is blocked in an
 * interruptible call, can stop. The constructors pass straight through to Thread.
 */
package com.garlevel.omni.wf.util.java;

public class NGThread extends Thread
{
	protected boolean TRUE = true;
	
	public NGThread()
	{
		super();
	}
	
	public NGThread(Runnable target) 
	{
		super(target);
	}
	
	public NGThread(ThreadGroup group, Runnable target) 
	{	
		super(group, target);
	}
		
	public NGThread(String name)
	{
		super(name);
	}
	
	public NGThread(ThreadGroup group, String name)
	{
		super(group, name);
	}
	
	public NGThread(Runnable target, String name)
	{
		super(target, name);
	}
	
	public NGThread(ThreadGroup group, Runnable target, String name)
	{
		super(group, target, name);
	}
	
	/**
	 * Clears the run flag and interrupts the thread.
	 */
	public void terminate() 
	{
		// The flag is cleared before the interrupt, so a loop woken by the interrupt sees false.
		TRUE=false;
	    interrupt();
	}
}
