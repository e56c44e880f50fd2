package belsalor.util;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * A class that returns build information for a project.
 *
 */
public class BuildInfo {
/**
 * Get a String-representation of the build number for this project.
 *
 * Example:
 *   "101"
 */
    public final String build;
/**
 * Get a String-representation of the compilation date for this project.
 */
    public final String date;

    private BuildInfo(String b, String d) { build=b; date=d; }

    /** hashtable used to keep the objects locally */
    private static HashMap dict = new HashMap();

     static Class buildInfoClass;

/**
 * Find and return the build number and date for a project.
 * This function will look up the resource called
 * &quot;build.num&quot; relative to the given class.  If found, the file
 * will be loaded as a property list file (see java.util.Properties).  The
 * properties named &quot;build&quot; and &quot;date&quot; are returned
 * as fields of the resulting object.
 * There is generally no way to fail when calling this method.
 * However, be aware that the two properties may be set to the value
 * &quot;unknown&quot;.
 *
 * @param    cls a class in the project to find.
 * @return   a BuildInfo object for the class {@code cls}.
 */
    public static BuildInfo getBuildInfo(Class cls)
    {
    BuildInfo buildInfo;

        // this method may be multithreaded so we need to synchronize the
        // access on the dictionary to avoid both a class using a half
        // constructed object and to prevent multiplicated loading of the file.

        if (buildInfoClass == null)
            buildInfoClass = classForName("belsalor.util.BuildInfo");

        // All callers lock the same Class object, so the lookup and the load run as one step. Each
        // class is loaded at most once, and later calls get the cached instance.
        synchronized (buildInfoClass)
        {
            // The cache is keyed by the Class object. Two classes in the same package get separate
            // entries even though they read the same resource.
            buildInfo = (BuildInfo)dict.get(cls);

            if (buildInfo == null) {

                // if the buildInfo was not present in the cache,
                // build it and add it to the cache.

                buildInfo = load(cls);
                dict.put(cls, buildInfo);

            }
        }

        return buildInfo;

    }

    /**
     * "build.num" is resolved relative to the package of cls. Any failure leaves props empty, so
     * both fields become "unknown" and the result is never null. This includes a missing resource:
     * getResourceAsStream returns null and load then throws.
     */
    private static BuildInfo load(Class cls)
    {
    Properties props;

        props = new Properties();
        try (InputStream is = cls.getResourceAsStream("build.num")) {
            props.load(is);
        } catch (Exception e) {
            // missing or unreadable file: fall back to "unknown"
        }

        return new BuildInfo(
            props.getProperty("build","unknown"),
            props.getProperty("date","unknown")
        );
    }

/**
 * Turns the checked ClassNotFoundException into an Error, so callers need no throws clause.
 */
static Class classForName(String name) {
       try {
               return Class.forName(name);
       } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
       }
}


}
