package it.ralvanex.arubasign.tabview;

import esecurity.crypto.gui.utils.CGController;
import esecurity.desktop.BaseController;
import esecurity.desktop.dom.Button;
import esecurity.desktop.dom.DivContainer;
import esecurity.desktop.swt.DragAndDropInnerArea;

import it.ralvanex.arubasign.gui.DropdownEntry;

import java.util.List;

/**
 * Tab Button
 * 
 * Tab which contains the div of the tab content, its button, and the corresponding controller.
 * "Active" attributes allows to determine if the tab is selected or not.
 */
public class Tab
{
    /** Name of the current tab */
    private final String name;
    /** Associated tab controller */
    private final CGController controller;
    /** Content of the current tab */
    private DivContainer content;
    /** Button to open the new tab */
    private Button button;
    /** Swt area used to detect tab-hovering event */
    private DragAndDropInnerArea dropInnerArea;
    /** True if the tab is active */
    private boolean active;

    /**
     * Setter for the DivContainer of the tab
     * @param content div container
     */
    public void setDivContainer(DivContainer content)
    {
        this.content = content;
    }

    /**
     * Setter for the tab button
     * @param button button
     */
    public void setTabButton(Button button)
    {
        this.button = button;
    }

    /**
     * Change the name of the current tab button.
     * @param name new button label
     */
    public void setTabButtonDisplayedName(String name)
    {
        // The label is set as inner HTML, so markup in the name is rendered rather than shown as
        // text.
        button.setInnerHTML(name);
    }

    /**
     * Default constructor
     * @param name name of the tab
     * @param controller associated controller
     */
    public Tab(String name,
               CGController controller)
    {
        // content, button and the drag area stay null until TabSection.addTab sets them.
        // setActive, setVisible, isVisible and setTabButtonDisplayedName need them set first.
        this.name = name;
        this.controller = controller;
        this.active = false;
    }

    /**
     * Show or hide the tab content and hide the given dropdown menus.
     * @param visible boolean
     * @param dropdownToHide dropdown list to hide
     */
    public void setActive(boolean visible,
                          List<DropdownEntry> dropdownToHide)
    {
        content.setVisible(visible);
        if (visible)
        {
            button.addClass("active");
            active = true;
            // The controller refreshes every time the tab is activated, even if it was already
            // active.
            controller.refresh();
        }
        else
        {
            button.removeClass("active");
            active = false;
        }
        // A null or empty list hides nothing. Menus are hidden on both activation and
        // deactivation.
        if (dropdownToHide != null && !dropdownToHide.isEmpty())
        {
            for (DropdownEntry d : dropdownToHide)
            {
                d.hideMenu();
            }
        }
    }

    /**
     * Show or hide the tab and its button; a hidden tab is also deactivated.
     * @param visible boolean
     */
    public void setVisible(boolean visible)
    {
        // Showing the tab does not make it active or add the "active" class. Only hiding it
        // changes the active state.
        content.setVisible(visible);
        if (!visible)
        {
            button.removeClass("active");
            active = false;
        }
        button.setVisible(visible);
    }

    /**
     * @return true if the current tab is shown, false otherwise
     */
    public boolean isActive()
    {
        return active;
    }

    /**
     * @return true if the current tab visible, false otherwise
     */
    public boolean isVisible()
    {
        // Visibility is read from the button, not from the content.
        return button.isDisplayed();
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return the content
     */
    public DivContainer getContent()
    {
        return content;
    }

    /**
     * @return the button
     */
    public Button getButton()
    {
        return button;
    }

    /**
     * @return the controller
     */
    public BaseController getController()
    {
        return controller;
    }

    /**
     * @return the DragAndDropInnerArea which represents the swt area linked to this tab
     */
    public DragAndDropInnerArea getDragAndDropInnerArea()
    {
        return dropInnerArea;
    }

    /**
     * @param dropInnerArea set the dropInnerArea of this tab
     */
    public void setDragAndDropInnerArea(DragAndDropInnerArea dropInnerArea)
    {
        this.dropInnerArea = dropInnerArea;
    }

}
