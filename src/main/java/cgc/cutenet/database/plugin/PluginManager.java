package cgc.cutenet.database.plugin;

import cgc.cutenet.database.DatabaseBrowser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class PluginManager {
	DBPlugin[] m_plugins = new DBPlugin[0];
	Map m_name2PluginMap = new HashMap();
	
	/**
	 * The constructor <code>PluginManager</code> reads the names of all plug-ins
	 * from the propertiy <code>cgc.cutenet.database.plugin.classList</code>. The 
	 * names are sepaprated by "," symbols. In the construction time of the PluginManager
	 * an instance for each of the plug-in is created and stored.
	 * 
	 * @param p System properties
	 */
	public PluginManager(DatabaseBrowser databaseBrowser,Properties p) {
		// With no properties or no classList entry, no plug-in loads. getPlugins then returns an
		// empty array, never null.
		if(p == null) return ;

		String plugInClassNames;
		plugInClassNames = p.getProperty("cgc.cutenet.database.plugin.classList");
		if(plugInClassNames == null) return ;

		// Names are split on commas only, so surrounding spaces stay part of the class name.
		StringTokenizer tok = new StringTokenizer(plugInClassNames,",");
		ArrayList plugins = new ArrayList();
		while(tok.hasMoreTokens()) {
			String className = tok.nextToken();
			try {
				Class pluginClass = Class.forName(className);
				DBPlugin plugin = (DBPlugin) pluginClass.newInstance();
				plugin.setDatabaseBrowser(databaseBrowser);
				
				// If two plug-ins share a name, the later one replaces the earlier in the map, but
				// both stay in m_plugins.
				m_name2PluginMap.put(plugin.getPluginName(),plugin);
				plugins.add(plugin);
			} catch (Throwable thr) {
				System.out.println("ERROR: Can't instanciate " + className + " DBPlugin becuase: ");
				thr.printStackTrace(System.out);
			}
		}
		
		m_plugins = new DBPlugin[plugins.size()];
		for (int i = 0; i < m_plugins.length; i++) {
			m_plugins[i] = (DBPlugin)plugins.get(i); 
		}
	}
	
	public DBPlugin getPlugin(String name) {
		return (DBPlugin)m_name2PluginMap.get(name);
	}
	
	public DBPlugin[] getPlugins() {
		// This is the internal array itself, so a caller that changes it changes this manager.
		return m_plugins;
	}
}
