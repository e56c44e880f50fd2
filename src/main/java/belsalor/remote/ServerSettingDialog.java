/*
 * Wraps a ServerSettingPanel in a dialog with Ok and Cancel buttons and records which way it was
 * closed. Ok and the panel's text action both go through okPressed, which closes the dialog only
 * when the panel reports a valid value and otherwise shows a message. Cancel always closes.
 * Callers set the initial setting, show the dialog, then read getResult and getSetting.
 */
package belsalor.remote;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * サーバ設定用のダイアログです。
 * サーバ設定入力コンポーネント(ServerSettingPanel)をOK/Cancelボタンを伴うダイアログで利用するためのものです。
 */
public class ServerSettingDialog extends JDialog {
	public static final int OK = 0;
	public static final int CANCEL = 1;
	
	/**
	 * Starts as CANCEL, so closing the window without pressing a button counts as cancelled.
	 */
	private int result = CANCEL;
	
	private ServerSettingPanel settingPanel = new ServerSettingPanel();
	
	private JPanel panel1 = new JPanel();
	private BorderLayout layout = new BorderLayout();
	private JPanel jPanel1 = new JPanel();
	private JButton buttonOk = new JButton();
	private JButton buttonCancel = new JButton();

	public ServerSettingDialog( Frame frame, String title, boolean modal )
	{
		super(frame, title, modal);
		// Layout errors are only printed, so a failed jbInit still leaves a constructed but
		// possibly incomplete dialog.
		try	{
			jbInit();
			pack();
		}
		catch( Exception ex ) {
			ex.printStackTrace();
		}
	}
	public ServerSettingDialog()
	{
		this( null, "", false );
	}
	void jbInit() throws Exception {
		panel1.setLayout(layout);
		settingPanel.addTextActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				text_actionPerformed( e );
			}
		} );
		buttonOk.setText("Ok");
		buttonOk.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				buttonOk_actionPerformed( e );
			}
		} );
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				buttonCancel_actionPerformed( e );
			}
		} );
		// This replaces the title passed to the constructor.
		this.setTitle( "Server Setting" );
		this.getContentPane().add(panel1, BorderLayout.CENTER);
		panel1.add(settingPanel, BorderLayout.CENTER);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(buttonOk, null);
		jPanel1.add(buttonCancel, null);
	}
	void buttonOk_actionPerformed( ActionEvent e )
	{
		okPressed(); 
	}
	
	void buttonCancel_actionPerformed( ActionEvent e )
	{
		cancelPressed();

	}
	
	void text_actionPerformed( ActionEvent e )
	{
		okPressed();
	}

	protected void okPressed()
	{
		// A rejected value leaves result unchanged and the dialog open for correction.
		if ( settingPanel.validValue() ) {
			result = OK;
			dispose();
		} else {
			JOptionPane.showMessageDialog( this, "Invalid value." );
		}
	}
	
	protected void cancelPressed()
	{
		result = CANCEL;
		dispose();
	}
	
	public int getResult()
	{
		return result;
	}
	
	public void addHostCandidate( String host )
	{
		settingPanel.addHostCandidate( host );
	}
	
	public void setSetting( ServerSetting setting )
	{
		settingPanel.setSetting( setting );
	}
	
	public ServerSetting getSetting()
	{
		return settingPanel.getSetting();
	}
}
