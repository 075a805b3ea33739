package esecurity.desktop;

/**
 * Stand-in for the maker's desktop framework: the page events a listener can be added for.
 */
public enum DOMEvent
{
    /** A click on an element. */
    CLICK
}
