/*
 * Builds an instance database holding one instance of each substance in EntitiesParserTest's
 * sample. It then parses malformed coordinate lists with CoordinateListBody and checks that each
 * ParseException names the offending token with its line and column. The tests treat "A.01" as a
 * known instance id and "Z.01" as unknown.
 */
package cgc.cutenet.io;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;

import java.io.StringReader;

import org.junit.Test;

public class CutenetParserTest {

	EntityDatabase entities;
	InstanceDatabase instances = new InstanceDatabase();

	/**
	 * The sample entities of EntitiesParserTest with an instance of each substance.
	 */
	public CutenetParserTest() throws Exception {
		entities = EntitiesParserTest.sample();
		DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();
		Entity[] agents = entities.getActionAgentArray();
		for (int i = 0; i < agents.length; i++) {
			Instance instance = instanceFactory.create(agents[i]);
			instances.addNewActionAgentInstance(instance);
		}
	}

	static void assertError(String text, InstanceDatabase instances, String part) throws Exception {
		try {
			new CutenetParser(new StringReader(text)).CoordinateListBody(instances);
			fail("no error for: " + text);
		} catch (ParseException e) {
			// The message is passed as the assertion text, so a failure shows the actual message.
			assertTrue(e.getMessage(), e.getMessage().indexOf(part) >= 0);
		}
	}

	@Test
	public void coordinateErrorsNameTheirLine() throws Exception {
		String head = "{\n  { general {\n";
		assertError(head + "    instance \"Z.01\" } }\n}", instances, "\"Z.01\" at line 3, column 14");
		assertError(head + "    instance \"A.01\",\n    visible maybe } }\n}", instances,
				"\"maybe\" at line 4, column 13");
		// Counting from column 1, the brace right after "10" in "{ 1, 10 }" sits at column 51, and
		// the parser rejects it there.
		assertError(head + "    instance \"A.01\",\n    model primitive sphere param { radius { 1, 10 } } } }\n}",
				instances, "\"}\" at line 4, column 51");
	}
}
