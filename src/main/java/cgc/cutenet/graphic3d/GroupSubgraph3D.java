/*
 * Builds the 3D subgraph of a group coordinate by creating one child subgraph per sub-coordinate
 * under mainTrans and tracking them in a map keyed by coordinate. Group events add, remove or
 * clear children, and billboard changes and polygon counts are passed down to every child.
 * Children can be groups themselves, so these calls recurse through nested groups.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.event.GroupCoordinateEvent;
import cgc.cutenet.graphic.event.GroupCoordinateListener;
import cgc.cutenet.util.event.Event;

import java.util.HashMap;
import java.util.Iterator;

import javax.media.j3d.TransformGroup;

public class GroupSubgraph3D extends Subgraph3D implements GroupCoordinateListener {
    /**
     * One static factory is shared by all groups.
     */
    protected static final DefaultSubgraph3DFactory factory = new DefaultSubgraph3DFactory();
    /**
     * Maps each sub-coordinate to the subgraph made for it, so removal can find it again.
     */
    protected final HashMap subgraphs = new HashMap();

    public GroupSubgraph3D(GroupCoordinate coord) {
        super(coord);

        // Capability value passed as given.
        mainTrans.setCapability(14);

        // create each subgraphs.
        Coordinate[] coords = coord.getSubCoordinates();
        for (int i=0; i<coords.length; i++){
            addSubgraph(coords[i]);
        }
    }

    protected void addSubgraph(Coordinate coord) {
        Subgraph3D subgraph = factory.create(coord);
        subgraph.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

        // To compile newly adding subgraph.
        if(isCompiled()){
            subgraph.compile();
        }
        
        // The map entry is added before the child goes under mainTrans; later removal finds it
        // through this key.
        subgraphs.put(coord, subgraph);
        mainTrans.addChild(subgraph);
    }
    
    protected void removeSubgraph(Coordinate coord) {
        // Expects the coordinate to be present; a missing key returns null and detach then throws
        // NullPointerException.
        Subgraph3D subgraph = (Subgraph3D)subgraphs.remove(coord);
        subgraph.detach();
    }

    protected void removeAllSubgraphs(){
        Iterator i = subgraphs.values().iterator();
        while(i.hasNext()){
            Subgraph3D subgraph = (Subgraph3D)i.next();
            subgraph.detach();
        }
        // Cleared after the loop, so the map is not changed while being iterated.
        subgraphs.clear();
    }

    public void groupCoordinateUpdated(GroupCoordinateEvent e){
        Coordinate coord = e.getSubCoordinate();
        int action = e.getAction();
        // Actions other than the three handled are ignored.
        switch (action){
        case GroupCoordinateEvent.ADDED: // added as child
            addSubgraph(coord);
            break;
        case GroupCoordinateEvent.REMOVED: // removed from parent
            removeSubgraph(coord);
            break;
        case GroupCoordinateEvent.CLEARED: // all removed from parent
            removeAllSubgraphs();
            break;
        }
    }

    //
    // for Event notification.
    //
    public void eventFired(Event e){
        if(e instanceof GroupCoordinateEvent) {
            groupCoordinateUpdated((GroupCoordinateEvent)e);
        } else {
            // Other events go to the base class unchanged.
            super.eventFired(e);
        }
    }

    public void setBillboardEnable(boolean enable) {
        // Sets this node first, then each child, so nested groups apply it all the way down.
        super.setBillboardEnable(enable);
        Iterator i = subgraphs.values().iterator();
        while (i.hasNext()){
            Subgraph3D sub = (Subgraph3D)i.next();
            sub.setBillboardEnable(enable);
        }
    }

    public void attachBillboard() {
        super.attachBillboard();
        Iterator i = subgraphs.values().iterator();
        while (i.hasNext()){
            Subgraph3D sub = (Subgraph3D)i.next();
            sub.attachBillboard();
        }
    }
    
    public void detachBillboard() {
        super.detachBillboard();
        Iterator i = subgraphs.values().iterator();
        while (i.hasNext()){
            Subgraph3D sub = (Subgraph3D)i.next();
            sub.detachBillboard();
        }
    }

    public int countPolygons(){
        // Own polygons plus every child's, where a nested group's count already includes its own
        // children.
        int count = super.countPolygons();
        Iterator i = subgraphs.values().iterator();
        while (i.hasNext()){
            Subgraph3D sub = (Subgraph3D)i.next();
            count += sub.countPolygons();
        }

        return count;
    }
}
