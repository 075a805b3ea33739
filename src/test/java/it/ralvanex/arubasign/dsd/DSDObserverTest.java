/*
 * Checks how the observer applies a DSD domain to the shared client properties. With USE_DSD
 * "true", a domain with id "firma" writes its "app1" and "app2" values into the two remote
 * signature servers and saves them to the file named by the "client.properties" system property.
 * Any other input leaves the servers alone. Each test starts from the same stored servers and
 * calls update directly with a null source.
 */
package it.ralvanex.arubasign.dsd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import esecurity.crypto.gui.properties.ClientProperties;
import esecurity.crypto.gui.properties.ServerProperties;
import esecurity.dsd.core.Domain;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * DSD configuration: the remote signature domain delivered to the observer sets and saves the servers.
 */
class DSDObserverTest
{
    private final ClientProperties prop = ClientProperties.getInstance();
    private final DSDObserver observer = new DSDObserver();

    @BeforeEach
    void storedServers()
    {
        // Without USE_DSD "true" the observer is expected to ignore every domain, so each test
        // starts with it on.
        prop.set(ServerProperties.USE_DSD, "true", ClientProperties.Priority.USER);
        prop.set(ServerProperties.REMOTE_SIGNATURE_SERVER_1, "old1", ClientProperties.Priority.USER);
        prop.set(ServerProperties.REMOTE_SIGNATURE_SERVER_2, "old2", ClientProperties.Priority.USER);
    }

    /** Asserts the two servers in memory. */
    private void assertServers(String server1, String server2)
    {
        assertEquals(server1, prop.get(ServerProperties.REMOTE_SIGNATURE_SERVER_1, null));
        assertEquals(server2, prop.get(ServerProperties.REMOTE_SIGNATURE_SERVER_2, null));
    }

    @Test
    void signatureDomainSetsAndSavesTheServers() throws Exception
    {
        observer.update(null, new Domain("firma", Map.of("app1", "new1", "app2", "new2")));
        assertServers("new1", "new2");
        Properties saved = new Properties();
        // The test run must set the "client.properties" system property, or this lookup gets null
        // and Path.of throws.
        try (Reader in = Files.newBufferedReader(Path.of(System.getProperty("client.properties"))))
        {
            saved.load(in);
        }
        assertEquals("new2", saved.getProperty(ServerProperties.REMOTE_SIGNATURE_SERVER_2));
    }

    @Test
    void otherDomainDsdOffOrNoDomainChangeNothing()
    {
        Domain domain = new Domain("firma", Map.of("app1", "new1", "app2", "new2"));
        observer.update(null, new Domain("other", Map.of("app1", "new1")));
        // A plain string in place of a Domain must be ignored too.
        observer.update(null, "firma");
        prop.set(ServerProperties.USE_DSD, "false", ClientProperties.Priority.USER);
        observer.update(null, domain);
        assertServers("old1", "old2");
    }

    @Test
    void absentServerKeepsItsStoredValue()
    {
        observer.update(null, new Domain("firma", Map.of("app2", "new2")));
        assertServers("old1", "new2");
    }

    @Test
    void failedSaveKeepsTheValuesInMemory()
    {
        String file = System.getProperty("client.properties");
        // The parent directory does not exist, so writing the file fails; update is still expected
        // to return normally and keep the new values in memory.
        System.setProperty("client.properties", "target/missing/client.properties");
        try
        {
            observer.update(null, new Domain("firma", Map.of("app1", "new1", "app2", "new2")));
            assertServers("new1", "new2");
        }
        finally
        {
            // Restored in finally so that later tests save to the usual file again.
            System.setProperty("client.properties", file);
        }
    }
}
