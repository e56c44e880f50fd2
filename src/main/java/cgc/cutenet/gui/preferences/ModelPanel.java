/*
 * Preferences page for model defaults: a general model type, one for proteins, one for small
 * molecules, and a color. Three combo boxes are filled from the same ModelType list at
 * construction. set copies Preferences.model into the widgets, and get writes the selections and
 * the color back. Every value comes from a fixed choice, so the page always reports that it can be
 * accepted and keeps no listener.
 */
package cgc.cutenet.gui.preferences;

import cgc.cutenet.Preferences;
import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.swing.JColorSample;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ModelPanel
    extends JPanel
    implements PreferencesPanel {
    /**
     * Scratch object reused by set and get for color conversion.
     */
    Double3 colorBuffer = new Double3();

    FlexGridLayout3 layoutRoot = new FlexGridLayout3();
    JLabel labelType = new JLabel();
    JComboBox comboType = new JComboBox();
    JLabel labelColor = new JLabel();
    JPanel panelColor = new JPanel();
    BorderLayout layoutColor = new BorderLayout();
    JButton buttonColor = new JButton();
    JColorChooser colorChooser = new JColorChooser();
    JColorSample colorSample = new JColorSample();
    JLabel labelSmallMoleculeType = new JLabel();
    JComboBox comboProteinType = new JComboBox();
    JComboBox comboSmallMoleculeType = new JComboBox();
    JLabel labelProteinType = new JLabel();

    public ModelPanel() {
        try {
            jbInit();
            // Any exception from building or filling the widgets, including one from an empty type
            // list, is only printed and leaves the panel partly built.
            initTypes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(layoutRoot);
        layoutRoot.setColumns(2);
        layoutRoot.setFlexColumn(0, false);
        layoutRoot.setFlexColumn(1, true);
        labelType.setText("Default type : ");
        labelSmallMoleculeType.setText("Default type (small molecule) : ");
        labelProteinType.setText("Default type (protein) : ");
        labelColor.setText("Default color : ");
        panelColor.setLayout(layoutColor);
        layoutColor.setHgap(5);
        buttonColor.setText("Change...");
        buttonColor.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonColor_actionPerformed(e);
                }
            });
        colorSample.setMinimumSize(new Dimension(20, 10));
        // Added as label and control pairs to match the two columns set above: type, protein,
        // small molecule, then color.
        this.add(labelType, null);
        this.add(comboType, null);
        this.add(labelProteinType, null);
        this.add(comboProteinType, null);
        this.add(labelSmallMoleculeType, null);
        this.add(comboSmallMoleculeType, null);
        this.add(labelColor, null);
        this.add(panelColor,  null);
        panelColor.add(buttonColor, BorderLayout.EAST);
        panelColor.add(colorSample, BorderLayout.CENTER);
    }

    void initTypes() {
        // Clearing first lets initTypes be called again without duplicating entries.
        comboType.removeAllItems();
        comboProteinType.removeAllItems();
        comboSmallMoleculeType.removeAllItems();
        ModelType[] types = ModelType.getTypes();
        int i;
        for(i = 0; i < types.length; ++i) {
            comboType.addItem(types[i]);
            comboProteinType.addItem(types[i]);
            comboSmallMoleculeType.addItem(types[i]);
        }
        // JComboBox throws IllegalArgumentException here if the type list was empty.
        comboType.setSelectedIndex(0);
        comboProteinType.setSelectedIndex(0);
        comboSmallMoleculeType.setSelectedIndex(0);
    }

    Color colorFromDouble3(Double3 d3) {
        // Each component must lie in 0 to 1, or Color's float constructor throws
        // IllegalArgumentException.
        return new Color((float)d3.x, (float)d3.y, (float)d3.z);
    }

    Double3 colorToDouble3(Color color, Double3 d3) {
        float[] values = color.getRGBColorComponents(null);
        return d3.set(values[0], values[1], values[2]);
    }

    public void set() {
        Preferences.ModelPreferences p = Preferences.model;
        // For a non-editable combo, setSelectedItem ignores a value that is not in the list and
        // keeps the prior selection.
        comboType.setSelectedItem(p.getDefaultModelType());
        comboProteinType.setSelectedItem(p.getDefaultProteinModelType());
        comboSmallMoleculeType.setSelectedItem(
                    p.getDefaultSmallMoleculeModelType());
        colorSample.setColor(colorFromDouble3(p.getDefaultColor(colorBuffer)));
    }

    public void get() {
        Preferences.ModelPreferences p = Preferences.model;
        // Selections are cast back to ModelType because the combos hold the objects from
        // ModelType.getTypes; a combo with nothing selected yields null.
        p.setDefaultModelType((ModelType)comboType.getSelectedItem());
        p.setDefaultProteinModelType((ModelType)comboProteinType.getSelectedItem());
        p.setDefaultSmallMoleculeModelType((ModelType)comboSmallMoleculeType.getSelectedItem());
        p.setDefaultColor(colorToDouble3(colorSample.getColor(), colorBuffer));
    }

    public boolean canBeOk() {
        // Always acceptable, since no field can hold invalid input.
        return true;
    }

    /**
     * Ignored, because canBeOk never changes and there is nothing to report.
     */
    public void addListener(Listener l) {
    }

    void buttonColor_actionPerformed(ActionEvent e) {
        Color c =
            JColorChooser.showDialog(this,
                                     "Default color",
                                     colorSample.getColor());
        // A cancelled dialog returns null, so the sample keeps its color.
        if(c != null) colorSample.setColor(c);
    }
}
