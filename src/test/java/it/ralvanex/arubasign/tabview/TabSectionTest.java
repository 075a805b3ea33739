/*
 * Drives a tab section through its view. Clicking or dragging over a tab button activates that
 * tab, refreshes its controller and runs its scripts, and show selects a tab by name. Removing a
 * tab measures the others again, and a window resize scales their drag areas. The view and the
 * controllers record every script and callback in one list, so each test can check both which
 * calls happen and their order.
 */
package it.ralvanex.arubasign.tabview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import esecurity.crypto.gui.utils.CGController;
import esecurity.desktop.View;
import esecurity.desktop.dom.DivContainer;

import it.ralvanex.arubasign.gui.DropdownEntry;
import it.ralvanex.arubasign.gui.DropdownList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Tab section: tabs added, clicked, shown by name, removed, dragged over and resized through the view.
 */
class TabSectionTest
{
    /** Scripts run, controller refreshes and drag calls, in order. */
    private final List<String> calls = new ArrayList<>();
    /**
     * Scripts are added to calls in place of being printed, so scripts and controller callbacks
     * can be asserted in one order.
     */
    private final View view = new View()
    {
        @Override
        public void execute(String script)
        {
            calls.add(script);
        }
    };
    private final DivContainer body = new DivContainer("body", null, view);
    /**
     * Passed to the section so that activating a tab can shut this menu, as the first test checks.
     */
    private final DropdownEntry menu = new DropdownEntry(new DropdownList(body), "Menu", Map.of(), "body", view);
    private final TabSection section = new TabSection("main", body, view, List.of(menu));

    /** Adds a tab whose controller records its calls and whose click runs one script. */
    private Tab tab(String name)
    {
        Tab tab = new Tab(name, new CGController()
        {
            @Override
            public void refresh()
            {
                calls.add(name + " refresh");
            }

            @Override
            public void onDragEnter()
            {
                calls.add(name + " enter");
            }

            @Override
            public void onDragLeave()
            {
                calls.add(name + " leave");
            }
        });
        // The label is the upper-cased name and the only script is "js " plus the name, which the
        // assertions match.
        section.addTab(tab, name.toUpperCase(), List.of("js " + name));
        return tab;
    }

    /** The element's printed line: id, classes, visibility, styles, attributes and text. */
    private String line(String id)
    {
        return view.find(id).toString();
    }

    @Test
    void clickOnTabButtonActivatesIt()
    {
        Tab a = tab("a");
        Tab b = tab("b");
        assertTrue(line("a_button").endsWith("\"A\""));
        assertTrue(line("b_div").contains("hidden"));
        // Opens the menu so that the following assertions can show that a tab click shuts it.
        menu.getMenuContent().setVisible(true);

        view.click("b_button");
        assertTrue(b.isActive() && line("b_button").contains("active") && b.getContent().isDisplayed());
        assertFalse(a.isActive() || line("a_button").contains("active") || a.getContent().isDisplayed());
        assertFalse(menu.getMenuContent().isDisplayed());
        // The controller of the clicked tab is refreshed before its script runs.
        assertEquals(List.of("b refresh", "js b"), calls);
        assertEquals("b", section.getVisibleTab());
    }

    @Test
    void showByName()
    {
        Tab a = tab("a");
        Tab b = tab("b");
        section.show("b");
        assertTrue(b.isActive());
        assertFalse(a.isActive());
        assertEquals(b, section.getTabByName("b"));

        // An unknown name deactivates every tab, yet the last shown name is kept.
        section.show("unknown");
        assertFalse(a.isActive() || b.isActive());
        assertEquals("b", section.getVisibleTab());
        assertNull(section.getTabByName("unknown"));
    }

    @Test
    void removeTabMeasuresTheOthersAgain()
    {
        Tab a = tab("a");
        Tab b = tab("b");
        Tab c = tab("c");
        section.removeTab(a);
        assertNull(view.find("a_button"));
        assertNull(view.find("a_div"));
        // The layout places an element at 100 pixels per index among its siblings, so once "a" is
        // gone "b" moves from 100 to 0 and "c" from 200 to 100.
        assertEquals("0,0 100x30", b.getDragAndDropInnerArea().getArea().toString());
        assertEquals("100,0 100x30", c.getDragAndDropInnerArea().getArea().toString());

        // A drag over the removed tab's old place reaches no tab, and removing it again does nothing.
        section.removeTab(a);
        // The areas now span x from 0 to 199, so a point at 250 falls in none of them and no
        // callback is recorded.
        view.drag(250, 10);
        assertEquals(List.of("b", "c"), section.getTabSectionList().stream().map(Tab::getName).toList());
        assertTrue(calls.isEmpty());
    }

    @Test
    void dragOverTabButtonActivatesIt()
    {
        Tab a = tab("a");
        Tab b = tab("b");
        // x = 150 lies in b's area, from 100 to 199; the expected calls show b refreshed, then a
        // drag leave for a and a drag enter for b.
        view.drag(150, 10);
        assertTrue(b.isActive());
        assertFalse(a.isActive());
        assertEquals(List.of("b refresh", "a leave", "b enter"), calls);
        assertEquals("b", section.getVisibleTab());
    }

    @Test
    void resizeScalesFirstTabWidthAndOtherTabsPlace()
    {
        Tab a = tab("a");
        Tab b = tab("b");
        // Going from 800 to 1600 pixels wide gives a ratio of 2, so each 100-pixel width becomes
        // 200 and b's left edge moves from 100 to 200.
        view.resize(1600, 600);
        assertEquals("0,0 200x30", a.getDragAndDropInnerArea().getArea().toString());
        assertEquals("200,0 200x30", b.getDragAndDropInnerArea().getArea().toString());
    }

    @Test
    void marginsFollowThePlaceOfEachTab()
    {
        tab("a");
        // Margins read top, right, bottom, left. A lone tab has 5 pixels on both sides. With three
        // tabs, the first loses its left margin, the last loses its right margin, and the middle
        // one keeps both.
        assertTrue(line("a_button").contains("margin=0px 5px 0px 5px"));
        tab("b");
        tab("c");
        assertTrue(line("a_button").contains("margin=0px 5px 0px 0px"));
        assertTrue(line("b_button").contains("margin=0px 5px 0px 5px"));
        assertTrue(line("c_button").contains("margin=0px 0px 0px 5px"));
    }

    @Test
    void renameHideAndContainerAttribute()
    {
        Tab a = tab("a");
        section.show("a");
        a.setTabButtonDisplayedName("Renamed");
        assertTrue(line("a_button").endsWith("\"Renamed\""));

        // Hiding a tab is expected to deactivate it as well.
        a.setVisible(false);
        assertFalse(a.isVisible() || a.isActive());
        a.setVisible(true);
        assertTrue(a.isVisible());

        section.setAttribute("data-role", "tabs");
        // setAttribute on the section lands on its buttons container, whose id joins
        // "buttonsContainer_" and the section name.
        assertTrue(line("buttonsContainer_main").contains("data-role=tabs"));
    }
}
