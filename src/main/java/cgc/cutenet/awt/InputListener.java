/*
 * Combines the key, mouse and mouse-motion listener interfaces so a single object can be
 * registered for all three.
 */
package cgc.cutenet.awt;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public interface InputListener extends KeyListener, MouseListener, MouseMotionListener {
}
