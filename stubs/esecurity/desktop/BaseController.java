package esecurity.desktop;

/**
 * Stand-in for the maker's desktop framework: the controller of a page. It has nothing to do here.
 */
public class BaseController
{
    /**
     * Called when a drag enters the area of this controller's page.
     */
    public void onDragEnter()
    {
    }

    /**
     * Called when a drag leaves the area of this controller's page.
     */
    public void onDragLeave()
    {
    }
}
