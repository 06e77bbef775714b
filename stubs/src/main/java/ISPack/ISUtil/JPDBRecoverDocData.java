/*
 * Stand-in for the image server client's ISPack.ISUtil.JPDBRecoverDocData (the maker's ISPack library
 * cannot be had): what is known of a document being stored; CPISDocumentTxn.AddDocument_MT sets the
 * size to the bytes it stored.
 */
package ISPack.ISUtil;

public class JPDBRecoverDocData
{
    public char m_cDocumentType;
    public int m_nDocumentSize;
    public short m_sVolumeId;
}
