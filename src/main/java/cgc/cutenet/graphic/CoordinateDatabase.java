/*
 * Keeps every Coordinate in three views at once: an ordered list, a map from each Instance to its
 * coordinate, and a map from each Entity to a Vector of the coordinates of its instances. Every
 * change and lookup locks on the list object, so the three views change together. Add, remove and
 * clear each notify registered listeners with a CoordinateDatabaseEvent, and dump prints the list
 * and the instance map for debugging.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.graphic.event.CoordinateDatabaseEvent;
import cgc.cutenet.graphic.event.CoordinateDatabaseEventSource;
import cgc.cutenet.graphic.event.CoordinateDatabaseListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;
import cgc.cutenet.util.event.EventSourceImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CoordinateDatabase implements CoordinateDatabaseEventSource, DebugPrintable
{
    /**
     * Maps an Instance to the coordinate added for it most recently; a second add for the same
     * instance replaces this entry, while the list and the entity vector keep both coordinates.
     */
    protected final HashMap instanceDict = new HashMap();
    /**
     * Maps an Entity to one Vector shared by the coordinates of all its instances.
     */
    protected final HashMap entityDict = new HashMap();
    /**
     * Holds every coordinate in insertion order and is also the lock object for all three
     * collections.
     */
    protected final CoordinateList coords = new CoordinateList();

    protected final EventSourceImpl eventSource = new EventSourceImpl();

    public CoordinateDatabase()
    {
    }

    /**
     * Appends to the list, appends to the entity's vector (creating that vector for the entity's
     * first coordinate) and records the coordinate under its instance. The coordinate's instance
     * must be non-null, since its entity is read.
     */
    public void addCoordinate(Coordinate coord)
    {
        synchronized(coords)
        {
            coords.addCoordinate(coord);

            Instance i = coord.getInstance();
            Entity entity = i.getEntity();
            Vector v = (Vector)entityDict.get(entity);
            if (v == null)
            {
                v = new Vector();
                v.add(coord);
            }
            else
                v.add(coord);

            // When the vector already existed this put stores the same object again; it only
            // matters for a newly created vector.
            entityDict.put(entity, v);

            instanceDict.put(coord.getInstance(), coord);
        }

        // The event is fired after the synchronized block ends, so listeners run without holding
        // the lock.
        this.fireEvent(coord, CoordinateDatabaseEvent.ADDED);
    }

    public void removeCoordinate(Coordinate coord)
    {
        synchronized(coords)
        {
            coords.remove(coord);

            if (instanceDict.get(coord.getInstance()) == coord)
                instanceDict.remove(coord.getInstance());
            Instance i = coord.getInstance();
            Entity ent = i.getEntity();
            Vector v = (Vector) entityDict.get(ent);
            // Matches by equals, so an equal but distinct coordinate object in the vector is
            // removed as well.
            for (int j = 0; j < v.size(); j++)
                if (v.get(j).equals(coord))
                    v.removeElementAt(j);
            entityDict.put(ent, v);
        }

        this.fireEvent(coord, CoordinateDatabaseEvent.REMOVED);
    }

    /**
     * Looks up the instance's current coordinate and removes it from all three views. The REMOVED
     * event carries the coordinate that was found, which is null if the instance had none.
     */
    public void removeCoordinate(Instance instance)
    {
        Coordinate coord;
        synchronized(coords)
        {
            coord = (Coordinate) instanceDict.get(instance);
            coords.remove(coord);

            instanceDict.remove(instance);

            Entity ent = instance.getEntity();
            Vector v = (Vector) entityDict.get(ent);
            for (int i = 0; i < v.size(); i++)
                if (v.get(i).equals(coord))
                    v.removeElementAt(i);

            entityDict.put(ent, v);
        }

        this.fireEvent(coord, CoordinateDatabaseEvent.REMOVED);
    }

    /**
     * Collects the matching coordinates first and removes them in a second pass, because removing
     * from the list while its iterator is open would throw ConcurrentModificationException. Each
     * nested removeCoordinate fires its own REMOVED event while this lock is still held; Java
     * monitors are reentrant, so the nested synchronized block does not block. The entity key is
     * then dropped entirely.
     */
    public void removeCoordinates(Entity entity)
    {
        synchronized(coords)
        {
            Vector v = new Vector();
            Iterator it = coords.iterator();

            while (it.hasNext())
            {
                Coordinate c = (Coordinate) it.next();
                Instance i = c.getInstance();
                Entity e = i.getEntity();
                if (e.equals(entity))
                    v.add(c);
            }

            it = v.iterator();

            while (it.hasNext())
            {
                Coordinate c = (Coordinate) it.next();
                removeCoordinate(c);
            }

            entityDict.remove(entity);
        }
    }

    /**
     * Fires a single CLEARED event with a null coordinate, not one event per coordinate.
     */
    public void removeAllCoordinates()
    {
        synchronized(coords)
        {
            coords.clear();
            instanceDict.clear();
            entityDict.clear();
        }

        this.fireEvent(null, CoordinateDatabaseEvent.CLEARED);
    }



    /**
     * Returns the live list, not a copy; code that iterates it should synchronize on it, as the
     * methods here do.
     */
    public CoordinateList getCoordinateList()
    {
        return coords;
    }

    public Coordinate getCoordinate(Instance instance)
    {
        synchronized(coords)
        {
            return (Coordinate) instanceDict.get(instance);
        }
    }

    public Coordinate[] getCoordinates()
    {
        return (Coordinate[]) coords.toArray(new Coordinate[coords.size()]);
    }

    /**
     * Returns a new array on each call, and an empty one for an entity that has no recorded
     * coordinates.
     */
    public Coordinate[] getCoordinates(Entity entity)
    {
        Vector v;

        synchronized(coords)
        {
            v = (Vector) entityDict.get(entity);
            if (v == null)
                return new Coordinate[0];

            Coordinate[] cs = new Coordinate[v.size()];
            v.toArray(cs);
            return cs;
        }
    }

    public void addCoordinateDatabaseListener(CoordinateDatabaseListener l)
    {
        eventSource.addEventListener(l);
    }

    public void removeCoordinateDatabaseListener(CoordinateDatabaseListener l)
    {
        eventSource.removeEventListener(l);
    }

    public void removeAllCoordinateDatabaseListener()
    {
        eventSource.removeAllEventListeners();
    }

    // action: 1 = coordinate added, 2 = coordinate removed, 3 = all removed
    protected void fireEvent(Coordinate coord, int action)
    {
        eventSource.fireEvent(
            new CoordinateDatabaseEvent(this, coord, action));
    }

    /**
     * Each indent has a matching unindent: two levels are opened for the list section, reduced to
     * one for the dict section, and both remaining levels are closed at the end, so the printer
     * returns to its starting depth.
     */
    public void dump(DebugPrint printer)
    {
        printer.println("CoordinateDatabase");
        printer.indent();

        printer.println("list : ");
        printer.indent();

        synchronized(coords)
        {
            Iterator i = coords.iterator();

            while(i.hasNext())
            {
                Coordinate c = (Coordinate) i.next();
                printer.println("coordinate : ");
                printer.indent();
                printer.println("instance : " + c.getInstance().toString());
                printer.println("this : " + c.toString());
                printer.unindent();
            }

            printer.unindent();

            printer.println("dict : ");
            printer.indent();

            i = instanceDict.entrySet().iterator();

            while(i.hasNext())
            {
                Map.Entry e = (Map.Entry) i.next();
                printer.println(e.getKey() + " : " + e.getValue());
            }
        }

        printer.unindent();
        printer.unindent();
    }
}
