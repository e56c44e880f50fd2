/*
 * Pairs one edge id with an array of node ids and a boolean out flag.
 */
package cgc.cutenet.database.plugin;

import cgc.cutenet.database.view.DBId;

public class IncidentActionQueryResult {
	public DBId[] nodeDbids;
	public DBId edgeDbid;
	public boolean out;
};
