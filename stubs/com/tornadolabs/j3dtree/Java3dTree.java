/*
 * Stand-in for the Java3dTree scene-graph viewer (package com.tornadolabs.j3dtree), an outside
 * library no registry serves. Only what the program calls: a window showing the scene graph of a
 * VirtualUniverse as a Swing JTree.
 */
package com.tornadolabs.j3dtree;

import java.util.Enumeration;

import javax.media.j3d.Group;
import javax.media.j3d.Locale;
import javax.media.j3d.Node;
import javax.media.j3d.VirtualUniverse;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A window with a tree of a scene graph: universe, locales, branch graphs and the children of
 * each Group. Groups whose children may not be read show a placeholder instead.
 */
public class Java3dTree extends JFrame {

	protected final DefaultMutableTreeNode root = new DefaultMutableTreeNode("(empty)");
	protected final DefaultTreeModel model = new DefaultTreeModel(root);
	protected final JTree tree = new JTree(model);

	public Java3dTree() {
		super("Java 3D scene graph");
		getContentPane().add(new JScrollPane(tree));
		setSize(400, 600);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Rebuilds the tree from the universe and shows the window.
	 */
	public void updateNodes(VirtualUniverse universe) {
		root.removeAllChildren();
		root.setUserObject(label(universe));
		for (Enumeration locales = universe.getAllLocales(); locales.hasMoreElements();) {
			Locale locale = (Locale) locales.nextElement();
			DefaultMutableTreeNode localeNode = new DefaultMutableTreeNode(label(locale));
			root.add(localeNode);
			for (Enumeration graphs = locale.getAllBranchGraphs(); graphs.hasMoreElements();) {
				localeNode.add(createTreeNode((Node) graphs.nextElement()));
			}
		}
		model.reload();
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
		setVisible(true);
	}

	/**
	 * Makes the tree node of a scene-graph node and, for a Group, of its children.
	 */
	protected DefaultMutableTreeNode createTreeNode(Node node) {
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(label(node));
		if (node instanceof Group) {
			Group group = (Group) node;
			// A live or compiled group without ALLOW_CHILDREN_READ throws on getAllChildren().
			if ((group.isLive() || group.isCompiled())
					&& !group.getCapability(Group.ALLOW_CHILDREN_READ)) {
				treeNode.add(new DefaultMutableTreeNode("<not allowed to read children>"));
			} else {
				for (Enumeration e = group.getAllChildren(); e.hasMoreElements();) {
					treeNode.add(createTreeNode((Node) e.nextElement()));
				}
			}
		}
		return treeNode;
	}

	protected static String label(Object o) {
		String name = o.getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
