package belsalor.util;

import java.io.File;

/** 
 * Static functions for easy manipulation of filenames.
 */  
public class FileName {
/**
 * Get the body of the filename (without extension).
 *
 * @param path the full filename from wich the body should be
 *        extracted.
 * @return the body of the filename.
 */
    public static String getFilenameBody(File path) {
	return getFilenameBody(path.getName());
    }
/**
 * Get the body of a filename (without extension).
 *
 * @param path the full pathname from wich the body should be
 *        extracted.
 * @return the body of the filename.
 */
    public static String getFilenameBody(String path) {
	String name= getFilename(path);
        // Uses the first dot, not the last, so "a.tar.gz" gives "a". A dot at index 0 counts as no
        // extension, so ".profile" stays whole.
        int here= name.indexOf('.');
        return (here > 0)?(name.substring(0,here)):(name);
    }
/**
 * Get the extension of a filename (without body).
 *
 * @param path the full filename from wich the extension
 *        should be extracted.
 * @return the extension of the filename.
 */
     public static String getFilenameExt(File path) {
	return getFilenameExt(path.getName());
    }
/**
 * Get the extension of a filename (without body).
 *
 * @param path the full filename from wich the extension
 *        should be extracted.
 * @return the extension of the filename (or the empty string if no
 *        extensions is specified).
 */
    public static String getFilenameExt(String path) {
        // Uses the last dot, so "a.tar.gz" gives ".gz", dot included. A dot at index 0 gives "".
        // Only the File overload strips the directory first.
        int here= path.lastIndexOf('.');
        return (here > 0) ? (path.substring(here)) : ("");
    }
/**
 * Get a file path without extension. 
 *
 * @param path the full filename from which the extention should
 *        be removed.
 * @return the full pathname with the extension removed.
 */
    public static String getPathnameBody(File path) {
	// Uses the absolute path, so the result is absolute even for a relative File.
	return getPathnameBody(path.getAbsolutePath());
    }
/**
 * Get a file path without extension. This functions acts slightly diferent 
 * from the getFilenameBody() function in that it sets the limit for the
 * search of the last dot position to the last file separator.
 *
 * @param path the full filename from which the extention should be removed.
 * @return the full pathname with the extension removed.
 */
    public static String getPathnameBody(String path) {
        int here= path.lastIndexOf('.');
        int sep= path.lastIndexOf(File.separator);
        // The dot must come after the last separator and not be its first character. "/a.b/c" and
        // "/dir/.rc" are returned unchanged, while "/dir/x.txt" gives "/dir/x".
        return (here > sep + 1)?(path.substring(0,here)):(path);
    }
/**
 * Get the filename of a path (same as File.getName()).
 *
 * @return the filename of the path (without file separators).
 */
    public static String getFilename(File path) {
	return path.getName();
    }
/**
 * Get the filename of a path.
 *
 * @return the filename of the path (without file separators).
 */
    public static String getFilename(String path) {
        int here= path.lastIndexOf(File.separator);
        // "/a/b.txt" gives "b.txt", and a path ending in a separator gives "".
        return (here>=0) ? (path.substring(here+1)) : (path);
    }
/**
 * Change/assign the extension of a filename.
 *
 * @param path the filename for which the extension should
 *        be changed.
 * @param ext the new extension to asign, <i>including</i>
 *         the leading dot.
 * @return the full filename with the new extension.
 */
     public static String changeExt(String path, String ext) {
        // With no extension present, ext is simply appended: "/d/x" with ".log" gives "/d/x.log".
        String body= getPathnameBody(path);
	return body+ext;
    }
/**
 * Change/assign the extension of a filename.
 *
 * @param path the filename for which the extension should
 *        be changed.
 * @param ext the new extension to asign, <i>including</i>
 *         the leading dot.
 * @return the full filename with the new extension.
 */
     public static File changeExt(File path, String ext) {
        String body= getPathnameBody(path);
	return new File(body+ext);
    }
/**
 * Create a unique filename from a file.
 * This call will alter the file by adding a numerical
 * identifier to it to make it unique if necessary.
 *
 * @param file the filename to alter to point to be guaranteed to
 *        reference a <i>new</i> file.
 * @return a <i> new unique</i> filename.
 */
    public static File getUniqFile(File file) {
	String body = getPathnameBody(file);
	String ext  = getFilenameExt(file);

	// Tries "/d/x.0.txt", "/d/x.1.txt", and so on in order, returning the first name that does not
	// exist. A file that does not exist is returned unchanged.
	int i=0;
	while(file.exists()) {
	    file = new File(body+"."+i+ext);
	    i++;
	}
	return file;
    }

}
