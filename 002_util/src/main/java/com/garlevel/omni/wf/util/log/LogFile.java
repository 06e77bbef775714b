/*
 * Writes text through a PrintWriter to a numbered series of files named base#n.log. Once the
 * running character count exceeds logSize, it rotates to the next number, wrapping back to 1 after
 * logCount. A reused number is truncated because FileWriter is opened without append. The
 * println(String) and println(char[]) variants print the text without a line break, so callers
 * such as Logger follow them with println() to end the line. Every write and println method is
 * synchronized on the instance, which keeps the count, file number and writer consistent across
 * threads.
 */
package com.garlevel.omni.wf.util.log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Date;

public class LogFile
{
	private String name;
	private int cur_size = 0;
	private long logSize = 1*1024*1024; // 1MB
	private int logCount = 3;
	private int nfile = 1;

	private static Date timeStamp = new Date ();

	/**
	 * Replaced on each rotation, where the old writer is closed only after the new one has opened.
	 */
	private PrintWriter file = null;
	public LogFile (String fName) throws IOException
	{
		file = new PrintWriter(new FileWriter (fName + "#" + 1 + ".log"), true);
		name = fName;
		cur_size = 0;
	}

	public LogFile (String fName, int nFile) throws IOException
	{
		file = new PrintWriter(new FileWriter (fName + "#" + nFile + ".log"),true);
		name = fName;
		nfile = nFile;
		cur_size = 0;
	}

	public synchronized void write (String x)
	{
		if (x != null) 
		{
			cur_size += x.length();
			try 
			{
				if (cur_size > logSize) 
				{
					// With the default logCount of 3 the numbers cycle 1, 2, 3, 1.
					nfile = (nfile >= logCount) ? 1: ++nfile;
					PrintWriter next = new PrintWriter(new FileWriter (name + "#" + nfile + ".log"),true);
					file.close ();
					file = next;
					cur_size = x.length() + 1;
				}
			}
			catch (IOException ex)
			{
				// If the next file cannot be opened, the current writer is kept and the text below
				// still goes to it.
				ex.printStackTrace();
			}
			file.write (x);
			file.flush();
		}
	}


	public synchronized void write (char [] c)
	{
		cur_size += c.length;
		try 
		{
			if (cur_size > logSize) 
			{
				nfile = (nfile >= logCount) ? 1: ++nfile;
				PrintWriter next = new PrintWriter(new FileWriter (name + "#" + nfile + ".log"),true);
				file.close();
				file = next;
				// Unlike the String variants, no extra one is added here, since write adds no line
				// break.
				cur_size = c.length;
			}
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		file.write (c);
		file.flush();
	}


	public synchronized void println (String x) 
	{
		if (x != null) 
		{
			cur_size += x.length();
			if (cur_size > logSize) 
			{
				// The number advances before the open is tried, so after a failed open the output
				// stays in the older file while the next rotation continues from the advanced
				// number.
				nfile = (nfile >= logCount) ? 1: ++nfile;
				try
				{	
					PrintWriter next = new PrintWriter(new FileWriter (name + "#" + nfile + ".log"),true);
					file.close();
					file = next;
				} catch(IOException ex)
				{
					ex.printStackTrace();
				}
				cur_size = x.length() + 1;
			}
			// No line break here; println() supplies it.
			file.print(x);
			file.flush();
		}
	}

	public synchronized void println ()
	{
		// The PrintWriter's autoflush flushes this line break, but it is not counted toward
		// cur_size.
		file.println();
	}

	public synchronized void println (char [] c)
	{
		cur_size += c.length;
		if (cur_size > logSize) 
		{
			nfile = (nfile >= logCount) ? 1: ++nfile;
			try
			{
				PrintWriter next = new PrintWriter(new FileWriter (name + "#" + nfile + ".log"),true);
				file.close();
				file = next;
			} catch(IOException ex)
			{
				ex.printStackTrace();
			}
			cur_size = c.length;
		}
		file.print(c);
		file.flush();
	}
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}
	public int getLogCount()
	{
		return this.logCount;
	}

	public long getLogSize()
	{
		return this.logSize;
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
