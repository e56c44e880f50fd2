/*
 * Shows, for a chosen pair of substances of a Layout2D, their distance, pair energy, linking
 * action and that action's crossing energy, and for one substance its total energy, all read from
 * an AnnealingEnergy. set stores the layout and energy and fills both choice lists from
 * layout.substances. The two Check buttons then read the selected positions as substance indices
 * and write results into read-only fields. Close and the window close box only hide the dialog.
 */
package cgc.cutenet.graphic.layout.annealing;

import cgc.cutenet.awt.DoubleTextField;
import cgc.cutenet.graphic.layout.Action2D;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.Substance2DList;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;

public
class InspectDialog
    extends Dialog 
{

    /**
     * Both stay null until set is called, and either Check button pressed before that throws
     * NullPointerException.
     */
    Layout2D layout = null;
    AnnealingEnergy energy = null;

    /**
     * These widgets are wired by jbInit, where each label column pairs with its value column by
     * the order in which they are added.
     */
    Panel panel1 = new Panel();
    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel2 = new Panel();
    Panel panel3 = new Panel();
    GridLayout gridLayout1 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    Label label5 = new Label();
    Label label6 = new Label();
    Panel panel4 = new Panel();
    Button button1 = new Button();
    Choice choiceTarget = new Choice();
    Panel panel5 = new Panel();
    BorderLayout borderLayout2 = new BorderLayout();
    Button button2 = new Button();
    Panel panel6 = new Panel();
    BorderLayout borderLayout3 = new BorderLayout();
    DoubleTextField textEnergyContrib = new DoubleTextField();
    Button button3 = new Button();
    DoubleTextField textDistance = new DoubleTextField();
    TextField textAction = new TextField();
    DoubleTextField textDistanceEnergy = new DoubleTextField();
    Panel panel7 = new Panel();
    BorderLayout borderLayout4 = new BorderLayout();
    Panel panel8 = new Panel();
    Panel panel9 = new Panel();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    Choice choiceSubject = new Choice();
    Label label7 = new Label();
    DoubleTextField textCrossEnergy = new DoubleTextField();


    /**
     * WINDOW_EVENT_MASK is enabled so processWindowEvent receives the close request without any
     * listener. A failure inside jbInit is only printed, leaving a partly built dialog.
     */
    public InspectDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	try  {
	    jbInit();
	    add(panel1);
	    pack();
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    public InspectDialog(Frame frame) {
	this(frame, "", false);
    }

    public InspectDialog(Frame frame, boolean modal) {
	this(frame, "", modal);
    }

    public InspectDialog(Frame frame, String title) {
	this(frame, title, false);
    }

    /**
     * Every grid has one column and rows set to 0, so it grows one row per added component. A
     * label sits beside the value added at the same position: the third label, "edge action",
     * lines up with textAction, the third item in panel3. Reordering the adds in one column but
     * not the other misaligns them.
     */
    void jbInit() throws Exception {

	panel1.setLayout(borderLayout1);
	panel2.setLayout(gridLayout1);
	panel3.setLayout(gridLayout2);
	gridLayout1.setColumns(1);
	gridLayout1.setRows(0);
	gridLayout2.setColumns(1);
	gridLayout2.setRows(0);
	label1.setText("target : ");
	label2.setText("distance energy : ");
	label3.setText("edge action : ");
	label4.setText("distance : ");
	label5.setText("subject : ");
	label6.setText("energy : ");
	button1.setLabel("Close");
	button1.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    button1_actionPerformed(e);
		}
	    });
	panel5.setLayout(borderLayout2);
	button2.setLabel("Check");
	button2.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    button2_actionPerformed(e);
		}
	    });
	panel6.setLayout(borderLayout3);
	button3.setLabel("Check");
	button3.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    button3_actionPerformed(e);
		}
	    });
	panel7.setLayout(borderLayout4);
	panel8.setLayout(gridLayout3);
	gridLayout3.setColumns(1);
	gridLayout3.setRows(0);
	panel9.setLayout(gridLayout4);
	gridLayout4.setColumns(1);
	gridLayout4.setRows(0);
	borderLayout1.setVgap(5);
	textEnergyContrib.setEditable(false);
	textDistance.setEditable(false);
	textAction.setEditable(false);
	textDistanceEnergy.setEditable(false);
	label7.setText("crossing energy");
	textCrossEnergy.setEditable(false);
	panel1.add(panel2,  BorderLayout.WEST);
	panel2.add(label5, null);
	panel2.add(label4, null);
	panel2.add(label3, null);
	panel2.add(label2, null);
	panel2.add(label7, null);
	panel1.add(panel3,  BorderLayout.CENTER);
	panel3.add(panel5, null);
	panel3.add(textDistance, null);
	panel3.add(textAction, null);
	panel3.add(textDistanceEnergy, null);
	panel3.add(textCrossEnergy, null);
	panel5.add(button2,  BorderLayout.EAST);
	panel5.add(choiceSubject, BorderLayout.CENTER);
	panel1.add(panel4, BorderLayout.SOUTH);
	panel4.add(button1, null);
	panel1.add(panel7, BorderLayout.NORTH);
	panel7.add(panel8,  BorderLayout.WEST);
	panel8.add(label1, null);
	panel8.add(label6, null);
	panel7.add(panel9, BorderLayout.CENTER);
	panel9.add(choiceTarget, null);
	panel9.add(panel6, null);
	panel6.add(textEnergyContrib, BorderLayout.CENTER);
	panel6.add(button3, BorderLayout.EAST);

    }

    /**
     * Closing hides the dialog through cancel before default handling, without disposing it.
     */
    protected void processWindowEvent(WindowEvent e) {
	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    cancel();
	}
	super.processWindowEvent(e);
    }

    void cancel() {
	setVisible(false);
    }

    /**
     * The target choice position is used directly as the substance index. On a RemoteException the
     * trace is printed and the field keeps its old value.
     */
    void button3_actionPerformed(ActionEvent event) {
	int target = choiceTarget.getSelectedIndex();
	try {
	    double e = energy.getTotalForSubstance(target);
	    textEnergyContrib.setValue(e);
	}
	catch (RemoteException ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * The distance comes from the layout before any remote call, so it still updates when the
     * energy calls fail. The linking action's position in layout.actions indexes its crossing
     * energy. With no linking action the fields show "----" and 0.0.
     */
    void button2_actionPerformed(ActionEvent event) {
	int target = choiceTarget.getSelectedIndex();
	int subject = choiceSubject.getSelectedIndex();
	Substance2D t = layout.substances.getSubstance(target);
	Substance2D s = layout.substances.getSubstance(subject);
	double distance = t.distance(s);
	textDistance.setValue(distance);
	try {
	    double betweenEnergy = energy.getBetween(target, subject);
	    textDistanceEnergy.setValue(betweenEnergy);

	    Action2D a = layout.actions.getActionBySubstances(t, s);
	    if (a != null) {
		textAction.setText(a.uniqId);
		int action = layout.actions.indexOf(a);
		double crossEnergy = energy.getTotalForAction(action);
		textCrossEnergy.setValue(crossEnergy);
	    }
	    else {
		textAction.setText("----");
		textCrossEnergy.setValue(0.0);
	    }
	}
	catch (RemoteException ex) {
	    ex.printStackTrace();
	}
    }

    void button1_actionPerformed(ActionEvent e) {
	cancel();
    }

    /**
     * Adds each uniqId in list order, so choice position i is substance i. On an empty list,
     * select(0) throws IllegalArgumentException.
     */
    void initChoice(Choice choice, Substance2DList list) {
	choice.removeAll();
	for (int i = 0; i < list.size(); i++) {
	    choice.add(list.getSubstance(i).uniqId);
	}
	choice.select(0);
    }

    /**
     * This must run before either Check button is used. Both choices are built from the same list,
     * so target and subject indices agree.
     */
    public
    void set(Layout2D layout, AnnealingEnergy energy) {
	this.layout = layout;
	this.energy = energy;
	initChoice(choiceTarget, layout.substances);
	initChoice(choiceSubject, layout.substances);
    }

}
