package cgc.cutenet.awt;

import java.awt.Window;
import java.util.Vector;

/**
 * This class maintains a list of all the java.awt.Window instances created.
 * Every java.awt.Window instances should be registered and unregistered
 * according to their creation and destruction.
 * <br><br>
 *
 * This class made to attend the difficulty of the creation and
 * destruction of the java.awt.Window subclass instances. By registering
 * the reference to all the java.awt.Window, all the instances and internal
 * classes become to be easy to access and manage.
 */
public class WindowDirectory {
	protected Vector directory;
	
	public WindowDirectory() {
		directory = new Vector();
	}
	
	public void add(Window w) {
		directory.add(w);
	}

	public void remove(Window w) {
		directory.remove(w);
	}
	
	/**
	 * Returns copy of the directory Vector
	 */
	 public Vector getCopyOfDirectory() {
	 	return (Vector)directory.clone();
	 }
	
}
