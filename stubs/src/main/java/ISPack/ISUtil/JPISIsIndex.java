/*
 * Stand-in for the image server client's ISPack.ISUtil.JPISIsIndex (the maker's ISPack library
 * cannot be had): the index of a stored document, filled in by CPISDocumentTxn.AddDocument_MT.
 */
package ISPack.ISUtil;

public class JPISIsIndex
{
    public int m_nDocIndex;
    public short m_sVolumeId;
}
