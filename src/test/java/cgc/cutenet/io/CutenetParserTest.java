package cgc.cutenet.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.ComplexInstance;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.DefaultCaptionFactory;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.util.ImageFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class CutenetParserTest {

	EntityDatabase entities;
	InstanceDatabase instances = new InstanceDatabase();
	CoordinateList coordinates = new CoordinateList();
	SceneCoordinate scene = new SceneCoordinate();
	ViewCoordinate view = new ViewCoordinate();
	CanvasCoordinate canvas = new CanvasCoordinate();
	BackgroundCoordinate background = new BackgroundCoordinate();

	/**
	 * The sample entities of EntitiesParserTest with an instance of each and a coordinate of each:
	 * positions, colours, a caption, a hidden one, the complex's component moved; and the scene,
	 * view, canvas and background changed from their defaults.
	 */
	public CutenetParserTest() throws Exception {
		entities = EntitiesParserTest.sample();
		DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();
		DefaultCoordinateFactory coordinateFactory = new DefaultCoordinateFactory();
		Entity[] agents = entities.getActionAgentArray();
		for (int i = 0; i < agents.length; i++) {
			Instance instance = instanceFactory.create(agents[i]);
			instances.addNewActionAgentInstance(instance);
			Coordinate coordinate = coordinateFactory.createCoordinate(instance);
			coordinate.setPosition(10 * i, -2.5 * i, 0.25);
			coordinate.setColor(new Double3(0.5, 0.25, 1));
			coordinate.setCaption(new DefaultCaptionFactory().create(instance));
			if (coordinate instanceof GroupCoordinate)
				((GroupCoordinate) coordinate).getSubCoordinates()[1].setPosition(1.5, 2, 3);
			coordinates.addCoordinate(coordinate);
		}
		Entity[] actions = entities.getActionArray();
		for (int i = 0; i < actions.length; i++) {
			ActionInstance instance = (ActionInstance) instanceFactory.create(actions[i]);
			Action action = (Action) actions[i];
			instance.addUpstreamActionAgent(instances.getActionAgentInstances(
					(cgc.cutenet.entity.ActionAgent) action.getUpstreamList().get(0))[0]);
			instance.addDownstreamActionAgent(instances.getActionAgentInstances(
					(cgc.cutenet.entity.ActionAgent) action.getDownstreamList().get(0))[0]);
			instances.addNewActionInstance(instance);
			Coordinate coordinate = coordinateFactory.createCoordinate(instance);
			coordinate.setVisible(false);
			coordinate.setRotation(0, 0, 1, 1.5);
			coordinates.addCoordinate(coordinate);
		}
		scene.setScale(2);
		scene.setPosition(1, 2, 3);
		view.setProjectionPolicy(ViewProjectionPolicy.perspective);
		view.setPosition(0, 0, 40);
		canvas.setSize(640, 480);
		background.setColor(new Double3(0, 0, 0.5));
		background.setImageFile(new ImageFile(new File("/tmp/back.png")));
		background.setImageFitting(ImageFitting.width);
	}

	static String writeGraphic(CutenetParser.GraphicData g) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new WriterHive(out).getGraphicFileWriter().write(g.instances, g.coordinates, g.scene,
				g.view, g.canvas, g.background);
		return out.toString();
	}

	CutenetParser.GraphicData sample() {
		CutenetParser.GraphicData g = new CutenetParser.GraphicData();
		g.instances = instances;
		g.coordinates = coordinates;
		g.scene = scene;
		g.view = view;
		g.canvas = canvas;
		g.background = background;
		return g;
	}

	/**
	 * The entity database and the graphic in one input, read by one parser, as a diagram file
	 * holds them.
	 */
	@Test
	public void entitiesAndGraphicReadBack() throws Exception {
		String text = EntitiesParserTest.write(entities) + writeGraphic(sample());
		CutenetParser parser = new CutenetParser(new StringReader(text));
		EntityDatabase db = parser.EntityDatabase();
		CutenetParser.GraphicData g = parser.Graphic(db);
		parser.End();

		Instance a = g.instances.getActionAgentInstance("A.01");
		assertSame(db.getActionAgentList().getByName("A"), a.getEntity());
		ActionInstance activation = (ActionInstance) g.instances.getActionInstances()[0];
		assertSame(a, activation.getFirstUpstreamActionAgent());
		ComplexInstance ab = (ComplexInstance) g.instances.getActionAgentInstance("AB.01");
		assertEquals(2, ab.getComponents().length);

		Coordinate group = (Coordinate) g.coordinates.get(3);
		assertSame(ab, group.getInstance());
		Double3 p = ((GroupCoordinate) group).getSubCoordinates()[1].getPosition(new Double3());
		assertEquals(new Double3(1.5, 2, 3), p);
		Coordinate coordinate = (Coordinate) g.coordinates.get(2);
		assertEquals(new Double3(20, -5, 0.25), coordinate.getPosition(new Double3()));
		assertEquals("ATP", coordinate.getCaption().getText());
		assertFalse(((Coordinate) g.coordinates.get(4)).isVisible());
		assertEquals(640, g.canvas.getWidth());
		assertEquals(ImageFitting.width, g.background.getImageFitting());
		assertEquals(ViewProjectionPolicy.perspective, g.view.getProjectionPolicy());

		assertEquals(writeGraphic(sample()), writeGraphic(g));
	}

	static void assertError(String text, InstanceDatabase instances, String part) throws Exception {
		try {
			new CutenetParser(new StringReader(text)).CoordinateListBody(instances);
			fail("no error for: " + text);
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf(part) >= 0);
		}
	}

	@Test
	public void coordinateErrorsNameTheirLine() throws Exception {
		String head = "{\n  { general {\n";
		assertError(head + "    instance \"Z.01\" } }\n}", instances, "\"Z.01\" at line 3, column 14");
		assertError(head + "    instance \"A.01\",\n    visible maybe } }\n}", instances,
				"\"maybe\" at line 4, column 13");
		assertError(head + "    instance \"A.01\",\n    model primitive sphere param { radius { 1, 10 } } } }\n}",
				instances, "\"}\" at line 4, column 51");
	}
}
