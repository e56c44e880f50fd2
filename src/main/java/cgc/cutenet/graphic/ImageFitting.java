/*
 * Typesafe enumeration of four image fitting modes: the protected constructor limits instances to
 * the shared constants plus subclasses, and each carries a display string returned by both getName
 * and toString.
 */
package cgc.cutenet.graphic;

/**
 * Image fitting type.
 *
 */
public class ImageFitting {

	public final static String NONE = "not fit";
	public final static String WIDTH = "fit to width";
	public final static String HEIGHT = "fit to height";
	public final static String BOTH = "fit to both";

	public final static ImageFitting none = new ImageFitting(NONE);
	public final static ImageFitting width = new ImageFitting(WIDTH);
	public final static ImageFitting height = new ImageFitting(HEIGHT);
	public final static ImageFitting both = new ImageFitting(BOTH);

	protected final String name;

	protected ImageFitting(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
