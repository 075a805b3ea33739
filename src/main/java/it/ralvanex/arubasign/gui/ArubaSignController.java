package it.ralvanex.arubasign.gui;

import esecurity.crypto.gui.utils.CGController;
import esecurity.desktop.View;
import esecurity.desktop.dom.Button;
import esecurity.desktop.dom.DivContainer;
import esecurity.dsd.core.DSDClient;

import it.ralvanex.arubasign.dsd.DSDConstants;
import it.ralvanex.arubasign.dsd.DSDObserver;
import it.ralvanex.arubasign.tabview.Tab;
import it.ralvanex.arubasign.tabview.TabSection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Main controller
 * 
 * Starts the program: it builds the window (menu bar and tab section) and takes the remote configuration
 * from the DSD service.
 */
public class ArubaSignController extends CGController
{
    /**
     * Builds the window on the given view and starts the DSD service.
     * @param view view
     */
    public ArubaSignController(View view)
    {
        DivContainer body = new DivContainer("body", null, view);
        DropdownList menu = new DropdownList(new DivContainer("menuBar", body, view));
        // The menu entries are hidden whenever a tab is opened.
        List<DropdownEntry> dropdowns = new ArrayList<>();
        TabSection tabSection = new TabSection("main", body, view, dropdowns);
        // Each tab has a menu content button that shows it.
        Map<Button, Runnable> showButtons = new LinkedHashMap<>();
        for (String[] tab : new String[][] {{"sign", "Sign"}, {"verify", "Verify"}})
        {
            tabSection.addTab(new Tab(tab[0], new CGController()), tab[1], List.of("document.title = '" + tab[1] + "'"));
            showButtons.put(new Button("show_" + tab[0], menu.getParent(), view, () -> tab[1]), () -> tabSection.show(tab[0]));
        }
        DropdownEntry viewEntry = new DropdownEntry(menu, "View", showButtons, body.getId(), view);
        menu.addEntry(viewEntry, 120);
        dropdowns.add(viewEntry);
        tabSection.show("sign");

        DSDClient dsd = new DSDClient(DSDConstants.APPLICATION_KEY, DSDConstants.REMOTE_CONF_PROVIDER1, DSDConstants.REMOTE_CONF_PROVIDER2);
        dsd.addObserver(new DSDObserver());
        dsd.start();
    }

    /**
     * Starts the program and opens its window.
     * @param args unused
     * @throws IOException if the window can't read its input
     */
    public static void main(String[] args) throws IOException
    {
        View view = new View();
        new ArubaSignController(view);
        view.open();
    }
}
