package com.garlevel.omni.wf.util.email;

import javax.mail.MessagingException;

/**
 * As a MessagingException subclass, it is also caught by handlers for MessagingException. Nested
 * wrapping in this package relies on this.
 */
public class EMailException extends MessagingException
        {
    public EMailException()
    {
    }

    /**
     * Constructs an EMailException with the specified detail message.
     * @param s the detail message
     */
    public EMailException(String s)
    {
	super(s);
    }

    /**
     * Constructs an EMailException with the specified detail message
     * and exception.
     * @param s  the detail message
     * @param e  the embedded exception
     */
    public EMailException(String s, Exception e)
    {
	// The wrapped exception becomes both the next exception and the cause.
	super(s, e);
    }

    /**
     * Chain the specified exception on to this exception.
     * If this exception is already chained, add the additional
     * exception to the end of the chain.
     * @param ex the new exception to be chained on
     * @return true if the exception was chained
     */
    public synchronized boolean setNextException(Exception ex)
    {
	// These overrides only delegate to MessagingException.
	return super.setNextException(ex);
    }

    /**
     * Return the message for this exception.
     * @return  the detail message
     */
    public String getMessage()
    {
	return super.getMessage();
    }

    /**
     * Return the next exception in this chain.
     * @return  the next exception in the chain
     */
    public Exception getNextException()
    {
	return super.getNextException();
    }
    
}
