/*
 * Checked exception carrying an optional message; callers must declare or catch it.
 */
package cgc.cutenet.graphic;

public class DuplicatedIdException extends Exception {

	public DuplicatedIdException()
		{ super(); }

	public DuplicatedIdException(String message)
		{ super(message); }
}
