package esecurity.desktop.swt;

import esecurity.desktop.Region;

import java.awt.geom.Point2D;
import java.util.function.Consumer;

/**
 * Stand-in for the maker's desktop framework: an area of the window that reacts to a drag hovering it
 * and follows the window's resizes.
 */
public class DragAndDropInnerArea
{
    /** Area of the window. */
    private Region area;
    /** Callbacks of a drag entering and leaving the area; each may be null. */
    private final Consumer<DragAndDropInnerArea> onDragEnter, onDragLeave;
    /** Callback of a window resize, or null. */
    private Consumer<DragAndDropInnerArea> onResizeView;
    /** New over old size of the last resize. */
    private Point2D resizeRatio = new Point2D.Double(1, 1);
    /** True while a drag hovers the area. */
    private boolean hovered;

    /**
     * @param area area of the window
     * @param onDragEnter called when a drag enters the area
     * @param onDragLeave called when a drag leaves the area
     * @param onDrop called on a drop in the area: the console has no drop, so it is not kept
     */
    public DragAndDropInnerArea(Region area, Consumer<DragAndDropInnerArea> onDragEnter,
                                Consumer<DragAndDropInnerArea> onDragLeave, Consumer<DragAndDropInnerArea> onDrop)
    {
        this.area = area;
        this.onDragEnter = onDragEnter;
        this.onDragLeave = onDragLeave;
    }

    /**
     * @return the area
     */
    public Region getArea()
    {
        return area;
    }

    /**
     * @param area the new area
     */
    public void setArea(Region area)
    {
        this.area = area;
    }

    /**
     * @return new over old size of the last window resize
     */
    public Point2D getResizeRatio()
    {
        return resizeRatio;
    }

    /**
     * @param onResizeView called after each window resize
     */
    public void setOnResizeView(Consumer<DragAndDropInnerArea> onResizeView)
    {
        this.onResizeView = onResizeView;
    }

    /**
     * A drag hovering at the given point: enters or leaves this area when it starts or stops holding it.
     * @param x horizontal coordinate
     * @param y vertical coordinate
     */
    public void dragAt(int x, int y)
    {
        boolean holds = area.contains(x, y);
        Consumer<DragAndDropInnerArea> callback = holds ? onDragEnter : onDragLeave;
        if (holds != hovered && callback != null)
        {
            callback.accept(this);
        }
        hovered = holds;
    }

    /**
     * A window resize by the given ratios.
     * @param ratioX new over old width
     * @param ratioY new over old height
     */
    public void resizeView(double ratioX, double ratioY)
    {
        resizeRatio = new Point2D.Double(ratioX, ratioY);
        if (onResizeView != null)
        {
            onResizeView.accept(this);
        }
    }
}
