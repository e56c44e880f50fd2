/*
 * Stand-in for the outside database plug-ins that Database > Connect loads through the property
 * cgc.cutenet.database.plugin.classList (those talked to biological databases that cannot be had
 * here). This one serves a small node-and-edge database from the local text file named by the
 * property cgc.cutenet.database.plugin.file.dataFile; examples/database/network.txt shows the
 * format.
 */
package cgc.cutenet.database.plugin.file;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.plugin.DBInstance;
import cgc.cutenet.database.plugin.DBPlugin;

import java.io.File;
import java.util.Properties;

/**
 * A plug-in with one database instance, the data file. The instance is named after the file
 * and opened (the file read) by getDBInstance.
 */
public class FilePlugin implements DBPlugin {

	/**
	 * The property that names the data file, read from the browser's properties.
	 */
	public static final String DATA_FILE_PROPERTY = "cgc.cutenet.database.plugin.file.dataFile";

	private DatabaseBrowser m_databaseBrowser;
	private String m_defaultDBInstanceName;

	public String[] getDBInstancesNames() {
		return new String[] { getInstanceName() };
	}

	public String getDefaultDBInstanceName() {
		return m_defaultDBInstanceName != null ? m_defaultDBInstanceName : getInstanceName();
	}

	public void setDefaultDBInstanceName(String defaultDBInstanceName) {
		m_defaultDBInstanceName = defaultDBInstanceName;
	}

	/**
	 * Reads the data file. Throws a DatabaseException when the name is not this plug-in's
	 * instance, when no file is named, or when the file can't be read or has a bad line.
	 */
	public DBInstance getDBInstance(String instanceName) throws DatabaseException {
		if (!getInstanceName().equals(instanceName)) {
			throw new DatabaseException("No database instance " + instanceName + " in " + getPluginName());
		}
		String fileName = getDataFileName();
		if (fileName == null) {
			throw new DatabaseException("The property " + DATA_FILE_PROPERTY + " names no data file");
		}
		return new FileDBInstance(this, instanceName, new File(fileName));
	}

	public String getPluginName() {
		return "File Database";
	}

	public String getPluginVersion() {
		return "1.0";
	}

	public void setDatabaseBrowser(DatabaseBrowser databaseBrowser) {
		m_databaseBrowser = databaseBrowser;
	}

	public DatabaseBrowser getDatabaserBroswer() {
		return m_databaseBrowser;
	}

	private String getDataFileName() {
		Properties p = m_databaseBrowser.getConfigPoperties();
		return p == null ? null : p.getProperty(DATA_FILE_PROPERTY);
	}

	/**
	 * The data file's name without its folder, or the property's name when no file is named.
	 */
	private String getInstanceName() {
		String fileName = getDataFileName();
		return fileName == null ? DATA_FILE_PROPERTY : new File(fileName).getName();
	}
}
