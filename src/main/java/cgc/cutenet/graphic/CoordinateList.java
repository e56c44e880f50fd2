/*
 * A LinkedList with typed helpers for Coordinate entries.
 */
package cgc.cutenet.graphic;

import java.util.LinkedList;

public class CoordinateList extends LinkedList
{
    public CoordinateList()
    {
        super();
    }

    public void addCoordinate(Coordinate coord)
    {
        this.add(coord);
    }

    public void addCoordinate(int index, Coordinate coord)
    {
        this.add(index, coord);
    }

    public void removeCoordinate(Coordinate coord)
    {
        this.remove(coord);
    }

    /**
     * Removes by position through LinkedList.remove(int), not by equality.
     */
    public void removeCoordinate(int index)
    {
        this.remove(index);
    }

    /**
     * Casts the entry, so an element added through the inherited untyped methods that is not a
     * Coordinate fails here.
     */
    public Coordinate getCoordinate(int index)
    {
        return (Coordinate) this.get(index);
    }
}
