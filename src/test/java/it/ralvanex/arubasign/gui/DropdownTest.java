/*
 * Exercises the menu bar through clicks on the view. Opening one entry shuts the others, and a
 * content button runs its action and shuts the menu. A click on the body id also shuts it. Entries
 * built with an icon file flip a check mark, and plain entries still shut the others. Entry ids
 * join the bar id, the entry name and a suffix, such as "bar_File_menuEntry".
 */
package it.ralvanex.arubasign.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import esecurity.desktop.View;
import esecurity.desktop.dom.Button;
import esecurity.desktop.dom.DivContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Menu bar dropdown: entries with content, with check marks, and plain entries, clicked through the view.
 */
class DropdownTest
{
    private final View view = new View();
    /**
     * The bar's parent has id "body", the same id each entry is given as the element whose click
     * shuts its menu.
     */
    private final DropdownList list = new DropdownList(new DivContainer("bar", new DivContainer("body", null, view), view));
    /** What the content buttons' actions saw: the button id and whether its check mark was shown. */
    private final List<String> ran = new ArrayList<>();

    /** Content buttons whose action records its id and the state of its check mark, if any. */
    private Map<Button, Runnable> buttons(String... ids)
    {
        Map<Button, Runnable> buttons = new LinkedHashMap<>();
        for (String id : ids)
        {
            // An entry built without an icon file has no "<id>_image" element, so find returns
            // null and the record reads, for example, "open false".
            buttons.put(new Button(id, list.getParent(), view, () -> id), () -> ran.add(id + " " + (view.find(id + "_image") != null && view.find(id + "_image").isDisplayed())));
        }
        return buttons;
    }

    @Test
    void clickOpensOneEntryAndShutsTheOthers()
    {
        DropdownEntry file = new DropdownEntry(list, "File", buttons("open"), "body", view);
        DropdownEntry help = new DropdownEntry(list, "Help", buttons("about"), "body", view);
        list.addEntry(file, 120);
        list.addEntry(help, 120);
        // The second argument of addEntry is expected to appear as the left style of the entry's
        // content.
        assertTrue(view.find("bar_Help_menuContent").toString().contains("left=120px"));
        assertFalse(file.getMenuContent().isDisplayed());

        view.click("bar_File_menuEntry");
        assertTrue(file.getMenuContent().isDisplayed());
        view.click("bar_Help_menuEntry");
        assertTrue(help.getMenuContent().isDisplayed());
        assertFalse(file.getMenuContent().isDisplayed());
        // A second click on the open entry shuts it.
        view.click("bar_Help_menuEntry");
        assertFalse(help.getMenuContent().isDisplayed());

        view.click("bar_File_menuEntry");
        view.click("open");
        assertEquals(List.of("open false"), ran);
        assertFalse(file.getMenuContent().isDisplayed());

        view.click("bar_File_menuEntry");
        // The click on the body id given to the entry shuts its open menu.
        view.click("body");
        assertFalse(file.getMenuContent().isDisplayed());
    }

    @Test
    void contentButtonFlipsItsCheckMark()
    {
        DropdownEntry options = new DropdownEntry(list, "Options", buttons("pdf", "xml"), "body", view, "check.png");
        list.addEntry(options, 120);
        assertTrue(view.find("pdf_image").toString().contains("src=data:image/png;base64,iVBOR"));
        assertEquals(options.getIconsMap().get("xml_image"), view.find("xml_image"));
        assertFalse(view.find("pdf_image").isDisplayed());

        view.click("bar_Options_menuEntry");
        // The first click shows the check mark before the action runs, so it records "pdf true";
        // the second click, made with the menu already shut, hides the mark again and records "pdf
        // false".
        view.click("pdf");
        assertFalse(options.getMenuContent().isDisplayed());
        view.click("pdf");
        assertEquals(List.of("pdf true", "pdf false"), ran);
        // Each content button has its own mark, so "xml" stays hidden.
        assertFalse(view.find("xml_image").isDisplayed());
    }

    @Test
    void plainEntryShutsTheOthersAndHasNothingToHide()
    {
        DropdownEntry file = new DropdownEntry(list, "File", buttons("open"), "body", view);
        DropdownEntry sign = new DropdownEntry("Sign", list, view);
        list.addEntry(file, 120);
        list.addEntry(sign, 120);

        view.click("bar_File_menuEntry");
        view.click("bar_Sign_menuEntry");
        assertFalse(file.getMenuContent().isDisplayed());

        // A plain entry has no content to hide, so this call must do nothing; hideMenu on the
        // opened File entry then shuts it.
        sign.hideMenu();
        view.click("bar_File_menuEntry");
        file.hideMenu();
        assertFalse(file.getMenuContent().isDisplayed());
    }
}
