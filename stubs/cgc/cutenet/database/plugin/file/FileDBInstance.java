/*
 * Stand-in for a database instance of the outside database plug-ins (see FilePlugin): the
 * node-and-edge database of one local text file, read when the instance opens.
 */
package cgc.cutenet.database.plugin.file;

import cgc.cutenet.database.DatabaseBrowser;
import cgc.cutenet.database.DatabaseException;
import cgc.cutenet.database.plugin.DBInstance;
import cgc.cutenet.database.plugin.DBPlugin;
import cgc.cutenet.database.plugin.EdgeVisualAttributes;
import cgc.cutenet.database.plugin.IncidentActionQueryResult;
import cgc.cutenet.database.view.DBId;
import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Lines of the data file (blank lines and lines starting with # are skipped):
 * <pre>
 * namespace &lt;namespace&gt;                      namespace of the ids on the following lines
 * node &lt;id&gt; &lt;name ...&gt;                       a node, named by the rest of the line
 * edge &lt;id&gt; &lt;from&gt; &lt;to&gt; [&lt;r&gt; &lt;g&gt; &lt;b&gt; [&lt;model ...&gt;]]  an action from one node to another
 * </pre>
 * An edge names nodes given before it; its colour and arrow model are its visual attributes.
 * Before any namespace line the namespace is the file's name.
 */
public class FileDBInstance implements DBInstance {

	/**
	 * One edge of the file.
	 */
	static class Edge {
		DBId id;
		DBId from;
		DBId to;
		Double3 color;
		ModelType modelType;
	}

	private FilePlugin m_plugin;
	private String m_name;
	private Map<DBId, String> m_nodeNames = new LinkedHashMap<DBId, String>();
	private Map<DBId, Edge> m_edges = new LinkedHashMap<DBId, Edge>();
	private boolean m_closed = false;

	FileDBInstance(FilePlugin plugin, String name, File file) throws DatabaseException {
		m_plugin = plugin;
		m_name = name;
		try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			String nameSpace = file.getName();
			String line;
			int lineNumber = 0;
			while ((line = in.readLine()) != null) {
				lineNumber++;
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) continue;
				String[] words = line.split("\\s+");
				String error = null;
				if (words[0].equals("namespace") && words.length == 2) {
					nameSpace = words[1];
				} else if (words[0].equals("node") && words.length >= 3) {
					DBId id = new DBId(nameSpace, words[1]);
					if (m_nodeNames.containsKey(id)) error = "node " + words[1] + " given twice";
					m_nodeNames.put(id, line.split("\\s+", 3)[2]);
				} else if (words[0].equals("edge") && (words.length == 4 || words.length >= 7)) {
					error = readEdge(nameSpace, words);
				} else {
					error = "can't read the line";
				}
				if (error != null) {
					throw new DatabaseException(file + ":" + lineNumber + ": " + error);
				}
			}
		} catch (IOException e) {
			throw new DatabaseException("Can't read " + file + ": " + e);
		}
	}

	/**
	 * Adds the edge of an edge line split into words; returns what is wrong with the line, or null.
	 */
	private String readEdge(String nameSpace, String[] words) {
		Edge edge = new Edge();
		edge.id = new DBId(nameSpace, words[1]);
		edge.from = new DBId(nameSpace, words[2]);
		edge.to = new DBId(nameSpace, words[3]);
		if (m_edges.containsKey(edge.id)) return "edge " + words[1] + " given twice";
		if (!m_nodeNames.containsKey(edge.from)) return "no node " + words[2];
		if (!m_nodeNames.containsKey(edge.to)) return "no node " + words[3];
		if (words.length >= 7) {
			try {
				edge.color = new Double3(
					Double.parseDouble(words[4]), Double.parseDouble(words[5]), Double.parseDouble(words[6]));
			} catch (NumberFormatException e) {
				return "bad colour";
			}
		}
		if (words.length > 7) {
			String model = String.join(" ", Arrays.asList(words).subList(7, words.length));
			edge.modelType = ModelType.ofName(model);
			// An edge is drawn as an arrow, so only arrow models fit.
			if (edge.modelType == null
				|| !(ModelParameterFactory.create(edge.modelType) instanceof ArrowParameter)) {
				return "no arrow model " + model;
			}
		}
		m_edges.put(edge.id, edge);
		return null;
	}

	public String getDBInstanceName() {
		return m_name;
	}

	public DBPlugin getDBPlugin() {
		return m_plugin;
	}

	private void checkOpen() throws DatabaseException {
		if (m_closed) throw new DatabaseException(m_name + " is closed");
	}

	/**
	 * The name of the first of the ids that is a node of the file, or null if none is.
	 */
	public String getNodeName(DBId[] dbids) throws DatabaseException {
		checkOpen();
		for (int i = 0; i < dbids.length; i++) {
			String name = m_nodeNames.get(dbids[i]);
			if (name != null) return name;
		}
		return null;
	}

	/**
	 * One result per edge that starts or ends at one of the ids, in file order. An edge from the
	 * node to itself is given once, as outgoing.
	 */
	public IncidentActionQueryResult[] getIncidentActions(DBId[] dbids) throws DatabaseException {
		checkOpen();
		Set<DBId> ids = new HashSet<DBId>(Arrays.asList(dbids));
		List<IncidentActionQueryResult> results = new ArrayList<IncidentActionQueryResult>();
		for (Edge edge : m_edges.values()) {
			boolean out = ids.contains(edge.from);
			if (!out && !ids.contains(edge.to)) continue;
			IncidentActionQueryResult r = new IncidentActionQueryResult();
			r.nodeDbids = new DBId[] { out ? edge.to : edge.from };
			r.edgeDbid = edge.id;
			r.out = out;
			results.add(r);
		}
		return results.toArray(new IncidentActionQueryResult[results.size()]);
	}

	/**
	 * Null for an id that is not an edge of the file or whose edge has no visual attributes.
	 */
	public EdgeVisualAttributes[] getEdgeVisualAttributes(DBId[] dbid) throws DatabaseException {
		checkOpen();
		EdgeVisualAttributes[] r = new EdgeVisualAttributes[dbid.length];
		for (int i = 0; i < dbid.length; i++) {
			Edge edge = m_edges.get(dbid[i]);
			if (edge == null || edge.color == null) continue;
			r[i] = new EdgeVisualAttributes();
			r[i].color = new Double3(edge.color);
			if (edge.modelType != null) {
				r[i].modelType = edge.modelType;
				r[i].modelParams = ModelParameterFactory.create(edge.modelType);
			}
		}
		return r;
	}

	/**
	 * A table of the file's edges among the ids; null if none is one.
	 */
	public JPanel showEdges(DBId[] dbid) throws DatabaseException {
		checkOpen();
		List<Object[]> rows = new ArrayList<Object[]>();
		for (int i = 0; i < dbid.length; i++) {
			Edge edge = m_edges.get(dbid[i]);
			if (edge == null) continue;
			rows.add(new Object[] {
				edge.id.getId(), m_nodeNames.get(edge.from), m_nodeNames.get(edge.to),
				edge.color == null ? "" : edge.color.x + " " + edge.color.y + " " + edge.color.z,
				edge.modelType == null ? "" : edge.modelType.getName() });
		}
		if (rows.size() == 0) return null;
		return tablePanel(null, rows, new String[] { "Edge", "From", "To", "Colour", "Model" });
	}

	/**
	 * The node's name and ids over a table of its edges; null if no id is a node of the file.
	 */
	public JPanel showNode(DBId[] dbid) throws DatabaseException {
		checkOpen();
		String name = getNodeName(dbid);
		if (name == null) return null;
		List<Object[]> rows = new ArrayList<Object[]>();
		IncidentActionQueryResult[] actions = getIncidentActions(dbid);
		for (int i = 0; i < actions.length; i++) {
			rows.add(new Object[] {
				actions[i].edgeDbid.getId(), actions[i].out ? "to" : "from",
				m_nodeNames.get(actions[i].nodeDbids[0]) });
		}
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < dbid.length; i++) {
			if (m_nodeNames.containsKey(dbid[i])) ids.append(' ').append(dbid[i].getId());
		}
		JPanel header = new JPanel(new GridLayout(2, 1));
		header.add(new JLabel("Name: " + name));
		header.add(new JLabel("Id:" + ids));
		return tablePanel(header, rows, new String[] { "Edge", "Direction", "Node" });
	}

	private static JPanel tablePanel(JPanel header, List<Object[]> rows, String[] columns) {
		JPanel panel = new JPanel(new BorderLayout());
		if (header != null) panel.add(header, BorderLayout.NORTH);
		JTable table = new JTable(rows.toArray(new Object[rows.size()][]), columns);
		table.setEnabled(false);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}

	/**
	 * The file's nodes in a list; "Add to Diagram" puts the chosen ones on the diagram.
	 */
	public JPanel getDBInstanceControllPanel() throws DatabaseException {
		checkOpen();
		final List<DBId> ids = new ArrayList<DBId>(m_nodeNames.keySet());
		String[] items = new String[ids.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = m_nodeNames.get(ids.get(i)) + " (" + ids.get(i).getId() + ")";
		}
		final JList list = new JList(items);
		list.setVisibleRowCount(8);
		JButton addButton = new JButton("Add to Diagram");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DatabaseBrowser browser = m_plugin.getDatabaserBroswer();
				int[] chosen = list.getSelectedIndices();
				for (int i = 0; i < chosen.length; i++) {
					DBId id = ids.get(chosen[i]);
					try {
						browser.addModelNode(new DBId[] { id }, m_nodeNames.get(id));
					} catch (DatabaseException dbe) {
						System.out.println("Can't add " + id + " because: " + dbe);
					}
				}
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		panel.add(addButton, BorderLayout.SOUTH);
		return panel;
	}

	public void close() throws DatabaseException {
		m_closed = true;
	}
}
