/*
 * Collects the articles stored under a base directory laid out as magazine/volume/issue folders,
 * each folder holding files named like ArticleFileID strings plus a fixed extension. The build
 * overloads start the directory walk at a chosen depth and cascade down through add_magazine,
 * add_volume and add_issue, which hand each parsed and placement-checked ID to add_article.
 * Results pile up across build calls until empty() clears them. Found IDs are kept twice: in a
 * list for ordered iteration and counting, and as string keys in a map for contains lookups.
 */
package belsalor.belsalor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.LinkedList;

/** A set of all files currently in the BelsaLorData directory hierarchy */

public class ArticleFileSet {
    private final File m_baseDir;
    private final String m_fileExtention;

    // unique keys, and stored list
    private HashMap m_articlesHash = new HashMap(); 
    /**
     * Holds every ID added, in order, including repeats; the map above only records which ID
     * strings exist.
     */
    private LinkedList m_articlesList = new LinkedList(); 

    public ArticleFileSet(String baseDir, String fileExtention) { this(new File(baseDir), fileExtention); };
    public ArticleFileSet(File baseDir, String fileExtention) {m_baseDir=baseDir; m_fileExtention=fileExtention; };

    public void build() { add_all(); };
    public void build(String magazine) {
	if (magazine==null) throw new IllegalArgumentException();
	add_magazine(magazine);
    }
    public void build(String magazine, String volume) {
	if (magazine==null || volume==null) throw new IllegalArgumentException();
	add_volume(magazine, volume);
    }
    public void build(String magazine, String volume, String issue) {
	if (magazine==null || volume==null || issue==null) throw new IllegalArgumentException();
	add_issue(magazine, volume, issue);
    }
    public void build(String magazine, String volume, String issue, int page) {
	// A page of 0 is rejected because 0 is also the default page of an unset ArticleFileID.
	if (magazine==null || volume==null || issue==null || page==0) throw new IllegalArgumentException();
	add_article(new ArticleFileID(magazine, volume, issue, page));
    }
    public void empty() {
	m_articlesHash.clear();
	m_articlesList.clear();
    }

    /**
     * File.list returns null when the path is not a readable directory; callers treat that as
     * nothing to add.
     */
    private String[] getSubdirs(File dir) {
	return dir.list(new FilenameFilter() {
		public boolean accept(File dir, String name) {
		    return (new File(dir, name)).isDirectory();
		}
	    });
    }

    private void add_all() {
	String magazines[] = getSubdirs(m_baseDir);
	if (magazines==null) return;
	for (int i=0; i<magazines.length; i++) {
	    add_magazine(magazines[i]);
	}
    }

    private void add_magazine(String magazine) {
	String volumes[] = getSubdirs(new File(m_baseDir, magazine));
	if (volumes==null) return;
	for (int i=0; i<volumes.length; i++) {
	    add_volume(magazine, volumes[i]);
	}
    }

    private void add_volume(String magazine, String volume) {
	String issues[] = getSubdirs(new File(new File(m_baseDir,magazine), volume));
	if (issues==null) return;
	for (int i=0; i<issues.length; i++) {
	    add_issue(magazine, volume, issues[i]);
	}
    }

    private void add_issue(final String magazine, final String volume, final String issue) {
	File dir = new File(new File(new File(m_baseDir, magazine),volume), issue);
	// Only names ending in the extension pass, so other files in an issue folder are skipped
	// without a message.
	String files[] = dir.list(new FilenameFilter() { public boolean accept(File dir, String name) { return (name.endsWith(m_fileExtention)); } });
	if (files==null) return;
	for (int i=0; i<files.length; i++) {
	    // Strips the extension before parsing, e.g. "EMBO_16_1_69.html" with ".html" becomes
	    // "EMBO_16_1_69".
	    String name = files[i].substring(0, files[i].length()-m_fileExtention.length());
	    ArticleFileID fid = ArticleFileID.parseArticle(name);
	    // A file is kept only if its name parses and its magazine, volume and issue match the
	    // folders it sits in; otherwise a note goes to standard output and the file is skipped.
	    if (fid==null) {
		System.out.println("Strange file "+files[i]);
	    }
	    else if (fid.magazine.equals(magazine) && fid.volume.equals(volume) && fid.issue.equals(issue)) {
		add_article(fid);
	    }
	    else {
		System.out.println("File in wrong place "+files[i]);
	    }
	}
    }

    public void add_article(ArticleFileID fid) {
	m_articlesList.add(fid);
	// The map value is unused; contains only asks whether the key is present.
	m_articlesHash.put(fid.toString(), null);
    }

    public boolean contains(ArticleFileID id) { return m_articlesHash.containsKey(id.toString()); }

    public int getArticleFileIDsCount() {return m_articlesList.size(); }
    public java.util.Iterator getArticleFileIDs() {return m_articlesList.iterator(); }

    public File toFile(ArticleFileID id) {
	// Rebuilds the path build expects, e.g. base/EMBO/16/1/EMBO_16_1_69 followed by the extension.
	return new File(m_baseDir+File.separator+id.magazine+File.separator+id.volume+File.separator+id.issue+File.separator+id+m_fileExtention);
    }

    public boolean ensureDir(ArticleFileID id) {
	File f = new File(m_baseDir+File.separator+id.magazine+File.separator+id.volume+File.separator+id.issue);
	if (f.isDirectory()) return true;
	// Creates any missing parent folders; false means the directory could not be made.
	return f.mkdirs();
    }

    public static void main(String[] args) {
	System.out.println("Aloo...");
	System.out.println("Building file set...");
	ArticleFileSet fs = new ArticleFileSet("j:\\BelsaLorData", ".html");
	fs.build();
	System.out.println("Built!!!");
	int c=0;
	for (java.util.Iterator i = fs.getArticleFileIDs(); i.hasNext(); ) {
	    ArticleFileID id = (ArticleFileID)(i.next());
	    c++;
	}
	System.out.println("There are "+c+" articles");
	ArticleFileID id = ArticleFileID.parseArticle("EMBO_16_1_69");
	System.out.println("File : "+id+" "+(fs.contains(id) ? "EXISTS" : "DOESN'T EXISTS"));
    }
}
