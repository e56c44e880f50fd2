/*
 * AWT dialog in which the user picks a host by nickname, reading the choices from
 * remote.properties in the working directory and returning the result through getHost. Each entry
 * in the file maps a nickname to a host. The nicknames fill the choice, and Ok looks up the
 * selected nickname to get the host. The constructor builds the components, loads the hosts, packs
 * the dialog and gives Ok the focus. Cancel or closing the window sets host to null, so callers
 * read getHost after the dialog is hidden.
 */
package cgc.cutenet.graphic.layout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A dialog for configure remote host.<br>
 */
public class RemoteHostDialog extends Dialog
{
    static final String propFile="remote.properties";
    /**
     * Used as the fallback table for hosts, so getProperty finds localhost even if the file lacks
     * it; keys() lists only the entries loaded from the file, so this default never shows in the
     * choice.
     */
    static final Properties defaultHosts=new Properties();
    static
    {
        defaultHosts.put("localhost","localhost");
    }

    String host=null;
    Properties hosts=new Properties(defaultHosts);
    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    Button button1 = new Button();
    Button button2 = new Button();
    Label label1 = new Label();
    Choice choice1 = new Choice();
    public RemoteHostDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        // Turns on window events so that processWindowEvent receives the close request and can
        // treat it as cancel.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            jbInit();
            add(panel1); 
            initHosts();
            pack();
            button2.requestFocus();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public RemoteHostDialog(Frame parent)
    {
        this(parent, "", false);
    }

    public RemoteHostDialog(Frame parent, boolean modal)
    {
        this(parent, "", modal);
    }

    public RemoteHostDialog(Frame parent, String title)
    {
        this(parent, title, false);
    }

    void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        button1.setLabel("Cancel");
        button1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                button1_actionPerformed(e);
            }
        });
        button2.setLabel("Ok");
        button2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                button2_actionPerformed(e);
            }
        });
        label1.setText("Connect to : ");
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(label1, null);
        panel2.add(choice1, null);
        panel1.add(panel3, BorderLayout.SOUTH);
        panel3.add(button2, null);
        panel3.add(button1, null);
    }
    
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID()==WindowEvent.WINDOW_CLOSING)
            cancel();
            
        super.processWindowEvent(e);
    }
    
    void initHosts()
    {
        try
        {
            // Try-with-resources closes the stream after loading. If the file is missing, the
            // choice keeps its contents, which are empty at startup, and a message goes to stderr.
            try (FileInputStream in=new FileInputStream(propFile)) { hosts.load(in); }

            choice1.removeAll();
            Enumeration e=hosts.keys();
            while (e.hasMoreElements())
                choice1.add((String) e.nextElement());
            
            // Selects localhost only if a loaded entry has that nickname; otherwise the choice
            // keeps its current selection.
            choice1.select("localhost");
        }
        catch (FileNotFoundException e)
        {
            System.err.println("remote hosts file not found.");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    void ok()
    {
        // got a nick name, check properties obj for the item user picked
        String nickname=choice1.getSelectedItem();
        // Turns the displayed nickname into its host value, looking in the file entries first and
        // then in defaultHosts.
        host=hosts.getProperty(nickname);
        setVisible(false);
    }
    
    void cancel()
    {
        host=null;
        setVisible(false);
    }
    
    void button2_actionPerformed(ActionEvent e)
    {
        ok();
    }
    
    void button1_actionPerformed(ActionEvent e)
    {
        cancel();
    }
    
    void textField1_actionPerformed(ActionEvent e)
    {
        // Handles an action event the same way as Ok, but only while the Ok button is enabled.
        if (button2.isEnabled())
            ok();
    }

    public String getHost()
    {
        return host;
    }
}
