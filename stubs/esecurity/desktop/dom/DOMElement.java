package esecurity.desktop.dom;

import esecurity.desktop.Event;
import esecurity.desktop.Listener;
import esecurity.desktop.Region;
import esecurity.desktop.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Stand-in for the maker's desktop framework: an element of the page, kept in memory.
 */
public class DOMElement
{
    /** Element id. */
    private final String id;
    /** View that shows this element. */
    private final View view;
    /** Parent element, or null for a root. */
    private DOMElement parent;
    /** Child elements, in order. */
    private final List<DOMElement> children = new ArrayList<>();
    /** CSS classes. */
    private final Set<String> classes = new LinkedHashSet<>();
    /** Inline styles. */
    private final Map<String, String> styles = new LinkedHashMap<>();
    /** Attributes. */
    private final Map<String, String> attributes = new LinkedHashMap<>();
    /** False when hidden. */
    private boolean visible = true;
    /** Inner text, or null. */
    private Supplier<String> text;
    /** The one click handler, or null. */
    private Listener<Event> clickHandler;

    /**
     * Creates the element as the last child of its parent, or as a root of the view.
     * @param id element id
     * @param parent parent element, or null
     * @param view view
     * @param text inner text, or null
     */
    protected DOMElement(String id, DOMElement parent, View view, Supplier<String> text)
    {
        this.id = id;
        this.view = view;
        this.text = text;
        attachTo(parent);
    }

    /** Puts this element at the end of the parent's children, or of the view's roots. */
    private void attachTo(DOMElement newParent)
    {
        parent = newParent;
        (parent == null ? view.getRoots() : parent.children).add(this);
    }

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @param name class to add
     */
    public void addClass(String name)
    {
        classes.add(name);
    }

    /**
     * @param name class to remove
     */
    public void removeClass(String name)
    {
        classes.remove(name);
    }

    /**
     * @param visible false to hide the element
     */
    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    /**
     * @return true unless the element is hidden
     */
    public boolean isDisplayed()
    {
        return visible;
    }

    /**
     * Moves an element to the end of this element's children.
     * @param child element to move
     */
    public void appendChild(DOMElement child)
    {
        child.remove();
        child.attachTo(this);
    }

    /**
     * Sets the one click handler of this element, replacing the one before.
     * @param listener click handler
     */
    public void onClick(Listener<Event> listener)
    {
        clickHandler = listener;
    }

    /**
     * Delivers a click to the click handler, if any.
     * @param evt the click
     */
    public void click(Event evt)
    {
        if (clickHandler != null)
        {
            clickHandler.handleEvent(evt);
        }
    }

    /**
     * @param name style name
     * @param value style value
     */
    public void setStyle(String name, String value)
    {
        styles.put(name, value);
    }

    /**
     * @param name attribute name
     * @param value attribute value
     */
    public void setAttribute(String name, String value)
    {
        attributes.put(name, value);
    }

    /**
     * @param html new inner text
     */
    public void setInnerHTML(String html)
    {
        text = () -> html;
    }

    /**
     * Detaches this element, with its children, from the page.
     */
    public void remove()
    {
        (parent == null ? view.getRoots() : parent.children).remove(this);
    }

    /**
     * A plain layout: 100 x 30 pixels, 100 pixels right of the previous sibling.
     * @return the element's rectangle
     */
    public Region getBoundingClientRect()
    {
        int index = parent == null ? 0 : parent.children.indexOf(this);
        return new Region(100 * index, 0, 100, 30);
    }

    /**
     * @param wanted id to find
     * @return this element or a descendant with that id, or null
     */
    public DOMElement find(String wanted)
    {
        if (id.equals(wanted))
        {
            return this;
        }
        for (DOMElement child : children)
        {
            DOMElement found = child.find(wanted);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Prints this element and its children, one line an element.
     * @param out where to print
     * @param indent indentation of this element
     */
    public void print(StringBuilder out, String indent)
    {
        out.append(indent).append(this).append('\n');
        for (DOMElement child : children)
        {
            child.print(out, indent + "  ");
        }
    }

    /**
     * @return id, classes, hidden or not, styles, attributes and text, on one line
     */
    @Override
    public String toString()
    {
        return id + " " + classes + (visible ? "" : " hidden") + " " + styles + " " + attributes
               + (text == null ? "" : " \"" + text.get() + "\"");
    }
}
