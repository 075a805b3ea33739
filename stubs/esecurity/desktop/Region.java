package esecurity.desktop;

/**
 * Stand-in for the maker's desktop framework: a rectangle of the window, in pixels.
 */
public class Region
{
    /** Left edge, top edge, width and height. */
    int x, y, width, height;

    /**
     * @param x left edge
     * @param y top edge
     * @param width width
     * @param height height
     */
    public Region(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * @return the left edge
     */
    public int getX()
    {
        return x;
    }

    /**
     * @param x the new left edge
     */
    public void setX(int x)
    {
        this.x = x;
    }

    /**
     * @return the width
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * @param width the new width
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * @param px horizontal coordinate
     * @param py vertical coordinate
     * @return true if the point lies inside this region
     */
    public boolean contains(int px, int py)
    {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * @return "x,y widthxheight"
     */
    @Override
    public String toString()
    {
        return x + "," + y + " " + width + "x" + height;
    }
}
