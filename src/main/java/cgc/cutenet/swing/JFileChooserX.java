package cgc.cutenet.swing;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;

/**
 * Chooser that keeps its own return value, checks the selection against the file selection mode
 * using the internal file list, and enables the approve button only when the selected entry fits
 * that mode.
 */
public class JFileChooserX extends JFileChooser {
    /**
     * Reset to CANCEL_OPTION by every showDialog; becomes APPROVE_OPTION only when
     * approveSelection accepts a file.
     */
    protected int returnValueX = JFileChooser.CANCEL_OPTION;
    // Must be initialized later.
    protected JList list = null;
    // Must be initialized later.
    protected JButton approve = null;
    // Temporary text placed on the approve button to locate it.
    protected static final String markForApproveButton = "ThisIsApproveButton!";

    /**
     *
     * Creates a JFileChooser pointing to the user's
     * default directory. This default depends on the operating system.
     * It is typically the "My Documents" folder on Windows, and the
     * home directory on Unix.
     */
    public JFileChooserX() {
        // Runs after the superclass constructor, because the list and approve button are found in
        // the component tree it builds.
        initJFileChooserX();
    }

    /**
     * Creates a JFileChooser
     * using the given path. Passing in <code>null</code>
     * string causes the file chooser to point to the
     * user's default directory. This default depends on the operating system.
     * It is typically the "My Documents" folder on Windows, and the
     * home directory on Unix.
     *
     * @param currentDirectoryPath  a <code>String</code> giving the path
     *     to a file or directory
     */
    public JFileChooserX(String currentDirectoryPath) {
        super(currentDirectoryPath);
        initJFileChooserX();
    }

    /**
     * Creates a JFileChooser
     * using the given <code>File</code> as the path. Passing in
     * <code>null</code> causes the file chooser to point to the
     * user's default directory. This default depends on the operating system.
     * It is typically the "My Documents" folder on Windows, and the
     * home directory on Unix.
     *
     * @param currentDirectory  a <code>File</code> object specifying
     *     the path to a file or directory
     */
    public JFileChooserX(File currentDirectory) {
        super(currentDirectory);
        initJFileChooserX();
    }

    /**
     * Creates a JFileChooser
     * using the given <code>FileSystemView</code>. 
     *
     * @param fsv  a <code>FileSystemView</code> object
     */
    public JFileChooserX(FileSystemView fsv) {
        super(fsv);
        initJFileChooserX();
    }

    /**
     * Creates a JFileChooser
     * using the given current directory and <code>FileSystemView</code>.
     *
     * @param currentDirectory            a <code>File</code> object specifying
     *              the path to a file or directory
     * @param fsv              a <code>FileSystemView</code>
     */
    public JFileChooserX(File currentDirectory, FileSystemView fsv) {
        super(currentDirectory, fsv);
        initJFileChooserX();
    }

    /**
     * Creates a JFileChooser
     * using the given current directory path and
     * <code>FileSystemView</code>.
     *
     * @param currentDirectoryPath  a <code>String</code> giving the
     *                              path to a file or directory
     * @param fsv                   a <code>FileSystemView</code> object
     */
    public JFileChooserX(String currentDirectoryPath, FileSystemView fsv) {
        super(currentDirectoryPath, fsv);
        initJFileChooserX();
    }

    protected interface TypeTester {
        abstract boolean canBeSelected(File file);       
    }

    protected static final TypeTester fileTester = new TypeTester() {
        public boolean canBeSelected(File file) {
            return file.isFile();
        }
    };

    protected static final TypeTester directoryTester = new TypeTester() {
        public boolean canBeSelected(File file) {
            return file.isDirectory();
        }
    };

    protected static final TypeTester nullTester = new TypeTester() {
        public boolean canBeSelected(File file) {
            return true;
        }
    };

    /**
     * Replaced by setFileSelectionMode; nullTester accepts every entry.
     */
    protected TypeTester typeTester = nullTester;

    /**
     * Falls back to the internal list when the superclass has no selection, keeping only entries
     * the current tester accepts.
     */
    public File [] getSelectedFiles() {
        // Initially from the superclass.
        File [] files = super.getSelectedFiles();

        // If the superclass cannot give us anyone...
        if ((files == null) || (files.length == 0)) {

            // ...we get from the private list.
            Object [] entries = list.getSelectedValues();

            // And here we count how many JFileChooser considers as a
            // valid answer according to the file type requested.
            int count = 0;
            // First pass counts the accepted entries so the array gets exactly that length. With 3
            // entries selected, 2 of them files, under FILES_ONLY the result holds 2 files. The
            // cast assumes the list holds File values.
            for (int i = 0; i < entries.length; i++)
                if (typeTester.canBeSelected((File) entries[i]))
                    count++;
            // Array for the allowed files.
            files = new File[count];

            // And here save just needed files into the array.
            int j = 0;
            // Second pass must use the same tester as the first, or the array is over- or
            // under-filled.
            for (int i = 0; i < entries.length; i++)
                if (typeTester.canBeSelected((File) entries[i]))
                    files[j++] = (File) entries[i];
        }
           
        return files;
    }

    // In contrast with the superclass, ours checks that if the file exists
    // and asks the user if it wants to overwrite before closing the frame.
    public void approveSelection() {
        // Get the selected file as any other...
        File f = getSelectedFile();
    
        // With no selected file nothing happens: the dialog stays open and returnValueX is
        // unchanged.
        if (f != null) {
            // Do the checking for saving.
            if ((getDialogType() == JFileChooser.SAVE_DIALOG) && f.exists()) {
                // Only a save dialog on an existing file asks; open dialogs and new files are
                // approved directly.
                int answer = JOptionPane.showConfirmDialog(this,
                                                           "This file exists already. Overwrite?",
                                                           "Warning",
                                                           JOptionPane.OK_CANCEL_OPTION,
                                                           JOptionPane.WARNING_MESSAGE);
                if (answer == JOptionPane.OK_OPTION) {
                    super.approveSelection();
                    returnValueX = JFileChooser.APPROVE_OPTION;
                }
                // If we want to remain open... do nothing.
            } else {
                super.approveSelection();
                returnValueX = JFileChooser.APPROVE_OPTION;
            }
        }
    }

    // Marks the selection as cancelled.
    public void cancelSelection() {
        super.cancelSelection();
        returnValueX = JFileChooser.CANCEL_OPTION;
    }

    // In the case of multiple-selection.
    public void setMultiSelectionEnabled(boolean b) {
        super.setMultiSelectionEnabled(b);
        // Keeps the internal list's selection mode in line with the chooser's multi-selection
        // flag.
        list.setSelectionMode(b ?
                              ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : 
                              ListSelectionModel.SINGLE_SELECTION);
    }

    // Turns on or off the allowable selection to 
    // files only, directories only, or both files and directories.
    public void setFileSelectionMode(int mode) {
        super.setFileSelectionMode(mode);
        // FILES_AND_DIRECTORIES and any other value fall to the tester that accepts everything.
        switch (mode) {
        case JFileChooser.FILES_ONLY:
            typeTester = fileTester;
            break;
        case JFileChooser.DIRECTORIES_ONLY:
            typeTester = directoryTester;
            break;
        default:
            typeTester = nullTester;
        }
    }

    /**
     * Returns returnValueX rather than the superclass result, so only selections passing
     * approveSelection report APPROVE_OPTION.
     */
    public int showDialog(Component parent, String approveButtonText) {
        // First, we place the value "CANCEL_OPTION" to return.
        returnValueX = JFileChooser.CANCEL_OPTION;
        // Clear any previous selection.
        setSelectedFile(null);
        // Clearing both selections stops a previous run's files from showing up in this one.
        setSelectedFiles(null);
        // Sets the approve button's state for this dialog type.
        resetApprovedButtonState();
        // Show the dialog.
        super.showDialog(parent, approveButtonText);

        // And we return our flag.
        return returnValueX;
    }

    // Gets a JList contained into the JFileChooser.
    protected JList seekListComponent() {
        // For the elements in the panels...
        Container c;
        // The result we want to return.
        JList list = null;

        // We start from the fourth component and descend through
        // the first child of each container until a JList is found.
        c = (Container) getComponent(3);
        // Depends on the component layout of the installed look and feel: the fourth child of the
        // chooser, then the first child at each level down.
        while ((c != null) && (list == null)) {
            c = (Container) c.getComponent(0);
            // If it's JList...
            if (c instanceof JList)
                // ...we take it.
                list = (JList) c;
        }

        // And we return it.
        return list;
    }

    // Gets the JButton that makes the approval.
    protected JButton seekApproveButtonComponent(Container c) {
        // What we want to find.
        JButton ab = null;
        // Auxiliar for the children of "c".
        Component comp = null;
        // For the count of elements in "c".
        int count = c.getComponentCount();

        // We explore the children...
        for (int i = 0; (i < count) && (ab == null); i++) {
            // Matches the button by the temporary mark text, which the no-argument overload sets
            // before searching and restores afterwards. Only JPanel children are searched
            // recursively.
            comp = c.getComponent(i);
            // If it's a button and it is the approve...
            if ((comp instanceof JButton) &&
                ((JButton) comp).getText().equals(markForApproveButton))
                // ...we take it.
                ab = (JButton) comp;
            else
                // If it's not the approve button, and it's a container...
                if (comp instanceof JPanel)
                    // ...we search recursively into it.
                    ab = seekApproveButtonComponent((Container) comp);
        }        

        // And we return the result.
        return ab;
    }

    // Helper method to rollback the "marks" injected in the button text.
    protected JButton seekApproveButtonComponent() {
        // We keep the text...
        String text = getApproveButtonText();
        // And we place our mark.
        setApproveButtonText(markForApproveButton);
        // After, we search.
        JButton ab = seekApproveButtonComponent(this);
        // And once we have it, we replace the text we removed.
        setApproveButtonText(text);

        // Finally, we return the result.
        return ab;
    }

    // Sets the state of the buttons when appropiate.
    protected void resetApprovedButtonState() {
        // We get the first file in the list selected from the private information.
        File f = (File) list.getSelectedValue();
        // If there is, we enable the approve button when it is the item wanted,
        // disabling otherwise.
        approve.setEnabled((f != null) ? typeTester.canBeSelected(f) :
                           (getDialogType() == JFileChooser.SAVE_DIALOG));
    }

    // Constructor helper.
    protected void initJFileChooserX() {
        // We get the list of files...
        list = seekListComponent();
        // ...and the approve button.
        approve = seekApproveButtonComponent();
        // Re-applies the current settings now that list exists, so the list selection mode and
        // typeTester match values set while the superclass was constructed.
        setMultiSelectionEnabled(isMultiSelectionEnabled());
        setFileSelectionMode(getFileSelectionMode());
        // Sets the approve button's state before any selection event has fired.
        resetApprovedButtonState();
        
        // Now we add the listener.
        list.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Only the first selected value decides whether approve is enabled.
                    resetApprovedButtonState();
                }
        });
    }
}
