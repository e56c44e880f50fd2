package cgc.cutenet.swing;

import java.awt.Component;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * <p>This class is a handy device that makes
 * easier the task of changing several times
 * the Look and Feel of a program.</p>
 */
public class LookAndFeelChanger {
    /**
     * Names accepted by changeLookAndFeel, each mapped to the class name below it.
     */
    public static final String METAL = "Metal";
    static final String metalLF = "javax.swing.plaf.metal.MetalLookAndFeel";

    public static final String MOTIF = "Motif";
    static final String motifLF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

    public static final String WINDOWS = "Windows";
    static final String windowsLF = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

    /**
     * Windows are only ever added, never removed, so each stays referenced and refreshed on every
     * change.
     */
    protected static final Vector windows = new Vector();

    public static void addWindows(Window window) {
        windows.add(window);
    }

    /**
     * An unknown name throws IllegalArgumentException before anything changes. Load failures are
     * printed to stderr, and the registered windows are then not updated.
     */
    public static void changeLookAndFeel(String lookAndFeel) {
        String classname = null;

        // Choose the Look & Feel.
        if (lookAndFeel.equals(LookAndFeelChanger.METAL))
            classname = metalLF;
        else if (lookAndFeel.equals(LookAndFeelChanger.MOTIF))
            classname = motifLF;
        else if (lookAndFeel.equals(LookAndFeelChanger.WINDOWS))
            classname = windowsLF;
        else throw new IllegalArgumentException("unknown look and feel '"
                                                + lookAndFeel + "'.");

        // Now we set this Look & Feel.
        try {
            // Has to come before the tree update so the windows get the new UI delegates.
            UIManager.setLookAndFeel(classname);
            // Force an update in all the registered windows.
            Enumeration e = windows.elements();
            while (e.hasMoreElements())
                SwingUtilities.updateComponentTreeUI((Component) e.nextElement());
        // Treatment of Exceptions:
        } catch (ClassNotFoundException e) {
            System.err.println(e);
        } catch (InstantiationException e) {
            System.err.println(e);
        } catch (IllegalAccessException e) {
            System.err.println(e);
        } catch (UnsupportedLookAndFeelException e) {
            System.err.println(e);
        }
    }
}
