/*
 * Shows an image in a scrolling panel that can be zoomed through a scale combo, and saves it as
 * JPEG, GIF, PNG or PostScript through an ImageSaver. ImagePanel waits for the image to load,
 * keeps its natural and scaled sizes, and paints it stretched to the scaled size. Changing the
 * combo resets the preferred size, so the scroll pane follows. Each save button asks for a file,
 * then runs the save on a SaveThread, which disables the controls and shows a wait cursor until it
 * ends. Every close goes through disposeWindow, which flushes the image first if onCloseAction
 * asks for it.
 */
package cgc.cutenet.gui;

import cgc.cutenet.image.ImageEncodingException;
import cgc.cutenet.image.ImageSaver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageObserver;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * イメージを表示するフレーム。<br>
 * イメージの表示の拡大縮小機能を持つ。
 */
public class ImageFrame extends JFrame
{
	/**
	 * イメージを表示するパネル。
	 */
	static class ImagePanel extends JLabel
	{
    MediaTracker tracker;
    double scale;
    Image image;
    /**
     * imageSize is the image's own size and scaledSize is that size times scale. Both stay null
     * until an image is set and keep their last values when the image is cleared.
     */
    Dimension imageSize,scaledSize;
	private final ImageFrame frame;

    public ImagePanel(final ImageFrame frame)
    {
	    super();
		this.frame = frame;
	    tracker=new MediaTracker(this);
	    scale=1.0;
	    image=null;
	    imageSize=null;
	    scaledSize=null;
	    setOpaque(true);
    }
    protected void loadImage(Image image)
    {
        try
        {
            // Blocks until the image is fully loaded, so getWidth and getHeight return real sizes
            // rather than -1. The image is then removed so the tracker no longer holds it. An
            // interrupt only prints a message.
            tracker.addImage(image,0);
            tracker.waitForAll();
            tracker.removeImage(image,0);
        }
        catch(InterruptedException ex)
        {
            System.err.println(ex.getLocalizedMessage());
        }
    }
    public void setImage(Image image)
    {
        this.image=image;
        // For null, only the reference is cleared: the sizes and preferred size stay, and paint
        // draws nothing.
        if(image!=null)
        {
            loadImage(image);
            imageSize=new Dimension(image.getWidth(this),image.getHeight(this));
            // Example: a 640 x 480 image at scale 1/2 gives 320 x 240. The casts truncate, so a 3
            // x 3 image at 1/2 gives 1 x 1.
            scaledSize=new Dimension((int)(imageSize.width*scale),(int)(imageSize.height*scale));
            setPreferredSize(scaledSize);
        }
        revalidate();
    }
	public Image getImage()
    {
        return image;
    }
    public void setScale(double scale)
    {
        this.scale=scale;
        // Before any image is set, only the scale is stored; setImage applies it when it computes
        // the sizes.
        if(imageSize!=null)
        {
            scaledSize=new Dimension((int)(imageSize.width*scale),(int)(imageSize.height*scale));
            setPreferredSize(scaledSize);
            revalidate();
        }
    }
    public void paint(Graphics g)
    {
        super.paint(g);
        if(image!=null)
        {
            int x1,y1,w1,h1,x2,y2,w2,h2;
            x1=0;
            y1=0;
            w1=scaledSize.width;
            h1=scaledSize.height;
            x2=0;
            y2=0;
            w2=imageSize.width;
            h2=imageSize.height;
            Color back=getBackground();
            // Draws the whole source rectangle into the scaled destination, so AWT stretches or
            // shrinks it; transparent pixels are filled with the panel background.
            g.drawImage(image,x1,y1,w1,h1,x2,y2,w2,h2,back,this);
        }
    }
	}
	/**
	 * 画像保存のためスレッド。
	 */
	static class SaveThread extends Thread
	{
		private File f;
		private int format;
		private final ImageFrame frame;
		/**
		 * 親のイメージフレームを渡して初期化される。
		 * @param frame 親のイメージフレーム
		 * @param f 保存ファイル
		 * @param format 保存形式
		 */
		public SaveThread(final ImageFrame frame, File f, int format)
		{
			super();
			this.frame = frame;
			this.f=f;
			this.format=format;
		}
		public void run()
		{
			try
			{
				// Disables the controls before reading the image; the finally block re-enables
				// them whether the save succeeds or throws.
				frame.appealWorking(true);
				Image i=frame.imagePanel.getImage();
				// 99 = PostScript
				if(format==99)
				{
					// The PostScript path needs a Graphics and an ImageObserver, both taken from
					// the frame. The Graphics is null when the frame is not displayable, and it is
					// disposed even if saving throws.
					Graphics g=frame.getGraphics();
					ImageObserver o=frame;
					try
					{
						frame.saver.savePostscript(i,f,g,o);
					}
					finally
					{
						if(g!=null)g.dispose();
					}
				}
				else
				{
					frame.saver.save(i,f,format);
				}
			}
			catch(ImageEncodingException ex)
			{
				System.err.println("Error: Image Encoding Exception: "+ex.getMessage());
			}
			catch(Throwable t)
			{
				System.err.println("Error: "+t.getClass().getName()+": "+t.getMessage());
			}
			finally
			{
				frame.appealWorking(false);
			}
		}
	}
	/**
	 * 表示倍率をあらわすクラス。
	 */
	static class Scale
	{
			public final double value;
			public final String tag;
			Scale(double value, String tag)
			{
				this.value=value;
				this.tag=tag;
			}
			public String toString(){return tag;}
	}
	/**
	 * Ordered from largest to smallest; index 2 is x 1, the scale selected at start.
	 */
	static Scale[] scales=
	{
		new Scale(4,"x 4"),
		new Scale(2,"x 2"),
		new Scale(1,"x 1"),
		new Scale(1.0/2,"1/2"),
		new Scale(1.0/4,"1/4"),
		new Scale(1.0/8,"1/8"),
		new Scale(1.0/16,"1/16")
	};
	ImagePanel imagePanel=new ImagePanel(this);
	JPanel panelSouth=new JPanel();
	JScrollPane scrollPane=new JScrollPane();
	JButton buttonClose=new JButton();
	JButton buttonPs=new JButton();
	JButton buttonGif=new JButton();
	JButton buttonPng=new JButton();
	JButton buttonJpeg=new JButton();
	JPanel panelNorth=new JPanel();
	JComboBox comboScale=new JComboBox();
	JLabel labelScale=new JLabel();
	int onCloseAction=DONOT_DISPOSE_IMAGE_ON_CLOSE;
	/**
	 * 閉じられたときにイメージを破棄する定数。
	 */
	public static final int DISPOSE_IMAGE_ON_CLOSE=1101;
	/**
	 * 閉じられたときにイメージを破棄しない定数。
	 */
	public static final int DONOT_DISPOSE_IMAGE_ON_CLOSE=1102;

	ImageSaver saver=new ImageSaver();
	public ImageFrame()
	{
		super();
		try
		{
			jbInit();
			initScaleCombo();
			setTitle("Image");
			// Each save button is enabled only if the saver supports its format, and appealWorking
			// keeps that rule when it re-enables the buttons.
			buttonGif.setEnabled(saver.isGIFAvailable());
			buttonPng.setEnabled(saver.isPNGAvailable());
			buttonJpeg.setEnabled(saver.isJPEGAvailable());
			buttonPs.setEnabled(saver.isPostscriptAvailable());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		// The frame does nothing by itself on close; the windowClosing listener sends the close
		// box through disposeWindow, so onCloseAction applies there too.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					disposeWindow();
				}
			}
		);
		buttonClose.setText("Close");
		buttonClose.addActionListener(
			new ActionListener(){public void actionPerformed(ActionEvent e)
			{
				buttonClose_actionPerformed(e);
			}}
		);
		buttonPs.setText("PostScript");
		buttonPs.addActionListener(
			new ActionListener(){public void actionPerformed(ActionEvent e)
			{
				buttonPs_actionPerformed(e);
			}}
		);
		buttonGif.setText("GIF");
		buttonGif.addActionListener(
			new ActionListener(){public void actionPerformed(ActionEvent e)
			{
				buttonGif_actionPerformed(e);
			}}
		);
		buttonPng.setText("PNG");
		buttonPng.addActionListener(
			new ActionListener(){public void actionPerformed(ActionEvent e)
			{
				buttonPng_actionPerformed(e);
			}}
		);
		buttonJpeg.setText("JPEG");
		buttonJpeg.addActionListener(
			new ActionListener(){public void actionPerformed(ActionEvent e)
			{
				buttonJpeg_actionPerformed(e);
			}}
		);
		labelScale.setText("Display scale : ");
		comboScale.addItemListener(
			new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					comboScale_itemStateChanged(e);
				}
			}
		);
		scrollPane.getViewport().add(imagePanel,null);
		getContentPane().add(scrollPane,BorderLayout.CENTER);
		getContentPane().add(panelSouth,BorderLayout.SOUTH);
		panelSouth.add(buttonJpeg,null);
		panelSouth.add(buttonGif,null);
		panelSouth.add(buttonPng,null);
		panelSouth.add(buttonPs,null);
		panelSouth.add(buttonClose,null);
		getContentPane().add(panelNorth,BorderLayout.NORTH);
		panelNorth.add(labelScale,null);
		panelNorth.add(comboScale,null);
	}
	void initScaleCombo()
	{
		for(int i=0;i<scales.length;++i)comboScale.addItem(scales[i]);
		// Adding the first item to an empty combo selects it and fires an item event; selecting
		// index 2 afterwards sets the display to x 1.
		comboScale.setSelectedIndex(2);
	}
	void buttonJpeg_actionPerformed(ActionEvent e)
	{
		File f=getFileToSave("Save JPEG","*.jpg");
		// Each button passes its own format code, and the save runs on a new thread rather than
		// the event thread.
		if(f!=null)new SaveThread(this,f,1).start();
	}
	void buttonGif_actionPerformed(ActionEvent e)
	{
		File f=getFileToSave("Save GIF","*.gif");
		if(f!=null)new SaveThread(this,f,2).start();
	}
	void buttonPng_actionPerformed(ActionEvent e)
	{
		File f=getFileToSave("Save PNG","*.png");
		if(f!=null)new SaveThread(this,f,3).start();
	}
	void buttonPs_actionPerformed(ActionEvent e)
	{
		File f=getFileToSave("Save PostScript","*.ps");
		if(f!=null)
		{
			new SaveThread(this,f,99).start();
		}
	}
	void buttonClose_actionPerformed(ActionEvent e)
	{
		disposeWindow();
	}
	/**
	 * 閉じられたときにイメージを破棄するか否かを設定する。
	 * @param action {@link #DISPOSE_IMAGE_ON_CLOSE}または{@link #DONOT_DISPOSE_IMAGE_ON_CLOSE}
	 */
	public void setActionOnClose(int action)
	{
		// JFrame.DO_NOTHING_ON_CLOSE is also accepted; disposeWindow treats it like
		// DONOT_DISPOSE_IMAGE_ON_CLOSE, because only DISPOSE_IMAGE_ON_CLOSE flushes.
		if(action==DISPOSE_IMAGE_ON_CLOSE||action==DONOT_DISPOSE_IMAGE_ON_CLOSE||action==JFrame.DO_NOTHING_ON_CLOSE)onCloseAction=action;
		else throw new IllegalArgumentException("illegal action : "+action);
	}
	
	void disposeWindow()
	{
		// Flushes the image's resources and clears it from the panel before the window is
		// disposed; in every other case the image is left as it was.
		if(onCloseAction==DISPOSE_IMAGE_ON_CLOSE&&imagePanel.getImage()!=null)
		{
			imagePanel.getImage().flush();
			imagePanel.setImage(null);
		}
		dispose();
	}
	
	void comboScale_itemStateChanged(ItemEvent e)
	{
		// A change fires a deselect event carrying the old item, then a select event carrying the
		// new one, so after both the new scale is in effect.
		Scale s=(Scale)e.getItem();
		imagePanel.setScale(s.value);
		doLayout();
		imagePanel.repaint();
	}
	/**
	 * 表示するイメージを設定する。
	 * @param i 表示するイメージ
	 */
	public void setImage(Image i)
	{
		imagePanel.setImage(i);
		doLayout();
		imagePanel.repaint();
	}
	/**
	 * 保存ファイル名を選択するためのファイル選択ダイアログを表示する。
	 * @param title ダイアログのタイトル
	 * @param defaultFile デフォルトファイル名
	 */
	File getFileToSave(String title, String defaultFile)
	{
		// The SAVE dialog blocks until it is closed; getFile is null when the user cancels, and
		// then null is returned.
		FileDialog dialog=new FileDialog(this,title,FileDialog.SAVE);
		dialog.setFile(defaultFile);
		dialog.show();
		if(dialog.getFile()!=null)return new File(dialog.getDirectory(),dialog.getFile());
		return null;
	}
	void appealWorking(boolean working)
	{
		// Called with true before and false after each save; buttons whose format the saver lacks
		// stay disabled either way.
		setCursor(Cursor.getPredefinedCursor(working?Cursor.WAIT_CURSOR:Cursor.DEFAULT_CURSOR));
		buttonClose.setEnabled(!working);
		buttonGif.setEnabled(!working&&saver.isGIFAvailable());
		buttonPng.setEnabled(!working&&saver.isPNGAvailable());
		buttonJpeg.setEnabled(!working&&saver.isJPEGAvailable());
		buttonPs.setEnabled(!working&&saver.isPostscriptAvailable());
		comboScale.setEnabled(!working);
	}
}
