package belsalor.belsalor;

import java.util.StringTokenizer;

/** Unique identifier for an article.  
 * Must conform to the following grammar:
 *   ArticleFileID = Identifier _ Identifier _ Identifier _ Number
 *
 */

public class ArticleFileID {

    public String magazine = null;
    public String volume = null;
    public String issue = null;
    public int page = 0;

    public ArticleFileID() {};
    public ArticleFileID(String magazine, String volume, String issue, int page) {
	this.magazine = magazine;
	this.volume = volume;
	this.issue = issue;
	this.page = page;
    };


    /**
     * Gives the form that parseArticle reads back, e.g. "EMBO_16_1_69".
     */
    public String toString() {
	return new StringBuffer().append(magazine).append("_").append(volume).append("_").append(issue).append("_").append(page).toString();
    }

    /** If s does not conform to the grammer "a_b_c_d", we return null */
    public static ArticleFileID parseArticle(String s) {
	// StringTokenizer skips empty tokens, so repeated underscores act as one separator. A part
	// that contains an underscore cannot round-trip.
	StringTokenizer tok = new StringTokenizer(s, "_");
	ArticleFileID fid = new ArticleFileID();

	if (!tok.hasMoreTokens()) return null;
	fid.magazine = tok.nextToken();
	if (!tok.hasMoreTokens()) return null;
	fid.volume = tok.nextToken();
	if (!tok.hasMoreTokens()) return null;
	fid.issue = tok.nextToken();
	if (!tok.hasMoreTokens()) return null;
	try {
	    fid.page = Integer.parseInt(tok.nextToken());
	}
	catch (NumberFormatException nfe) {
	    return null;
	}
	// Extra tokens after the page number make the whole string invalid.
	if (tok.hasMoreTokens()) return null;

	return fid;
    }
};
