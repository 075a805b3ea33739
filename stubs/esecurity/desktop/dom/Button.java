package esecurity.desktop.dom;

import esecurity.desktop.View;

import java.util.function.Supplier;

/**
 * Stand-in for the maker's desktop framework: a button element.
 */
public class Button extends DOMElement
{
    /**
     * @param id element id
     * @param parent parent element, or null for a root
     * @param view view
     * @param text label of the button
     */
    public Button(String id, DOMElement parent, View view, Supplier<String> text)
    {
        super(id, parent, view, text);
    }
}
