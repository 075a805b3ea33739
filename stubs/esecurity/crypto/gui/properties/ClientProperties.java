package esecurity.crypto.gui.properties;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Stand-in for the maker's library: the client's settings, kept in the properties file named by the
 * system property "client.properties" (default: .client.properties in the user's home directory).
 */
public class ClientProperties
{
    /** Who set a value. */
    public enum Priority
    {
        /** Set by or for the user. */
        USER
    }

    /** The one instance. */
    private static ClientProperties instance;
    /** Current values. */
    private final Properties values = new Properties();

    /**
     * @return the one instance, read from the file at the first call when the file exists
     */
    public static synchronized ClientProperties getInstance()
    {
        if (instance == null)
        {
            instance = new ClientProperties();
            if (Files.exists(file()))
            {
                try (Reader in = Files.newBufferedReader(file()))
                {
                    instance.values.load(in);
                }
                catch (IOException ex)
                {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return instance;
    }

    /** The properties file. */
    private static Path file()
    {
        return Path.of(System.getProperty("client.properties", System.getProperty("user.home") + "/.client.properties"));
    }

    /**
     * @param key key
     * @param defaultValue value when the key is not set
     * @return the value of the key
     */
    public String get(String key, String defaultValue)
    {
        return values.getProperty(key, defaultValue);
    }

    /**
     * @param key key
     * @param value new value
     * @param priority who sets it: one level here
     */
    public void set(String key, String value, Priority priority)
    {
        values.setProperty(key, value);
    }

    /**
     * Writes the values to the properties file.
     * @throws IOException if the file can't be written
     */
    public void save() throws IOException
    {
        try (Writer out = Files.newBufferedWriter(file()))
        {
            values.store(out, null);
        }
    }
}
