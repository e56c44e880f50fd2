/*
 * Base for layouters that holds the Layout2D to work on and an optional completion callback.
 * Subclasses supply doLayout and getPrintable, and the layout field stays null until setLayout is
 * called.
 */
package cgc.cutenet.graphic.layout;

import java.rmi.RemoteException;

public abstract class AbstractLayouter implements Layouter {

	protected Layouter.Callback callback = null;

	protected Layout2D layout;

	/*
	 * Runs the layout and notifies the callback, if any, when finished.
	 */
	@Override
	public void layout() throws RemoteException {
		doLayout();
		if (callback != null) {
			callback.finished(this);
		}
	}

	public void setLayout(Layout2D layout) {
		this.layout = layout;
	}

	@Override
	public Layout2D getLayout() {
		return layout;
	}

	@Override
	public void setCallback(Layouter.Callback callback) {
		this.callback = callback;
	}

	/**
	 * Called by layout(); the callback fires only after this returns normally.
	 */
	public abstract void doLayout();

	public abstract String getPrintable();
}
