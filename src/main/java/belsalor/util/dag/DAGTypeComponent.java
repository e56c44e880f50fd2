/*
 * Shows the values of a DAGType as a selectable Swing panel: always as a name-sorted list, and
 * also as a tree tab when the DAG has more values than roots. setDAG stores the graph and an
 * optional count map, sets m_isHierarchical, m_hasCounts and m_needsCounts, then rebuilds the
 * whole panel through jbInit, whose layout choices read those flags. Each selection change in the
 * list, the tree or the tabs rewrites m_selectedValueIds and m_isSelectionHierarchical, then
 * notifies the registered selection listeners, which read the result through the getters. Values
 * with a positive count are drawn bold with the count in brackets.
 */
package belsalor.util.dag;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

/**
 * This class shows a DAG to the user which then can select a node or a set of nodes.
 * The DAG is always shown as a list and, if it is hierarchical, additionally
 * as a tree in a second tab.
 *
 */
public class DAGTypeComponent extends JPanel
{
	    /**
	     * The indentation follows how the Swing components nest; the tree fields are null when the
	     * DAG is flat.
	     */
	    BorderLayout m_mainPanelLayout;
		JTabbedPane m_tabbedPane;
	    JPanel m_listPanel;
		    JScrollPane m_listScrollPane;
				JCheckBox m_showAllCheckBox;
				JList m_list;
					DefaultListModel m_listModel;
			BorderLayout m_listPanelLayout;
	    JScrollPane m_treeScrollPane;
			JTree m_tree;

	// input variable
	DAGType m_dagType = null;
	/**
	 * When this is null, getValueCount treats every value as having count 0.
	 */
	Map     m_countsMap = null;       // Map<value-id,Integer-count>


	// output variables
	int[] m_selectedValueIds = new int[0];
	/**
	 * True when the last selection was read from the tree, false when it was read from the list.
	 */
	boolean m_isSelectionHierarchical = false;


	// local variables
	private boolean m_hasCounts = true;      // determines whether counts were specified with the dag
	/**
	 * Before setDAG this is true, so the panel built by the constructor already carries a Show All
	 * box.
	 */
	private boolean m_needsCounts = true;    // determines whether some values lack a positive count
	private boolean m_isHierarchical = true; // determines if a DAG or only a flat list should be shown.
	private boolean m_showAll = false;       // determines result of the "Show All" checkBox on the list.

	private Font m_treeBoldFont=null;        // bold version of the tree font used for values with counts.
	private Font m_listBoldFont=null;        // bold version of the list font used for values with counts.
	private Font m_listNormalFont=null;      // normal version of the list font used for values without counts.

/* **************************************************** */
/*                   Listener                           */
/* **************************************************** */

	public void addDAGTypeComponentSelectionListener(DAGTypeComponentSelectionListener l) {
	    // Stored in the EventListenerList inherited from JComponent, keyed by listener class, so
	    // fireSelectionEvent can pick out these entries.
	    listenerList.add(DAGTypeComponentSelectionListener.class, l);
	}

	public void removeDAGTypeComponentSelectionListener(DAGTypeComponentSelectionListener l) {
	    listenerList.remove(DAGTypeComponentSelectionListener.class, l);
	}

/* **************************************************** */
/*                   Constructor                        */
/* **************************************************** */

    public DAGTypeComponent()
    {
		try {
			// Runs with no DAG yet, so the tree holds only the All node and the list stays empty
			// until setDAG is called.
			jbInit();
	    }
	    catch (Exception ex) {
	    	ex.printStackTrace();
	    }
    }

    private void jbInit()
    {
		// setDAG calls this method again for each new DAG, so the old components are cleared first
		// rather than stacked.
		removeAll();
    	this.setLayout( new BorderLayout() );

    	if( isHierarchical() ){
	    	m_tabbedPane   = new JTabbedPane();
    		{
				m_treeScrollPane = new JScrollPane();
				m_tree = new JTree( buildConceptTree() );
				m_treeBoldFont = new Font( m_tree.getFont().getName(), Font.BOLD, m_tree.getFont().getSize() );
				// Wraps the tree's existing renderer so that only the font changes per node.
				m_tree.setCellRenderer( new MyTreeCellRenderer(m_tree.getCellRenderer()) );
				m_tree.addTreeSelectionListener( new TreeSelectionListener()
					{
						public void valueChanged(TreeSelectionEvent e) {
							readSelectionFromTree();
						}
					}
				);
				m_treeScrollPane.getViewport().add(m_tree);
			}
    		this.add(m_tabbedPane, BorderLayout.CENTER);
    			// The list tab is index 0 and the tree tab is index 1; the change listener below
    			// depends on this order.
    			m_tabbedPane.addTab("As List",buildListPart());
    			m_tabbedPane.addTab("As Tree",m_treeScrollPane);

				m_tabbedPane.addChangeListener( new ChangeListener()
					{
						public void stateChanged(ChangeEvent event) {
							// Switching tabs reads the selection from the tab now shown, so the
							// output always matches the visible view.
							if( m_tabbedPane.getSelectedIndex() == 0 ) {
								readSelectionFromList();
							}
							else {
								readSelectionFromTree();
							}
						}
					}
				);
    	}
    	else {
	    	m_tabbedPane   = null;
			m_treeScrollPane = null;
			m_tree = null;

    		this.add( buildListPart(), BorderLayout.CENTER );

    	}

		// The model must exist before it is filled. The final read publishes the empty selection
		// of the fresh list and fires an event.
		loadListData();
		validate();
		readSelectionFromList();
    }

    private Component buildListPart()
    {
    	m_listScrollPane = new JScrollPane();

			m_listModel = new DefaultListModel();
			m_list = new JList(m_listModel);
			// These bold and plain fonts are read by MyListCellRenderer through its owner
			// reference.
			m_listBoldFont = new Font( m_list.getFont().getName(), Font.BOLD, m_list.getFont().getSize() );
			m_listNormalFont = new Font( m_list.getFont().getName(), Font.PLAIN, m_list.getFont().getSize() );
			m_list.setCellRenderer( new MyListCellRenderer(this) );
			m_list.addListSelectionListener( new ListSelectionListener()
				{
					public void valueChanged(ListSelectionEvent e) {
						// Skips the intermediate events fired while a selection is still being
						// dragged.
						if( m_list.getValueIsAdjusting() ) return;
						readSelectionFromList();
					}
				}
			);

    	m_listScrollPane.getViewport().add(m_list);

		// The Show All box appears only when some value lacks a positive count. Otherwise every
		// value is listed anyway, so m_showAll is forced to true.
		if( getNeedsCounts() ) {

	    	m_listPanel  = new JPanel();
			m_listPanel.setLayout( new BorderLayout() );

			m_showAllCheckBox = new JCheckBox();
				m_showAllCheckBox.setText("Show All: ");
				m_showAllCheckBox.addActionListener( new ActionListener()
					{
						public void actionPerformed(ActionEvent e) {
							m_showAll = ((JCheckBox)e.getSource()).isSelected();
							// Reloading replaces the list contents, so the selection is read again
							// afterwards.
							loadListData();
							readSelectionFromList();
						}
					}
				);

			m_listPanel.add(m_listScrollPane, BorderLayout.CENTER);
			m_listPanel.add(m_showAllCheckBox, BorderLayout.SOUTH);

			m_showAll = false;
			return m_listPanel;
		}
		else {
			m_listPanel  = null;
			m_showAllCheckBox = null;
			m_showAll = true;
	    	return m_listScrollPane;
	    }
    }

    /* **************************************************** */
	/*                    Tree Methods                     */
	/* **************************************************** */


	private DefaultMutableTreeNode buildConceptTree(){
		// A synthetic root labelled All with root set and no id; readSelectionFromTree treats
		// selecting it as selecting nothing.
		DefaultMutableTreeNode top = new DefaultMutableTreeNode( new Element( "All" ) );
		if( m_dagType != null ){
			Element[] elements = getNameSortedElments( m_dagType.getRootValuesIds() );
			for( int i=0; i<elements.length; i++ ) {
				buildConceptTree( top, elements[i] );
			}
		}

		return top;
	}

	/**
	 * Adds the element, then all its children below it, recursively. A value with several parents
	 * is added once under each parent. The recursion ends only because the graph is acyclic.
	 */
	private void buildConceptTree(DefaultMutableTreeNode mn, Element element)
	{
		DefaultMutableTreeNode cmn = new DefaultMutableTreeNode( element );
		mn.add( cmn );

		Element[] elements = getNameSortedElments( m_dagType.getValueChildren(element.id) );
		for( int i=0; i<elements.length; i++ ) {
			buildConceptTree( cmn, elements[i] );
		}
	}

    private Element[] getNameSortedElments(int[] valueIds)
    {
		Element[] r = new Element[valueIds.length];
		for( int i=0; i<valueIds.length; i++ ) {
			r[i] = new Element( valueIds[i], m_dagType.getValueName(valueIds[i]), getValueCount(valueIds[i]) );
		}
		// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
		Arrays.sort( r, new Comparator()
		   	{
		  		 public int compare(Object o1, Object o2) {
		   				return ((Element)o1).name.compareTo(((Element)o2).name);
		   		}
		   	}
		);
		return r;
    }

    private int getValueCount(int id)
    {
    	int count = 0;
    	if( hasCounts() ) {
    		Integer iCount = (Integer)m_countsMap.get(new Integer(id));
    		// A missing, null or non-positive entry gives 0; for example, an entry of -3 counts as
    		// no count.
    		if (iCount != null && iCount.intValue() > 0) count = iCount;
    	}
    	return count;
    }
    /* **************************************************** */
    /*                    List Methods                     */
	/* **************************************************** */

    private void loadListData()
    {
    	// With no DAG the model is left as it is, which stays empty after construction.
    	if( m_dagType == null ) return;

		Element[] sortedElemnts = getNameSortedElments( m_dagType.getAllValueIds() );

		m_listModel.removeAllElements();
		for( int i=0; i<sortedElemnts.length; i++ ) {
			// For example, counts {1:5, 2:0} with Show All off list only value 1, shown as "name
			// (5)".
			if( m_showAll || sortedElemnts[i].count > 0 ) {
		    	m_listModel.addElement( sortedElemnts[i] );
		    }
		}
    }

/* **************************************************** */
/*                    Methods                           */
/* **************************************************** */

	/** fires a DAGTypeComponentSelectionEvent */
    protected void fireSelectionEvent() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event.
        DAGTypeComponentSelectionEvent event = null;
        // The array alternates a listener class with its listener, so i indexes a class and i+1
        // the matching listener.
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==DAGTypeComponentSelectionListener.class) {
		        // Lazily create the event:
		        if (event == null)	event = new DAGTypeComponentSelectionEvent(this);
                ((DAGTypeComponentSelectionListener)listeners[i+1]).valueChanged(event);
            }
        }
    }

    private void readSelectionFromTree()
    {
		m_isSelectionHierarchical = true;

		int[] sr = m_tree.getSelectionRows();
		// getSelectionRows returns null when nothing is selected, so an empty selection is
		// published.
		if( sr == null ) {
			m_selectedValueIds = new int[0];
			fireSelectionEvent();
			return;
		}

		m_selectedValueIds = new int[sr.length];
		for( int i=0; i<m_selectedValueIds.length; i++ ) {
			// Row to path to node to Element; every node holds an Element as its user object.
			Object o = m_tree.getPathForRow( sr[i] ).getLastPathComponent();
			Element e = (Element)((DefaultMutableTreeNode)o).getUserObject();
			m_selectedValueIds[i] = e.id;

			// Selecting All together with other nodes still gives an empty result, because the
			// whole array is discarded.
			if( e.root ) {
				// if the root is selected, assume nothing is selected
				m_selectedValueIds = new int[0]; // Nothing is selected
				fireSelectionEvent();
				return;
			}
		}
		fireSelectionEvent();
    }

    private void readSelectionFromList()
    {
		m_isSelectionHierarchical = false;

		// Every item in the list is an Element, so the cast holds. Ids come in list order, which
		// is sorted by name.
		Object[] so = m_list.getSelectedValues();
		m_selectedValueIds = new int[so.length];
		for( int i=0; i<m_selectedValueIds.length; i++ ) {
			m_selectedValueIds[i] = ((Element)so[i]).id;
		}
		fireSelectionEvent();
    }


/* **************************************************** */
/*                Get/Set Methods                       */
/* **************************************************** */

	// shows whether counts were specified.
	public boolean hasCounts() { return m_hasCounts; }
	// shows whether this control needs counts in order to function properly.
	public boolean getNeedsCounts() { return m_needsCounts; }

	/**
	 * Returns true before any setDAG call, which is why the constructor builds the tabbed layout.
	 */
	public boolean isHierarchical() { return m_isHierarchical; }

	public void setDAG(DAGType dag, Map counts)
	{
		m_dagType = dag;
		m_countsMap = counts;

		// For example, 5 values with 5 roots give only a flat list, while 5 values with 2 roots
		// add the tree tab.
		m_isHierarchical = m_dagType.getAllValueIds().length > m_dagType.getRootValuesIds().length;

		// figure out if the counts match the concepts..
		m_hasCounts = (counts!=null);

		// Stays false when counts is null, so a DAG without counts gets no Show All box and lists
		// every value. With counts, one value whose entry is missing or not positive sets it to
		// true.
		m_needsCounts=false;
		if( counts != null ) {
			int[] ids = dag.getAllValueIds();
			for( int i=0; i<ids.length; i++ ) {
				Integer count = (Integer)m_countsMap.get( new Integer(ids[i]) );
				if( count == null ) {
					m_needsCounts = true;
					break;
				}
				if( count.intValue() <= 0 ) {
					m_needsCounts = true;
					break;
				}
			}

		}

		// Rebuilds the panel so the new flags choose the layout. This also resets the selection to
		// empty and fires an event.
		jbInit();
	}

	public void setDAG(DAGType dag)
	{
		setDAG( dag, null );
	}

	public boolean isSelectionHierarchical()
	{
		return m_isSelectionHierarchical;
	}

	public int[] getSelectedValueIds()
	{
		// Returns the field itself, so a caller that writes into the array changes this
		// component's state until the next selection read replaces it.
		return m_selectedValueIds;
	}






/* **************************************************** */
/*                Tree renderer                         */
/* **************************************************** */


   class MyTreeCellRenderer implements TreeCellRenderer
   {
   	TreeCellRenderer m_rendererBofore;

   	MyTreeCellRenderer( TreeCellRenderer rendererBefore )
   	{
   		m_rendererBofore = rendererBefore;
   	}

	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean isSelected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus)
	{
    	Element e = (Element)((DefaultMutableTreeNode)value).getUserObject();

		// Delegating keeps the default look, icons and selection colours; only the font is
		// overridden.
		Component c = m_rendererBofore.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, row, hasFocus );

		// The All root keeps count 0, so it is never drawn bold.
		if( e.count > 0 ) {
			c.setFont( m_treeBoldFont );
		}
		else {
			c.setFont( tree.getFont() );
		}

		return c;
	}
   };


/* **************************************************** */
/*                Inner Classes                         */
/* **************************************************** */

	static class Element{
		/**
		 * root is true only for the synthetic All node, whose id stays 0.
		 */
		boolean root;
		int id;
		String name;
		int count;

		Element(String name){
			this.name = name;
			this.root = true;
		}
		Element(int id, String name, int count){
			this.id = id;
			this.name = name;
			this.count = count;
			this.root = false;
		}
		/**
		 * For example, name Fish with count 3 prints "Fish (3)"; a zero count and the root print
		 * the bare name.
		 */
		public String toString(){
			if( root ) return name;
			else if( count > 0 ) return name + " (" + count + ")";
			else return name;
		}
	}

/**
 * The list cell renderer
 */
	static class MyListCellRenderer extends JLabel implements ListCellRenderer
	{
		private final DAGTypeComponent owner;

		MyListCellRenderer( DAGTypeComponent owner )
		{
			this.owner = owner;
		}

		public Component getListCellRendererComponent(
			JList list,
			Object value,            // value to display
			int index,               // cell index
			boolean isSelected,      // is the cell selected
			boolean cellHasFocus)    // the list and the cell have the focus
		{
		    Element e = (Element)value;
		    // Element.toString supplies the count suffix shown in the list.
		    String s = value.toString();
		    setText(s);
		    if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
		    } else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
		    }
		    setEnabled(list.isEnabled());

			if( e.count > 0 ) {
				setFont(owner.m_listBoldFont);
			}
			else {
				setFont(owner.m_listNormalFont);
			}
		    // A JLabel is transparent by default, so without this the selection background set
		    // above would not be painted.
		    setOpaque(true);
		    // One label is reused for every cell, so each call resets every property it uses.
		    return this;
		}
	}


}
