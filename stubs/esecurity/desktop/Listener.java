package esecurity.desktop;

/**
 * Stand-in for the maker's desktop framework: a listener of events of type T.
 *
 * @param <T> type of the event
 */
public interface Listener<T>
{
    /**
     * Handles one event.
     * @param event the event
     */
    void handleEvent(T event);
}
