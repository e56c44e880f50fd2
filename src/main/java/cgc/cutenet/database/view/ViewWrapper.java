/*
 * Bridges a view layer of ViewNode and ViewEdge objects onto the entity, instance and coordinate
 * databases of a Cutenet model. Nodes are Protein entities and edges are Action entities, each
 * tagged with a name made from a DBId plus a node or edge prefix, so lookups by DBId become
 * lookups by name. Creating a node or edge adds the entity, builds and registers its graphic
 * instance, and bumps a ChangeStatistics counter. startDrawing and stopDrawing bracket a batch of
 * edits: the first resets the statistics and pauses rendering, the second resumes rendering and
 * drops the lazily built NodeActionCache, which createEdge keeps current while it exists.
 */
package cgc.cutenet.database.view;

import cgc.cutenet.Cutenet;
import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.DuplicatedNameException;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.ResultFactory;
import cgc.cutenet.entity.ResultType;
import cgc.cutenet.graphic.ActionCoordinateAdjuster;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.ActionInstanceLinkManager;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.DefaultCaptionFactory;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;


public class ViewWrapper {


    /**
     * Counts the graph edits made since the last startDrawing, which replaces the whole object;
     * the wrapper increments the fields directly.
     */
    public class ChangeStatistics {
        int nodesAdded;
        int nodesRemoved;
        int edgesAdded;
        int edgesRemoved;
        /**
         * Joins only the nonzero counts with ", ", in the order nodes added, edges added, nodes
         * removed, edges removed; for nodesAdded 3 and edgesRemoved 1 it gives "3 nodes added, 1
         * edges removed", and with all counts zero it gives an empty string.
         */
        public String toString() {
            StringBuffer buff = new StringBuffer();
            String prefix = "";
            if ( nodesAdded > 0 ) {
                buff.append(prefix + nodesAdded + " nodes added");
                prefix = ", ";
            }
            if ( edgesAdded > 0 ) {
                buff.append(prefix + edgesAdded + " edges added");
                prefix = ", ";
            }
            if ( nodesRemoved > 0 ) {
                buff.append(prefix + nodesRemoved + " nodes removed");
                prefix = ", ";
            }
            if ( edgesRemoved > 0 ) {
                buff.append(prefix + edgesRemoved + " edges removed");
                prefix = ", ";
            }
            return buff.toString();
        }
    }

    private Cutenet                  m_cutenet;
    private EntityDatabase           m_entityDb;
    private InstanceDatabase         m_instanceDb;
    private CoordinateDatabase       m_coordDb;

    private ViewWrapperActionListener m_viewWrapperActionListener = null;
    private DefaultInstanceFactory   m_instanceFactory
                                     = new DefaultInstanceFactory();
    private ActionCoordinateAdjuster m_actionCoordinateAdjuster = null;


    /**
     * Replaced by a fresh object in startDrawing, so the counts cover one drawing batch.
     */
    ChangeStatistics                 m_changeStatistics
                                     = new ChangeStatistics();
    /**
     * Null until getOrBuildNodeActionCache builds it; stopDrawing clears it again, and createEdge
     * updates it only while it is non-null.
     */
    NodeActionCache                  m_nodeActionCache = null;

    /**
     * Marks an entity name as carrying a node or an edge DBId; because the two prefixes differ, a
     * node id and an edge id with the same text give different names.
     */
    private static final String m_nodeDBIdNamePrefix = "NDBID:";
    private static final String m_edgeDBIdNamePrefix = "EDBID:";

    public ViewWrapper(Cutenet cutenet, EntityDatabase entityDb,
                       InstanceDatabase instanceDb, CoordinateDatabase coordDb ) {
        m_cutenet     = cutenet;
        m_entityDb    = entityDb;
        m_instanceDb  = instanceDb;
        m_coordDb     = coordDb;

        // The adjuster works on the same coordinate database passed in here and is handed out by
        // getActionCoordinateAdjuster.
        m_actionCoordinateAdjuster = new ActionCoordinateAdjuster(coordDb);
    }



    /**
     * Returns null and adds nothing when every given dbid already names an action agent (an empty
     * array included) or when the entity database rejects the protein as a duplicate; dbids
     * already in use are skipped rather than failing the call, so with three dbids of which one is
     * taken the protein gets two names.
     */
    public ViewNode createNode(DBId[] dbids, String name) {
        Protein p = new Protein(name);

        System.out.println("Creating Node: " + name);

        int num = 0;
        for (int i = 0; i < dbids.length; i++) {
            if (!m_entityDb.containsActionAgentName(nodeDBIdToName(dbids[i]))) {
                p.addName(nodeDBIdToName(dbids[i]));
                num += 1;
            }
        }
        if (num == 0) {
            System.out.println("Can't create the node because all dbids are in use.");
            return null;
        }
        try {
            m_entityDb.addActionAgent(p);
        } catch (DuplicatedNameException e) {
            System.out.println("Can't create the node because some of the dbids are already used.!!!");
            return null;
        }

        // The instance is registered before its coordinate is fetched, and the caption set on that
        // coordinate shows the given name.
        Instance instance = m_instanceFactory.create(p);
        m_instanceDb.addNewActionAgentInstance(instance);

        Coordinate coord = m_coordDb.getCoordinate(instance);
        DefaultCaptionFactory factory = new DefaultCaptionFactory();
        Caption c = new Caption();
        c.setText(name);
        c.setVisible(true);
        coord.setCaption(c);




        m_changeStatistics.nodesAdded++;
        return new ViewNode(p, this);
    }


    /**
     * Removes the protein from the entity database and every instance of it from the instance
     * database, then clears the node's protein, so the passed ViewNode refers to no entity
     * afterwards.
     */
    public void removeNode(ViewNode node) {

        getEntityDatabase().removeActionAgent(node.getProtein());
        InstanceDatabase instanceDB = getInstanceDatabase();
        Instance[] instances = instanceDB.getActionAgentInstances(node.getProtein());
        for (int i = 0; i < instances.length; i++) {
            instanceDB.removeActionAgentInstance(instances[i]);
        }

        node.setProtein(null);

        m_changeStatistics.nodesRemoved++;
    }





    /**
     * Looks up the prefixed node name in the action agent list; an agent that is found but is not
     * a Protein also yields null through toViewNode.
     */
    public ViewNode getNodeByDBId(DBId dbid) {
        ActionAgent aa = (ActionAgent)
            m_entityDb.getActionAgentList().getByName(nodeDBIdToName(dbid));
        if ( aa == null ) return null;
        return toViewNode(aa);
    }



    /**
     * Builds an Action from the upstream node's protein to the downstream node's protein with a
     * single ACTIVATE result and one edge name, which is the shape toViewEdge accepts, so the new
     * edge shows up in getEdgeByDBId and getViewEdges.
     */
    public ViewEdge createEdge(ViewNode upstream, ViewNode downstream, DBId dbid) {
        Action ea = new Action();
        ea.addUpstream(upstream.getProtein());
        ea.addDownstream(downstream.getProtein());

        ResultType  rt = ResultType.ACTIVATE;
        Result r = ResultFactory.create(rt);
        ea.addResult(r);

        ea.addName(edgeDBIdToName(dbid));

        m_entityDb.addAction(ea);

        // The factory result is cast to ActionInstance, and its linked instances are created
        // before the action instance is added to the instance database.
        ActionInstance instance = (ActionInstance)
            m_instanceFactory.create(ea);
        ActionInstanceLinkManager linkManager =
            new ActionInstanceLinkManager(instance);
        linkManager.createAllLinkedInstances();

        m_instanceDb.addNewActionInstance(instance);

        m_changeStatistics.edgesAdded++;
        // Keeps an already built cache in step; without a cache nothing is recorded here, and the
        // next getOrBuildNodeActionCache builds a new one.
        if ( m_nodeActionCache != null )
            m_nodeActionCache.addEdge(ea);

        return new ViewEdge(ea, this);
    }


    public ViewEdge getEdgeByDBId(DBId dbid) {
        Action aa = (Action)
            m_entityDb.getActionList().getByName(edgeDBIdToName(dbid));
        return aa == null ? null : toViewEdge(aa);
    }


    /**
     * Collects the DBId of each action that toViewEdge accepts as an edge, skipping all others;
     * the result is an untyped Vector in action list order.
     */
    public Vector getAllActionIds() {
        List allActions = getEntityDatabase().getActionList();
        Vector v = new Vector();

        Iterator i = allActions.iterator();

        while(i.hasNext()) {
            Action a = (Action)i.next();
            ViewEdge ve = toViewEdge(a);
            if(ve != null)
                v.add(ve.getDBId());
        }
        
        return v;
    }

    /**
     * Scans only the shorter of the two adjacency lists, taking node2's on a tie; for each edge it
     * finds the endpoint opposite the scanned node and keeps the edge when that endpoint equals
     * the other node, so edges in both directions are returned. If node1 has five edges and node2
     * two, only node2's two are checked.
     */
    public ViewEdge[] getEdges(ViewNode node1, ViewNode node2) {
        ViewEdge[] es1, es2;
        es1 = node1.getAdjecentEdges();
        es2 = node2.getAdjecentEdges();
        ViewEdge[] es;
        ViewNode n, nother;
        if ( es1.length < es2.length ) {
            es =  es1;
            n = node1;
            nother = node2;
        } else {
            es =  es2;
            n = node2;
            nother = node1;
        }

        Vector v = new Vector();
        for (int i = 0; i < es.length; i++) {
            ViewNode other;
            if ( n.equals(es[i].getUpstream()) ) {
                other = es[i].getDownstream();
            } else {
                other = es[i].getUpstream();
            }
            if ( other.equals(nother) ) {
                v.add(es[i]);
            }
        }

        ViewEdge[] r = new ViewEdge[v.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = (ViewEdge) v.elementAt(i);
        }
        return r;
    }

    EntityDatabase   getEntityDatabase() {
        return m_entityDb;
    }
    InstanceDatabase getInstanceDatabase() {
        return m_instanceDb;
    }
    public CoordinateDatabase getCoordinateDatabase() {
        return m_coordDb;
    }
    ActionCoordinateAdjuster getActionCoordinateAdjuster() {
        return m_actionCoordinateAdjuster;
    }


    /**
     * Inverse of nodeDBIdToName: strips the prefix and parses the rest, returning null for any
     * name without the node prefix, such as an edge name.
     */
    static DBId nodeNameToDBId(String name) {
        if ( name.startsWith(m_nodeDBIdNamePrefix) ) {
            return DBId.parse(name.substring(m_nodeDBIdNamePrefix.length()));
        } else {
            return null;
        }
    }
    static String nodeDBIdToName(DBId dbid) {
        return m_nodeDBIdNamePrefix + dbid;
    }
    static DBId edgeNameToDBId(String name) {
        if ( name.startsWith(m_edgeDBIdNamePrefix) ) {
            return DBId.parse(name.substring(m_edgeDBIdNamePrefix.length()));
        } else {
            return null;
        }
    }
    static String edgeDBIdToName(DBId dbid) {
        return m_edgeDBIdNamePrefix + dbid;
    }


    /**
     * Any Protein counts as a node, whether or not it carries a node DBId name; every other entity
     * gives null.
     */
    public ViewNode toViewNode(Entity entity) {
        if ( entity instanceof Protein ) {
            return new ViewNode((Protein)entity, this);
        } else {
            return null;
        }
    }

    // Only protein-to-protein actions carrying exactly one edge id are edges.
    public ViewEdge toViewEdge(Entity entity) {
        if ( ! (entity instanceof Action) ) return null;
        Action action = (Action) entity;
        if ( action.getUpstreamList().size() != 1 ) return null;
        if ( action.getDownstreamList().size() != 1 ) return null;
        if ( ! (action.getUpstreamList().get(0)   instanceof Protein) )
            return null;
        if ( ! (action.getDownstreamList().get(0) instanceof Protein) )
            return null;

        // Names without the edge prefix are ignored, so other names may sit beside the single edge
        // id.
        int nameCount = 0;
        DBId dbid;
        for (Iterator i = action.getNames(); i.hasNext(); ) {
            dbid = edgeNameToDBId((String)i.next());
            if ( dbid != null )
                nameCount++;
        }
        if ( nameCount != 1 ) {
            return null;
        }

        return new ViewEdge(action, this);
    }


    /**
     * Pair with stopDrawing so rendering resumes; statistics read after the batch cover only its
     * edits.
     */
    public void startDrawing() {
        m_changeStatistics   = new ChangeStatistics();
        m_cutenet.stopRendering();
    }
    /**
     * With the cache cleared, getNodeActionCache returns null until getOrBuildNodeActionCache is
     * called again.
     */
    public void stopDrawing() {
        m_cutenet.startRendering();
        m_nodeActionCache = null;
    }

    public ChangeStatistics getChangeStatistics() {
        return m_changeStatistics;
    }

    /**
     * arraycopy can move the Object array into a ViewEdge array because every element added is a
     * ViewEdge.
     */
    public ViewEdge[] getViewEdges() {
        Entity[] entities = m_entityDb.getActionArray();
        Vector vnv = new Vector();
        for (int i = 0; i < entities.length; i++) {
            ViewEdge e = toViewEdge(entities[i]);
            if ( e != null ) {
                vnv.add(e);
            }
        }
        ViewEdge[] vna = new ViewEdge[vnv.size()];
        System.arraycopy(vnv.toArray(), 0, vna, 0, vna.length);
        return vna;
    }

    /**
     * Converts each action agent through toViewNode, so the result holds only the Protein agents.
     */
    public ViewNode[] getViewNodes() {

        Entity[] entities = m_entityDb.getActionAgentArray();

        Vector vnv = new Vector();
        for (int i = 0; i < entities.length; i++) {
            ViewNode n = toViewNode(entities[i]);
            if ( n != null ) {
                vnv.add(n);
            }
        }
        ViewNode[] vna = new ViewNode[vnv.size()];
        for (int i = 0; i < vnv.size(); i++) {
            vna[i] = (ViewNode) vnv.get(i);
        }
        return vna;
    }

    /**
     * Builds the cache on the first call and returns the same one until stopDrawing discards it.
     */
    public NodeActionCache getOrBuildNodeActionCache() {
        if ( m_nodeActionCache == null ) {
            m_nodeActionCache = new NodeActionCache(this);
        }
        return m_nodeActionCache;
    }
    public NodeActionCache getNodeActionCache() {
        return m_nodeActionCache;
    }

    public ViewWrapperActionListener getViewWrapperActionListener() {
        return m_viewWrapperActionListener;
    }

    public void setViewWrapperActionListener(ViewWrapperActionListener
                                             viewWrapperActionListener) {
        m_viewWrapperActionListener = viewWrapperActionListener;
    }
}
