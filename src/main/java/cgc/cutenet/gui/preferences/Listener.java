/*
 * Callback through which a preferences panel reports whether its current values are acceptable.
 */
package cgc.cutenet.gui.preferences;

public interface Listener {
    public void stateChanged(PreferencesPanel cp, boolean canbeok);
}
