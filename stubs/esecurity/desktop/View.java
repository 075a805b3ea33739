package esecurity.desktop;

import esecurity.desktop.dom.DOMElement;
import esecurity.desktop.swt.DragAndDropInnerArea;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's desktop framework: the window that shows a page. The page is an in-memory
 * element tree with no renderer and no JS engine; the host's part (click, drag, resize, open) drives it.
 */
public class View
{
    /** Elements without a parent, in creation order. */
    private final List<DOMElement> roots = new ArrayList<>();
    /** Listeners added by element id. */
    private final Map<String, List<Listener<Event>>> listeners = new HashMap<>();
    /** Drag areas over the window. */
    private final List<DragAndDropInnerArea> areas = new ArrayList<>();
    /** Current window size. */
    private int width = 800, height = 600;

    /**
     * @return the elements without a parent; an element adds or removes itself here
     */
    public List<DOMElement> getRoots()
    {
        return roots;
    }

    /**
     * Adds a listener of the element with the given id.
     * @param id element id
     * @param event event type
     * @param listener listener
     * @param useCapture capture flag, unused: events do not bubble here
     */
    public void setEventListenerById(String id, DOMEvent event, Listener<Event> listener, boolean useCapture)
    {
        listeners.computeIfAbsent(id, k -> new ArrayList<>()).add(listener);
    }

    /**
     * Runs a script in the page: there is no JS engine, so it is printed.
     * @param script script
     */
    public void execute(String script)
    {
        System.out.println("execute: " + script);
    }

    /**
     * @param area drag area to add
     */
    public void addDragAndDropInnerArea(DragAndDropInnerArea area)
    {
        areas.add(area);
    }

    /**
     * @param area drag area to remove
     */
    public void removeDragAndDropInnerArea(DragAndDropInnerArea area)
    {
        areas.remove(area);
    }

    /**
     * @param id element id
     * @return the element with that id, or null
     */
    public DOMElement find(String id)
    {
        for (DOMElement root : roots)
        {
            DOMElement found = root.find(id);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * A click on the element with the given id: its click handler, then the listeners added for its id.
     * @param id element id
     */
    public void click(String id)
    {
        Event evt = new Event();
        DOMElement element = find(id);
        if (element != null)
        {
            element.click(evt);
        }
        for (Listener<Event> listener : listeners.getOrDefault(id, List.of()))
        {
            listener.handleEvent(evt);
        }
    }

    /**
     * A drag hovering at the given point.
     * @param x horizontal coordinate
     * @param y vertical coordinate
     */
    public void drag(int x, int y)
    {
        for (DragAndDropInnerArea area : areas)
        {
            area.dragAt(x, y);
        }
    }

    /**
     * Resizes the window; each drag area gets the ratio of the new size over the old one.
     * @param newWidth new width
     * @param newHeight new height
     */
    public void resize(int newWidth, int newHeight)
    {
        for (DragAndDropInnerArea area : areas)
        {
            area.resizeView((double) newWidth / width, (double) newHeight / height);
        }
        width = newWidth;
        height = newHeight;
    }

    /**
     * @return the element tree, one line an element, indented, then the drag areas
     */
    public String tree()
    {
        StringBuilder out = new StringBuilder();
        for (DOMElement root : roots)
        {
            root.print(out, "");
        }
        for (DragAndDropInnerArea area : areas)
        {
            out.append("drag area ").append(area.getArea()).append('\n');
        }
        return out.toString();
    }

    /**
     * Opens the window: prints the tree, then runs the console lines "click ID", "drag X Y" and
     * "resize W H" from standard input until its end, printing the tree after each.
     * @throws IOException if standard input can't be read
     */
    public void open() throws IOException
    {
        System.out.print(tree());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;)
        {
            String[] words = line.trim().split("\\s+");
            try
            {
                switch (words[0])
                {
                    case "click" -> click(words[1]);
                    case "drag" -> drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    case "resize" -> resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                    default -> System.out.println("commands: click ID, drag X Y, resize W H");
                }
            }
            catch (ArrayIndexOutOfBoundsException | NumberFormatException ex)
            {
                System.out.println("bad line: " + line);
            }
            System.out.print(tree());
        }
    }
}
