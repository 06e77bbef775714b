/*
 * Sends PrintStream output to a numbered series of files named base#n.log and rotates them by
 * size. Each println override adds the text length to a running count. Once the count passes
 * logSize, the underlying stream is swapped for the next numbered file, wrapping from logCount
 * back to 1. FileOutputStream is opened without append, so a reused number truncates that file's
 * older contents. Logger installs instances of this class as System.out and System.err.
 */
package com.garlevel.omni.wf.util.log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;

public class ConsoleLog extends PrintStream implements Serializable
{
	/**
	 * Shadows the inherited FilterOutputStream.out, which is why rotation must name super.out to
	 * swap the real destination; this field only points back at this object.
	 */
	private PrintStream out = null;

	private String name;
	/**
	 * Counts characters passed to the println overrides since the last rotation; inherited print
	 * methods that are not overridden do not add to it.
	 */
	private int cur_size = 0;
	private long logSize = 1*1024*1024; // 1MB
	private int logCount = 3;
	private int nfile = 1;

	private static Date timeStamp = new Date ();

	public ConsoleLog (String fName) throws FileNotFoundException 
	{
		super (new FileOutputStream( fName + "#" + 1 + ".log" ), true);
		out = this;
		name = fName;
		cur_size = 0;
	}

	public ConsoleLog (String fName, int nFile) throws FileNotFoundException 
	{
		super (new FileOutputStream( fName + "#" + nFile + ".log" ), true);
		out = this;
		name = fName;
		nfile = nFile;
		cur_size = 0;
	}


	public synchronized void println (String x) 
	{
		if (x != null) 
		{
			cur_size += x.length();
			
			if (cur_size > logSize) 
			{
				try 
				{
					// With logCount 3 the numbers run 1, 2, 3, 1; a start number above logCount
					// goes straight back to 1.
					nfile = (nfile >= logCount) ? 1: ++nfile;
					FileOutputStream next = new FileOutputStream( name + "#" + nfile + ".log" );
					// The next file is opened before the old one is closed, so if opening fails
					// the old stream stays in place and the line is still written to it.
					super.out.close();
					super.out = next;
					// The extra one accounts for the line terminator written below.
					cur_size = x.length() + 1;
				}
				catch (IOException fexp) 
				{
				}
			}
			// These calls go through this object's own PrintStream methods, so they reach
			// whichever stream super.out now holds.
			out.print(x);
			out.println ();
			out.flush();
		}
	}


	public synchronized void println (char [] c)
	{
		cur_size += c.length;
		if (cur_size > logSize) 
		{
			try 
			{
				nfile = (nfile >= logCount) ? 1: ++nfile;
				FileOutputStream next = new FileOutputStream( name + "#" + nfile + ".log" );
				super.out.close();
				super.out = next;
				cur_size = c.length;
			}
			catch (IOException fexp) 
			{
			}
		}
		out.print(c);
		out.println ();
		out.flush();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public long getLogSize()
	{
		return logSize;
	}

	public int getLogCount()
	{
		return logCount;
	}

	public void setLogCount(int lCount)
	{
		this.logCount = lCount;
	}

	public void setLogSize(long lSize)
	{
		this.logSize = lSize;
	}
}
