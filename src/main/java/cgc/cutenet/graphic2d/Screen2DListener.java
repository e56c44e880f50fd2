package cgc.cutenet.graphic2d;

/**
 * Interface of the listener for a change of the transform of a screen.
 */
public interface Screen2DListener {

	/**
	 * Fired when the transform between the virtual coordinate and the
	 * image coordinate has updated.
	 * @param s Screen2D that updated.
	 */
	public void screenChanged(Screen2D s);
}
