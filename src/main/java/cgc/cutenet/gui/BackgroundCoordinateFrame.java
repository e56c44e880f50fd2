/*
 * A window for editing a BackgroundCoordinate: its color, an optional image file, and how that
 * image is fitted. set copies the coordinate's values into the widgets and remembers the
 * coordinate. Ok and Apply call get, which writes back only the values that differ from the
 * coordinate's current ones. The inner StateMaster listens to the "Use image" checkbox and to the
 * file field's document. It enables the image controls only while the checkbox is set, and
 * disables Ok and Apply while an image is wanted but no file name is shown. set must run before Ok
 * or Apply, because get reads the coordinate that set stored.
 */
package cgc.cutenet.gui;

import cgc.cutenet.awt.FlexGridLayout;
import cgc.cutenet.awt.FlexGridLayout2;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.swing.JColorSample;
import cgc.cutenet.util.ImageFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * for BackgroundCoordinate
 */

public class BackgroundCoordinateFrame extends JFrame
{
	/**
	 * The coordinate passed to the last set call. Ok and Apply write into this object.
	 */
	BackgroundCoordinate coord = null;
	/**
	 * The full path of the chosen image. The text field shows only the name, so get reads this
	 * field rather than the text.
	 */
	File file = null;

	JColorChooser colorChooser = new JColorChooser();
	FileDialog fileDialog = new FileDialog(this, "select a file", FileDialog.LOAD);
	/**
	 * This single listener is shared by the checkbox and the file field's document, so both feed
	 * the same enabling logic.
	 */
	StateMaster stateMaster = new StateMaster();
	ButtonGroup fittingGroup = new ButtonGroup();

	JPanel panelRoot = new JPanel();
	JPanel panelCenter = new JPanel();

	JPanel panelImage = new JPanel();
	JPanel panelColor = new JPanel();

	FlexGridLayout layoutCenter = new FlexGridLayout();
	Border border1;
	TitledBorder titledBorder1;
	Border border2;
	CompoundBorder titledBorder2;


	JColorSample colorSample = new JColorSample();
	FlowLayout layoutColor = new FlowLayout();
	JButton buttonColor = new JButton();
	JPanel panelImageFit = new JPanel();
	JPanel panelImageFile = new JPanel();
	JPanel panelImageVisible = new JPanel();
	JCheckBox checkImageVisible = new JCheckBox();
	FlowLayout layoutImageVisible = new FlowLayout();
	BorderLayout layoutImageFile = new BorderLayout();
	JLabel labelImageFile = new JLabel();
	JTextField textImageFile = new JTextField();
	JButton buttonImageFile = new JButton();
	FlexGridLayout2 layoutImage = new FlexGridLayout2();
	JRadioButton radioImageFitBoth = new JRadioButton();
	JRadioButton radioImageFitHeight = new JRadioButton();
	JRadioButton radioImageFitWidth = new JRadioButton();
	JRadioButton radioImageFitNone = new JRadioButton();
	GridLayout layoutImageFit = new GridLayout();
	Border border3;
	CompoundBorder titledBorder3;
	BorderLayout layoutRoot = new BorderLayout();
	JPanel panelSouth = new JPanel();
	JButton buttonOk = new JButton();
	JButton buttonApply = new JButton();
	JButton buttonCancel = new JButton();

// constructor

	public BackgroundCoordinateFrame()
	{
		super("Background coordinate");
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

// gui

	class StateMaster implements DocumentListener, ActionListener
	{
		/**
		 * Cached widget state, refreshed by each listener callback and by forceUpdate.
		 */
		boolean imageVisible = false;
		boolean imageOk = false;

		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == checkImageVisible) {
				imageVisible = checkImageVisible.isSelected();
				update();
			}
		}

		public void insertUpdate(DocumentEvent e)
		{
			imageOk = textImageFile.getText().length() > 0;
			update();
		}

		public void removeUpdate(DocumentEvent e)
		{
			imageOk = textImageFile.getText().length() > 0;
			update();
		}

		public void changedUpdate(DocumentEvent e)
		{
			imageOk = textImageFile.getText().length() > 0;
			update();
		}

		void update()
		{
			// Ok and Apply are disabled only when an image is wanted and the name is empty. For
			// example, checked with "" disables them, while unchecked with "" leaves them enabled.
			boolean ok = ! imageVisible || imageOk;

			buttonOk.setEnabled(ok);
			buttonApply.setEnabled(ok);

			textImageFile.setEnabled(imageVisible);
			buttonImageFile.setEnabled(imageVisible);

			radioImageFitNone.setEnabled(imageVisible);
			radioImageFitWidth.setEnabled(imageVisible);
			radioImageFitHeight.setEnabled(imageVisible);
			radioImageFitBoth.setEnabled(imageVisible);
		}

		/**
		 * Reads both widgets directly. Setting the checkbox from code fires no ActionEvent, so
		 * without this call imageVisible would keep its old value after set.
		 */
		public void forceUpdate()
		{
			imageVisible = checkImageVisible.isSelected();
			imageOk = textImageFile.getText().length() > 0;

			update();
		}
	}

// initial gui

	void jbInit() throws Exception
	{
		// The field is read-only, so the name changes only through Browse or set, which keeps it
		// in step with the file field.
		textImageFile.setEditable(false);

		// The group keeps the four fitting choices mutually exclusive.
		fittingGroup.add(radioImageFitNone);
		fittingGroup.add(radioImageFitWidth);
		fittingGroup.add(radioImageFitHeight);
		fittingGroup.add(radioImageFitBoth);

		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		titledBorder1 = new TitledBorder(border1,"Color");
		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		titledBorder2 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Image"),BorderFactory.createEmptyBorder(5, 5, 5, 5));
		border3 = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
		titledBorder3 = BorderFactory.createCompoundBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Fitting"),BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		panelRoot.setLayout(layoutRoot);
		panelColor.setBorder(titledBorder1);
		panelColor.setLayout(layoutColor);
		panelImage.setBorder(titledBorder2);
		panelImage.setLayout(layoutImage);

		buttonColor.setText("Change...");
		buttonColor.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonColor_actionPerformed(e);
			}
		});

		colorSample.setPreferredSize(new Dimension(50, 27));
		checkImageVisible.setText("Use image");
		checkImageVisible.addActionListener(stateMaster);

		panelImageVisible.setLayout(layoutImageVisible);
		// 0 is FlowLayout.LEFT, so the checkbox sits at the left edge.
		layoutImageVisible.setAlignment(0);

		panelImageFile.setLayout(layoutImageFile);
		labelImageFile.setText("File : ");
		// set replaces this text every time it runs.
		textImageFile.setText("jTextField1");
		textImageFile.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				textImageFile_actionPerformed(e);
			}
		});
		// Each document change, including setText from set or Browse, recomputes imageOk.
		textImageFile.getDocument().addDocumentListener(stateMaster);

		buttonImageFile.setText("Browse...");
		buttonImageFile.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				buttonImageFile_actionPerformed(e);
			}
		});

		radioImageFitBoth.setText("Both");
		radioImageFitHeight.setText("Height");
		radioImageFitWidth.setText("Width");
		radioImageFitNone.setText("None");
		panelImageFit.setLayout(layoutImageFit);
		// A 2 by 2 grid holds the four fitting radio buttons.
		layoutImageFit.setColumns(2);
		layoutImageFit.setRows(2);
		panelImageFit.setBorder(titledBorder3);
		panelCenter.setLayout(layoutCenter);
		buttonOk.setText("Ok");
		buttonOk.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonOk_actionPerformed(e);
			}
		});
		buttonApply.setText("Apply");
		buttonApply.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonApply_actionPerformed(e);
			}
		});
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonCancel_actionPerformed(e);
			}
		});
		this.getContentPane().add(panelRoot);
		panelRoot.add(panelCenter, BorderLayout.CENTER);
		panelCenter.add(panelColor, null);
		panelColor.add(colorSample, null);
		panelColor.add(buttonColor, null);
		panelCenter.add(panelImage, null);
		panelImage.add(panelImageVisible, null);
		panelImageVisible.add(checkImageVisible, null);
		panelImage.add(panelImageFile, null);
		panelImageFile.add(labelImageFile, BorderLayout.WEST);
		panelImageFile.add(textImageFile, BorderLayout.CENTER);
		panelImageFile.add(buttonImageFile, BorderLayout.EAST);
		panelImage.add(panelImageFit, null);
		panelImageFit.add(radioImageFitNone, null);
		panelImageFit.add(radioImageFitWidth, null);
		panelImageFit.add(radioImageFitHeight, null);
		panelImageFit.add(radioImageFitBoth, null);
		panelRoot.add(panelSouth, BorderLayout.SOUTH);
		panelSouth.add(buttonOk, null);
		panelSouth.add(buttonApply, null);
		panelSouth.add(buttonCancel, null);
	}

// actionPerformed

	void buttonColor_actionPerformed(ActionEvent e)
	{
		Color c = colorSample.getColor();

		// showDialog returns null when the user cancels. In that case the sample keeps its old
		// color.
		c = colorChooser.showDialog(this, "Select color", c);

		if (c != null) colorSample.setColor(c);
	}

	void buttonImageFile_actionPerformed(ActionEvent e)
	{
		// Preselects the currently shown name in the dialog.
		fileDialog.setFile(textImageFile.getText());
		// FileDialog is modal, so show returns only after a choice or a cancel. getFile is null on
		// cancel, which leaves file unchanged.
		fileDialog.show();

		if (fileDialog.getFile() != null) {
			// Joins the chosen directory and name, so the full path is kept even though only the
			// name is displayed.
			file = new File(fileDialog.getDirectory(), fileDialog.getFile());
			textImageFile.setText(file.getName());
		}
	}

	void textImageFile_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Writes the widget values into the coordinate and then hides the window. The frame is not
	 * disposed, so it can be shown again.
	 */
	void buttonOk_actionPerformed(ActionEvent e)
	{
		get(coord);
		setVisible(false);
	}

	void buttonApply_actionPerformed(ActionEvent e)
	{
		get(coord);
	}

	void buttonCancel_actionPerformed(ActionEvent e)
	{
		setVisible(false);
	}

// getter / setter

	public void set(BackgroundCoordinate coord)
	{
		this.coord = coord;

		// The components are used as floats, so each must lie in 0.0 to 1.0. Otherwise the Color
		// constructor throws IllegalArgumentException.
		Double3 d3 = coord.getColor(new Double3());

		Color color = new Color((float) d3.x, (float) d3.y, (float) d3.z);

		colorSample.setColor(color);


		ImageFile image = coord.getImageFile();

		// file is null when the coordinate has no image, which also leaves the checkbox cleared
		// below.
		file = image != null ? image.getFile() : null;

		textImageFile.setText(file != null ? file.getName() : "");


		checkImageVisible.setSelected(image != null);


		ImageFitting fit = coord.getImageFitting();

		// A fitting that matches none of the four constants changes no radio button, so the
		// previous selection stays.
		if (fit == ImageFitting.none)
			radioImageFitNone.setSelected(true);
		else if (fit == ImageFitting.width)
			radioImageFitWidth.setSelected(true);
		else if (fit == ImageFitting.height)
			radioImageFitHeight.setSelected(true);
		else if (fit == ImageFitting.both)
			radioImageFitBoth.setSelected(true);

		// Brings the enabled states in line with the values just loaded.
		stateMaster.forceUpdate();
	}

	/**
	 * Copies the widget state into coord, calling each setter only when the value actually
	 * changes.
	 */
	protected void get(BackgroundCoordinate coord)
	{
		Double3 d3 = coord.getColor(new Double3());
		Color colorOrg = new Color((float) d3.x, (float) d3.y, (float) d3.z);
		Color colorNew = colorSample.getColor();

		// Color.equals compares the packed 8-bit RGB values, so differences smaller than one step
		// do not count. For example, 0.5 and 0.501 both round to 128.
		if (! colorOrg.equals(colorNew)) {
			// Passing null makes getRGBColorComponents allocate a new three-element array.
			float[] f3 = colorNew.getRGBColorComponents(null);
			d3.set(f3[0], f3[1], f3[2]);
			coord.setColor(d3);
		}


		ImageFile imageOrg = coord.getImageFile();
		File fileOrg = imageOrg != null ? imageOrg.getFile() : null;

		if (checkImageVisible.isSelected()) {
			File fileNew = file;
			boolean needUpdate = false;
			boolean needCreate = false;

			// Decision table: an old and a different new file loads the new one. An old file with
			// no new one clears the image, because imageNew stays null. No old file with a new one
			// loads the new one. The same file twice, or neither, changes nothing.
			if (fileOrg != null)
				if (fileNew != null) {
					if (! fileOrg.equals(fileNew)) {
						needUpdate = true;
						needCreate = true;
					}
				} else
					needUpdate = true;
			else
				if (fileNew != null) {
					needUpdate = true;
					needCreate = true;
				} else {
					needUpdate = false;
					needCreate = false;
				}

			if (needUpdate) {
				ImageFile imageNew = null;

				if (needCreate) {
					imageNew = new ImageFile(fileNew);
					// The image is loaded here, before it is handed to the coordinate.
					imageNew.load();
				}

				coord.setImageFile(imageNew);
			}
		}
		else if (coord.getImageFile() != null)
			coord.setImageFile(null);


		ImageFitting fitOrg = coord.getImageFitting();
		ImageFitting fitNew = null;

		// If no radio button is selected, fitNew stays null.
		if (radioImageFitNone.isSelected())
			fitNew = ImageFitting.none;
		else if (radioImageFitWidth.isSelected())
			fitNew = ImageFitting.width;
		else if (radioImageFitHeight.isSelected())
			fitNew = ImageFitting.height;
		else if (radioImageFitBoth.isSelected())
			fitNew = ImageFitting.both;

		// The comparison is by reference, as in set.
		if (fitOrg != fitNew) coord.setImageFitting(fitNew);
	}
}
