/*
 * Builds a preferences page holding one titled group of two radio buttons, 2D and 3D, for the
 * default drawing dimension. set() selects the button matching Preferences.world, and get() stores
 * the selection back. The shared ButtonGroup keeps at most one button selected.
 */
package cgc.cutenet.gui.preferences;

import cgc.cutenet.Preferences;
import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.graphic.WorldType;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * World panels.
 */

public class WorldPanel extends JPanel implements PreferencesPanel {

  FlexGridLayout2 rootLayout = new FlexGridLayout2();

  JPanel panelDimension = new JPanel();
  Border dimensionBorder;
  TitledBorder dimensionTitledBorder;
  JRadioButton radio2D = new JRadioButton();
  JRadioButton radio3D = new JRadioButton();
  ButtonGroup groupDimension = new ButtonGroup();

  /**
   * Creates a panel.
   */
  public WorldPanel() {
    super();
    try {
      // Build errors are printed and swallowed, leaving a possibly incomplete panel.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.dimensionBorder =
        BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    this.dimensionTitledBorder =
        new TitledBorder(dimensionBorder, "Drawing dimension");
    this.setLayout(rootLayout);
    panelDimension.setBorder(dimensionTitledBorder);

    radio2D.setText("2D");
    radio3D.setText("3D");

    this.add(panelDimension, null);
    panelDimension.add(radio2D, null);
    panelDimension.add(radio3D, null);

    groupDimension.add(this.radio2D);
    groupDimension.add(this.radio3D);
  }

  /**
   * The listener is ignored; this page sends no notifications.
   */
  public void addListener(Listener listener) {
  }

  public void set() {
    Preferences.WorldPreferences worldPrefs = Preferences.world;
    // The button matching the stored preference is selected; anything but 2D selects 3D.
    (worldPrefs.getDefaultWorldType()
        == WorldType.world2d ? radio2D : radio3D
    ).setSelected(true);
  }

  public void get() {
    Preferences.WorldPreferences worldPrefs = Preferences.world;
    // world2d is stored only if 2D is selected. With neither button selected, as before any set()
    // call, world3d is stored.
    worldPrefs.setDefaultWorldType(
        this.radio2D.isSelected()?
        WorldType.world2d : WorldType.world3d
    );
  }

  /**
   * Always accepts, since the choice cannot be invalid.
   */
  public boolean canBeOk() {
    return true;
  }

}
