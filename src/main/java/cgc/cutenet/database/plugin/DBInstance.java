package cgc.cutenet.database.plugin;

import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.view.DBId;

import javax.swing.JPanel;

/**
 * One database instance offered by a DBPlugin. Each fetcher takes an array of ids that all denote
 * the same entity, and a DatabaseException reports a failure talking to the database.
 */
public interface DBInstance {

	public String getDBInstanceName();

	public DBPlugin getDBPlugin();


	//
	// Sematic network graph data fetchers
	//


	/**
	 *	If a node is present in the database it might be known under several names.
	 * 	<code>getNodeName(dbids)</code>  fetches any name associated with this node.
	 * 
	 * @param dbids	An array of nodes that are known to represend the same biological entity.
	 * @return	A node name.
	 * @throws	DatabaseException If any errors occur while communicating with the database.
	 */
	String getNodeName(DBId[] dbids) throws DatabaseException;
	
	
	/**
	 *	If a node is present in the database it is eventually incident to an edge in the edge can be 
	 * also a sematnic network edge can represent a relationship between nodes. However it might has been
	 * stored in the DB more then once. For each <b>actions present</b> in the database 
	 * <code>getIncidentActions(dbids)</code> 
	 * fetches any method for edge names associated with this action.
	 * 
	 * 	If a node is present in the database but unconnected to an edge <code>getIncidentActions(dbids)</code>
	 * will return an empty array. 
	 * 
	 * @param dbids	An array of nodes that are known to represend the same biological entity.
	 * @return	A array with the edges
	 * @throws	DatabaseException If the database is not present, or any other errors 
	 * 			occured while communicating with the database.
	 */
	IncidentActionQueryResult[] getIncidentActions(DBId[] dbids) throws DatabaseException;

	
	/**
	 *	If an edge is present in the database it might have different visual representations in
	 * the viewer.
	 * <code>getEdgeVisualAttributes(dbids)</code> returns an array of visual representations of the
	 * edge. Each representation is stored in only one <code>EdgeVisualAttributes</code> object.
	 * 
	 * @param dbid 	A list of edge ids, ids that represent the same action. 
	 * @return	An array of visualisations of that action.
	 * @throws	DatabaseException If the database is not present, or any other errors 
	 * 			occured while communicating with the database.
 	 */
	EdgeVisualAttributes[] getEdgeVisualAttributes(DBId[] dbid) throws DatabaseException;


	/**
	 * These build Swing panels that show the given edges or node. The id array follows the same
	 * rule as in the fetchers above.
	 */
	JPanel showEdges(DBId[] dbid) throws DatabaseException;
	JPanel showNode(DBId[] dbid) throws DatabaseException;

	/**
	 * Panel with this instance's own controls, to be shown in the browser UI.
	 */
	JPanel getDBInstanceControllPanel() throws DatabaseException;

	/**
	 * Ends use of this instance. A DatabaseException reports a failure while closing.
	 */
	void close() throws DatabaseException;
}
