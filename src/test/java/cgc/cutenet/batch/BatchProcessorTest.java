package cgc.cutenet.batch;

import static org.junit.Assert.*;

import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Layouter;
import cgc.cutenet.graphic.layout.RemoteLayoutConstants;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.annealing.AnnealingLayouterFactoryImpl;
import cgc.cutenet.graphic.layout.annealing.AnnealingLayouterImpl;
import cgc.cutenet.graphic.layout.annealing.AnnealingParameters;
import cgc.cutenet.io.CutenetParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * BatchProcessor on the example entity database of CutenetBatchTester, in its default 2D world.
 */
public class BatchProcessorTest {

	static final String ENTITIES =
		"examples/batch/C:\\home\\someuser\\cutenet\\cutenet\\data\\simple1\\entities.txt";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	BatchProcessor batch;

	/**
	 * The program's databases are global: each test starts from empty ones, with only the
	 * listeners of its own Cutenet.
	 */
	@Before
	public void load() {
		detachGlobalDatabases();
		batch = new BatchProcessor();
		batch.loadEntityDatabase(ENTITIES);
		batch.createAllInstances();
		batch.setCanvasSize(640, 480);
	}

	@After
	public void detachGlobalDatabases() {
		GlobalInstanceDatabase.instance.removeAllInstanceDatabaseListeners();
		GlobalCoordinateDatabase.instance.removeAllCoordinateDatabaseListener();
		GlobalInstanceDatabase.instance.removeAllActionInstance();
		GlobalInstanceDatabase.instance.removeAllActionAgentInstance();
		GlobalCoordinateDatabase.instance.removeAllCoordinates();
		GlobalEntityDatabase.instance.clearAll();
	}

	/**
	 * Optimizes the layout on the layout server the factory stands for, bound as
	 * AnnealingLayoutServer binds it in a registry of this machine (on a free port, as
	 * "localhost:port").
	 */
	Layout2D optimizeOn(AnnealingLayouterFactoryImpl factory, Layout2D layout) throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Registry registry = LocateRegistry.createRegistry(port);
		try {
			registry.rebind(RemoteLayoutConstants.ANNEALING_SERVER, factory);
			return batch.optimizeLayout(layout, "localhost:" + port,
				BatchProcessor.createAnnealingParameters(layout));
		} finally {
			UnicastRemoteObject.unexportObject(factory, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}

	/**
	 * The remote variant: the layout server calls the batch's joiner back, which must therefore be
	 * reachable from there.
	 */
	@Test(timeout = 30000)
	public void optimizesOnTheLayoutServer() throws Exception {
		Layout2D layout = batch.createLayout();
		Layout2D result = optimizeOn(new AnnealingLayouterFactoryImpl(), layout);

		assertNotSame(layout, result);
		assertEquals(10, result.substances.size());
		HashSet places = new HashSet();
		for (int i = 0; i < result.substances.size(); i++) {
			Substance2D s = result.substances.getSubstance(i);
			assertEquals(layout.substances.getSubstance(i).uniqId, s.uniqId);
			assertTrue(s.point.x >= -50 && s.point.x <= 50 && s.point.y >= -50 && s.point.y <= 50);
			places.add(s.point.x + "," + s.point.y);
		}
		assertTrue(places.size() > 1);
	}

	/** A layout server whose layouter fails ends the wait, and the layout comes back as it was. */
	@Test(timeout = 30000)
	public void aFailingLayoutServerEndsTheWait() throws Exception {
		AnnealingLayouterFactoryImpl factory = new AnnealingLayouterFactoryImpl() {
			public Layouter createLayouter() throws RemoteException {
				return new AnnealingLayouterImpl() {
					public void initialize(AnnealingParameters p, Layout2D l) throws RemoteException {
						throw new RemoteException("refused");
					}
				};
			}
		};
		Layout2D layout = batch.createLayout();
		assertSame(layout, optimizeOn(factory, layout));
	}

	/**
	 * As the tester does: optimize, apply, fit the scene, save. Each substance is saved where the
	 * layout put it.
	 */
	@Test(timeout = 30000)
	public void savedCoordinatesAreTheAppliedLayout() throws Exception {
		Layout2D layout = batch.createLayout();
		layout = batch.optimizeLayout(layout, BatchProcessor.createAnnealingParameters(layout));
		batch.applyLayout(layout);
		batch.adjustSceneCoordinateToContents();
		File file = tmp.newFile("coordinates.txt");
		batch.saveGraphicCoordinate(file.getPath());

		CutenetParser.GraphicData graphic;
		try (InputStream in = new FileInputStream(file)) {
			graphic = new CutenetParser(in).Graphic(GlobalEntityDatabase.instance);
		}
		Map saved = new HashMap();
		for (int i = 0; i < graphic.coordinates.size(); i++) {
			Coordinate c = graphic.coordinates.getCoordinate(i);
			saved.put(c.getInstance().getIdName(), c.getPosition(new Double3()));
		}
		for (int i = 0; i < layout.substances.size(); i++) {
			Substance2D s = layout.substances.getSubstance(i);
			Double3 p = (Double3)saved.get(s.uniqId);
			assertNotNull(s.uniqId, p);
			assertEquals(s.uniqId, s.point.x, p.x, 1e-9);
			assertEquals(s.uniqId, s.point.y, p.y, 1e-9);
		}
	}
}
