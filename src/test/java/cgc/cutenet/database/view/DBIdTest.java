/*
 * Writes a DBId with toString and reads it back with DBId.parse, expecting an equal DBId with the
 * same hash code, with or without a namespace; text that parse rejects gives null.
 */
package cgc.cutenet.database.view;

import static org.junit.Assert.*;

import org.junit.Test;

public class DBIdTest {

	@Test
	public void writtenAndParsedBackIsEqual() {
		DBId id = new DBId("http://db.example#a\\b", "72#57\\");
		DBId back = DBId.parse(id.toString());
		assertEquals(id, back);
		assertEquals(id.hashCode(), back.hashCode());
		assertEquals(new DBId("7157"), DBId.parse(new DBId("7157").toString()));
		assertNotEquals(new DBId("ns", "1"), new DBId("ns", "2"));
		assertNotEquals(new DBId("ns", "1"), new DBId("1"));
	}

	@Test
	public void malformedTextGivesNull() {
		assertNull(DBId.parse("DBId(a#b#c)"));
		assertNull(DBId.parse("DBId(a#\\x)"));
		assertNull(DBId.parse("DBId(a#\\null)"));
	}
}
