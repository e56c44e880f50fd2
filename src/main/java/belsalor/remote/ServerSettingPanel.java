/*
 * Edits a host, port and service as three labelled rows of a two-column grid and converts them to
 * and from a ServerSetting. The host comes from the combo's editor, so typed text counts before it
 * is selected. An empty port field stands for ServerSetting.DEFAULT_PORT in both directions. Call
 * validValue before getSetting, which parses the port without catching errors.
 */
package belsalor.remote;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * サーバ設定(ホスト、ポート、サービス名)を入力するパネルです。
 * ポートが空欄のときは ServerSetting.DEFAULT_PORT になります。
 */
public class ServerSettingPanel extends JPanel
{
	private JComboBox comboHost = new JComboBox();
	private JTextField textPort = new JTextField( 6 );
	private JTextField textService = new JTextField( 16 );

	public ServerSettingPanel()
	{
		setLayout( new GridBagLayout() );
		// Editable, so a host that is not among the candidates can be typed in.
		comboHost.setEditable( true );
		addRow( 0, "Host", comboHost );
		addRow( 1, "Port", textPort );
		addRow( 2, "Service", textService );
	}

	private void addRow( int row, String label, java.awt.Component field )
	{
		Insets insets = new Insets( 2, 4, 2, 4 );
		// Labels get weight 0 and fields weight 1 with horizontal fill, so only the fields take up
		// any extra width.
		add( new JLabel( label ), new GridBagConstraints( 0, row, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0 ) );
		add( field, new GridBagConstraints( 1, row, 1, 1, 1.0, 0.0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 ) );
	}

	/**
	 * Enter in any of the text fields.
	 */
	public void addTextActionListener( ActionListener listener )
	{
		comboHost.addActionListener( listener );
		textPort.addActionListener( listener );
		textService.addActionListener( listener );
	}

	/**
	 * The host must not be empty and the port, when given, must be a number from 0 to 65535.
	 */
	public boolean validValue()
	{
		if ( getHostText().length() == 0 ) return false;
		String port = textPort.getText().trim();
		// An empty port is accepted because it means the default port.
		if ( port.length() == 0 ) return true;
		try {
			int value = Integer.parseInt( port );
			// For example, "70000" parses but fails this range check, and so does "-1".
			return value >= 0 && value <= 65535;
		}
		catch ( NumberFormatException e ) {
			return false;
		}
	}

	public void addHostCandidate( String host )
	{
		comboHost.addItem( host );
	}

	public void setSetting( ServerSetting setting )
	{
		comboHost.setSelectedItem( setting.getHost() );
		// The default port is shown as a blank field, which getSetting turns back into the same
		// value.
		textPort.setText( setting.getPort() == ServerSetting.DEFAULT_PORT ? "" : String.valueOf( setting.getPort() ) );
		textService.setText( setting.getService() );
	}

	public ServerSetting getSetting()
	{
		String port = textPort.getText().trim();
		// A non-numeric port throws NumberFormatException here, and out-of-range numbers pass
		// unchecked.
		return new ServerSetting( getHostText(),
			port.length() == 0 ? ServerSetting.DEFAULT_PORT : Integer.parseInt( port ),
			textService.getText().trim() );
	}

	private String getHostText()
	{
		Object host = comboHost.getEditor().getItem();
		return host == null ? "" : host.toString().trim();
	}
}
