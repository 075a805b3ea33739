package esecurity.crypto.gui.utils;

import esecurity.desktop.BaseController;

/**
 * Stand-in for the maker's library: a page controller that can refresh its page. It has nothing to do here.
 */
public class CGController extends BaseController
{
    /**
     * Refreshes the page of this controller.
     */
    public void refresh()
    {
    }
}
