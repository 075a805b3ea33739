package esecurity.crypto.gui.utils.swt;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.util.Base64;

/**
 * Stand-in for the maker's library: loads images for the page.
 */
public class ImageHandler
{
    /**
     * @param src class path resource of the image
     * @return the image as a Base64 data URI
     */
    public static String retrieveBase64Image(String src)
    {
        try (InputStream in = ImageHandler.class.getClassLoader().getResourceAsStream(src))
        {
            return "data:" + URLConnection.guessContentTypeFromName(src) + ";base64,"
                   + Base64.getEncoder().encodeToString(in.readAllBytes());
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }
}
