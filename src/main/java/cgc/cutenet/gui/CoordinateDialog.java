/*
 * Modal Swing dialog for editing one Coordinate. A TransformEditor edits its scale, position and
 * rotation; one card-layout editor per model type edits the model parameters; other widgets cover
 * color and visibility, a caption is handled through a CaptionDialog, and a GroupCoordinate also
 * gets a list of sub-coordinates that open in a nested dialog. setCoordinate copies the coordinate
 * into the widgets and starts listening to it, and getCoordinate writes back only the values that
 * changed. Ok and Apply both call getCoordinate; Ok and Cancel also stop listening and dispose the
 * dialog. The inner StateMaster listens to the combo box, the component list and every editor, and
 * enables the buttons from their validity.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.CardLayout2;
import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.awt.FlexGridLayout3;
import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.DefaultCaptionFactory;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.event.CoordinateEvent;
import cgc.cutenet.graphic.event.CoordinateListener;
import cgc.cutenet.swing.AskJDialog;
import cgc.cutenet.swing.JColorSample;
import cgc.cutenet.util.JTextUtility;
import cgc.cutenet.util.event.Event;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements CoordinateListener so that transform changes made to the edited coordinate from
 * elsewhere reach the open dialog; result tells the caller whether Ok closed it.
 */
public class CoordinateDialog extends JDialog implements CoordinateListener {    
    //////////////////////////////////////////////////////
    // inner class
    class StateMaster implements ItemListener, ListSelectionListener, TransformEditor.TransformEditorListener, ModelParameterEditor.ModelParameterEditorListener {
	/**
	 * Cached validity flags. Each listener callback refreshes only the flag it concerns, then
	 * update() combines all three into button states.
	 */
	boolean transformOk = false;
	boolean parameterOk = false;
	boolean componentsOk = false;
	
	/**
	 * Finds the editor by the selected model type's name in the editors map. A type with no
	 * registered editor counts as valid, so it never blocks Ok.
	 */
	protected void checkCurrentParameterEditor() {
	    ModelType type = (ModelType)comboModel.getSelectedItem();
	    ModelParameterEditor editor = (ModelParameterEditor)editors.get(type.getName());
	    if(editor != null) {
		parameterOk = editor.canBeOk();
	    } else {
		parameterOk = true;
	    }
	}    
	
	/**
	 * The editor's state is refreshed first so that canBeOk reflects its current field values.
	 */
	protected void checkTransformEditor() {
	    transformEditor.stateUpdate();
	    transformOk = transformEditor.canBeOk();
	}    
	
	/**
	 * getSelectedIndex is -1 when nothing is selected, which leaves the component Edit button
	 * disabled.
	 */
	protected void checkComponentList() {
	    componentsOk = listComponents.getSelectedIndex() >= 0;
	}    
	
	// ItemListener
	public void itemStateChanged(ItemEvent e) {
	    // A combo change fires DESELECTED for the old item and SELECTED for the new one. Acting
	    // only on SELECTED checks the incoming type once and never the outgoing one.
	    if(e.getStateChange() == ItemEvent.SELECTED) {
		checkCurrentParameterEditor();
		update();
	    }
	}

	// ListSelectionListener
	public void valueChanged(ListSelectionEvent e) {
	    checkComponentList();
	    update();
	}

	// TransformEditorListener
	public void transformChanged(TransformEditor.TransformEditorEvent e) {
	    // Unlike checkTransformEditor, this path does not call stateUpdate; it trusts the state
	    // the editor had when it fired the event.
	    transformOk = transformEditor.canBeOk();
	    update();
	}

	// ModelParameterEditorListener
	public void modelParameterChanged(ModelParameterEditor.ModelParameterEditorEvent e) {
	    // Validity comes from whichever registered editor fired, read from the event, not from a
	    // fresh lookup of the selected type.
	    parameterOk = e.getEditor().canBeOk();
	    update();
	}
	
	/**
	 * Ok and Apply need both the transform and the parameters to be valid, while the component
	 * Edit button depends only on a selection. For example, with transformOk true and parameterOk
	 * false, Ok and Apply are disabled but Edit may still be enabled.
	 */
	public void update() {
	    boolean ok = (transformOk && parameterOk);
	    buttonOk.setEnabled(ok);
	    buttonApply.setEnabled(ok);
	    buttonComponents.setEnabled(componentsOk);
	}

	/**
	 * Re-checks every editor and the component list, then updates the buttons.
	 */
	public void forceUpdate() {
	    checkTransformEditor();
	    checkCurrentParameterEditor();
	    checkComponentList();
	    update();
	}
    }

    //////////////////////////////////////////////////////
    // inner class
    static class BlankParameterEditor extends ModelParameterEditor {
	private final CoordinateDialog owner;

	BlankParameterEditor(CoordinateDialog owner) {
	    this.owner = owner;
	}
	/**
	 * Card for model types that have no editor of their own: every method does nothing and canBeOk
	 * is always true, so selecting such a type leaves Ok enabled.
	 */
	public void doSet(ModelParameter param) {;}
	public void doGet(ModelParameter param) {;}
	public boolean canBeOk() {return true;}
	public void setEnabled(boolean enabled) {;}
	public ModelParameter createDefaultParameter() {return null;}
    }

    //////////////////////////////////////////////////////
    // inner class
    class CoordinateCover {
	/**
	 * Wraps a sub-coordinate so the JList, whose default renderer shows toString(), displays the
	 * instance's id name instead of the object's default text.
	 */
	public final Coordinate coord;
	CoordinateCover(Coordinate coord) {
	    this.coord = coord;
	}	
	public String toString() {
	    return coord.getInstance().getIdName();
	}
    }

    /**
     * Shared by all dialogs; creates a new caption for the coordinate's instance when Create is
     * pressed.
     */
    static final DefaultCaptionFactory captionFactory = new DefaultCaptionFactory();

    /**
     * Card name for blankEditor, and the fallback card when the selected model type's name has no
     * card.
     */
    static final String BLANK = "blank";
    public static final int CANCEL = 0;
    public static final int OK = 1;
    /**
     * Starts as CANCEL, so the window close button or Cancel report CANCEL; only doOk sets OK.
     */
    int result = CANCEL; 

    /**
     * Null until setCoordinate; doOk, doApply, doCancel and the caption buttons all dereference
     * it.
     */
    Coordinate coord = null;
    /**
     * Copies of the last transform read from or written to coord. getCoordinate compares the
     * editor's values against them and writes only the parts that differ.
     */
    Double1 scale = new Double1();
    Double3 position = new Double3();
    Double4 rotation = new Double4();
    /**
     * Last color loaded or applied; getCoordinate calls equals on it, so setCoordinate must run
     * first.
     */
    Color color = null;
    
    CaptionDialog captionDialog;
    AskJDialog deleteConfirmDialog;
    Frame parent;

    JPanel panelRoot = new JPanel();
    BorderLayout layoutRoot = new BorderLayout();
    JPanel panelSouth = new JPanel();
    JButton buttonCancel = new JButton();
    JButton buttonOk = new JButton();
    JButton buttonApply = new JButton();
    JPanel panelCenter = new JPanel();
    TransformEditor transformEditor = new TransformEditor();
    StateMaster stateMaster = new StateMaster();
    JButton buttonRefresh = new JButton();
    FlexGridLayout layoutCenter = new FlexGridLayout();
    Border border1;
    TitledBorder titledBorder1;
    JPanel panelAppearance = new JPanel();
    Border border2;
    TitledBorder titledBorder2;
    FlexGridLayout layoutAppearance = new FlexGridLayout();
    JPanel panelModelParam = new JPanel();
    JPanel panelAppearLeft = new JPanel();
    FlexGridLayout layoutAppearLeft = new FlexGridLayout();
    JPanel panelModelType = new JPanel();
    JPanel panelVisible = new JPanel();
    JPanel panelColor = new JPanel();
    Border border3;
    TitledBorder titledBorder3;
    Border border4;
    TitledBorder titledBorder4;
    Border border5;
    TitledBorder titledBorder5;
    Border border6;
    TitledBorder titledBorder6;
    JLabel labelModel = new JLabel();
    JComboBox comboModel = new JComboBox();
    FlexGridLayout2 layoutModelType = new FlexGridLayout2();
    JColorSample colorSample = new JColorSample();
    JLabel labelColor = new JLabel();
    FlexGridLayout2 layoutColor = new FlexGridLayout2();
    JCheckBox checkVisible = new JCheckBox();
    FlexGridLayout layoutVisible = new FlexGridLayout();
    JButton buttonColor = new JButton();
    JColorChooser colorChooser = new JColorChooser();
    CardLayout2 layoutModelParam = new CardLayout2();
    BlankParameterEditor blankEditor = new BlankParameterEditor(this);
    SphereParameterEditor sphereEditor = new SphereParameterEditor();
    CylinderParameterEditor cylinderEditor = new CylinderParameterEditor();
    BoxParameterEditor boxEditor = new BoxParameterEditor();
    ConeParameterEditor coneEditor = new ConeParameterEditor();
    DiskArrowParameterEditor diskArrowEditor = new DiskArrowParameterEditor();
    ConeArrowParameterEditor coneArrowEditor = new ConeArrowParameterEditor();
    BluntArrowParameterEditor bluntArrowEditor = new BluntArrowParameterEditor();
    OvalArrowParameterEditor ovalArrowEditor = new OvalArrowParameterEditor();
    EllipsoidParameterEditor ellipsoidEditor = new EllipsoidParameterEditor();
    TextParameterEditor textEditor = new TextParameterEditor();
    /**
     * Maps a card name, which is also a ModelType name, to its ModelParameterEditor; filled only
     * by addParameterEditor.
     */
    HashMap editors = new HashMap();
    JPanel panelCaption = new JPanel();
    Border border7;
    TitledBorder titledBorder7;
    JCheckBox checkCaptionVisible = new JCheckBox();
    JPanel panelCaptionSouth = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelCaptionCenter = new JPanel();
    FlexGridLayout layoutCaptionCenter = new FlexGridLayout();
    JButton buttonCaptionCreate = new JButton();
    JButton buttonCaptionEdit = new JButton();
    JButton buttonCaptionDelete = new JButton();
    JPanel panelCaptoinSize = new JPanel();
    JPanel panelCaptionText = new JPanel();
    JPanel panelCaptionColor = new JPanel();
    JPanel panelCaptionVisible = new JPanel();
    JLabel labelCaptionColor = new JLabel();
    JLabel labelCaptionText = new JLabel();
    JTextField textCaptionText = new JTextField();
    JLabel labelCaptionSize = new JLabel();
    JTextField textCaptionSize = new JTextField();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    BorderLayout borderLayout5 = new BorderLayout();
    JColorSample captionColorSample = new JColorSample();
    JPanel panelComponents = new JPanel();
    Border border8;
    TitledBorder titledBorder8;
    JList listComponents = new JList();
    JButton buttonComponents = new JButton();
    FlexGridLayout3 layoutComponents = new FlexGridLayout3();
    JScrollPane crollPaneComponents = new JScrollPane();
    /**
     * Created on first use and reused for every component edit; each nested dialog can in turn
     * open its own for deeper groups.
     */
    CoordinateDialog componentDialog = null;
    
    /**
     * Both helper dialogs share the parent frame. A failure inside jbInit is printed rather than
     * thrown, so the dialog is still constructed; forceUpdate then sets the initial button states
     * for the first model type.
     */
    public CoordinateDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	parent = frame;
	captionDialog = new CaptionDialog(frame, "Caption", true);
	deleteConfirmDialog = new AskJDialog(frame, "Delete ?", true, "Really delete ?");
	try {
	    jbInit();
	    pack();
	}
	catch(Exception ex) {
	    ex.printStackTrace();
	}
	stateMaster.forceUpdate();
    }

    public int getResult() {return result;}

    /**
     * Loads the cached transform fields first and then pushes them into the TransformEditor.
     * Selecting the model in the combo fires item events that switch the parameter card before
     * that editor is filled. Color components are read as floats in 0..1; for example (1.0, 0.5,
     * 0.0) becomes RGB 255, 128, 0, since 0.5*255+0.5 rounds to 128.
     */
    public void setCoordinate(Coordinate coord) {
	coord.getScale(this.scale);
	coord.getPosition(this.position);
	coord.getRotation(this.rotation);

	transformEditor.setScale(scale);
	transformEditor.setPosition(position);
	transformEditor.setRotation(rotation);

	ModelType model = coord.getModelType();
	comboModel.setSelectedItem(model);

	Double3 c = coord.getColor(new Double3());
	color = new Color((float)c.x, (float)c.y, (float)c.z);
	colorSample.setColor(color);

	boolean visible = coord.isVisible();
	checkVisible.setSelected(visible);

	ModelParameterEditor editor = (ModelParameterEditor)editors.get(model.getName());
	if(editor != null) {
	    editor.set(coord.getModelParameter());
	}	    

	Caption caption = coord.getCaption();
	setCaption(caption);

	// panelComponents is appended to the center only for a group, and it is filled with one cover
	// per sub-coordinate; for any other coordinate it is taken out again.
	if(coord instanceof GroupCoordinate) {
	    panelCenter.add(panelComponents);
	    DefaultListModel listModel = new DefaultListModel();
	    Coordinate [] coords = ((GroupCoordinate)coord).getSubCoordinates();
	    for(int i = 0; i < coords.length; i++) {
		listModel.addElement(new CoordinateCover(coords[i]));
	    }
	    listComponents.setModel(listModel);
	} else {
	    panelCenter.remove(panelComponents);	    
	}


	// The model type of an ActionCoordinate cannot be changed here.
	if(coord instanceof ActionCoordinate) {
	    comboModel.setEnabled(false);
	} else {
	    comboModel.setEnabled(true);
	}

	// The coordinate is stored and listened to only after all widgets are filled; forceUpdate then
	// rechecks validity against the loaded values.
	this.coord = coord;
	coord.addCoordinateListener(this);

	stateMaster.forceUpdate();
    }

    /**
     * The editor values go into new objects, so the cached fields stay intact for comparison. Each
     * transform part is set on coord, and copied into the cache, only when it differs, so
     * unchanged parts are not written.
     */
    protected void getCoordinate(Coordinate coord) {
	Double1 scaleNew = transformEditor.getScale(new Double1());
	Double3 positionNew = transformEditor.getPosition(new Double3());
	Double4 rotationNew = transformEditor.getRotation(new Double4());


	if(!this.scale.equals(scaleNew)) {
	    coord.setScale(scaleNew);
	    this.scale.copyFrom(scaleNew);
	}

	if(!this.position.equals(positionNew)) {
	    coord.setPosition(positionNew);
	    this.position.copyFrom(positionNew);
	}
	if(!this.rotation.equals(rotationNew)) {
	    coord.setRotation(rotationNew);
	    this.rotation.copyFrom(rotationNew);
	}

	// Types are compared by reference. On a change, a new parameter from the factory is filled by
	// the new type's editor and installed together with the type. Otherwise the editor writes into
	// the coordinate's existing parameter object, and no setter is called.
	ModelType modelNew = (ModelType)comboModel.getSelectedItem();
	ModelType modelOrg = coord.getModelType();
	if(modelOrg != modelNew) {
	    ModelParameter paramNew = ModelParameterFactory.create(modelNew);
	    ModelParameterEditor editor = (ModelParameterEditor)editors.get(modelNew.getName());
	    if(editor != null) {
		editor.get(paramNew);
	    }
	    coord.setModel(modelNew, paramNew);
	} else {
	    ModelParameter param = coord.getModelParameter();
	    ModelParameterEditor editor = (ModelParameterEditor)editors.get(modelNew.getName());
	    if(editor != null) {
		editor.get(param);
	    }
	}

	// getRGBColorComponents(null) returns a new three-element array in 0..1; for example RGB 255,
	// 128, 0 gives 1.0, about 0.502, and 0.0.
	Color colorNew = colorSample.getColor();
	if(!color.equals(colorNew)) {
	    float [] rgb = colorNew.getRGBColorComponents(null);
	    Double3 c = new Double3(rgb[0], rgb[1], rgb[2]);
	    coord.setColor(c);
	    color = colorNew;
	}

	// Visibility is compared with the coordinate's current value rather than with a cached copy.
	boolean visibleNew = checkVisible.isSelected();
	boolean visibleOrg = coord.isVisible();
	if( visibleOrg != visibleNew) {
	    coord.setVisible(visibleNew);
	}
    }

    /**
     * A null caption clears the fields and enables only Create. Otherwise the fields are filled
     * and only Edit and Delete are enabled. The fields are disabled in jbInit, so they only
     * display the caption; changes go through CaptionDialog.
     */
    protected void setCaption(Caption caption) {
	if(caption != null) {
	    Double3 c = caption.getColor(new Double3());
	    checkCaptionVisible.setSelected(caption.isVisible());
	    captionColorSample.setColor((float)c.x, (float)c.y, (float)c.z);
	    textCaptionText.setText(caption.getText());
	    JTextUtility.setInteger(textCaptionSize, caption.getFontSize());
	    buttonCaptionCreate.setEnabled(false);
	    buttonCaptionDelete.setEnabled(true);
	    buttonCaptionEdit.setEnabled(true);
	} else {
	    checkCaptionVisible.setSelected(false);
	    captionColorSample.setColor(Color.black);
	    textCaptionText.setText("");
	    textCaptionSize.setText("");
	    buttonCaptionCreate.setEnabled(true);
	    buttonCaptionDelete.setEnabled(false);
	    buttonCaptionEdit.setEnabled(false);
	}
    }

    /**
     * The name is both the card name in panelModelParam and the map key, so it must equal the
     * matching ModelType name for lookups to find the editor. Registering stateMaster makes the
     * editor's changes update the buttons.
     */
    void addParameterEditor(ModelParameterEditor editor, String name) {
	panelModelParam.add(editor, name);
	editors.put(name, editor);
	editor.setListener(stateMaster);
    }
    
    /**
     * Builds the borders, wires the listeners and assembles the component tree. The parameter
     * editors are registered before initModelTypes, so the item events fired while the combo fills
     * can already find their cards.
     */
    void jbInit() throws Exception {
	border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder1 = new TitledBorder(border1,"Transform");
	border2 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder2 = new TitledBorder(border2,"Appearance");
	border3 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder3 = new TitledBorder(border3,"Model");
	border4 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder4 = new TitledBorder(border4,"ModelParameter");
	border5 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder5 = new TitledBorder(border5,"Color");
	border6 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder6 = new TitledBorder(border6,"Visible");
	border7 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
	titledBorder7 = new TitledBorder(border7,"Caption");
    border8 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    titledBorder8 = new TitledBorder(border8,"Components");
    panelRoot.setLayout(layoutRoot);
	buttonCancel.setText("Cancel");
	buttonCancel.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonCancel_actionPerformed(e);
		}
	    });
	buttonOk.setText("Ok");
	buttonOk.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonOk_actionPerformed(e);
		}
	    });
	transformEditor.setBorder(titledBorder1);
	transformEditor.setListener(stateMaster);
	buttonApply.setText("Apply");
	buttonApply.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonApply_actionPerformed(e);
		}
	    });
	this.addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    this_windowClosing(e);
		}
	    });
	buttonRefresh.setText("Refresh");
	buttonRefresh.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonRefresh_actionPerformed(e);
		}
	    });
	panelCenter.setLayout(layoutCenter);
	panelAppearance.setBorder(titledBorder2);
	panelAppearance.setLayout(layoutAppearance);
	layoutAppearance.setColumns(2);
	panelAppearLeft.setLayout(layoutAppearLeft);
	panelModelType.setBorder(titledBorder3);
	panelModelType.setLayout(layoutModelType);
	panelModelParam.setBorder(titledBorder4);
	panelModelParam.setLayout(layoutModelParam);
	panelColor.setBorder(titledBorder5);
	panelColor.setLayout(layoutColor);
	panelVisible.setBorder(titledBorder6);
	panelVisible.setLayout(layoutVisible);
	labelModel.setText("Model :");
	layoutModelType.setColumns(2);
	layoutModelType.setExpand(1);
	labelColor.setText("Color :");
	layoutColor.setColumns(3);
	layoutColor.setExpand(1);
	layoutColor.setHgap(5);
	colorSample.setPreferredSize(new Dimension(48, 24));
	layoutVisible.setColumns(2);
	checkVisible.setHorizontalTextPosition(SwingConstants.LEFT);
	checkVisible.setText("Visible :");
	buttonColor.setText("Change..");
	buttonColor.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonColor_actionPerformed(e);
		}
	    });
	comboModel.addItemListener(new java.awt.event.ItemListener() {
		public void itemStateChanged(ItemEvent e) {
		    comboModel_itemStateChanged(e);
		}
	    });
	// The combo has two item listeners: one switches the parameter card, and stateMaster rechecks
	// validity.
	comboModel.addItemListener(stateMaster);
	panelCaption.setLayout(borderLayout1);
	panelCaption.setBorder(titledBorder7);
	checkCaptionVisible.setHorizontalTextPosition(SwingConstants.LEFT);
	checkCaptionVisible.setEnabled(false);
	checkCaptionVisible.setText("Visible : ");
	panelCaptionCenter.setLayout(layoutCaptionCenter);
	buttonCaptionCreate.setText("Create...");
	buttonCaptionCreate.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonCaptionCreate_actionPerformed(e);
		}
	    });
	buttonCaptionEdit.setText("Edit...");
	buttonCaptionEdit.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonCaptionEdit_actionPerformed(e);
		}
	    });
	buttonCaptionDelete.setText("Delete");
	buttonCaptionDelete.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonCaptionDelete_actionPerformed(e);
		}
	    });
	layoutCaptionCenter.setColumns(2);
	layoutCaptionCenter.setHgap(10);
	labelCaptionColor.setText("Color : ");
	labelCaptionText.setText("Text : ");
	textCaptionText.setEnabled(false);
	textCaptionText.setText("dummydummydummy");
	labelCaptionSize.setText("Size : ");
	textCaptionSize.setEnabled(false);
	textCaptionSize.setText("0000");
	panelCaptoinSize.setLayout(borderLayout2);
	panelCaptionText.setLayout(borderLayout3);
	panelCaptionVisible.setLayout(borderLayout4);
	panelCaptionColor.setLayout(borderLayout5);
    panelComponents.setBorder(titledBorder8);
    panelComponents.setLayout(layoutComponents);
    buttonComponents.setText("Edit");
    buttonComponents.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    buttonComponents_actionPerformed(e);
		}
	    });
    layoutComponents.setRows(1);
    layoutComponents.setColumns(0);
    layoutComponents.setHgap(10);
    layoutComponents.setExpand(1);
    layoutComponents.setAlignmentY(2);
    layoutComponents.setFlexColumn(0, true);
    layoutComponents.setFlexColumn(1, false);
    // Selection changes in the component list toggle the component Edit button through
    // stateMaster.
    listComponents.addListSelectionListener(stateMaster);
	this.getContentPane().add(panelRoot);
	panelRoot.add(panelSouth, BorderLayout.SOUTH);
	panelSouth.add(buttonOk, null);
	panelSouth.add(buttonApply, null);
	panelSouth.add(buttonRefresh, null);
	panelSouth.add(buttonCancel, null);
	panelRoot.add(panelCenter, BorderLayout.CENTER);
	panelCenter.add(transformEditor);
	panelCenter.add(panelAppearance, null);
	panelAppearance.add(panelAppearLeft, null);
	panelAppearLeft.add(panelModelType, null);
	panelModelType.add(labelModel, null);
	panelModelType.add(comboModel, null);
	panelAppearLeft.add(panelColor, null);
	panelColor.add(labelColor, null);
	panelColor.add(colorSample, null);
	panelColor.add(buttonColor, null);
	panelAppearLeft.add(panelVisible, null);
	panelVisible.add(checkVisible, null);
	panelAppearance.add(panelModelParam, null);
	panelCenter.add(panelCaption, null);
	panelCaption.add(panelCaptionSouth, BorderLayout.SOUTH);
	panelCaptionSouth.add(buttonCaptionCreate, null);
	panelCaptionSouth.add(buttonCaptionEdit, null);
	panelCaptionSouth.add(buttonCaptionDelete, null);
	panelCaption.add(panelCaptionCenter, BorderLayout.CENTER);
	panelCaptionCenter.add(panelCaptionVisible, null);
	panelCaptionVisible.add(checkCaptionVisible, BorderLayout.CENTER);
	panelCaptionCenter.add(panelCaptionColor, null);
	panelCaptionColor.add(labelCaptionColor, BorderLayout.WEST);
	panelCaptionColor.add(captionColorSample, BorderLayout.CENTER);
	panelCaptionCenter.add(panelCaptionText, null);
	panelCaptionText.add(labelCaptionText, BorderLayout.WEST);
	panelCaptionText.add(textCaptionText, BorderLayout.CENTER);
	panelCaptionCenter.add(panelCaptoinSize, null);
	panelCaptoinSize.add(labelCaptionSize, BorderLayout.WEST);
	panelCaptoinSize.add(textCaptionSize, BorderLayout.CENTER);
    // Added here for every dialog; setCoordinate removes it again for coordinates that are not
    // groups.
    panelCenter.add(panelComponents, null);
    panelComponents.add(crollPaneComponents, null);
    crollPaneComponents.getViewport().add(listComponents, null);
    panelComponents.add(buttonComponents, null);

	// Each name must match a ModelType name. A type without a card is shown with the blank card
	// and counts as valid.
	addParameterEditor(blankEditor, BLANK);
	addParameterEditor(sphereEditor, "sphere");
	addParameterEditor(cylinderEditor, "cylinder");
	addParameterEditor(boxEditor, "box");
	addParameterEditor(coneEditor, "cone");
	addParameterEditor(diskArrowEditor, "disk arrow");
	addParameterEditor(coneArrowEditor, "cone arrow");
	addParameterEditor(bluntArrowEditor, "blunt arrow");
	addParameterEditor(ovalArrowEditor, "oval arrow");
	addParameterEditor(ellipsoidEditor, "ellipsoid");
	addParameterEditor(textEditor, "text");

	initModelTypes();
	initModelParamDefaults();
    }


    /**
     * Lists every model type in the combo; ModelType.getTypes() must return at least one, since
     * setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
     */
    void initModelTypes()  {
	comboModel.removeAllItems();
	ModelType [] types = ModelType.getTypes();
	for(int i = 0; i < types.length; i++) {
	    comboModel.addItem(types[i]);
	}
	comboModel.setSelectedIndex(0);
    }

    /**
     * Gives each registered editor its own default parameter, so every card shows values before
     * any coordinate is loaded.
     */
    void initModelParamDefaults() {
	Iterator i = editors.values().iterator();
	while(i.hasNext()) {
	    ModelParameterEditor editor = (ModelParameterEditor)i.next();

	    ModelParameter defalutParam = editor.createDefaultParameter();
	    editor.set(defalutParam);
	}
    }


    /**
     * Shows the card named after the selected type, falling back to BLANK when no card has that
     * name. validate() redoes the layout for the new card, and forceUpdate rechecks validity
     * because the visible editor changed.
     */
    void resetModelParamEditor() {
	ModelType model = (ModelType)comboModel.getSelectedItem();
	String cardName = model.getName();
	if(!layoutModelParam.isValidName(cardName)) {
	    cardName = BLANK;
	}
	layoutModelParam.show(panelModelParam, cardName);
	validate();
	stateMaster.forceUpdate();
    }

    /**
     * Edits not yet applied are dropped, but anything already written by Apply, Create or Delete
     * stays on the coordinate.
     */
    void doCancel() {
	result = CANCEL;
	coord.removeCoordinateListener(this);
	dispose();
    }
    /**
     * Writes the edits before unregistering and disposing, so the caller sees OK only after the
     * coordinate is updated.
     */
    void doOk() {
	getCoordinate(coord);
	result = OK;
	coord.removeCoordinateListener(this);
	dispose();
    }
    /**
     * Writes the edits but keeps the dialog open and still listening to the coordinate.
     */
    void doApply() {
	getCoordinate(coord);
    }
    /**
     * Reloads every widget from the coordinate and drops unapplied edits; does nothing before a
     * coordinate is set.
     */
    void doRefresh() {
	if(coord != null) {
	    setCoordinate(coord);
	}
    }
    void buttonCancel_actionPerformed(ActionEvent e) {
	doCancel();
    }
    
    void buttonOk_actionPerformed(ActionEvent e) {
	doOk();
    }
    
    void buttonApply_actionPerformed(ActionEvent e) {
	doApply();
    }

    void this_windowClosing(WindowEvent e) {
	doCancel();
    }
    
    /**
     * Generic listener entry point; every event it receives must be a CoordinateEvent.
     */
    public void eventFired(Event e) {
	coordinateChanged((CoordinateEvent)e);
    }
    
    /**
     * Only transform attributes are mirrored, so the color, model and caption widgets keep the
     * user's pending edits. The cached field is refreshed together with the editor, so a later
     * getCoordinate sees no difference and does not write the received value back.
     */
    public void coordinateChanged(CoordinateEvent e) {
	int attr = e.getAttribute();
	switch(attr) {
	case CoordinateEvent.POSITION:
	    coord.getPosition(position);
	    transformEditor.setPosition(position);
	    break;
	case CoordinateEvent.ROTATION:
	    coord.getRotation(rotation);
	    transformEditor.setRotation(rotation);
	    break;
	case CoordinateEvent.SCALE:
	    coord.getScale(scale);
	    transformEditor.setScale(scale);
	    break;	  
	case CoordinateEvent.TRANSFORM: // whole transform
	    coord.getPosition(position);
	    transformEditor.setPosition(position);
	    
	    coord.getRotation(rotation);
	    transformEditor.setRotation(rotation);

	    coord.getScale(scale);
	    transformEditor.setScale(scale);
	    break;	  
	default:
	    break;
	}
    }

    void buttonRefresh_actionPerformed(ActionEvent e) {
	doRefresh();
    }
    
    /**
     * The chooser starts from the last loaded or applied color, not from the sample. Cancelling
     * returns null and leaves the sample unchanged, and the coordinate itself changes only on Ok
     * or Apply.
     */
    void buttonColor_actionPerformed(ActionEvent e) {
	Color c = JColorChooser.showDialog(this, "New color", color);
	if(c != null) {
	    colorSample.setColor(c);
	}
    }
    
    /**
     * Runs for both DESELECTED and SELECTED events, so the card is switched twice per change.
     */
    void comboModel_itemStateChanged(ItemEvent e) {
	resetModelParamEditor();
    }
    
    /**
     * The new caption is attached to the coordinate only if CaptionDialog returns OK, and it takes
     * effect at once without waiting for Ok or Apply.
     */
    void buttonCaptionCreate_actionPerformed(ActionEvent e) {
	Caption caption = captionFactory.create(coord.getInstance());
	captionDialog.setCaption(caption);
	captionDialog.setVisible(true);
	int result = captionDialog.getResult();
	if(result == CaptionDialog.OK) {
	    coord.setCaption(caption);
	    setCaption(caption);
	}
    }
    
    /**
     * The existing caption object is handed to the dialog, and coord.setCaption is not called
     * here; on OK only the displayed fields are refreshed from that same object.
     */
    void buttonCaptionEdit_actionPerformed(ActionEvent e) {
	Caption caption = coord.getCaption();
	captionDialog.setCaption(caption);
	captionDialog.setVisible(true);
	int result = captionDialog.getResult();
	if(result == CaptionDialog.OK) {
	    setCaption(caption);
	}
    }
    
    /**
     * After confirmation, the caption is removed from the coordinate at once, independent of Ok or
     * Cancel.
     */
    void buttonCaptionDelete_actionPerformed(ActionEvent e) {
	deleteConfirmDialog.show();
	String ans = deleteConfirmDialog.getAnswer();
	if(ans == AskJDialog.OK) {
	    coord.setCaption(null);
	    setCaption(null);
	}
    }
    
    /**
     * The cast needs a selected item, which the button's enabling guarantees. The nested dialog is
     * modal, so setVisible blocks until it closes; dispose then frees its resources, and the same
     * dialog can be shown again later.
     */
    void buttonComponents_actionPerformed(ActionEvent e) {
	if(componentDialog == null) {
	    componentDialog = new CoordinateDialog(parent, "Component", true);
	}
	CoordinateCover cover = (CoordinateCover)listComponents.getSelectedValue();
	componentDialog.setCoordinate(cover.coord);
	componentDialog.setVisible(true);
	componentDialog.dispose();
    }
    
    /**
     * Returns null when the selected model type has no registered editor.
     */
    public ModelParameterEditor getCurrentParameterEditor() {
	ModelType model = (ModelType)comboModel.getSelectedItem();
	return (ModelParameterEditor)editors.get(model.getName());
	
    }
    
}
