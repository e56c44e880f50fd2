/*
 * Contract for one preferences page: load, store, validity and change notification.
 */
package cgc.cutenet.gui.preferences;

public interface PreferencesPanel {
    public void addListener(Listener l);
    public void set();
    public void get();
    public boolean canBeOk();
}
