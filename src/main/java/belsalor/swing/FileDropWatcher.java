/*
 * Makes a component accept dropped file lists and passes them to a Listener. The constructor
 * installs an AWT DropTarget. Its drag-enter check accepts only transfers that offer the Java
 * file-list flavor, and its drop handler extracts that list and calls the listener with the target
 * component. If the drag-and-drop classes can't be loaded, construction fails with
 * DndNotSupportedException.
 */
package belsalor.swing;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.List;

/**
 * コンポーネントがファイルのドラッグ&ドロップをサポートするクラスです。
 * ドロップ関係のリスナを設定し、Listenerを呼び出すだけです。
 */
public class FileDropWatcher
{
	public static class DndNotSupportedException extends Exception {
		public DndNotSupportedException()
		{
			super( "Drag and Drop feature isn't supported." );
		}
	}
	/** ドロップリスナです。 */
	public static interface Listener
	{
		public void filesDropped( Component target, List files );
	}
	
	/** 
	 * 対象コンポーネントをFileDropWatcherで監視対象として設定します。
	 */
	public FileDropWatcher( final Component target, final Listener listener )
	    throws DndNotSupportedException
	{
		super();
		try {
			DropTargetListener dropListener = new DropTargetListener() {
				public void dragEnter( DropTargetDragEvent dtde )
				{
					DataFlavor[] flavors = dtde.getCurrentDataFlavors();
					for ( int i = 0; i < flavors.length ; i ++ ) {
						// One matching flavor is enough to accept the drag as a move; if none
						// match, the drag is rejected.
						if ( flavors[i].equals( DataFlavor.javaFileListFlavor ) ) {
							dtde.acceptDrag( DnDConstants.ACTION_MOVE );
							return;
						}
					}
					dtde.rejectDrag();
				}
				public void dragExit( DropTargetEvent dte )
				{
				}
				public void dragOver( DropTargetDragEvent dtde )
				{
				}
				public void drop( DropTargetDropEvent dtde )
				{
					// The drop is accepted before the data is read, so later failures show up only
					// through dropComplete(false).
					dtde.acceptDrop( DnDConstants.ACTION_MOVE );
					boolean complete = false;
					try {
						Transferable transferable = dtde.getTransferable();
						List files = (List)transferable.getTransferData( DataFlavor.javaFileListFlavor );
						if ( listener != null ) {
							listener.filesDropped( target, files );
							// Success is reported only when a listener was called; a null listener
							// or a read error reports false.
							complete = true;
						}
					} 
					catch( IOException ioException ) {
						ioException.printStackTrace();
					}
					catch( UnsupportedFlavorException unsupportedException ) {
						unsupportedException.printStackTrace();
					}
					finally {
						dtde.dropComplete( complete );
					}
				}
				public void dropActionChanged( DropTargetDragEvent dtde )
				{
				}
			};
			DropTarget dropTarget = new DropTarget( target, dropListener );
			dropTarget.setDefaultActions( DnDConstants.ACTION_MOVE );
			dropTarget.setActive( true );
		}
		catch ( NoClassDefFoundError e )
		{
			throw new DndNotSupportedException();
		}
	}
}
