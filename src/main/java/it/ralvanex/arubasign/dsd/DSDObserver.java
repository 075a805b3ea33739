package it.ralvanex.arubasign.dsd;

import esecurity.crypto.gui.properties.ClientProperties;
import esecurity.crypto.gui.properties.ServerProperties;
import esecurity.dsd.core.Domain;

import it.ralvanex.arubasign.gui.ArubaSignController;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Observer notified with a {@link Domain} when configurations are received from the DSD service.
 * If DSD is enabled and the domain is the remote signature one, its servers are stored in the client properties.
 */
public class DSDObserver implements Observer
{
    private static final Logger logger = LoggerFactory.getLogger(ArubaSignController.class);

    @Override
    public void update(Observable o, Object arg)
    {
        // Notifications whose argument is not a Domain are ignored.
        if (arg instanceof Domain)
        {
            ClientProperties prop = ClientProperties.getInstance();
            // Missing settings default to DSD enabled and the domain id "firma". The domain id
            // must match exactly.
            if (prop.get(ServerProperties.USE_DSD, "true").equals("true") && prop.get(ServerProperties.REMOTE_SIGNATURE_DOMAIN, "firma").equals(((Domain) arg).getId()))
            {
                // A server absent from the domain keeps its stored value, or an empty string if
                // none was set. A partial domain therefore never clears the other server.
                prop.set(ServerProperties.REMOTE_SIGNATURE_SERVER_1, ((Domain) arg).getValue("app1", String.class).orElse(prop.get(ServerProperties.REMOTE_SIGNATURE_SERVER_1, "")), ClientProperties.Priority.USER);
                prop.set(ServerProperties.REMOTE_SIGNATURE_SERVER_2, ((Domain) arg).getValue("app2", String.class).orElse(prop.get(ServerProperties.REMOTE_SIGNATURE_SERVER_2, "")), ClientProperties.Priority.USER);
                try
                {
                    // A failed save is only logged. The new values stay set in memory.
                    prop.save();
                }
                catch (IOException ex)
                {
                    logger.error(ex.getMessage(),
                                 ex);
                }
            }
        }
    }
}
