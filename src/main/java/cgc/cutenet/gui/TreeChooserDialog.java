/*
 * Shows a tree inside a scrolling OK/Cancel dialog and lets the user pick one node. Selection is
 * limited to a single node, and OK is enabled only while a node other than the root is selected;
 * getSelected then returns that node's user object.
 */
package cgc.cutenet.gui;

import cgc.cutenet.swing.OkCancelJDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

public class TreeChooserDialog extends OkCancelJDialog
{
  protected JTree tree = new JTree();
  protected JScrollPane scrollPane = new JScrollPane(tree);
  public TreeChooserDialog(Frame frame,String title,boolean modal)
  {
    super(frame,title,modal);
    initTreeChooserDialog();
  }

  public TreeChooserDialog(Dialog frame,String title,boolean modal)
  {
    super(frame,title,modal);
    initTreeChooserDialog();
  }

  /**
   * No owner, an empty title and non-modal; the Frame cast selects the Frame constructor over the
   * Dialog one.
   */
  public TreeChooserDialog()
  {
    this((Frame)null,"",false);
  }

  /**
   * Until setTreeModel is called, the tree shows JTree's own sample model.
   */
  protected void initTreeChooserDialog()
  {
    tree.putClientProperty("JTree.lineStyle", "Angled");
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        treeSelectionChanged();
      }
    });
    panelCenter.setLayout(new BorderLayout());
    panelCenter.add(scrollPane, BorderLayout.CENTER);
    pack();
  }

  protected void treeSelectionChanged()
  {
    // The cast requires the model's nodes to be DefaultMutableTreeNode; any other node type throws
    // ClassCastException.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
    if(node!=null)
    {
      if(node.isRoot())
        buttonOk.setEnabled(false);
      else
        buttonOk.setEnabled(true);
    }
    else
      buttonOk.setEnabled(false);
  }
  public void setTreeModel(TreeModel model)
  {
    tree.setModel(model);
  }

  /**
   * Returns null when nothing is selected; the root can still be returned here if selected, since
   * only the OK button is guarded.
   */
  public Object getSelected()
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
    return node!=null ? node.getUserObject() : null;
  }
}
