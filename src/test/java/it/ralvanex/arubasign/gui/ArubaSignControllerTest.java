/*
 * Builds the whole window on a fresh view and checks that the menu switches tabs and that the DSD
 * client stored both remote signature servers.
 */
package it.ralvanex.arubasign.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import esecurity.crypto.gui.properties.ClientProperties;
import esecurity.crypto.gui.properties.ServerProperties;
import esecurity.desktop.View;

import org.junit.jupiter.api.Test;

/**
 * The start: the window is built and the DSD configuration of the sample provider is taken.
 */
class ArubaSignControllerTest
{
    @Test
    void menuSwitchesTabsAndDsdServersAreStored()
    {
        // Points the DSD provider setting at a local properties file, whose server values the last
        // two assertions expect.
        System.setProperty("dsd.DSN1", "stubs/dsd/DSN1.properties");
        ClientProperties.getInstance().set(ServerProperties.USE_DSD, "true", ClientProperties.Priority.USER);
        View view = new View();
        new ArubaSignController(view);
        assertTrue(view.find("sign_div").isDisplayed());

        // The entry id joins the menu bar id "menuBar", the entry name and "menuEntry"; the click
        // opens the entry that holds "show_verify".
        view.click("menuBar_View_menuEntry");
        view.click("show_verify");
        assertTrue(view.find("verify_div").isDisplayed());
        assertFalse(view.find("sign_div").isDisplayed());
        assertEquals("https://localhost:8443/sign1", ClientProperties.getInstance().get(ServerProperties.REMOTE_SIGNATURE_SERVER_1, null));
        assertEquals("https://localhost:8444/sign2", ClientProperties.getInstance().get(ServerProperties.REMOTE_SIGNATURE_SERVER_2, null));
    }
}
