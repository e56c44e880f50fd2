/*
 * Dialog that asks how many nodes go in one layer, and returns the outcome through getResult (OK
 * or CANCEL) and the count through getNodeNumber. An IntTextField starts at 20 and has a tester
 * that enables the Ok button only for positive values. The Ok button, Enter in the field, the
 * Cancel button and closing the window all lead to ok or cancel, which record the result and hide
 * the dialog. The result stays CANCEL until ok runs, so callers should check getResult before they
 * use the count.
 */
package cgc.cutenet.graphic.layout;

import cgc.cutenet.awt.IntTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** ask user how many nodes with in a layer */
public class SplitLayerDialog extends Dialog
{
    /**
     * Accepts only n greater than zero, and each time the field asks, it sets the Ok button's
     * enabled state to match: 0 or -3 disable it, 5 enables it.
     */
    IntTextField.Tester plusTester=new IntTextField.Tester()
    {
     public boolean isOk(int n)
     {
      if (n>0)
      {
       buttonOk.setEnabled(true);
       return true;
      }
       buttonOk.setEnabled(false);
      return false;
     }
    };

    public static final int OK=0;
    public static final int CANCEL=1;
    /**
     * Starts as CANCEL, so a dialog that is dismissed without ok reports cancel.
     */
    int result=CANCEL;

    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    Label label1 = new Label();
    IntTextField textNodes = new IntTextField();
    Panel panel3 = new Panel();
    Button buttonOk = new Button();
    Button buttonCancel = new Button();
    public SplitLayerDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            jbInit();
            add(panel1);
            pack();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception
    {
        // Both this listener and processWindowEvent call cancel on close; the second call only
        // sets CANCEL and hides the dialog again.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                cancel();
            }
        });
        panel1.setLayout(borderLayout1);
        label1.setText("Nodes in a Layer : ");
        textNodes.setValue(20);
        textNodes.setTester(plusTester);
        textNodes.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                textNodes_actionPerformed(e);
            }
        });
        buttonOk.setLabel("Ok");
        buttonOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonOk_actionPerformed(e);
            }
        });
        buttonCancel.setLabel("Cancel");
        buttonCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonCancel_actionPerformed(e);
            }
        });
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(label1, null);
        panel2.add(textNodes, null);
        panel1.add(panel3, BorderLayout.SOUTH);
        panel3.add(buttonOk, null);
        panel3.add(buttonCancel, null);
    }

    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID()==WindowEvent.WINDOW_CLOSING)
            cancel();
        
        super.processWindowEvent(e);
    }

    void ok()
    {
     result=OK;
     hide();
    }

    void cancel()
    {
     result=CANCEL;
     hide();
    }

    /**
     * Unlike the button, this path does not check whether buttonOk is enabled before calling ok.
     */
    void textNodes_actionPerformed(ActionEvent e)
    {
        ok();
    }

    void buttonOk_actionPerformed(ActionEvent e)
    {
        ok();
    }

    void buttonCancel_actionPerformed(ActionEvent e)
    {
        cancel();
    }

    public int getResult()
    {
     return result;
    }

    public int getNodeNumber()
    {
     // Returns the field's current value whether or not the user confirmed, so it is only
     // meaningful when getResult is OK.
     return textNodes.getValue();
    }
}
