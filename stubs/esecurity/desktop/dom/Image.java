package esecurity.desktop.dom;

import esecurity.desktop.View;

/**
 * Stand-in for the maker's desktop framework: an image element.
 */
public class Image extends DOMElement
{
    /**
     * @param id element id
     * @param parent parent element, or null for a root
     * @param view view
     */
    public Image(String id, DOMElement parent, View view)
    {
        super(id, parent, view, null);
    }

    /**
     * @param source image source, set as the src attribute
     */
    public void setSource(String source)
    {
        setAttribute("src", source);
    }
}
