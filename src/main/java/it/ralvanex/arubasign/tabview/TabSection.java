/*
 * Builds a tab strip under a parent element, with one container for tab buttons and one for tab
 * contents, both created when the section is constructed. addTab gives each Tab a button and a
 * content div, and registers a drag-and-drop area with the view. Clicking the button or hovering
 * over it during a drag activates that tab and deactivates all others. Every activation or
 * deactivation passes dropdownToHide, so open dropdown menus close whenever tabs switch. After
 * each add or remove, every tab's drag area is realigned to its button's current bounding
 * rectangle.
 */
package it.ralvanex.arubasign.tabview;

import esecurity.desktop.Event;
import esecurity.desktop.Region;
import esecurity.desktop.View;
import esecurity.desktop.dom.Button;
import esecurity.desktop.dom.DOMElement;
import esecurity.desktop.dom.DivContainer;
import esecurity.desktop.swt.DragAndDropInnerArea;

import it.ralvanex.arubasign.gui.DropdownEntry;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * TabSection View
 * 
 *
 */
public class TabSection
{
    /** TabSection identifier name */
    private final String name;
    /** Tabs of this tab section */
    private final List<Tab> tabs;
    /** Parent DOMElement*/
    private final DOMElement parent;
    /** View */
    private final View view;
    /** Container of the tab buttons */
    private DivContainer buttonsContainer;
    /** Container of the tab contents */
    private DivContainer tabContentContainer;
    /** Dropdown list to hide when a tab is opened */
    private List<DropdownEntry> dropdownToHide;
    /** Identifier name of the active tab in this section */
    private String visibleTab;

    public TabSection(String name,
                      DOMElement parent,
                      View view,
                      List<DropdownEntry> dropdownToHide)
    {
        this.tabs = new ArrayList<>();
        // Stays empty until a tab is activated by a click, a drag hover or show.
        this.visibleTab = "";
        this.name = name;
        this.parent = parent;
        this.view = view;
        this.dropdownToHide = dropdownToHide;
        // Runs last because the containers it creates need parent and view already assigned.
        init();
    }

    /**
     * Both containers are children of parent, and their ids carry the section name, so sections
     * with different names get distinct ids in one view.
     */
    private void init()
    {
        buttonsContainer = new DivContainer("buttonsContainer_" + this.name, parent,
                                            view);
        buttonsContainer.addClass("as_buttonsContainer");
        tabContentContainer = new DivContainer("tabContentContainer_" + this.name,
                                               parent, view);
        tabContentContainer.addClass("as_tabContentContainer");
    }

    /**
     * @return the tabSectionList
     */
    public List<Tab> getTabSectionList()
    {
        // Returns the live list, so changes made through it alter this section.
        return tabs;
    }

    /**
     * Remove all the tab properties from the tabSection.
     * @param tab tab to be removed
     */
    public void removeTab(Tab tab)
    {
        // A tab not in this section is ignored.
        if (tabs.contains(tab))
        {
            tabs.remove(tab);
            // Unregistering the area stops drag hovers from activating the removed tab.
            view.removeDragAndDropInnerArea(tab.getDragAndDropInnerArea());
            tab.getButton().remove();
            tab.getContent().remove();
            // Resize all tab area
            for (Tab t : tabs)
            {
                // Removing a button can shift the buttons after it, so each remaining area is
                // reset from its button's current rectangle; addTab gives every tab an area, so
                // none is null here.
                t.getDragAndDropInnerArea().setArea(t.getButton().getBoundingClientRect());
            }
        }
    }

    /**
     * Add a tab
     * @param tab tab to add
     * @param nameToShow displayed name of the tab
     * @param JSFunctionsToExecute list of the JS commands to be executed
     */
    public void addTab(Tab tab, String nameToShow, List<String> JSFunctionsToExecute)
    {
        // Adding the same Tab instance twice is ignored, because Tab does not override equals.
        if (!tabs.contains(tab))
        {
            tabs.add(tab);

            Button tabButton = new Button(tab.getName() + "_button",
                                          buttonsContainer, view, () -> nameToShow);
            tab.setTabButton(tabButton);
            tabButton.addClass("tabs_tablinks");

            DivContainer divContainer = new DivContainer(
                                                         tab.getName() + "_div",
                                                         tabContentContainer, view);
            divContainer.addClass("tabs_tabcontent");
            tab.setDivContainer(divContainer);

            // Must follow setTabButton and setDivContainer, since setActive uses both; a new tab
            // therefore starts hidden.
            tab.setActive(false, dropdownToHide);

            divContainer.setInnerPageFragment(tab.getController());

            // The clicked tab is activated first (its controller refreshes), then every other tab
            // is deactivated; the JS commands run after the switch, and a null list skips them.
            tab.getButton().onClick((Event evt) ->
            {
                tab.setActive(true, dropdownToHide);
                visibleTab = tab.getName();

                for (Tab tabToHide : tabs)
                {
                    if (!tab.equals(tabToHide))
                    {
                        tabToHide.setActive(false, dropdownToHide);
                    }
                }

                if (JSFunctionsToExecute != null)
                {
                    for (String func : JSFunctionsToExecute)
                    {
                        view.execute(func);
                    }
                }
            });

            // The area starts with the button's rectangle at the time of adding; entering it does
            // what a click does, but runs no JS commands and also notifies controllers.
            DragAndDropInnerArea dropInnerArea = new DragAndDropInnerArea(
                                                                          tabButton.getBoundingClientRect(),
                                                                          (DragAndDropInnerArea obj) -> {
                                                                              tab.setActive(
                                                                                            true,
                                                                                            dropdownToHide);
                                                                              visibleTab = tab.getName();
                                                                              for (Tab tabToHide : tabs)
                                                                              {
                                                                                  if (!tab.equals(
                                                                                                  tabToHide))
                                                                                  {
                                                                                      tabToHide.setActive(
                                                                                                          false,
                                                                                                          dropdownToHide);
                                                                                      // onDragLeave is called on every other tab,
                                                                                      // including tabs that were already inactive.
                                                                                      tabToHide.getController().onDragLeave();
                                                                                  }
                                                                              }
                                                                              tab.getController().onDragEnter();
                                                                          },
                                                                          null,
                                                                          null);
            view.addDragAndDropInnerArea(dropInnerArea);
            tab.setDragAndDropInnerArea(dropInnerArea);

            // Margins are recomputed for all tabs because adding one changes which tab is last.
            // With three tabs: index 0 gets right 5 and left 0, index 1 gets 5 and 5, and index 2
            // gets right 0 and left 5. A single tab gets 5 on both sides.
            for (int i = 0; i < tabs.size(); i++)
            {
                int marginRight = 0;
                int marginLeft = 0;

                if (i == 0
                    || i != tabs.size() - 1)
                {
                    marginRight = 5;
                }
                if (i == tabs.size() - 1
                    || i != 0)
                {
                    marginLeft = 5;
                }

                Button tabBtn = tabs.get(i).getButton();
                // Margin shorthand order is top, right, bottom, left.
                tabBtn.setStyle("margin", "0px "
                                          + marginRight
                                          + "px 0px "
                                          + marginLeft + "px");

                // Set how the tab area follows a resize of the view
                if (i == 0)
                {
                    // For the first tab, only the width follows the horizontal resize ratio; its x
                    // is kept.
                    tabs.get(i).getDragAndDropInnerArea().setOnResizeView((DragAndDropInnerArea obj) ->
                    {
                        Region area = obj.getArea();
                        area.setWidth((int) (area.getWidth() * obj.getResizeRatio().getX()));
                    });
                }
                else
                {
                    // Later tabs scale both width and x, e.g. x=100, width=80 with ratio 1.5
                    // becomes x=150, width=120; the int casts truncate fractions.
                    tabs.get(i).getDragAndDropInnerArea().setOnResizeView((DragAndDropInnerArea obj) ->
                    {
                        Region area = obj.getArea();
                        Point2D resizeRatio = obj.getResizeRatio();
                        area.setWidth((int) (area.getWidth() * resizeRatio.getX()));
                        area.setX((int) (area.getX() * resizeRatio.getX()));
                    });
                }
                // Resize all tab area
                tabs.get(i).getDragAndDropInnerArea().setArea(tabBtn.getBoundingClientRect());
            }
        }
    }

    /**
     * Show a tab if it is in this tab section.
     * @param tabName tab identifier name.
     */
    public void show(String tabName)
    {
        // Each tab with a matching name is activated and every other tab is deactivated; an
        // unknown name deactivates all tabs and leaves visibleTab unchanged. Unlike a click, no JS
        // commands run.
        for (Tab tab : tabs)
        {
            if (tab.getName().equals(tabName))
            {
                tab.setActive(true, dropdownToHide);
                visibleTab = tab.getName();
            }
            else
            {
                tab.setActive(false, dropdownToHide);
            }
        }
    }

    /**
     * Return the tab with the given name, or null if it doesn't exist.
     * 
     * @param tabName tab name
     * @return {@link Tab} associated with this section
     */
    public Tab getTabByName(String tabName)
    {
        // Returns the first tab whose name matches.
        for (Tab tab : tabs)
        {
            if (tab.getName().equals(tabName))
            {
                return tab;
            }
        }
        return null;
    }

    /**
     * @return the visibleTab name
     */
    public String getVisibleTab()
    {
        return visibleTab;
    }

    /**
     * Set an attribute of the tab buttons container.
     * @param attribute attribute name
     * @param value value associated with this attribute
     */
    public void setAttribute(String attribute,
                             String value)
    {
        // Affects only the buttons container, not the content container.
        buttonsContainer.setAttribute(attribute, value);
    }
}
