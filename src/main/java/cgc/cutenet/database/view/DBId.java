/*
 * Identifies an object by an id and an optional namespace, and converts it to and from the text
 * form DBId(namespace#id). In that text, each '#' is written as \s, each backslash as two
 * backslashes, and a null namespace as \null. This lets parse split on the one '#' left unescaped.
 * The equals and hashCode methods both use the namespace and the id, so a parsed copy compares and
 * hashes equal to the object it was printed from.
 */
package cgc.cutenet.database.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represent an object that domain specific identifier of biological
 * objects in databases. Each such a identifier (dbid) has a dabase specific
 * <code>id</code> and a "namespace" that might indicate the DB instance. An example
 * of DBId object representing the EntrezGeneID 7157 (TP53 gene) in a database is:
 * 		id = 7157
 * 		namspace = the URL of the database
 */
public class DBId {

	/**
	 * The id of the object in a specific DB.
	 */
	private String m_id;

	
	/**
	 * The namespace of the identifier typicaly a URL that denotes a DB. 
	 */
	private String m_nameSpace;


	/**
	 * The namespace stays null here, and toString writes it as \null.
	 */
	public DBId(String id) {
			if (id == null) {
				throw new IllegalArgumentException("The id can not be null");
			} else {
				m_id = id;
			}
		}
		
	/**
	 * The id is stored before the null check, but a null id still throws, so no object with a null
	 * id is ever built.
	 */
	public DBId(String nameSpace, String id) {
		m_id = id;
			if (id == null) {
				throw new IllegalArgumentException("The id can not be null");
			} else {
				m_nameSpace = nameSpace;
			}
		}

		public String getNameSpace() {
			return m_nameSpace;
		}
		
		public String getId() {
			return m_id;
		}
		
		/**
		 * For example, namespace "a#b" with id "7" prints as DBId(a\sb#7).
		 */
		public String toString() {
			return "DBId(" + encode(m_nameSpace) + '#' + encode(m_id) + ')';
		}
		
		/**
		 * Matches the whole string only: DBId( then two runs without '#', joined by a single '#',
		 * then ). Encoded parts never hold a raw '#', so the split point is unambiguous.
		 */
		private static final Pattern m_parsePattern = Pattern.compile("\\ADBId\\(([^#]*)#([^#]*)\\)\\z");
		
		public static DBId parse(String str) {
			Matcher m = m_parsePattern.matcher(str);
			if (!m.matches()) {
				return null;
			} else if (m.groupCount() != 2) {
				return null;
			} else {
				String gr1 = m.group(1);
				String gr2 = m.group(2); 
				if(gr1 == null || gr2 == null) {
					return null;
				} else {
					// A bad escape makes decode throw, and parse returns null for it.
					try {
						String nameSpace = decode(gr1);
						String id = decode(gr2);
						// An id written as \null decodes to null and is rejected here, since the
						// constructor would throw on it.
						if(id == null) {
							return null;
						} else {
							return new DBId(nameSpace,id) ;
						}
					} catch (Exception e) {
						return null;
					}
				}
			}
		}
				
	/**
	 * Exactly "\null" means null. Otherwise \s becomes '#' and a doubled backslash becomes one
	 * backslash; for example, a\sb\\c gives a#b\c.
	 */
	private static String decode(String str) throws Exception {
			if ("\\null".equals(str)) return null;
			
			StringBuffer b = new StringBuffer();
			char[] chs = str.toCharArray();
			for (int i = 0; i < chs.length; i++) {
					if (chs[i] == '\\') {
						// A lone backslash at the end has no escape letter and is treated as
						// invalid.
						if(i + 1 >= chs.length) {
							throw new Exception("");
						} else {
							i++;
							switch(chs[i]) {
								case 's':
									b.append('#');
									break;
								case '\\':
									b.append('\\');
									break;
								default:
									throw new Exception("");
							}
						}
					} else {
						b.append(chs[i]);
					}
				}
				return b.toString();
		}
	
	/**
	 * This is the inverse of decode. A literal string "\null" is written as \\null, so it decodes
	 * back to text rather than to null.
	 */
	private static String encode(String str) {
			if(str == null) return "\\null";
			
			StringBuffer b = new StringBuffer();
			char[] chs = str.toCharArray();
			for (int i = 0; i < chs.length; i++) {
					switch(chs[i]) {
						case '#':
							b.append("\\s");
							break;
						case '\\':
							b.append("\\\\");
							break;
						default:
							b.append(chs[i]);
							break;
					}
				}
				return b.toString();
		}
	
	public int hashCode() {
			int rs = 17;
			// A null namespace adds 0, which matches equals treating two null namespaces as equal.
			rs = rs * 37 + (m_nameSpace == null ? 0 : m_nameSpace.hashCode());
			rs = rs * 37 + (m_id == null ? 0 : m_id.hashCode());
			return rs;
		}
		
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (!(obj instanceof DBId)) {
				return false;
			} else {
				DBId other = (DBId)obj;
				// Namespaces match when both are null or are equal strings. m_id is never null,
				// because the constructors reject it.
				return 	(m_nameSpace == null && other.m_nameSpace == null || 
						m_nameSpace != null && m_nameSpace.equals(other.m_nameSpace)) && m_id.equals(other.m_id);
			}
		}
		
		/**
		 * Prints an id, its text form and the result of parsing that text, to show the round trip.
		 */
		static void test(DBId dbid) {
			System.out.println("DBID: namespace: |" + dbid.getNameSpace() + "|, id: |" + dbid.getId() + "|");
			System.out.println("\tHash code: " + dbid.hashCode());
			
			String strDbid = dbid.toString();
			System.out.println("\tTo string: |" + strDbid + "|");
			DBId fromStr = parse(strDbid);
			System.out.println("\tFrom String: namespace: |" + fromStr.getNameSpace() + "|, id: |" + fromStr.getId() + "|");
			System.out.println("\tFrom String code: " + fromStr.hashCode());
			System.out.println("\tEquals: " + dbid.equals(fromStr));
		}
		
		/**
		 * The sample values include '#' and backslashes in both parts, to exercise the escaping.
		 */
		public static void main(String[] args) {
			System.out.println("hello");
			test(new DBId("http://db.example#asdgjklas;lg\\asdg\\sdg\\\\asdlgj.txt", "gosho"));
			test(new DBId("gosho"));
			test(new DBId("pesho", "gosho"));
			test(new DBId("http://db.example#asdgjklas;lg\\asdg\\sdg\\\\asdlgj.txt", "235235"));
			test(new DBId("http://db.example#asdgjklas;lg\\asdg\\sdg\\\\asdlgj.txt", "235235\\\\##235"));
}
}
