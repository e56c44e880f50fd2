package belsalor.remote;

import static org.junit.Assert.*;

import org.junit.Test;

public class ServerSettingDialogTest {

	@Test
	public void settingRoundTripsAndOkNeedsValidValues() {
		ServerSettingDialog dialog = new ServerSettingDialog();
		try {
			dialog.setSetting(new ServerSetting("localhost", 1099, "AnnealingLayoutServer"));
			assertEquals("rmi://localhost:1099/AnnealingLayoutServer", dialog.getSetting().getURL());
			dialog.setSetting(new ServerSetting("host", "svc"));
			assertEquals("rmi://host/svc", dialog.getSetting().getURL());
			dialog.okPressed();
			assertEquals(ServerSettingDialog.OK, dialog.getResult());
		} finally {
			dialog.dispose();
		}
	}
}
