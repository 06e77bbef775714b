/*
 * Stand-in for the maker's TIFF library com.garlevel.niplj.fileformat.Tif6 (cannot be had).
 * The page count is read with the JDK's ImageIO TIFF reader.
 */
package com.garlevel.niplj.fileformat;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class Tif6
{
    public static int getPageCount(String fileName) throws IOException
    {
        ImageInputStream in = ImageIO.createImageInputStream(new File(fileName));
        if (in == null)
            throw new IOException("Cannot read " + fileName);
        try
        {
            Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("tiff");
            if (!readers.hasNext())
                throw new IOException("No TIFF reader available");
            ImageReader reader = readers.next();
            try
            {
                reader.setInput(in);
                return reader.getNumImages(true);
            }
            finally
            {
                reader.dispose();
            }
        }
        finally
        {
            in.close();
        }
    }
}
