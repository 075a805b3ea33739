package esecurity.dsd.core;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's DSD service client, a remote configuration server. A provider here is the
 * local properties file named by the system property "dsd.PROVIDER", with lines "domainId.key=value".
 */
public class DSDClient extends Observable
{
    private static final Logger logger = LoggerFactory.getLogger(DSDClient.class);

    /** Application whose configurations are asked for. */
    private final String applicationKey;
    /** Providers, in the order they are asked. */
    private final String[] providers;

    /**
     * @param applicationKey application whose configurations are asked for
     * @param providers providers, in the order they are asked
     */
    public DSDClient(String applicationKey, String... providers)
    {
        this.applicationKey = applicationKey;
        this.providers = providers;
    }

    /**
     * Asks the providers in order; each domain of the first one that answers goes to the observers.
     */
    public void start()
    {
        for (String provider : providers)
        {
            String file = System.getProperty("dsd." + provider);
            if (file == null || !Files.isReadable(Path.of(file)))
            {
                logger.warn("DSD provider {} does not answer", provider);
                continue;
            }
            Properties lines = new Properties();
            try (Reader in = Files.newBufferedReader(Path.of(file)))
            {
                lines.load(in);
            }
            catch (IOException ex)
            {
                throw new UncheckedIOException(ex);
            }
            // Each key "domainId.key" goes to the values of its domain.
            Map<String, Map<String, String>> domains = new HashMap<>();
            for (String key : lines.stringPropertyNames())
            {
                int dot = key.indexOf('.');
                domains.computeIfAbsent(key.substring(0, dot), k -> new HashMap<>()).put(key.substring(dot + 1), lines.getProperty(key));
            }
            logger.info("DSD configurations of {} from {}", applicationKey, provider);
            domains.forEach((id, values) -> {
                setChanged();
                notifyObservers(new Domain(id, values));
            });
            return;
        }
        logger.warn("No DSD provider answered");
    }
}
