/*
 * Runs CoordinateTester1's main with System.out captured and checks the order of its four dump
 * sections, the action's upstream and downstream genes in the entity dump, and that each of three
 * instances got exactly one coordinate.
 */
package cgc.cutenet.graphic.test;

import static org.junit.Assert.*;

import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

public class CoordinateTester1Test {

	/**
	 * The databases are global; clearing them after the run keeps its entities, instances and
	 * listeners out of later tests.
	 */
	@After
	public void clearGlobalDatabases() {
		GlobalInstanceDatabase.instance.removeAllInstanceDatabaseListeners();
		GlobalInstanceDatabase.instance.removeAllActionInstance();
		GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
		GlobalCoordinateDatabase.instance.removeAllCoordinates();
		GlobalEntityDatabase.instance.clearAll();
	}

	@Test
	public void dumpsEntitiesInstancesAndOneCoordinatePerInstance() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buf, true));
		try {
			CoordinateTester1.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = buf.toString();
		int entities = text.indexOf("dump entities");
		int instances = text.indexOf("dump instance database");
		int coords = text.indexOf("dump coordinate database");
		int all = text.indexOf("get all coords, dump instance info");
		// Each heading must exist and come after the one before; indexOf gives -1 for a missing
		// heading, which fails the first check.
		assertTrue(text, 0 <= entities && entities < instances && instances < coords && coords < all);
		// the action links gene1 upstream to gene2 downstream
		String entityPart = text.substring(entities, instances);
		// "(?s)" lets ".*" cross line breaks, so the names only need to appear in this order
		// anywhere in the section.
		assertTrue(entityPart, entityPart.matches("(?s).*action1.*Initial Object.*gene1.*Resulting Object.*gene2.*"));
		// each of the three instances got a coordinate
		String coordPart = text.substring(coords, all);
		// Counts the markers: with limit -1 trailing empty pieces are kept, so the piece count
		// minus one is the marker count, e.g. "x coordinate : a coordinate : b" splits into 3
		// pieces, giving 2.
		assertEquals(coordPart, 3, coordPart.split("coordinate : ", -1).length - 1);
		String allPart = text.substring(all);
		assertTrue(allPart, allPart.matches("(?s).*gene1.*gene2.*action1.*"));
	}
}
