/*
 * Stand-in for the image server client's ISPack.ISUtil.JPISException (the maker's ISPack library
 * cannot be had). Raised by CPISDocumentTxn when a document cannot be stored or read.
 */
package ISPack.ISUtil;

public class JPISException extends Exception
{
    public JPISException(String message)
    {
        super(message);
    }
}
