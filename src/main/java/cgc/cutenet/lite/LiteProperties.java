/*
 * Shared program settings, loaded once from the classpath resource lite.properties when the class
 * initializes. overrideDefaultProps copies every entry of a given file over them, so a key in that
 * file replaces its default and all other keys keep theirs.
 */
package cgc.cutenet.lite;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Enumeration;
import java.util.Properties;

public class LiteProperties
{
	public static final LiteProperties INSTANCE = new LiteProperties();
	private Properties liteProperties = new Properties();

	// private constructor
	private LiteProperties()
	{
		try
		{
			InputStream in =
					this.getClass().getResourceAsStream("/cgc/cutenet/lite/lite.properties");
			liteProperties.load(in);
			in.close();
		}
		catch (Exception e)
		{
			System.err.println("properties file lite.properties cannot be found");
			// After any load failure, getProps returns null.
			liteProperties = null;
		}
	}

	public void overrideDefaultProps(String fileName)
	{
		Properties overrides = new Properties();
		try {
			// A missing or unreadable file only prints a message and leaves the current settings
			// unchanged.
			FileInputStream in = new FileInputStream(new File(fileName));
			overrides.load(in);
			in.close();
			Enumeration keys = overrides.propertyNames();
			while (keys.hasMoreElements()) {
				String name = (String) keys.nextElement();
				String value = overrides.getProperty(name);
				liteProperties.put(name, value);
			}
		}
		catch (Exception e)
		{
			System.err.println("properties file: " + fileName + " cannot be found");
		}
	}

	public Properties getProps()
	{
		return liteProperties;
	}

	private Object ReadResolve()
			throws ObjectStreamException
	{
		return INSTANCE;
	}
}
