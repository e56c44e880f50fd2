// Stand-in for S_ToBrowserDefault of the outside xlreader "shared" library (no registry serves it):
// shows a page in the user's default web browser. Only the call Cutenet Lite makes is here; the
// work is handed on to java.awt.Desktop.
package com.xlreader.shared.io;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

public class S_ToBrowserDefault
{
	/**
	 * Opens the page in the default browser. A text with a scheme (http:, file:...) is taken as a
	 * URI, anything else as a file path. Where the desktop cannot browse, or browsing fails, says
	 * on standard error which page it could not open.
	 */
	public static void s_displayURL(String url)
	{
		try
		{
			URI uri = toURI(url);
			if (Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				Desktop.getDesktop().browse(uri);
				return;
			}
		}
		catch (Exception e)
		{
			System.err.println("cannot open page " + url + ": " + e);
			return;
		}
		System.err.println("cannot open page " + url + ": no desktop browser");
	}

	private static URI toURI(String url)
	{
		try
		{
			URI uri = new URI(url);
			// a one-letter scheme is a drive letter
			if (uri.getScheme() != null && uri.getScheme().length() > 1)
			{
				return uri;
			}
		}
		catch (java.net.URISyntaxException e)
		{
			// a file path with characters a URI does not allow
		}
		return new File(url).getAbsoluteFile().toURI();
	}
}
