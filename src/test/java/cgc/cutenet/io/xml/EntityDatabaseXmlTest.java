package cgc.cutenet.io.xml;

import static org.junit.Assert.*;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Gene;
import cgc.cutenet.entity.Protein;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

public class EntityDatabaseXmlTest {

	@Test
	public void writtenDatabaseReadsBackWithNamesAndLinks() throws Exception {
		EntityDatabase db = new EntityDatabase();
		Gene gene = new Gene();
		gene.addName("gene1");
		gene.addName("g-one");
		Protein protein = new Protein();
		protein.addName("prot A");
		Action action = new Action();
		action.addName("act1");
		action.addUpstream(gene);
		action.addDownstream(protein);
		db.addActionAgent(gene);
		db.addActionAgent(protein);
		db.addAction(action);

		File file = File.createTempFile("entities", ".xml");
		file.deleteOnExit();
		new EntityDatabaseWriter().write(file, db);
		EntityDatabase back;
		try (InputStream in = new FileInputStream(file)) {
			back = new EntityDatabaseReader().read(in, false);
		}

		assertEquals(2, back.getActionAgentArray().length);
		assertEquals(1, back.getActionArray().length);
		Action a = (Action) back.getActionArray()[0];
		assertEquals(Arrays.asList("act1"), a.getNameList());
		assertEquals(1, a.getUpstreamList().size());
		assertEquals(1, a.getDownstreamList().size());
		ActionAgent up = (ActionAgent) a.getUpstreamList().get(0);
		ActionAgent down = (ActionAgent) a.getDownstreamList().get(0);
		assertTrue(up instanceof Gene);
		assertTrue(down instanceof Protein);
		assertEquals(Arrays.asList("gene1", "g-one"), ((Gene) up).getNameList());
		assertEquals(Arrays.asList("prot A"), ((Protein) down).getNameList());
		// links point at the agents of the database read, not at copies
		assertTrue(Arrays.asList(back.getActionAgentArray()).contains(up));
		assertTrue(Arrays.asList(back.getActionAgentArray()).contains(down));
	}
}
