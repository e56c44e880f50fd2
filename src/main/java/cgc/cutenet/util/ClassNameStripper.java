/*
 * Splits a Class name into package, class and inner parts and parses each Class only once, keeping
 * the result in a shared static cache. getInstance fills the cache on a miss through doSetType.
 * setType and the Class constructor copy the cached fields into the receiver instead of parsing
 * again.
 */
package cgc.cutenet.util;

import java.util.Hashtable;

/**
* A class helps to get class names.
*/
public class ClassNameStripper
{
	protected static final Hashtable cache = new Hashtable();
	public static final String PACKAGE_DELIMITER = ".";
	public static final String INNER_DELIMITER = "$";
	
	protected Class type;
	protected String fullName;
	protected String packageName;
	protected String className;
	protected String innerName;

	public static void clearCache()
	{
		synchronized (cache) {
			cache.clear();
		}
	}

	public static ClassNameStripper getInstance(Class type)
	{
		ClassNameStripper cached;
		synchronized (cache) {
			cached = (ClassNameStripper)(cache.get(type));
		}
		// The lock is released while parsing, so two threads that miss at once may each build an
		// entry; the later put replaces the earlier one, which holds equal values.
		if (cached == null) {
			cached = new ClassNameStripper();
			cached.doSetType(type);
			synchronized (cache) {
				cache.put(type, cached);
			}
		}
		return cached;
	}

	protected void doSetType(Class type) {
		this.type = type;

		fullName = type.getName();

		// Example: "a.b.Outer$Inner" gives package "a.b", class "Outer$Inner" and inner "Inner"; a
		// name with no dot gives package "" and the whole name as class.
		int here = fullName.lastIndexOf(PACKAGE_DELIMITER);
		packageName = (here >= 0 ? fullName.substring(0, here) : "");
		className = (here >= 0 ? fullName.substring(here + 1) : fullName);

		here = className.lastIndexOf(INNER_DELIMITER);
		innerName = (here >= 0 ? className.substring(here + 1) : null);
	}

	protected void copyFrom(ClassNameStripper c)
	{
		type = c.type;
		fullName = c.fullName;
		packageName = c.packageName;
		className = c.className;
		innerName = c.innerName;
	}

	/**
	*Constructor
	*/
	public ClassNameStripper()
	{
	}

	/**
	*Constructor
	*/
	public ClassNameStripper(Class type)
	{
		setType(type);
	}

	public void setType(Class type)
	{
		ClassNameStripper cached = getInstance(type);
		copyFrom(cached);
	}

	public Class getType()
	{
		return type;
	}

	public String getFullName()
	{
		return fullName;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public String getClassName()
	{
		return className;
	}

	public String getInnerName()
	{
		return innerName;
	}

	public boolean isInnerClass()
	{
		return (innerName != null);
	}
}
