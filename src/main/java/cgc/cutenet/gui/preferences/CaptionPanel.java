/*
 * Preferences page for caption defaults, a color and an integer font size. set copies them from
 * Preferences.caption into the widgets, and get writes them back. A document listener on the size
 * field recomputes whether the text is a valid integer and tells the single registered Listener
 * only when that answer flips.
 */
package cgc.cutenet.gui.preferences;

import cgc.cutenet.Preferences;
import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.swing.JColorSample;
import cgc.cutenet.util.DocumentUtility;
import cgc.cutenet.util.JTextUtility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CaptionPanel
    extends JPanel
    implements PreferencesPanel {
    /**
     * Listening to every insert, remove and change keeps canbeok in step with the size text after
     * construction.
     */
    class StateMaster implements DocumentListener {
        public void insertUpdate(DocumentEvent e) { check(); }
        public void removeUpdate(DocumentEvent e) { check(); }
        public void changedUpdate(DocumentEvent e) { check(); }
        void check() {
            boolean prev = canbeok;
            canbeok = DocumentUtility.validInteger(textFontSize.getDocument());
            // Reports only transitions: while the text stays valid, or stays invalid, further
            // edits send nothing.
            if(prev != canbeok && listener != null) {
                listener.stateChanged(CaptionPanel.this, canbeok);
            }
        }
    }

    boolean canbeok = false;
    StateMaster stateMaster = new StateMaster();
    /**
     * Holds one listener; addListener replaces any earlier one.
     */
    Listener listener = null;
    /**
     * Scratch object reused by set and get for color conversion.
     */
    Double3 colorBuffer = new Double3();

    FlexGridLayout3 layoutRoot = new FlexGridLayout3();
    JLabel labelColor = new JLabel();
    JPanel panelColor = new JPanel();
    BorderLayout layoutColor = new BorderLayout();
    JButton buttonColor = new JButton();
    JLabel labelSize = new JLabel();
    JTextField textFontSize = new JTextField();
    JColorChooser colorChooser = new JColorChooser();
    JColorSample colorSample = new JColorSample();
    JLabel placeHolder = new JLabel();

    public CaptionPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initial check.
        stateMaster.check();
    }

    private void jbInit() throws Exception {
        this.setLayout(layoutRoot);
        layoutRoot.setColumns(2);
        layoutRoot.setRows(0);
        layoutRoot.setFlexColumn(0, false);
        layoutRoot.setFlexColumn(1, true);
        layoutRoot.setFlexRow(0, false);
        layoutRoot.setFlexRow(1, false);
        layoutRoot.setFlexRow(2, true);
        labelColor.setText("Default color : ");
        panelColor.setLayout(layoutColor);
        layoutColor.setHgap(5);
        buttonColor.setText("Change...");
        buttonColor.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonCaptionColor_actionPerformed(e);
                }
            });
        labelSize.setText("Default size : ");
        textFontSize.setText("jTextField1");
        textFontSize.getDocument().addDocumentListener(stateMaster);
        this.add(labelColor, null);
        this.add(panelColor,  null);
        panelColor.add(buttonColor, BorderLayout.EAST);
        panelColor.add(colorSample, BorderLayout.CENTER);
        this.add(labelSize, null);
        this.add(textFontSize, null);
        // The placeholder takes the first cell of the third row, the only row marked flexible.
        this.add(placeHolder, null);
    }

    Color colorFromDouble3(Double3 d3) {
        // Color's float constructor expects each component in 0 to 1 and throws
        // IllegalArgumentException outside that range.
        return new Color((float)d3.x, (float)d3.y, (float)d3.z);
    }

    Double3 colorToDouble3(Color color, Double3 d3) {
        float[] values = color.getRGBColorComponents(null);
        return d3.set(values[0], values[1], values[2]);
    }

    public void set() {
        Preferences.CaptionPreferences p = Preferences.caption;
        colorSample.setColor(colorFromDouble3(p.getDefaultColor(colorBuffer)));
        // Writing the field already fires document events and a check; the explicit check that
        // follows repeats it.
        JTextUtility.setInteger(textFontSize, p.getDefaultFontSize());
        stateMaster.check();
    }

    public void get() {
        Preferences.CaptionPreferences p = Preferences.caption;
        p.setDefaultColor(colorToDouble3(colorSample.getColor(),
                                            colorBuffer));
        // Parses whatever the field holds; canBeOk tells a caller whether that is a valid integer.
        p.setDefaultFontSize(JTextUtility.getInteger(textFontSize));
    }

    public boolean canBeOk() {
        return canbeok;
    }

    public void addListener(Listener l) {
        listener = l;
    }

    void buttonCaptionColor_actionPerformed(ActionEvent e) {
        Color c =
            JColorChooser.showDialog(this,
                                     "Default color",
                                     colorSample.getColor());
        // The dialog returns null when cancelled, which leaves the sample unchanged.
        if(c != null) colorSample.setColor(c);
    }
}
