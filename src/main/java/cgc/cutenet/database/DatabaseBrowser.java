/*
 * Drives an interactive graph view (ViewWrapper) from the database instances supplied by plugins.
 * Node and edge actions are built as anonymous objects in the constructor, and the view reaches
 * them through the ViewWrapperActionListener callbacks once connect has registered this browser.
 * Expansion methods query incident actions from every connected instance, map each result's dbids
 * to an existing view node or create one, add edges oriented by the result's out flag, and fan new
 * nodes out on an arc around the source node. Batches of view changes are bracketed by
 * startDrawing/stopDrawing, which fire BUSY and then FREE state events and log the view's change
 * statistics. The browser counts as connected exactly while m_dbInstances is non-empty.
 */
package cgc.cutenet.database;

import cgc.cutenet.database.gui.ViewEdgeDialog;
import cgc.cutenet.database.gui.ViewNodeDialog;
import cgc.cutenet.database.plugin.DBInstance;
import cgc.cutenet.database.plugin.DBPlugin;
import cgc.cutenet.database.plugin.EdgeVisualAttributes;
import cgc.cutenet.database.plugin.IncidentActionQueryResult;
import cgc.cutenet.database.plugin.PluginManager;
import cgc.cutenet.database.view.DBId;
import cgc.cutenet.database.view.ViewEdge;
import cgc.cutenet.database.view.ViewNode;
import cgc.cutenet.database.view.ViewWrapper;
import cgc.cutenet.database.view.ViewWrapperActionListener;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.gui.CaptionDialog;
import cgc.cutenet.gui.DatabaseBrowserControllDialog;
import cgc.cutenet.util.event.EventSourceImpl;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;

public class DatabaseBrowser implements ViewWrapperActionListener
{
    /**
     * Ordered list of ViewNodeAction objects; the name of element 0 becomes the default node
     * action name in DrawingSettings, so insertion order matters.
     */
    Vector m_nodeActions;
    /**
     * Edge actions; defaultEdgeAction always runs element 0.
     */
    Vector m_edgeActions;

    /**
     * Message types handed to the DatabaseLogListener; stopDrawing logs change statistics as
     * SUMMARY_MESSAGE.
     */
    public static final int SUMMARY_MESSAGE = 0;
    public static final int INFO_MESSAGE = 1;

    /**
     * State codes passed unchanged as the action of DatabaseBrowserStateEvent through setState.
     */
    public static final int BUSY_STATE = 0;
    public static final int FREE_STATE = 1;
    public static final int DISCONNECTED_STATE = 2;
    private ViewWrapper m_viewWrapper;
    private DrawingSettings m_drawingSettings;
    private DatabaseLogListener m_databaseLogListener;
    /**
     * Snapshot taken by getViewNodeNames; addToModelNode indexes into it, so an index matches the
     * names array only until the view changes.
     */
    private ViewNode[] m_ViewNodes;
    private Properties m_properties;
    /**
     * Target of "Expand to Node" and "Expand Path to Node"; m_MarkedNodeName caches its caption
     * text for the action labels.
     */
    private ViewNode m_MarkedNode;
    private String m_MarkedNodeName;
    private DatabaseBrowserControllDialog m_DatabaseBrowserControlDialog;

    private PluginManager m_pluginManager;
    /**
     * Holds DBInstance objects; it is replaced, not cleared, on connect and disconnect.
     */
    private ArrayList     m_dbInstances; // when connected

    /**
     * Dialogs that callers register so disconnect can dispose them all.
     */
    private Set m_openedDialogs;

    public void registerDialog(JDialog dialog)
    {
	m_openedDialogs.add(dialog);
    }
    
    public void unregisterDialog(JDialog dialog)
    {
	m_openedDialogs.remove(dialog);
    }

    private void closeAllDialogs()
    {
	// Disposes every registered dialog; entries leave the set only through unregisterDialog.
	Iterator it = m_openedDialogs.iterator();
	while (it.hasNext()) {
	    JDialog dialog = (JDialog) it.next();
	    dialog.dispose();
	}
    }
    
    public DatabaseBrowser(ViewWrapper viewWrapper, Properties props)
    {
	m_nodeActions = new Vector();
	// First action added, so "Expand New Substances" is the default node action set up below.
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Expand New Substances";
		}
		public void performNodeAction(ViewNode node) throws DatabaseException {
		    enlargeViewNode(node, true, false);
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Expand Actions to Old Substances";
		}
		public void performNodeAction(ViewNode node) throws DatabaseException {
		    enlargeViewNode(node, false, true);		    
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Expand All Actions";
		}
		public void performNodeAction(ViewNode node) throws DatabaseException {
		    enlargeViewNode(node, true, true);		    
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Remove Substance";
		}
		public void performNodeAction(ViewNode node) {
		    removeViewNode(node);
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Shrink Substance";
		}
		public void performNodeAction(ViewNode node) {
		    shrinkViewNode(node);
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Set Node Name";
		}
		public void performNodeAction(ViewNode node) {		    
		    // Opens a non-modal caption dialog on the Caption of the first coordinate found for
		    // the node's protein; at least one coordinate must exist.
		    CaptionDialog d = new CaptionDialog(null, "Caption", false);
		    Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(node.getProtein());
		    Caption caption = coords[0].getCaption();
		    d.setCaption(caption);
		    d.show();
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "Mark Node";
		}
		public void performNodeAction(ViewNode node) {
		    // Toggle: marking the already marked node clears the mark; otherwise the caption text
		    // is captured at marking time.
		    if (node.equals(m_MarkedNode)) {
			m_MarkedNode = null;
			m_MarkedNodeName = null;
		    }
		    else {
			m_MarkedNode = node;
			Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(node.getProtein());
			Caption caption = coords[0].getCaption();
			m_MarkedNodeName = caption.getText();
		    }
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    // The label is recomputed on every call, so menus built after marking show the
		    // target's name.
		    if (m_MarkedNodeName == null) {
			return "Expand to Node";
		    }
		    else {
			return "Expand to Node: "+m_MarkedNodeName;
		    }
		}
		public void performNodeAction(ViewNode node) throws DatabaseException {
		    // Does nothing while no node is marked.
		    if (m_MarkedNode == null) return;
		    // marked=true keeps only results that lead to the existing marked node, and
		    // oldSubstances=true lets that existing node through the filter.
		    enlargeViewNode(node, false, true, true);
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    if (m_MarkedNodeName == null) {
			return "Expand Path to Node";
		    }
		    else {
			return "Expand Path to Node: "+m_MarkedNodeName;
		    }
		}
		public void performNodeAction(ViewNode node) throws DatabaseException {
		    // Does nothing while no node is marked; otherwise expands one level from both ends and
		    // keeps what they share.
		    if (m_MarkedNode == null) return;
		    enlargePath(node, m_MarkedNode);
		}
	    }
	    );
	m_nodeActions.add(
	    new ViewNodeAction() {
		public String getActionName() {
		    return "View Node Info";
		}
		public void performNodeAction(ViewNode node) throws DatabaseException {
		    viewNode(node);
		}
	    }
	    );
        m_edgeActions = new Vector();
	m_edgeActions.add(
	    new ViewEdgeAction() {
		public String getActionName() { return "Show"; }
		public void performEdgeAction(ViewEdge edge) throws DatabaseException { 
		    viewModelEdge(edge); 
		}
	    }
	    );

	m_drawingSettings = null;
	m_databaseLogListener = null;
	m_ViewNodes = null;
	m_MarkedNode = null;
	m_MarkedNodeName = null;
	m_DatabaseBrowserControlDialog = null;

	m_dbInstances = new ArrayList();
	m_openedDialogs = new HashSet();

	eventSource = new EventSourceImpl();
	
	m_viewWrapper = viewWrapper;
	m_properties = props;

        m_pluginManager = new PluginManager(this, m_properties);

	// Default node action name is the name of element 0, "Expand New Substances".
	m_drawingSettings = new DrawingSettings(
	    ((ViewNodeAction)m_nodeActions.elementAt(0)).getActionName()
	    );
 
	// Authenticator.setDefault is JVM-wide, so every password request from java.net in this
	// process gets these fixed credentials.
	Authenticator.setDefault (new Authenticator() {
	    protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(
		    "user",
		    "PASSWORD_PLACEHOLDER".toCharArray());
	    }
	});
    }

    public void setDatabaseBrowserControlDialog(DatabaseBrowserControllDialog dbcd)
    {
	m_DatabaseBrowserControlDialog = dbcd;
    }
    
    /**
     * Each plugin contributes only the instance named first in its getDBInstancesNames; a failing
     * login is printed to stdout and the loop moves on to the next plugin.
     */
    public void connect(String databaseName) throws DatabaseException
    {	
	// May be called more than once; nothing to do if already connected.
        if (isConnected()) return;

	m_dbInstances = new ArrayList();	
	DBPlugin[] plugins = m_pluginManager.getPlugins();
	for (int i=0; i<plugins.length; ++i) {
	    // Requires each plugin to report at least one instance name.
	    String dbInstanceName = plugins[i].getDBInstancesNames()[0];
	    try {
		m_dbInstances.add(plugins[i].getDBInstance(dbInstanceName));
	    }
	    catch (DatabaseException dbe) {
		System.out.println("Can\'t login to "+dbInstanceName+" because: ");
		dbe.printStackTrace(System.out);
		// Go ahead trying to connect to other instances
	    }
	}
	// With no instance connected the method returns without firing any event or registering with
	// the view.
	if (m_dbInstances.size() == 0) return;

	// The view is wired to this listener only after at least one instance is open, so view
	// callbacks reach the browser only while connected.
	m_viewWrapper.setViewWrapperActionListener(this);

	setState(FREE_STATE);
    }

    public void disconnect()
    {
	// Close all dialogs that are open
	closeAllDialogs();
	// Close all DBInstances
	Iterator i = m_dbInstances.iterator();
	// Close failures are ignored so that every instance still gets its close call.
	while (i.hasNext()) {
	    DBInstance dBInstance = (DBInstance) i.next();
	    try{
		dBInstance.close();
	    } catch (DatabaseException e) {
	    }
	}
	// Detaches from the view before the instance list is emptied, so later clicks no longer reach
	// the actions.
	m_viewWrapper.setViewWrapperActionListener(null);
	m_dbInstances = new ArrayList();

	setState(DISCONNECTED_STATE);
    }

    public boolean isConnected()
    {
	return  m_dbInstances.size() > 0;
    }

    public Vector getNodeActions()
    {
        return m_nodeActions;
    }

    public Vector getEdgeActions()
    {
	return m_edgeActions;
    }    

    // implements ViewWrapperActionListener interface
    public void defaultEdgeAction(ViewEdge edge) throws Exception
    {
	// Runs the first edge action, "Show", which opens the edge dialog.
	Vector v = getEdgeActions();
	ViewWrapperActionListener.ViewEdgeAction vea = 
	    (ViewWrapperActionListener.ViewEdgeAction) v.get(0);
	vea.performEdgeAction(edge);
    }

    // implements ViewWrapperActionListener interface
    public void defaultNodeAction(ViewNode node) throws Exception
    {
	// Matches by name against the stored default name; if nothing matches, nothing runs. The
	// marked-node actions change their names with the mark, e.g. "Expand to Node: X", so a stored
	// name matches only while the same node is marked.
	Vector v = getNodeActions();
	Iterator i = v.iterator();
	while (i.hasNext()) {
	    ViewNodeAction vna = (ViewNodeAction) i.next();
	    if (vna.getActionName().equals(m_drawingSettings.defaultNodeActionName)) {
		vna.performNodeAction(node);
		break;
	    }
	}
    }

    public DrawingSettings getDrawingSettings()
    {
	return m_drawingSettings;
    }
    
    /**
     * Delivers DatabaseBrowserStateEvents to the registered state listeners.
     */
    protected EventSourceImpl eventSource;

    public void addDatabaseBrowserStateListener(DatabaseBrowserStateListener l)
    {
	eventSource.addEventListener(l);
    }

    public void removeDatabaseBrowserStateListener(DatabaseBrowserStateListener l)
    {
	eventSource.removeEventListener(l);
    }

    public void removeAllDatabaseBrowserStateListeners()
    {
	eventSource.removeAllEventListeners();
    }
    
    protected void fireEvent(int action)
    {
	eventSource.fireEvent(new DatabaseBrowserStateEvent(this, action));
    }
    
    private void writeLog(int messageType, String line)
    {
	if (m_databaseLogListener != null) {
	    m_databaseLogListener.logMessage(messageType, line);
	}
    }

    public void setDatabaseLogListener(DatabaseLogListener listener)
    {
	m_databaseLogListener = listener;
    }

    private void setState(int state)
    {
        // The state code doubles as the event's action value.
        fireEvent(state);
    }

    public String getDefaultDatabaseName()
    {
	// Requires at least one plugin with at least one instance name.
	return m_pluginManager.getPlugins()[0].getDBInstancesNames()[0];
    }

    public String[] getAllDatabaseNames()
    {
	return m_pluginManager.getPlugins()[0].getDBInstancesNames();
    }

    private void enlargeViewNode(
	ViewNode node, boolean newSubstances, boolean oldSubstances
	) throws DatabaseException
    {
	// Ordinary expansion, not limited to the marked node.
	enlargeViewNode(node, newSubstances, oldSubstances, false);
    }

    /**
     * newNode tells callers whether the node was just created and still needs a position.
     */
    class ViewNodeQueryResult
    {
	boolean newNode;
	ViewNode viewNode;
    }

    ViewNodeQueryResult getOrCreateViewNode(List dbidSet) throws DatabaseException
    {
	// Copies the list in order; order matters because the first dbid decides which node is reused.
	DBId[] dbids = new DBId[dbidSet.size()];
	int i = 0;
	for (Iterator it = dbidSet.iterator(); it.hasNext(); ) {
	    dbids[i] = (DBId) it.next();
	    i++;
	}

	return getOrCreateViewNode(dbids);
    }

    // Returns (1) the ViewNode that has the first dbid in the list dbids, or
    // (2) a new ViewNode with the not yet used dbids. Throws DatabaseException
    // if a new ViewNode can't be created for some reason.
    ViewNodeQueryResult getOrCreateViewNode(DBId[] dbids) throws DatabaseException
    {
	ViewNodeQueryResult r = new ViewNodeQueryResult();

	// Only the first dbid decides whether an existing node is reused.
	r.viewNode = m_viewWrapper.getNodeByDBId(dbids[0]);
	if (r.viewNode != null) {                   // an old node
	    // Additional substances may be added:
	    for (int i=1; i<dbids.length; ++i) {    // add all not-yet-added substances to the node
		// An extra dbid is attached only if no node owns it yet, so one dbid never ends up on two
		// nodes.
		if (m_viewWrapper.getNodeByDBId(dbids[i]) == null) {
		    r.viewNode.addDBId(dbids[i]);
		}
	    }
	    r.newNode = false;
	    return r;
	}

	// filter out unused DBids
	Set unusedDBIdsSet = new HashSet();
	for (int i=0; i<dbids.length; ++i) {
	    if (m_viewWrapper.getNodeByDBId(dbids[i]) == null) {
		unusedDBIdsSet.add(dbids[i]);
	    }
	}
	// create a new node
	DBId[] unusedDBIds = new DBId[unusedDBIdsSet.size()];
	{
	    int i=0;
	    for (Iterator it=unusedDBIdsSet.iterator(); it.hasNext(); i++) {
		unusedDBIds[i] = (DBId)(it.next());
	    }
	}
	r.viewNode = m_viewWrapper.createNode(
	    unusedDBIds,
	    getNodeName(unusedDBIds)
	    );
	r.newNode = true;

	return r;
    }

    ViewNode getOldViewNode(DBId[] dbids) throws DatabaseException
    {
	// Looks up only the first dbid; returns null when no node owns it.
	return m_viewWrapper.getNodeByDBId(dbids[0]);
    }

    /**
     * A candidate node for enlargePath: dbids from results that share a first dbid, the start-node
     * aliases ("A"/"B") that reached it, and those results.
     */
    private class EPNode {
	List dbids = new ArrayList();
	Set iaqrs = new HashSet(); // IncidentActionQueryResults
	Set initialNodesFlag = new HashSet();
    }
    
    private class EPNodeSet {
	Set nodes = new HashSet();
	Map dbidToEPNodeMap = new HashMap();

	void add(String initialNodeAlias, IncidentActionQueryResult iaqr)
	{
	    // Groups are keyed by the result's first dbid. Example: A's result [x,y] creates group G
	    // mapping x and y; B's result [x,z] finds G through x, adds flag "B" and dbid z. A later
	    // result [y,w] also lands in G, because y is its first dbid.
	    EPNode oldEPN = (EPNode) dbidToEPNodeMap.get(iaqr.nodeDbids[0]);
	    if (oldEPN != null) {
		oldEPN.initialNodesFlag.add(initialNodeAlias);
		for (int i=0; i<iaqr.nodeDbids.length; ++i) {
		    if (dbidToEPNodeMap.get(iaqr.nodeDbids[i]) == null) {
			dbidToEPNodeMap.put(iaqr.nodeDbids[i], oldEPN);
			oldEPN.dbids.add(iaqr.nodeDbids[i]);
		    }
		}
		oldEPN.iaqrs.add(iaqr);
	    }
	    else {
		EPNode ePNode = new EPNode();
		for (int i=0; i<iaqr.nodeDbids.length; ++i) {
		    // A dbid already owned by another group stays there, so a new group gets only unmapped
		    // dbids.
		    if (dbidToEPNodeMap.get(iaqr.nodeDbids[i]) == null) {
			dbidToEPNodeMap.put(iaqr.nodeDbids[i], ePNode);
			ePNode.dbids.add(iaqr.nodeDbids[i]);
		    }
		}
		ePNode.initialNodesFlag.add(initialNodeAlias);
		ePNode.iaqrs.add(iaqr);
		nodes.add(ePNode);
	    }	    
	}
	
	// returns EPNode's that can be reached from both initial nodes
	Set getOverlapEPNodes()
	{
	    // More than one alias means the group was reached from both A and B.
	    Set r = new HashSet();

	    for (Iterator it=nodes.iterator(); it.hasNext(); ) {
		EPNode epNode = (EPNode) it.next();
		if (epNode.initialNodesFlag.size() > 1) {
		    r.add(epNode);
		}
	    }
	    
	    return r;
	}
    };

    // Creates two separate expansions for each of the nodes and finds ViewNodes
    // from the same database closest to both. Also, if the closest ViewNode does
    // not exist creats one and inserts it to the diagram.
    // The algorithm is: for each of the nodes 
    //   (1) make expansion on one level
    //   (2) insert all nodes into EPNodeSet (with flag A or B)
    // Then, for each of the reached node we have a flag A or B indicating from
    // what node it has been reached. On the final step we find nodes with both flags
    // and add them to the graph (if they are not yet there).
    private void enlargePath(ViewNode nodeA, ViewNode nodeB) throws DatabaseException
    {
	// The drawing batch is closed in finally, even on early return or exception.
	startDrawing();

	try {
	    DBId[] dbidsA = nodeA.getDBIds();
	    DBId[] dbidsB = nodeB.getDBIds();
	    if (dbidsA.length == 0 || dbidsB.length == 0) {
		System.out.println("No dbids!!!");
		return;
	    }

	    EPNodeSet epNodeSet = new EPNodeSet();
	    Map nodeToIaqrMap = new HashMap(); // placeholder of ViewNode to IncidentActionQuery map.
	    
	    Vector IA_nodeA = new Vector();
	    // One level of incident actions from each end; the vectors remember which end produced
	    // each result.
	    IncidentActionQueryResult[] tA = getIncidentActions(dbidsA);
	    for(int temp=0;temp<tA.length;temp++) {
		epNodeSet.add("A", tA[temp]);
		IA_nodeA.add(tA[temp]);
	    }

	    Vector IA_nodeB = new Vector();
	    IncidentActionQueryResult[] tB = getIncidentActions(dbidsB);	    
	    for(int temp=0;temp<tB.length;temp++) {
		epNodeSet.add("B", tB[temp]);
		IA_nodeB.add(tB[temp]);
	    }

	    Vector nodesCreated = new Vector();
	    Set overlapEPNodes = epNodeSet.getOverlapEPNodes();
	    for (Iterator it = overlapEPNodes.iterator(); it.hasNext(); ) {
		EPNode epNode = (EPNode)it.next();
		
		// The group may resolve to nodeA or nodeB itself; the up.equals(down) check below then
		// skips the edge.
		ViewNodeQueryResult vnqr = getOrCreateViewNode(epNode.dbids);
		
		if (vnqr == null) {
		    continue;
		}
		
		if (vnqr.newNode) {
		    nodesCreated.add(vnqr.viewNode);
		}
		
		// Draw connections...
		for (Iterator iaqrIt = epNode.iaqrs.iterator(); iaqrIt.hasNext(); ) {
		    IncidentActionQueryResult iaqr = (IncidentActionQueryResult)iaqrIt.next();

		    ViewNode node;

		    // The A list is checked first, so a result that came back for both ends is attributed
		    // to nodeA.
		    if (IA_nodeA.contains(iaqr)) node = nodeA;
		    else if (IA_nodeB.contains(iaqr)) node = nodeB;
		    else {
			throw new DatabaseException("ASSERT(very very strange)");
		    }
		    
		    ViewNode down;
		    ViewNode up;
		    // out=true makes the start node the upstream end and the overlap node the downstream
		    // end.
		    if (iaqr.out) {
			down = vnqr.viewNode;
			up = node;
		    }
		    else {
			down = node;
			up = vnqr.viewNode;
		    }
		    if (up.equals(down)) continue;
		    // Actions already on the diagram are skipped, so repeating the command adds no
		    // duplicate edges.
		    if (m_viewWrapper.getEdgeByDBId(iaqr.edgeDbid) != null) {
			continue;
		    }
		    ViewEdge newEdge = m_viewWrapper.createEdge(up, down, iaqr.edgeDbid);
		    setEdgeVisualAttributes(newEdge);
		}
	    }

	    if (nodesCreated.size() > 0) {
		// Same arc layout as in enlargeViewNode, centred on nodeA, in creation order without name
		// sorting.
		double dAlpha = 0;   
		double beg = m_drawingSettings.startAngle;
		
		if (    m_drawingSettings.startAngle == 0
			&&  m_drawingSettings.endAngle == 2*Math.PI
			) 
		    {
			dAlpha = (m_drawingSettings.endAngle-m_drawingSettings.startAngle)/nodesCreated.size();
		    }
		else if (nodesCreated.size() > 1) {
		    dAlpha = (m_drawingSettings.endAngle-m_drawingSettings.startAngle)/(nodesCreated.size()-1);
		}
		else { // only 1 node
		    beg = (m_drawingSettings.endAngle+m_drawingSettings.startAngle)/2;
		}

		int n = 0;
		for (Iterator i=nodesCreated.iterator(); i.hasNext(); ) {
		    ViewNode newNode = (ViewNode)i.next();
		    newNode.setXY(
				  nodeA.getX() + m_drawingSettings.radius * Math.cos(beg+n*dAlpha),
				  nodeA.getY() + m_drawingSettings.radius * Math.sin(beg+n*dAlpha)
				  );
		    ++n;
		}
	    }
	}
	finally {
	    stopDrawing();
	}

    }

    private void enlargeViewNode(
	ViewNode node,
	boolean newSubstances,
	boolean oldSubstances,
	boolean marked
	) throws DatabaseException
    {
	startDrawing();
	try {
	    // Expands one level of incident actions from every dbid of the node and filters the
	    // results by the flags.
	    DBId[] dbids = node.getDBIds();
	    if (dbids.length == 0) {
		System.out.println("No dbids to enlarge");
		return;
	    }
	    IncidentActionQueryResult[] r = getIncidentActions(dbids);
	    Vector nodesCreated = new Vector();
	    Set nodesCreatedSet = new HashSet();
	    for (int i=0; i<r.length; ++i) {
		if (r[i].nodeDbids.length == 0) {
		    // ASSERT
		    System.out.println("ASSERT(go no dbids for an interaction node)");
		    continue;
		}
		
		// Existing node owning the result's first dbid, or null.
		ViewNode otherNode = getOldViewNode(r[i].nodeDbids);
		
		// Nodes created earlier in this same call still count as new, so further results for them
		// pass the newSubstances filter too.
		boolean isNewNode = otherNode == null || nodesCreatedSet.contains(otherNode);
		
		// Filter conditions:
		if (marked && !m_MarkedNode.equals(otherNode)) continue;
		// Results pointing back to the expanded node would make self-loops and are skipped.
		if (otherNode != null && otherNode.equals(node)) continue;
		if (isNewNode) {
		    // filter out new nodes
		    if (!newSubstances) continue;
		}
		else {
		    // filter out old nodes
		    if (!oldSubstances) continue;
		}

		if (otherNode == null)
		    {   // get corresponding view node
			ViewNodeQueryResult vnqr=getOrCreateViewNode(r[i].nodeDbids);
			if (vnqr.newNode==false)
			    System.out.println("ASSERT(very strange)");
			otherNode = vnqr.viewNode;
			nodesCreated.add(otherNode); // used below for positioning
			nodesCreatedSet.add(otherNode);
		    }
		// Actions already drawn are not drawn again.
		if (m_viewWrapper.getEdgeByDBId(r[i].edgeDbid) != null) {
		    continue;
		}
		ViewNode down;
		ViewNode up;
		// add edge
		if (r[i].out) {
		    down = otherNode;
		    up = node;
		}
		else {
		    down = node;
		    up = otherNode;
		}
		ViewEdge newEdge = m_viewWrapper.createEdge(up, down, r[i].edgeDbid);
		setEdgeVisualAttributes(newEdge);
	    }
	    
	    if (nodesCreated.size() > 0) {
		double dAlpha = 0;   
		double beg = m_drawingSettings.startAngle;
		
		// Full circle from 0 to 2π spreads n nodes over n gaps so the first and last do not
		// coincide, e.g. 4 nodes give 0, π/2, π, 3π/2. A partial arc includes both ends: 0 to π
		// with 3 nodes gives 0, π/2, π. A single node on a partial arc goes to its middle.
		if (    m_drawingSettings.startAngle == 0
			&&  m_drawingSettings.endAngle == 2*Math.PI
			) 
		    {
			dAlpha = (m_drawingSettings.endAngle-m_drawingSettings.startAngle)/nodesCreated.size();
		    }
		else if (nodesCreated.size() > 1) {
		    dAlpha = (m_drawingSettings.endAngle-m_drawingSettings.startAngle)/(nodesCreated.size()-1);
		}
		else { // only 1 node
		    beg = (m_drawingSettings.endAngle+m_drawingSettings.startAngle)/2;
		}

		// Orders new nodes by name around the arc. For distinct nodes with equal names the
		// comparator returns 1 instead of 0, so the TreeSet keeps both.
		Set sortedNodes = new TreeSet(
		    new Comparator() {
			public int compare(Object o1, Object o2)
			{
			    ViewNode v1 = (ViewNode) o1;
			    ViewNode v2 = (ViewNode) o2;
			    int r = v1.getName().compareTo(v2.getName());
			    if (r != 0) return r;
			    // Should keep redundancy
			    if (v1.equals(v2)) return 0;
			    return 1;
			}
		    }
		    );

		sortedNodes.addAll(nodesCreated);

		int n = 0;
		for (Iterator i=sortedNodes.iterator(); i.hasNext(); ) {
		    ViewNode newNode = (ViewNode)i.next();
		    // Polar placement at drawingSettings.radius from the expanded node.
		    double x = node.getX()+m_drawingSettings.radius * Math.cos(beg+n*dAlpha);
		    double y = node.getY()+m_drawingSettings.radius * Math.sin(beg+n*dAlpha);
		    newNode.setXY(x, y);
		    ++n;
		}
	    }
	}
	finally {
	    stopDrawing();
	}
    }

    void setEdgeVisualAttributes(ViewEdge edge) throws DatabaseException
    {
	// Reapplies attributes to every parallel edge between the same upstream and downstream nodes,
	// not only the new one; getEdgeVisualAttributes returns results aligned with allDbids.
	ViewEdge[] edges = m_viewWrapper.getEdges(edge.getUpstream(), edge.getDownstream());
	DBId[] allDbids = new DBId[edges.length];
	for (int j=0; j<allDbids.length; ++j) {
	    allDbids[j] = edges[j].getDBId();
	}
	EdgeVisualAttributes[] vas = getEdgeVisualAttributes(allDbids);
	for (int j=0; j<allDbids.length; ++j) {
	    // An instance may supply neither colour nor model; each attribute is applied only when
	    // present.
	    if (vas[j] == null) continue;
	    if (vas[j].color != null) edges[j].setColor(vas[j].color);
	    if (vas[j].modelType != null) {
		edges[j].setModel(vas[j].modelType, vas[j].modelParams);
	    }
	}
    }

    void shrinkViewNode(ViewNode node)
    {
	// Removes neighbours whose only neighbour is this node, together with their edges. Example: N
	// linked to L (only N) and to M (also P): L and N–L go, M and N–M stay, and N itself stays.
	startDrawing();

	HashSet edgesToDelete = new HashSet();
	HashSet nodesToDelete = new HashSet();

	ViewEdge[] edges = node.getAdjecentEdges();
	for (int i=0; i<edges.length; ++i) {
	    ViewNode other = 
		(edges[i].getUpstream().equals(node))
		? edges[i].getDownstream()
		: edges[i].getUpstream();
	    boolean toDelete = true;
	    ViewEdge[] otherEdges = other.getAdjecentEdges();
	    for (int j=0; j<otherEdges.length; ++j) {
		ViewNode other2 = 
		    (otherEdges[j].getUpstream().equals(other))
		    ? otherEdges[j].getDownstream()
		    : otherEdges[j].getUpstream();
		// Any edge to a node other than N keeps the neighbour; several edges to N alone, in either
		// direction, do not.
		if (other2.equals(node) == false) {
		    toDelete = false;
		    break;
		}
	    }
	    if (toDelete) {
		for (int j=0; j<otherEdges.length; ++j) {
		    edgesToDelete.add(otherEdges[j]);
		}
		nodesToDelete.add(other);
	    }
	}

	// Removal happens after the scan, so adjacency queries during the scan see the unchanged
	// graph.
	for (Iterator i=edgesToDelete.iterator(); i.hasNext(); ) {
	    ViewEdge edge = (ViewEdge) i.next();
	    edge.remove();
	}
	for (Iterator i=nodesToDelete.iterator(); i.hasNext(); ) {
	    ViewNode n = (ViewNode) i.next();
	    n.remove();
	}

	stopDrawing();
    }

    void removeViewNode(ViewNode node)
    {
	startDrawing();

	// Removes each adjacent edge, then any neighbour left without edges, then the node itself.
	ViewEdge[] edges = node.getAdjecentEdges();
	for (int i=0; i<edges.length; ++i) {
	    ViewNode other = 
		node.equals(edges[i].getUpstream())
		? edges[i].getDownstream()
		: edges[i].getUpstream();
	    edges[i].remove();
	    
	    // Checked after the edge is removed, so a neighbour linked only to this node becomes
	    // edgeless and is removed.
	    if (other.getAdjecentEdges().length == 0) {
		other.remove();
	    }
	}
	
	node.remove();

	stopDrawing();
    }

    public void viewModelEdge(ViewEdge edge) throws DatabaseException
    {
        // The dialog receives every edge between the same upstream and downstream pair.
        ViewEdge[] edges = m_viewWrapper.getEdges(edge.getUpstream(), edge.getDownstream());
        new ViewEdgeDialog(null, this, edges).setVisible(true);
    }


    void setRandXY(ViewNode vn)
    {
	// Uniform position in a square of side newNodeAreaSize centred on the origin, e.g. size 100
	// gives coordinates in [-50, 50).
	vn.setXY(
	    Math.random()*m_drawingSettings.newNodeAreaSize-m_drawingSettings.newNodeAreaSize/2,
	    Math.random()*m_drawingSettings.newNodeAreaSize-m_drawingSettings.newNodeAreaSize/2
	    );
    }

    public void removeModelEdge(DBId actionDbid) throws DatabaseException
    {
	// Absent actions only produce a console message.
	ViewEdge ve = m_viewWrapper.getEdgeByDBId(actionDbid);
	if (ve == null) {
	    System.out.println(
		"INFO: the action is dbid: "+actionDbid+" is not on the diagram"
		);
	    return;
	}
	ve.remove();
    }

    public void addModelEdge(
	DBId[] upDbids, DBId actionDbid, DBId[] dnDbids
	) throws DatabaseException
    {
	// Deduplicated by action dbid; both endpoints go through getOrCreateViewNode, and only newly
	// created ones get a random position.
	ViewEdge ve = m_viewWrapper.getEdgeByDBId(actionDbid);
	if (ve != null) {
	    System.out.println(
		"INFO: the action is dbid: "+actionDbid+" is alreade added"
		);
	    return;
	}

	ViewNodeQueryResult vnqr = getOrCreateViewNode(upDbids);
	if (vnqr == null) {
	    throw new DatabaseException("ASSERT(Can't create a viewNode for the modelNode");
	}
	if (vnqr.newNode) {
	    setRandXY(vnqr.viewNode);
	}
	ViewNode upNode = vnqr.viewNode;

	vnqr = getOrCreateViewNode(dnDbids);
	if (vnqr == null) {
	    throw new DatabaseException("ASSERT(Can't create a viewNode for the modelNode");
	}
	if (vnqr.newNode) {
	    setRandXY(vnqr.viewNode);
	}
	ViewNode dnNode = vnqr.viewNode;

	ViewEdge newEdge = m_viewWrapper.createEdge(upNode, dnNode, actionDbid);
	setEdgeVisualAttributes(newEdge);
    }

    public void addModelNode(DBId[] dbids) throws DatabaseException
    {
	addModelNode(dbids, null);
    }

    public void addModelNode(DBId[] dbids, String name) throws DatabaseException
    {
	startDrawing();
	try {
	    // Getting an existing node back can still attach unowned extra dbids to it before the
	    // early return below.
	    ViewNodeQueryResult vnqr = getOrCreateViewNode(dbids);
	    if (vnqr == null) {
		throw new DatabaseException("ASSERT(Can't create a viewNode for the modelNode");
	    }
	    if (vnqr.newNode == false) {
		System.out.println("Can't add model node because such node is already added");
		return;
	    }
	    // New model nodes get the fixed colour (1,0,0) and a random position; the name overrides
	    // the database-derived one only when given.
	    vnqr.viewNode.setColor(new Double3(1,0,0));
	    setRandXY(vnqr.viewNode);
	    if (name != null) {
		vnqr.viewNode.setName(name);
	    }
	}
	finally {
	    stopDrawing();
	}
    }

    public void addToModelNode(int index, DBId[] dbids) {
	// The index refers to the array saved by the last getViewNodeNames call.
	if (m_ViewNodes==null) {
	    System.out.println("viewnodes is null.");
	    return;
	}
        if (index>=0 && index<m_ViewNodes.length) {
            ViewNode vn = m_ViewNodes[index];
	    for (int i=0; i< dbids.length; i++) {
		vn.addDBId(dbids[i]);
	    }
        }else {
	    System.out.println("name index is out of range when adding to node");
	}
     }
     
    public String[] getViewNodeNames() {
	ViewNode [] vna = m_viewWrapper.getViewNodes();
	// Refreshes the snapshot so index i here matches index i used by addToModelNode.
	m_ViewNodes = vna;
        int l = vna.length;
        String[] vn_names = new String [ l ];
        for (int i=0; i<l; i++) {
	    // Names come from the caption of the first coordinate for the node's protein, not from
	    // ViewNode.getName.
	    Coordinate[] coords = m_viewWrapper.getCoordinateDatabase().getCoordinates(vna[i].getProtein());
	    vn_names[i] = coords[0].getCaption().getText();
        }  
	return vn_names;
    }

    public void exportDiagramActions(String fileName) throws Exception
    {

    }

    public void startDrawing()
    {
	// BUSY is fired before the view starts its batch.
	setState(BUSY_STATE);
	m_viewWrapper.startDrawing();
    }

    public void stopDrawing()
    {
	// Ends the batch, logs the view's change statistics as a summary, then fires FREE.
	m_viewWrapper.stopDrawing();
	ViewWrapper.ChangeStatistics chStats = m_viewWrapper.getChangeStatistics();
	writeLog(SUMMARY_MESSAGE, ""+chStats);
	setState(FREE_STATE);
    }
    
    public Properties getConfigPoperties()
    {
	return m_properties;
    }

    public List getDBInstances()
    {
	return m_dbInstances;
    }

    public String getNodeName(DBId[] dbids)
    throws DatabaseException
    {
	// First non-null name wins, in connection order; "unknown" when no instance knows the dbids.
	for (Iterator it=m_dbInstances.iterator(); it.hasNext(); ) {
	    DBInstance dbInst = (DBInstance) it.next();
	    String name = dbInst.getNodeName(dbids);
	    if (name != null)
		return name;
	}
	
	return "unknown";
    }

    public IncidentActionQueryResult[] getIncidentActions(DBId[] dbids)
    throws DatabaseException
    {
	// Concatenates each instance's results in connection order; duplicates are not removed.
	ArrayList all = new ArrayList();

	for (Iterator it=m_dbInstances.iterator(); it.hasNext(); ) {
            DBInstance dbInst = (DBInstance) it.next();
	    IncidentActionQueryResult[] ars = dbInst.getIncidentActions(dbids);

	    for (int i=0; i<ars.length; ++i) {
		all.add(ars[i]);
	    }
	}
	
	// Resulting array:	
	IncidentActionQueryResult[] r = new IncidentActionQueryResult[all.size()];
	
	// Copies the Object[] from toArray into the typed result array.
	System.arraycopy(all.toArray(), 0, r, 0, r.length);

	return r;
    }
    
    EdgeVisualAttributes[] getEdgeVisualAttributes(DBId[] dbids)
    throws DatabaseException
    {
        // Asks instances in order only for the dbids still unresolved; the first non-null answer
        // wins. Example: for 3 dbids the first instance resolves indices 0 and 2, so the second is
        // asked only for index 1. Entries no instance resolves stay null.
        EdgeVisualAttributes[] r = new EdgeVisualAttributes[dbids.length];
	ArrayList params = new ArrayList();
	class IndEl {
	    DBId dbid; // input parameter
	    int  rind; // resulting array index
	    IndEl(DBId dbid, int rind) {
		this.dbid = dbid;
		this.rind = rind;
	    }
	}
	for (int i=0; i<dbids.length; ++i) {	
	    params.add(new IndEl(dbids[i], i));
	}

	for (Iterator it=m_dbInstances.iterator();
	     it.hasNext() && params.size() > 0; ) {
            DBInstance dbInst = (DBInstance) it.next();
	    DBId[] pdbids = new DBId[params.size()];
	    int n=0;
	    for (Iterator jt=params.iterator(); jt.hasNext(); ++n) {
		pdbids[n] = ((IndEl)jt.next()).dbid;
	    }
	    EdgeVisualAttributes[] vats = dbInst.getEdgeVisualAttributes(pdbids);
	    ArrayList newParams = new ArrayList();
	    n = 0;
	    for (Iterator jt=params.iterator(); jt.hasNext(); ++n) {
		IndEl indEl = (IndEl)jt.next();
		// Each instance's answer must be aligned with the request array pdbids.
		if (vats[n] == null) {
		    newParams.add(indEl);
		}
		else {
		    r[indEl.rind] = vats[n];
		}
	    }

	    params = newParams;
	}
	
	return r;
    }

    public void removeDisconnectedNodes()
    {
	startDrawing();
	try {
	    // Single pass over a snapshot: a node that becomes edgeless during this pass is not
	    // removed.
	    ViewNode[] nodes = m_viewWrapper.getViewNodes();
	    System.out.println("There are "+nodes.length+" nodes");
	    int removedCount = 0;
	    for (int i=0; i<nodes.length; ++i) {
		ViewEdge[] edges = nodes[i].getAdjecentEdges();
		if (edges.length == 0) {
		    nodes[i].remove();
		    ++removedCount;
		}
	    }
	    System.out.println("Removed "+removedCount+" singletons");
	}
	finally {
	    stopDrawing();
	}
    }

    public void removeSingletonNodes()
    {
	startDrawing();
	try {
	    // Removes nodes with at most one distinct neighbour, however many parallel edges lead to
	    // it, plus their edges. Decisions use the snapshot, so in a chain A–B–C both A and C go
	    // and B stays, although it ends up isolated.
	    ViewNode[] nodes = m_viewWrapper.getViewNodes();
	    System.out.println("There are "+nodes.length+" nodes");
	    Set nodesToRemove = new HashSet();
	    Set edgesToRemove = new HashSet();
	    for (int i=0; i<nodes.length; ++i) {
		ViewEdge[] edges = nodes[i].getAdjecentEdges();
		Set otherNodes = new HashSet();
		System.out.println("Node: "+nodes[i].getName());
		for (int j=0; j<edges.length; ++j) {
		    ViewNode otherNode;
		    if (edges[j].getUpstream().equals(nodes[i])) {
			System.out.println("AAA");
			otherNode = edges[j].getDownstream();
		    } else {
			System.out.println("BBB");
			otherNode = edges[j].getUpstream();
		    }
		    System.out.println("Other Node: "+otherNode.getName());
		    otherNodes.add(otherNode);
		}
		if (otherNodes.size() <= 1) {
		    for (int j=0; j<edges.length; ++j) {
			edgesToRemove.add(edges[j]);
		    }
		    nodesToRemove.add(nodes[i]);
		}
	    }
	    for (Iterator it=edgesToRemove.iterator(); it.hasNext(); ) {
		((ViewEdge)it.next()).remove();
	    }
	    for (Iterator it=nodesToRemove.iterator(); it.hasNext(); ) {
		((ViewNode)it.next()).remove();
	    }
	    System.out.println(
		"Removed "+nodesToRemove.size()+" singletons ("+edgesToRemove.size()+" edges)"
		);
	}
	finally {
	    stopDrawing();
	}
    }

    public void removeSingletonEdges()
    {
	startDrawing();
	try {
	    // Removes edges that are alone for their upstream/downstream pair as returned by getEdges;
	    // groups of parallel edges are marked seen and kept whole.
	    ViewEdge[] edges = m_viewWrapper.getViewEdges();
	    Set seenEdges = new HashSet();
	    System.out.println("There are "+edges.length+" nodes");
	    int removedCount = 0;
	    for (int i=0; i<edges.length; ++i) {
		if (seenEdges.contains(edges[i])) {
		    continue;
		}
		ViewEdge[] sameNodeEdges = m_viewWrapper.getEdges(edges[i].getUpstream(), edges[i].getDownstream());
		if (sameNodeEdges.length == 1) {
		    edges[i].remove();
		    ++removedCount;
		}
		else {
		    for (int j=0; j<sameNodeEdges.length; ++j) {
			seenEdges.add(sameNodeEdges[j]);
		    }
		}
	    }
	    System.out.println("Removed "+removedCount+" singletons edges");
	}
	finally {
	    stopDrawing();
	}
    }

    public void forAll(boolean createNewNodes) throws DatabaseException
    {
	startDrawing();

	try{
	    // Works on a snapshot, so nodes created during the run are not expanded themselves. With
	    // createNewNodes false only edges between existing nodes are added.
	    ViewNode[] allNodes = m_viewWrapper.getViewNodes();
	    
	    for(int i = 0; i<allNodes.length; i++) {
		System.out.println("Processing node "+(i+1)+"/"+allNodes.length);
		IncidentActionQueryResult[] iaqr = getIncidentActions(allNodes[i].getDBIds());
		for(int a = 0; a<iaqr.length; a++) {
		    // Skipping drawn actions also stops an action reached from both endpoints from being
		    // added twice.
		    if (m_viewWrapper.getEdgeByDBId(iaqr[a].edgeDbid) != null) {
			continue;
		    }
		    ViewNode other = getOldViewNode(iaqr[a].nodeDbids);
		    if (createNewNodes || other != null) { // conditionally creates new ViewNode
			if (other == null) {
			    ViewNodeQueryResult vnqr = getOrCreateViewNode(iaqr[a].nodeDbids);
			    if (vnqr == null) {
				throw new DatabaseException("ASSERT(Can't create a viewNode for the modelNode");
			    }
			    if (vnqr.newNode) {
				setRandXY(vnqr.viewNode);
			    }
			    other = vnqr.viewNode;
			}
			if (other.equals(allNodes[i]) ) {
			    continue;
			}
			ViewNode up;
			ViewNode dn;
			// out=true makes the processed node upstream, as in enlargeViewNode.
			if (iaqr[a].out) {
			    up = allNodes[i];
			    dn = other;
			}else {
			    up = other;
			    dn = allNodes[i];
			}
			ViewEdge newEdge = m_viewWrapper.createEdge(up, dn, iaqr[a].edgeDbid);
			setEdgeVisualAttributes(newEdge);
			}
		}
	    }
	}
	finally {
	    stopDrawing();
	}
    }
    void viewNode(ViewNode node) throws DatabaseException
    {
	// Opens the node's info dialog, passing this browser as its context.
	new ViewNodeDialog(null, this, node).setVisible(true);
    }

    public ViewWrapper getViewWrapper() {
	return m_viewWrapper;
    }

}
