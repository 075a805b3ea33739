package it.ralvanex.arubasign.gui;

import esecurity.desktop.Event;
import esecurity.desktop.dom.DivContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * DropdownList main component
 * 
 * This class contains methods to show/hide a dropdown list menu. The main idea is to add to the list entries.
 * Clicking an entry shows or hides its content and hides the contents of the other entries.
 * 
 * The content of each entry is positioned from the left by its index in the list times the given span.
 *
 */
public class DropdownList
{

    /** Elements added to this list. */
    private final List<DropdownEntry> entries;
    /** Parent div of this this dropdown. */
    private final DivContainer parent;

    /**
     * @return the parent
     */
    public DivContainer getParent()
    {
        return parent;
    }

    /**
     * Default constructor.
     * @param parent parent of this dropdown list
     */
    public DropdownList(DivContainer parent)
    {
        this.entries = new ArrayList<>();
        this.parent = parent;
    }

    /**
     * Add an entry to this dropdown. It computes the position of the dropdown content.
     * @param entry entry to add
     * @param leftSpan horizontal space between the contents of consecutive entries
     */
    public void addEntry(DropdownEntry entry, int leftSpan)
    {
        entries.add(entry);
        if (entry.getMenuContent() != null)
        {
            // Left offset is index times leftSpan. For example, the third entry (index 2) with
            // leftSpan 120 gets "240px". If the same entry is added twice, indexOf returns its
            // first index and a second click listener is registered.
            entry.getMenuContent().setStyle(
                                            "left",
                                            entries.indexOf(entry)
                                            * leftSpan + "px");
        }
        entry.getMenuEntry().onClick((Event evt) -> {
            boolean selfClick = false;
            // An entry whose own content is open just closes it. selfClick stops the loop below
            // from reopening it.
            if (entry.getMenuContent() != null && entry.getMenuContent().isDisplayed())
            {
                entry.getMenuContent().setVisible(false);
                selfClick = true;
            }
            for (DropdownEntry e : entries)
            {
                // Open contents of other entries are closed. For every other iteration, including
                // the clicked entry itself, its own content is opened unless this was a self
                // click.
                if (!e.equals(entry)
                    && e.getMenuContent() != null
                    && e.getMenuContent().isDisplayed())
                {
                    e.getMenuContent().setVisible(false);
                }
                else if (!selfClick && entry.getMenuContent() != null)
                {
                    entry.getMenuContent().setVisible(true);
                }
            }
        });
    }
}
