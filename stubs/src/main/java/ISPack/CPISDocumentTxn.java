/*
 * Stand-in for the image server client ISPack.CPISDocumentTxn (the maker's ISPack library cannot be had).
 * Documents are kept in a folder, one file per document: <store>/<cabinet>/<volume>/<document index>.
 * The store is the folder named by the system property "ispack.store" (default: ISStore under the
 * working directory). The server address and site are not needed by a local store and are ignored.
 */
package ISPack;

import ISPack.ISUtil.JPDBRecoverDocData;
import ISPack.ISUtil.JPISException;
import ISPack.ISUtil.JPISIsIndex;

import Jdts.DataObject.JPDBString;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CPISDocumentTxn
{
    public static void AddDocument_MT(Object connection, String serverIP, short serverPort, String cabinetName,
            short volumeId, String filePath, JPDBRecoverDocData docData, String comment, JPISIsIndex isIndex)
            throws JPISException
    {
        AddDocument_MT(connection, serverIP, serverPort, cabinetName, volumeId, filePath, docData, comment, null, isIndex);
    }

    public static synchronized void AddDocument_MT(Object connection, String serverIP, short serverPort, String cabinetName,
            short volumeId, String filePath, JPDBRecoverDocData docData, String comment, String appType,
            JPISIsIndex isIndex) throws JPISException
    {
        File source = new File(filePath);
        if (!source.isFile())
            throw new JPISException("Document file not found: " + filePath);
        File volume = volumeFolder(cabinetName, volumeId);
        volume.mkdirs();
        int docIndex = 1;
        String[] names = volume.list();
        for (int i = 0; names != null && i < names.length; i++)
        {
            try
            {
                docIndex = Math.max(docIndex, Integer.parseInt(names[i]) + 1);
            }
            catch (NumberFormatException ex)
            {
                // not a document of this store
            }
        }
        try
        {
            Files.copy(source.toPath(), new File(volume, String.valueOf(docIndex)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException ex)
        {
            throw new JPISException("Document not stored: " + ex.getMessage());
        }
        docData.m_nDocumentSize = (int) source.length();
        docData.m_sVolumeId = volumeId;
        isIndex.m_nDocIndex = docIndex;
        isIndex.m_sVolumeId = volumeId;
    }

    public static void GetDocInFile_MT(Object connection, String serverIP, short serverPort, String cabinetName,
            short siteId, short volumeId, int docIndex, Object lockInfo, OutputStream out, JPDBString siteName)
            throws JPISException
    {
        File document = new File(volumeFolder(cabinetName, volumeId), String.valueOf(docIndex));
        if (!document.isFile())
            throw new JPISException("Document " + docIndex + " not found in volume " + volumeId);
        try
        {
            Files.copy(document.toPath(), out);
        }
        catch (IOException ex)
        {
            throw new JPISException("Document not read: " + ex.getMessage());
        }
    }

    private static File volumeFolder(String cabinetName, short volumeId)
    {
        String store = System.getProperty("ispack.store", System.getProperty("user.dir") + File.separator + "ISStore");
        return new File(new File(store, cabinetName), String.valueOf(volumeId));
    }
}
