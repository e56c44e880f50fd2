package cgc.cutenet.database.plugin;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseException;

/**
 * PluginManager creates plug-ins by class name, so an implementation needs an accessible
 * no-argument constructor. getPluginName is the key it is looked up by.
 */
public interface DBPlugin {

	/**
	 * @return Returns the names of all DB instances that are implemented
	 * by this plug-in
	 */
	String[] getDBInstancesNames();

	/**
	 * @return Returns one of the DB instances that are implemented by this plug-in
	 * that is going to be used as a default.
	 */
	String getDefaultDBInstanceName();

	void setDefaultDBInstanceName(String defaultDBInstanceName);

	/**
	 * @param instanceName The name of the one of the instances that are
	 * implemented be this plug-in
	 * @return Returns a DB instance for a given name. If the name of an 
	 * invalid instance name is given a DatabaseException is thrown.
	 * @throws DatabaseException
	 */
	DBInstance getDBInstance(String instanceName) throws DatabaseException;

	String getPluginName();
	String getPluginVersion();
	
	/**
	 * PluginManager calls this right after construction, before getPluginName.
	 */
	void setDatabaseBrowser(DatabaseBrowser databaseBrowser);
	DatabaseBrowser getDatabaserBroswer();
}
