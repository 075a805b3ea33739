package esecurity.desktop.dom;

import esecurity.desktop.BaseController;
import esecurity.desktop.View;

/**
 * Stand-in for the maker's desktop framework: a div element.
 */
public class DivContainer extends DOMElement
{
    /**
     * @param id element id
     * @param parent parent element, or null for a root
     * @param view view
     */
    public DivContainer(String id, DOMElement parent, View view)
    {
        super(id, parent, view, null);
    }

    /**
     * Loads the page of a controller into this div: here its text names the controller.
     * @param controller controller of the page
     */
    public void setInnerPageFragment(BaseController controller)
    {
        setInnerHTML("page of " + controller.getClass().getSimpleName());
    }
}
