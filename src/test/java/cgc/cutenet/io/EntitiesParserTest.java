/*
 * Tests for the entities text parser. Each test passes a string through read, which parses one
 * entity database and then calls End, and checks either the substances and actions that come out
 * or the text of the ParseException. sample builds a small database in memory. It holds two
 * proteins, a small molecule, a complex of the two proteins and two actions linked to them.
 */
package cgc.cutenet.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Inactivate;
import cgc.cutenet.entity.Mechanism;
import cgc.cutenet.entity.PassSignal;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.entity.Taxon;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class EntitiesParserTest {

	/**
	 * Reads one whole database from text. The bytes come from String.getBytes with the platform
	 * charset. End runs after EntityDatabase, so text left after the database fails the parse; the
	 * last case of errorsNameTheirLine expects exactly that.
	 */
	static EntityDatabase read(String text) throws Exception {
		EntitiesParser parser = new EntitiesParser(new ByteArrayInputStream(text.getBytes()));
		EntityDatabase db = parser.EntityDatabase();
		parser.End();
		return db;
	}

	/**
	 * Two proteins (one with taxon, NCBI id, publication and an action of its own), a small
	 * molecule, a complex of the proteins, and two actions: one with a catalyst and a mechanism.
	 */
	static EntityDatabase sample() throws Exception {
		// Protein a is both an agent of the database and the owner of activation, and activation
		// is also added to the database's action list, so one Action object is reachable from two
		// places.
		Protein a = new Protein();
		a.addName("A");
		a.addName("A$cyto");
		a.setNcbiId("P123");
		Taxon human = new Taxon();
		human.addName("Homo sapiens");
		a.setTaxon(human);
		a.addPublication(new Publication("pmid:1", ""));
		a.getState().setConcentration(2.5);
		Protein b = new Protein();
		b.addName("B");
		SmallMolecule atp = new SmallMolecule();
		atp.addName("ATP");
		Complex ab = new Complex();
		ab.addName("AB");
		ab.addComponent(a);
		ab.addComponent(b);
		// activation links a to b through the catalyst atp and has a Mechanism; inhibition links
		// the complex ab to atp, with b as a side object.
		Action activation = new Action();
		activation.addName("A activates B");
		activation.addUpstream(a);
		activation.addDownstream(b);
		activation.addCatalyst(atp);
		activation.addResult(new Activate());
		activation.setMechanism(new Mechanism());
		Action inhibition = new Action();
		inhibition.addName("AB inhibits ATP");
		inhibition.addUpstream(ab);
		inhibition.addDownstream(atp);
		inhibition.addSide(b);
		inhibition.addResult(new Inactivate());
		a.addAction(activation);
		EntityDatabase db = new EntityDatabase();
		db.addActionAgent(a);
		db.addActionAgent(b);
		db.addActionAgent(atp);
		db.addActionAgent(ab);
		db.addAction(activation);
		db.addAction(inhibition);
		return db;
	}

	@Test
	public void rulesOfTheValueNotation() throws Exception {
		// The text uses line and block comments, a name holding a comma and a backslash, empty
		// names, a trailing comma in kinetic_constants, and a bare mechanism tag with no braces.
		// The tags inside substances and actions come in more than one order.
		String text = "# a line comment\n"
				+ "EntityDatabase ::= { /* a block\n comment */ substances {\n"
				+ "  other { names { \"X, \\ y\" }, state { concentration { -125, 10, -2 } } },\n"
				+ "  lipid { state { concentration 3 }, names { \"L\" } },\n"
				+ "  smallmolecule { names { \"S\" }, state { concentration { 7, 10, 2 } } }\n"
				+ "}, actions { { names { \"X to L\" }, initial_objects { \"X, \\ y\" },\n"
				+ "  resulting_objects { \"L\" }, kinetic_constants { { nested { } }, },\n"
				+ "  results { transport { }, undirected { names { } } }, mechanism } } }\n";
		// Three-number concentrations are read as value, base and exponent: { -125, 10, -2 } gives
		// -125 × 10^-2 = -1.25, and { 7, 10, 2 } gives 7 × 10^2 = 700. A single number such as 3
		// is kept as it is.
		EntityDatabase db = read(text);
		// The lookup uses the name exactly as written between the quotes, with the comma, the
		// spaces and the backslash left in.
		assertEquals(-1.25, ((cgc.cutenet.entity.Substance) db.getActionAgentList().getByName("X, \\ y")).getState().getConcentration(), 0);
		assertEquals(3.0, ((cgc.cutenet.entity.Substance) db.getActionAgentList().getByName("L")).getState().getConcentration(), 0);
		assertEquals(700.0, ((cgc.cutenet.entity.Substance) db.getActionAgentList().getByName("S")).getState().getConcentration(), 0);
		Action action = (Action) db.getActionList().getByName("X to L");
		// transport is the first entry in results, so it is result 0, and the test expects it to
		// be a PassSignal.
		assertTrue(action.getResultList().get(0) instanceof PassSignal);
		assertTrue(action.getMechanism() != null);
	}

	/**
	 * Fails the test when the text parses without error. Otherwise the ParseException message must
	 * contain part, and the full message is shown if it does not.
	 */
	static void assertError(String text, String part) throws Exception {
		try {
			read(text);
			fail("no error for: " + text);
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf(part) >= 0);
		}
	}

	@Test
	public void errorsNameTheirLine() throws Exception {
		String head = "EntityDatabase ::= {\n substances {\n";
		// a tag out of place
		assertError(head + "  protein { names { \"A\" },\n  actoins { } }\n }, actions { } }",
				"\"actoins\" at line 4, column 3");
		// a tag that this kind of substance does not have
		assertError(head + "  lipid { taxon \"Homo sapiens\" } }, actions { } }", "line 3, column 11");
		// the substances not closed
		assertError(head + "  protein { names { \"A\" } }\n , actions { } ", "\"actions\" at line 4, column 4");
		// a string left open
		assertError(head + "  protein { names { \"A } }\n }, actions { } }", "line 3, column 21");
		// a name no substance has
		assertError(head + "  complex { names { \"AB\" }, substances { \"A\" } }\n }, actions { } }",
				"\"A\" at line 3, column 42");
		// something after the database
		assertError(head + " }, actions { } }\nEntityDatabase", "line 4, column 1");
	}
}
