package cgc.cutenet.gui;

import cgc.cutenet.graphic.ModelParameter;

import javax.swing.JPanel;

/**
 * Base panel with basic methods to set and get model parameters.
 */
public abstract class ModelParameterEditor extends JPanel {

	/**
	 * Constructor for ModelParameterEditor.
	 */
	public ModelParameterEditor() {
		super();
	}

	public interface ModelParameterEditorListener {
		public void modelParameterChanged(ModelParameterEditorEvent ev);
	}
	public static class ModelParameterEditorEvent {
		ModelParameterEditor editor;
		public ModelParameterEditorEvent(ModelParameterEditor editor) {
			this.editor = editor;
		}
		public ModelParameterEditor getEditor() { return editor; }
	}

	protected boolean modified = false;
	public boolean isModified() { return modified; }

	protected ModelParameterEditorListener listener = null;

	/**
	 * Holds a single listener. A new call replaces the old one, and null stops notifications.
	 */
	public void setListener(ModelParameterEditorListener l) { listener = l; }

	public void fireEvent() {
		if (listener != null)
			listener.modelParameterChanged(new ModelParameterEditorEvent(this));
	}

	/**
	 * Set from config: config->GUI
	 */
	public void set(ModelParameter param) {
		// The flag is cleared after loading, so filling the GUI from config does not count as a
		// change.
		doSet(param);
		modified = false;
	}

	/**
	 * Get from config: GUI->config
	 */
	public void get(ModelParameter param) {
		// Events stay off while copying so the fields do not fire one by one. A single event
		// follows, and only if the GUI was modified.
		param.setEventEnabled(false);	// no events while copying values
		doGet(param);
		param.setEventEnabled(true);
		if (isModified()) {
			modified = false;
			param.fireEvent();
		}
	}

	abstract public void doSet(ModelParameter param);
	abstract public void doGet(ModelParameter param);

	/**
	 * Determine whether the dialog can perform 'OK' action
	 */
	abstract public boolean canBeOk();

	/**
	 * Set enabled state
	 */
	abstract public void setEnabled(boolean enabled);

	/**
	 * Create a default instance of parameters
	 */
	abstract public ModelParameter createDefaultParameter();

}
