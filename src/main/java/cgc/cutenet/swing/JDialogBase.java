package cgc.cutenet.swing;

import cgc.cutenet.awt.WindowDirectory;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;

/**
 * This is just a JDialog that hides itself on closing and registers
 * with the WindowDirectory while it is visible.
 *
 */
public class JDialogBase
        extends JDialog
{

    protected static class BasicWindowListener
            extends WindowAdapter
    {
        private final JDialogBase outer;

        protected BasicWindowListener(JDialogBase outer)
        {
            this.outer = outer;
        }

        public void windowClosing(WindowEvent e)
        {
            outer.closeWindow();
        }
    }

    /**
     * Shared by every JDialogBase. While null, nothing is registered.
     */
    protected static WindowDirectory windowDirectory;

    static
    {
        windowDirectory = null;
    }

    /**
     * Set the window directory for JDialog
     */
    public static void setWindowDirectory(WindowDirectory directory)
    {
        windowDirectory = directory;
    }


    public JDialogBase(Dialog owner)
    {
        super(owner);
        init();
    }

    public JDialogBase(Frame owner)
    {
        super(owner);
        init();
    }

    public JDialogBase(Dialog owner, String title)
    {
        super(owner, title);
        init();
    }

    public JDialogBase(Frame owner, String title)
    {
        super(owner, title);
        init();
    }

    public JDialogBase(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
        init();
    }

    public JDialogBase(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        init();
    }


    /**
     * The window listener
     */
    protected WindowListener createWindowListener()
    {
        return new BasicWindowListener(this);
    }

    /**
     * The initialization done by all the constructors
     */
    protected void init()
    {
        // Closing then goes only through closeWindow, which subclasses may override. By default it
        // hides rather than disposes.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(createWindowListener());
    }

    /**
     * The action upon closing the windows, which is default
     * to setVisible(false).
     */
    protected void closeWindow()
    {
        setVisible(false);
    }

    /**
     * We need to be notified thanks to the WindowDirectory
     */
    public void setVisible(boolean visible)
    {
        if (visible)
        {
            // Registers only when going from hidden to shown, so repeated calls do not add the
            // dialog twice.
            if (!isVisible() && windowDirectory != null)
                windowDirectory.add(this);
        }
        else
        {
            // Removal is attempted on every hide, even when already hidden.
            if (windowDirectory != null)
                windowDirectory.remove(this);
        }

        // Called last because a modal setVisible(true) blocks until the dialog is hidden; the
        // directory must already list it while shown.
        super.setVisible(visible);
    }

}
