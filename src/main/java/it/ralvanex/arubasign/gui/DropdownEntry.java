package it.ralvanex.arubasign.gui;

import esecurity.crypto.gui.utils.swt.ImageHandler;
import esecurity.desktop.DOMEvent;
import esecurity.desktop.Event;
import esecurity.desktop.Listener;
import esecurity.desktop.View;
import esecurity.desktop.dom.Button;
import esecurity.desktop.dom.DivContainer;
import esecurity.desktop.dom.Image;

import java.util.HashMap;
import java.util.Map;

/**
 * DropdownList entry
 * 
 * This class represents a DropdownList single entry which is composed by an entry and an optional clickable content.
 *
 */
public class DropdownEntry
{
    /** Dropdown content. If this value is Null, the entry doesn't have any content to show/hide through click event. */
    private DivContainer menuContent;
    /** Current DropdownEntry entry button */
    private final Button menuEntry;
    /** Icons of the menu content entries, by image id. */
    private Map<String, Image> iconsMap = new HashMap<>();
    /** Listener to show/hide the menu content obtained through click on entry menu. */
    private final Listener<Event> onSelectListener;

    /**
     * @return the menuContent
     */
    public DivContainer getMenuContent()
    {
        return menuContent;
    }

    /**
     * @return the repository of all iconsMap inside this entry
     */
    public Map<String, Image> getIconsMap()
    {
        return iconsMap;
    }

    /**
     * @return the menuEntry
     */
    public Button getMenuEntry()
    {
        return menuEntry;
    }

    /**
     * DropdownEntry constructor.
     * 
     * @param list dropdown list where add this new entry
     * @param menuEntryLabel Label for this entry
     * @param menuContentButtons entry content buttons with the action run on their click
     * @param bodyId body div identifier
     * @param view view
     */
    public DropdownEntry(DropdownList list, String menuEntryLabel, Map<Button, Runnable> menuContentButtons, String bodyId, View view)
    {
        // Ids are built from the parent id and the label. Two entries with the same label in one
        // list get the same ids.
        menuEntry = new Button(
                               list.getParent().getId() + "_" + menuEntryLabel + "_menuEntry",
                               list.getParent(),
                               view,
                               () -> menuEntryLabel);
        menuEntry.addClass("cg-menuBarMenuEntry");
        menuContent = new DivContainer(
                                       list.getParent().getId() + "_" + menuEntryLabel + "_menuContent",
                                       list.getParent(),
                                       view);
        menuContent.addClass("cg-menuBarDropDownMenu");
        // The content starts hidden and opens only through a click on the entry.
        menuContent.setVisible(false);
        // Buttons are appended in the map's iteration order. Pass an ordered map to control their
        // order.
        for (Button btn : menuContentButtons.keySet())
        {
            menuContent.appendChild(btn);
            btn.onClick((Event evt) -> {
                // The action runs before the dropdown closes. If the action throws, the dropdown
                // stays open.
                menuContentButtons.get(btn).run();
                menuContent.setVisible(false);
            });
        }
        // Toggles the content. It is read back through isDisplayed, not through a stored flag.
        onSelectListener = (Event evt) -> {
            if (menuContent.isDisplayed())
            {
                menuContent.setVisible(false);
            }
            else
            {
                menuContent.setVisible(true);
            }
        };
        menuEntry.onClick(onSelectListener);
        // Any click on the body element closes this dropdown.
        view.setEventListenerById(
                                  bodyId,
                                  DOMEvent.CLICK,
                                  (Event evt) -> {
                                      menuContent.setVisible(false);
                                  },
                                  false);
    }

    /**
     * DropdownEntry constructor whose content buttons show a toggled image when clicked.
     * 
     * @param list dropdown list where add this new entry
     * @param menuEntryLabel Label for this entry
     * @param menuContentButtons entry content buttons with the action run on their click
     * @param bodyId body div identifier
     * @param view view
     * @param imageSrc source of the image added to each content button
     */
    public DropdownEntry(DropdownList list, String menuEntryLabel, Map<Button, Runnable> menuContentButtons, String bodyId, View view, String imageSrc)
    {
        menuEntry = new Button(
                               list.getParent().getId() + "_" + menuEntryLabel + "_menuEntry",
                               list.getParent(),
                               view,
                               () -> menuEntryLabel);
        menuEntry.addClass("cg-menuBarMenuEntry");
        menuContent = new DivContainer(
                                       list.getParent().getId() + "_" + menuEntryLabel + "_menuContent",
                                       list.getParent(),
                                       view);
        menuContent.addClass("cg-menuBarDropDownMenu");
        menuContent.setVisible(false);

        for (Button btn : menuContentButtons.keySet())
        {
            // The image is a child of its button. Its id is the button id plus "_image", the same
            // key used in iconsMap.
            Image image = new Image(
                                    btn.getId() + "_image",
                                    btn,
                                    view);
            // Every content button gets the same image source.
            image.setSource(ImageHandler.retrieveBase64Image(imageSrc));
            image.addClass("cg-dropDownMenuConfirmImage");
            // The image starts hidden and works as a toggled mark. Each click flips it before the
            // action runs, so the action sees the new state.
            image.setVisible(false);
            menuContent.appendChild(btn);

            // Exposed through getIconsMap so callers can read or reset a button's mark by that id.
            iconsMap.put(btn.getId() + "_image", image);

            btn.onClick((Event evt) -> {
                if (!image.isDisplayed())
                {
                    image.setVisible(true);
                }
                else
                {
                    image.setVisible(false);
                }

                menuContentButtons.get(btn).run();
                menuContent.setVisible(false);
            });
        }
        onSelectListener = (Event evt) -> {
            if (menuContent.isDisplayed())
            {
                menuContent.setVisible(false);
            }
            else
            {
                menuContent.setVisible(true);
            }
        };
        menuEntry.onClick(onSelectListener);
        view.setEventListenerById(
                                  bodyId,
                                  DOMEvent.CLICK,
                                  (Event evt) -> {
                                      menuContent.setVisible(false);
                                  },
                                  false);
    }

    /**
     * DropdownEntry constructor for an entry without content.
     * 
     * @param menuEntryLabel Label for this entry
     * @param list dropdown list where add this new entry
     * @param view view
     */
    public DropdownEntry(String menuEntryLabel, DropdownList list, View view)
    {
        // Builds an entry with no content. menuContent and onSelectListener stay null and iconsMap
        // stays empty, so callers must null-check getMenuContent.
        menuEntry = new Button(
                               list.getParent().getId() + "_" + menuEntryLabel + "_menuEntry",
                               list.getParent(),
                               view,
                               () -> menuEntryLabel);
        menuEntry.addClass("cg-menuBarMenuEntry");
        onSelectListener = null;
    }

    /**
     * Force hide of the dropdown of this entry.
     */
    public void hideMenu()
    {
        // Null for entries built without content. Hiding such an entry does nothing.
        if (menuContent != null)
        {
            menuContent.setVisible(false);
        }
    }
}
