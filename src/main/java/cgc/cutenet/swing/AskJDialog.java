/*
 * Shows a message, one label per line, above a row of buttons, and records which button ended the
 * dialog. Every constructor leads into one of the two five-argument ones, which fill in the
 * defaults below where needed, build the content with jbInit and pack it. A button click stores
 * that button's text in answer and disposes the dialog. Closing from the title bar stores the
 * empty string instead. Callers read getAnswer once the dialog is gone; for a modal dialog, that
 * is after setVisible(true) returns.
 */
package cgc.cutenet.swing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AskJDialog
        extends JDialog

        implements ActionListener

{
    static final String defaultTitle = "confirm";
    static final String defaultMessage = "OK ?";
    static final boolean defaultModal = false;

    public static final String OK = "Ok";
    public static final String CANCEL = "Cancel";

    /**
     * Button labels double as answers, so with these buttons getAnswer returns OK or CANCEL.
     */
    static final String[] defaultButtons = {
            OK, CANCEL
    };

    JPanel panel1 = new JPanel();
    FlowLayout panelLayout = new FlowLayout();

    /**
     * Empty until a button is pressed, and set back to empty when the window is closed, so ""
     * means no choice was made.
     */
    String answer = "";

    public AskJDialog(Frame owner, String title, boolean modal, String message, String[] buttons)
    {
        super(owner, title, modal);
        initAskJDialog(message, buttons);
    }

    public AskJDialog(Dialog owner, String title, boolean modal, String message, String[] buttons)
    {
        super(owner, title, modal);
        initAskJDialog(message, buttons);
    }

    protected void initAskJDialog(String message, String[] buttons)
    {
        // Any exception from building the content, such as a null buttons array, is printed and
        // the dialog is still packed with whatever was added before the failure.
        try
        {
            jbInit(message, buttons);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        pack();
    }

    public AskJDialog(Frame owner, String title, boolean modal)
    {
        this(owner, title, modal, defaultMessage, defaultButtons);
    }

    public AskJDialog(Frame owner, String title, String message, String[] buttons)
    {
        this(owner, title, false, message, buttons);
    }

    public AskJDialog(Frame owner, String title, boolean modal, String message)
    {
        this(owner, title, modal, message, defaultButtons);
    }

    public AskJDialog(Frame owner, String title)
    {
        this(owner, title, false);
    }

    public AskJDialog(Frame owner)
    {
        this(owner, defaultTitle, false);
    }

    public AskJDialog(Dialog owner, String title, boolean modal)
    {
        this(owner, title, modal, defaultMessage, defaultButtons);
    }

    public AskJDialog(Dialog owner, String title, String message, String[] buttons)
    {
        this(owner, title, false, message, buttons);
    }

    public AskJDialog(Dialog owner, String title, boolean modal, String message)
    {
        this(owner, title, modal, message, defaultButtons);
    }

    public AskJDialog(Dialog owner, String title)
    {
        this(owner, title, false);
    }

    public AskJDialog(Dialog owner)
    {
        this(owner, defaultTitle, false);
    }

    private void jbInit(String message, String[] buttons) throws Exception
    {
        JPanel p1 = new JPanel();
        p1.setLayout(new GridLayout(0, 1));
        // StringTokenizer skips empty tokens, so "Save?\n\nSure" yields two labels and blank lines
        // vanish. GridLayout(0, 1) stacks the labels in one column with as many rows as needed.
        StringTokenizer st = new StringTokenizer(message, "\n");
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            p1.add(new JLabel(token));
        }

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout());
        for (int i = 0; i < buttons.length; i++)
        {
            JButton b = new JButton(buttons[i]);
            // Only the text is recorded, so two buttons with the same label give the same answer.
            b.addActionListener(this);
            p2.add(b);
        }

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                answer = "";
                dispose();
            }
        });

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p1, BorderLayout.CENTER);
        getContentPane().add(p2, BorderLayout.SOUTH);
    }

    public String getAnswer()
    {
        return answer;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source instanceof JButton)
        {
            answer = ((JButton) source).getText();
            dispose();
        }
    }

}
