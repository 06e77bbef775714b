/*
 * Stand-in for the maker's native file compressor reduce32.Reduce32 (cannot be had).
 * NGAP_ReduceFile compresses a file into another and NGAP_ExpandFile undoes it; the format is GZIP
 * (java.util.zip). Both return 0 on success and -1 when a file cannot be read, written or expanded.
 */
package reduce32;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Reduce32
{
    public short NGAP_ReduceFile(String inputFile, String outputFile)
    {
        try (InputStream in = new FileInputStream(inputFile);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(outputFile)))
        {
            copy(in, out);
            return 0;
        }
        catch (IOException ex)
        {
            return -1;
        }
    }

    public short NGAP_ExpandFile(String inputFile, String outputFile)
    {
        try (InputStream in = new GZIPInputStream(new FileInputStream(inputFile));
             OutputStream out = new FileOutputStream(outputFile))
        {
            copy(in, out);
            return 0;
        }
        catch (IOException ex)
        {
            return -1;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read > 0; read = in.read(buffer))
            out.write(buffer, 0, read);
    }
}
