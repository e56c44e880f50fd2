/*
 * Builds a preferences page with two titled groups of radio buttons: one for the default view
 * projection policy and one for the default window resizing policy. The constructor lays the page
 * out through jbInit. set() then copies the current values from Preferences.view into the buttons,
 * and get() writes the selected buttons back. Each pair shares a ButtonGroup, so selecting one
 * button deselects its partner.
 */
package cgc.cutenet.gui.preferences;

import cgc.cutenet.Preferences;
import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * View panels.
 */

public class ViewPanel extends JPanel implements PreferencesPanel {

  FlexGridLayout2 rootLayout = new FlexGridLayout2();

  /** View Projection Policy panel */
  JPanel panelProjection = new JPanel();
  Border projectionBorder;
  TitledBorder projectionTitledBorder;
  JRadioButton radioPerspective = new JRadioButton();
  JRadioButton radioParallel = new JRadioButton();
  ButtonGroup groupProjection = new ButtonGroup();

  /** Window Resizing Policy panel */
  JPanel panelResizing = new JPanel();
  Border resizingBorder;
  TitledBorder resizingTitledBorder;
  JRadioButton radioPhysical = new JRadioButton();
  JRadioButton radioVirtual = new JRadioButton();
  ButtonGroup groupResizing = new ButtonGroup();

  /**
   * Creates a panel.
   */
  public ViewPanel() {
    super();
    // A failure while building the components is printed rather than thrown, so construction still
    // returns a panel, possibly an incomplete one.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.projectionBorder =
        BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    this.projectionTitledBorder =
        new TitledBorder(projectionBorder, "View projection policy");
    this.resizingBorder =
        BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
    this.resizingTitledBorder =
        new TitledBorder(resizingBorder, "Window resize policy");
    this.setLayout(rootLayout);

    panelProjection.setBorder(projectionTitledBorder);
    panelResizing.setBorder(resizingTitledBorder);

    radioPerspective.setText("Perspective");
    radioParallel.setText("Parallel");
    radioPhysical.setText("Physical");
    radioVirtual.setText("Virtual");

    this.add(panelProjection, null);
    panelProjection.add(radioPerspective, null);
    panelProjection.add(radioParallel, null);
    this.add(panelResizing, null);
    panelResizing.add(radioPhysical, null);
    panelResizing.add(radioVirtual, null);

    groupProjection.add(this.radioPerspective);
    groupProjection.add(this.radioParallel);
    groupResizing.add(this.radioPhysical);
    groupResizing.add(this.radioVirtual);
  }

  /**
   * The listener is ignored; this page sends no change notifications.
   */
  public void addListener(Listener listener) {
  }

  public void set() {
    Preferences.ViewPreferences viewPrefs = Preferences.view;
    // Both buttons of each pair are set from the preferences.
    radioPerspective.setSelected(
        viewPrefs.getDefaultProjectionPolicy()
        == ViewProjectionPolicy.perspective
    );
    // Using != makes the pair complementary: any policy other than perspective, not only parallel,
    // shows as Parallel.
    radioParallel.setSelected(
        viewPrefs.getDefaultProjectionPolicy()
        != ViewProjectionPolicy.perspective
    );
    radioPhysical.setSelected(
        viewPrefs.getDefaultResizingPolicy()
        == WindowResizingPolicy.physical
    );
    // Likewise, any resizing policy other than physical shows as Virtual.
    radioVirtual.setSelected(
        viewPrefs.getDefaultResizingPolicy()
        != WindowResizingPolicy.physical
    );
  }

  public void get() {
    Preferences.ViewPreferences viewPrefs = Preferences.view;
    // Perspective is stored only when its button is selected, otherwise parallel. If set() never
    // ran, neither button is selected, so parallel and virtual are stored.
    viewPrefs.setDefaultProjectionPolicy(
        this.radioPerspective.isSelected()?
            ViewProjectionPolicy.perspective
            : ViewProjectionPolicy.parallel
    );
    viewPrefs.setDefaultResizingPolicy(
        this.radioPhysical.isSelected()?
            WindowResizingPolicy.physical
            : WindowResizingPolicy.virtual
    );
  }

  /**
   * Always accepts, since a radio pair cannot hold an invalid choice.
   */
  public boolean canBeOk() {
    return true;
  }
}
