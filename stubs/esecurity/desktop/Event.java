package esecurity.desktop;

/**
 * Stand-in for the maker's desktop framework: an event that the window delivers to a listener.
 */
public class Event
{
}
