package cgc.cutenet.lite;

import cgc.cutenet.entity.ActionAgent;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * <b>SubstancePair</b> - the 'a1' ActionAgent name should collate ahead of
 * the 'a2' ActionAgent name (i.e., one precedes the other alphabetically).
 *
 */
public class SubstancePair {

    private final ActionAgent _a1;
    private final ActionAgent _a2;
    private final int _hashCode;
    private SubstanceAnnotation _note;

    /**
     * Stores the agents ordered by their first names, so (x, y) and (y, x) build equal pairs.
     */
    public SubstancePair(ActionAgent a1, ActionAgent a2) {
        String s1 = a1.getName(0);
        String s2 = a2.getName(0);
        // Case-sensitive code-unit order, e.g. "Zeta" sorts before "alpha". With equal names, a2
        // is stored first.
        int c = s1.compareTo(s2);
        if (c < 0) {
            _a1 = a1;
            _a2 = a2;
        } else {
            _a1 = a2;
            _a2 = a1;
        }
        // hash of the ordered names
        _hashCode = new StringBuffer().append(_a1.getName(0)).append("_").append(_a2.getName(0)).toString().hashCode();
        _note = null; // null until annotated
    }

    public boolean equals(Object that) {
        if (!(that instanceof SubstancePair)) {
            return false;
        }
        return equals((SubstancePair) that);
    }

    /**
     * Case-sensitive, on the ordered names only.
     */
    public boolean equals(SubstancePair that) {
        String thisA1 = this._a1.getName(0);
        String thisA2 = this._a2.getName(0);
        String thatA1 = that._a1.getName(0);
        String thatA2 = that._a2.getName(0);
        return thisA1.equals(thatA1) && thisA2.equals(thatA2);
    }

    /**
     * Accepts s1 and s2 in either order; both must be non-null.
     */
    public boolean namesEquals(String s1, String s2) {
        // compares the names directly instead of building a SubstancePair for the other equals
        int c = s1.compareTo(s2);
        if (c < 0) {
            return s1.equals(_a1.getName(0)) && s2.equals(_a2.getName(0));
        } else { // swap order of s1, s2 because want to compare 'names' to ActionAgents _a1 and _a2
            return s2.equals(_a1.getName(0)) && s1.equals(_a2.getName(0));
        }
    }

    public int hashCode() {
        return _hashCode;
    }

    /**
     * @param a1
     * @param a2
     * @return Direction - if the pair does not have this direction *or* the reverse
     * of it, return Direction.UNSPECIFIED.
     */
    public Direction getDirection(ActionAgent a1, ActionAgent a2) {
        // FORWARDS means the arguments match the stored alphabetical order, not the order given to
        // the constructor.
        if (_a1.getName(0).equals(a1.getName(0)) && _a2.getName(0).equals(a2.getName(0))) {
            return Direction.FORWARDS;
        } else if (_a2.getName(0).equals(a1.getName(0)) && _a1.getName(0).equals(a2.getName(0))) {
            return Direction.BACKWARDS;
        } else {
            return Direction.UNSPECIFIED;
        }
    }

    public ActionAgent getAgent(String name) {
        // Case-insensitive, unlike equals. If both names match ignoring case, a1 is returned.
        if (_a1.getName(0).equalsIgnoreCase(name)) {
            return _a1;
        } else if (_a2.getName(0).equalsIgnoreCase(name)) {
            return _a2;
        } else {
            return null;
        }
    }

    public ActionAgent getA1() {
        return _a1;
    }

    public ActionAgent getA2() {
        return _a2;
    }

    /**
     * Same text the hash is built from. SubstanceTableModel also uses it as the .htm file name.
     */
    public String getA1_A2Names() {
        return new StringBuffer().append(_a1.getName(0)).append("_").append(_a2.getName(0)).toString();
    }

    public String getA1Name() {
        return _a1.getName(0);
    }

    public String getA2Name() {
        return _a2.getName(0);
    }

    // if name is BAD, return null; otherwise return other of pair
    public String getOtherName(String name) {
        if (_a1.getName(0).equalsIgnoreCase(name)) {
            return _a2.getName(0);
        } else if (_a2.getName(0).equalsIgnoreCase(name)) {
            return _a1.getName(0);
        } else {
            return null;
        }
    }

    public void setNote(SubstanceAnnotation note) {
        _note = note;
    }

    public SubstanceAnnotation getNote() {
        return _note;
    }

    /**
     * An unannotated pair never counts as junk.
     */
    public boolean isJunk() {
        if (_note != null) {
            return _note.getJunk();
        } else {
            return false;
        }
    }

    // writes both names as one tab-separated line
    public void printObject(PrintWriter out) throws IOException {
        out.println(_a1.getName(0) + "\t" + _a2.getName(0));
    }

    public void printObjectXML(PrintWriter out) throws IOException {
        out.println("<substance name1=\"" + escapeXml(_a1.getName(0)) + "\"\t" + "name2=\"" + escapeXml(_a2.getName(0)) + "\" >");
    }

    private static String escapeXml(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(ch);
            }
        }
        return b.toString();
    }

    // dump to String for output to user
    public String dump() {
        StringBuffer b = new StringBuffer();
        b.append("a1: ");
        b.append(_a1.getName(0));
        b.append("\t");
        b.append("a2: ");
        b.append(_a2.getName(0));
        return b.toString();
    }
} //class
