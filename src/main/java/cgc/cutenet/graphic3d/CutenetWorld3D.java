/*
 * Builds and runs a Java3D scene for the CutenetWorld interface: one VirtualUniverse whose world
 * root holds separate view, background, light, scene and behavior subtrees. Each subtree is
 * wrapped by a small helper class that creates its nodes, sets the capabilities needed to change
 * them while live, and attaches itself to the root. init builds these in dependency order,
 * compiles the root and makes it live, then creates canvas, view, scene and background coordinate
 * objects whose listeners feed attribute edits back into the matching tree. Subgraphs built from
 * Coordinate objects are compiled, recorded in coordMap under a lock on that map, and hung under
 * the scene transform, so every scene-wide query or toggle walks that map. Mouse behaviors move
 * the view and scene transforms or picked nodes, and a selector highlights one picked Model3D at a
 * time.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.awt.MouseTrigger;
import cgc.cutenet.awt.MutableMouseTrigger;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.CutenetWorld;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double2;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.DoubleClickHandler;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.ScreenCoordinate;
import cgc.cutenet.graphic.TransformFeedback;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;
import cgc.cutenet.graphic.event.BackgroundCoordinateEvent;
import cgc.cutenet.graphic.event.BackgroundCoordinateListener;
import cgc.cutenet.graphic.event.CanvasCoordinateEvent;
import cgc.cutenet.graphic.event.CanvasCoordinateListener;
import cgc.cutenet.graphic.event.RenderingListener;
import cgc.cutenet.graphic.event.SceneCoordinateEvent;
import cgc.cutenet.graphic.event.SceneCoordinateListener;
import cgc.cutenet.graphic.event.ViewCoordinateEvent;
import cgc.cutenet.graphic.event.ViewCoordinateListener;
import cgc.cutenet.j3d.J3dTreeDumper;
import cgc.cutenet.j3d.Transformer;
import cgc.cutenet.j3d.VRML97SaverX;
import cgc.cutenet.j3d.behavior.MouseRotater;
import cgc.cutenet.j3d.behavior.MouseScaler;
import cgc.cutenet.j3d.behavior.MouseTranslater;
import cgc.cutenet.j3d.behavior.MouseZoomer;
import cgc.cutenet.j3d.behavior.NodePicker;
import cgc.cutenet.j3d.behavior.PickRotater;
import cgc.cutenet.j3d.behavior.PickScaler;
import cgc.cutenet.j3d.behavior.PickSelectCallback;
import cgc.cutenet.j3d.behavior.PickSelecter;
import cgc.cutenet.j3d.behavior.PickTranslater;
import cgc.cutenet.j3d.behavior.PickZoomer;
import cgc.cutenet.util.ImageFile;
import cgc.cutenet.util.event.Event;

import com.sun.j3d.utils.image.TextureLoader;
import com.tornadolabs.j3dtree.Java3dTree;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Group;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.Locale;
import javax.media.j3d.Node;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.SceneGraphPath;
import javax.media.j3d.Screen3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * A CutenetWorld implementation using Java3D.
 */
public class CutenetWorld3D implements CutenetWorld
{
	// Compiled subgraph visual object factory.
	protected static final DefaultSubgraph3DFactory subgraphFactory =
		new DefaultSubgraph3DFactory();

	// Heart of world. - (0,0,0).
	protected static final Point3d heartOfWorldPoint = new Point3d(0, 0, 0);

	// Radius of our world.
	protected static final double wholeWorldSpan = 100.0;

	// Region of our world.
	protected static final BoundingSphere wholeWorldBounds =
		new BoundingSphere(heartOfWorldPoint, wholeWorldSpan);

	// Canvas goes here.
	protected GraphicEasel easel;

	// Top of the world tree root.
	protected UniverseTree universeTree;

	// Scene(leaf) tree, which draws subgraph coordinates.
	protected SceneTree sceneTree;

	// Behaviors tree, which has a behavior root.
	protected BehaviorTree behaviorTree;

	// Viewer tree, which has a view root.
	protected ViewTree viewTree;

	// Background tree, which has a background node.
	protected BackgroundTree backgroundTree;

	// Lights.
	protected LightTree lightTree;

	// Hashmap of subgraph coordinate and visual object pairs.
	protected HashMap coordMap;

	// Associated 4 coordinates.
	protected CanvasCoordinate canvasCoordinate;
	/**
	 * Created by init from the live view transform and view policies; its listener routes later
	 * edits back into viewTree.
	 */
	protected ViewCoordinate viewCoord;
	/**
	 * Created by init from the live scene transform; its listener routes later edits back into
	 * sceneTree.
	 */
	protected SceneCoordinate sceneCoord;
	// **FIXME**
	protected BackgroundCoordinate backgroundCoord;

	// For off-screen image generation.
	protected OffScreen3D offScreen;


	/**
	 * Constructor.
	 */
	public CutenetWorld3D() {
		// Every access to coordMap below synchronizes on the map itself, so callers on different
		// threads see a consistent set of subgraphs.
		coordMap = new HashMap();

		// Must run before the lighting and view setup below, because those lines reach into
		// lightTree and viewTree, which init creates.
		init();

		// Create default lighting and attach the directional light to the world.
		// Ambient light.
		AmbientLight ambLight = new AmbientLight(true, new Color3f(0.2f, 0.2f, 0.2f));
		// Giving the light the whole-world sphere as influencing bounds lets it affect anything
		// placed within 100 units of the origin.
		ambLight.setInfluencingBounds(wholeWorldBounds);
		BranchGroup ambGroup = new BranchGroup();
		ambGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		ambGroup.addChild(ambLight);
		// Direcitonal light.
		DirectionalLight dirLight = new DirectionalLight(
			true, new Color3f(1.0f, 1.0f, 1.0f),
			new Vector3f(0.0f, 0.0f, -1.0f)
		);
		// The directional light is white and points along -Z, the same direction the default view
		// looks, so surfaces facing the viewer are lit.
		dirLight.setInfluencingBounds(wholeWorldBounds);
		BranchGroup dirGroup = new BranchGroup();
		dirGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		dirGroup.addChild(dirLight);
		// By now the world root is already compiled and live; adding the group still works because
		// lightRoot has ALLOW_CHILDREN_EXTEND and only BranchGroup children may be added to a live
		// node in Java3D.
		lightTree.addChild(dirGroup);

		// **FIXME** Setup initial back clip plane: 100 meter
		viewTree.view.setBackClipDistance(100);
		// **FIXME**
		viewTree.transformer.setTranslation(new Double3(0, 0, 10.0));
	}


	public int getType()
		{ return WORLD3D; }


	/**
	 * Order matters here: the view tree needs the canvas, the behavior tree needs the scene and
	 * view TransformGroups, every subtree must hang under worldRoot before it is compiled, and the
	 * coordinate objects read state from the trees, so they come last.
	 */
	public void init() {
		// Create a canvas and components.
		easel = new GraphicEasel();

		// Create a universe rooted from java3d's virtual universe.
		universeTree = new UniverseTree(this);

		// Create a viewer and setup our canvas.
		viewTree = new ViewTree(this, easel.canvas, universeTree.worldRoot);

		// Create a background node.
		backgroundTree = new BackgroundTree(this, universeTree.worldRoot);
		// Create lights.
		lightTree = new LightTree(this, universeTree.worldRoot);
		// Create a scene.
		sceneTree = new SceneTree(this, universeTree.worldRoot);
		// Create behaviors to oparate my universe via UI, and intercept pick events.
		behaviorTree = new BehaviorTree(
			this,
			universeTree.worldRoot,
			universeTree.worldRoot,
			sceneTree.sceneTrans,
			viewTree.viewTrans,
			easel.canvas
		);

		// Now attach all to the universe. This will start working them up.
		viewTree.attach();
		// Each attach only adds the subtree to worldRoot; nothing renders until worldRoot itself
		// is handed to the locale below.
		backgroundTree.attach();
		lightTree.attach();
		sceneTree.attach();
		behaviorTree.attach();

		// Optimize rendering performance, and Attach branch graphs to the universe(locale).
		universeTree.compile();
		// Handing the compiled root to the locale makes the whole graph live; from here on only
		// changes allowed by the capability bits set in each tree constructor are possible.
		universeTree.attach();

		// Create coordinates which are attributes of the canvas.
		canvasCoordinate = easel.createCanvasCoordinate();
		// backgroundCoord and canvasCoordinate must be assigned before
		// BackgroundTree.setBackgroundImageScale is ever called, since that method reads both
		// through the world reference.
		backgroundCoord = backgroundTree.createBachgroundCoordinate();
		viewCoord = viewTree.createViewCoordinate();
		sceneCoord = sceneTree.createSceneCoordinate();

		// The off-screen renderer shares the on-screen View, so it sees the same viewpoint,
		// projection and scene.
		offScreen = new OffScreen3D(easel.graphicsConfig, viewTree.view);
	}


	public void reInit() {
		// **FIXME**
	}


	// Utility class to bring together canvas-relavants.
	protected class GraphicEasel implements CanvasCoordinateListener {
		/**
		 * Field initializers run in declaration order, so graphicsConfig is ready before the
		 * canvas is built from it.
		 */
		public final GraphicsConfiguration graphicsConfig = createGraphicsConfig();
		public final Canvas3D canvas = new Canvas3D(graphicsConfig);


		public GraphicEasel() {
			// Sets initial canvas size.
			canvas.setSize(300, 200);
		}


		/**
		 * Asks the default screen device for the best configuration that matches a default Java3D
		 * template.
		 */
		protected GraphicsConfiguration createGraphicsConfig() {
			GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
			return GraphicsEnvironment.getLocalGraphicsEnvironment().
				getDefaultScreenDevice().getBestConfiguration(template);
		}


		/**
		 * Only RESIZED is handled: the canvas takes the size stored in the coordinate; any other
		 * action is rejected with IllegalArgumentException.
		 */
		public void canvasCoordinateChanged(CanvasCoordinateEvent e) {
			CanvasCoordinate coord = e.getCanvasCoordinate();
			int action = e.getAction();
			switch (action) {
			case CanvasCoordinateEvent.RESIZED:
				canvas.setSize(coord.getSize());
				break;
			default:
				throw new IllegalArgumentException("illigal action of CanvasCoordinateEvent.");
			}
		}
		/**
		 * Generic event entry point; the cast fails with ClassCastException if a different event
		 * type is routed here.
		 */
		public void eventFired(Event e)
			{ canvasCoordinateChanged((CanvasCoordinateEvent)e); }


		/**
		 * The returned coordinate wraps this canvas and registers the easel as its listener, so
		 * resizing the coordinate resizes the canvas.
		 */
		public CanvasCoordinate createCanvasCoordinate() {
			CanvasCoordinate coord = new CanvasCoordinate(canvas);
			coord.addCanvasCoordinateListener(this);
			return coord;
		}
	}


	// Utility class wraps topmost VirtualUniverse nodes of Java3D branch graph.
	protected static class UniverseTree {
		public VirtualUniverse universe;
		public Locale locale;
		public BranchGroup worldRoot;

		private final CutenetWorld3D world;

		/**
		 * These nested node subclasses only record their owning tree; otherwise they behave as
		 * plain Java3D groups.
		 */
		static class WorldRoot extends BranchGroup {
			private final UniverseTree owner;
			WorldRoot(UniverseTree owner)
				{ this.owner = owner; }
		}


		/**
		 * The three children capabilities let subtrees be read, added and removed after worldRoot
		 * is live.
		 */
		public UniverseTree(final CutenetWorld3D world) {
			this.world = world;

			worldRoot = new WorldRoot(this);
			worldRoot.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			worldRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			worldRoot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);

			universe = new VirtualUniverse();
			locale = new Locale(universe);
		}


		/**
		 * Must follow compile; a graph added to the locale is live and can no longer be changed
		 * beyond its granted capabilities.
		 */
		public void attach() {
			locale.addBranchGraph(worldRoot);
		}


		public void compile() {
			worldRoot.compile();
		}
	}


	// Utility class to bring together scene-relavants.
	protected static class SceneTree implements
		SceneCoordinateListener, TransformFeedback
	{
		protected Group parent;
		public	BranchGroup sceneRoot;
		public	TransformGroup sceneTrans;
		public	Transformer transformer;

		private final CutenetWorld3D world;

		static class SceneRoot extends BranchGroup {
			private final SceneTree owner;
			SceneRoot(SceneTree owner)
				{ this.owner = owner; }
		}

		static class SceneTrans extends TransformGroup {
			private final SceneTree owner;
			SceneTrans(SceneTree owner)
				{ this.owner = owner; }
		}

		private final Double1 scale;
		private final Double3 translation;
		private final Double4 rotation;


		/**
		 * Builds sceneRoot → sceneTrans; all subgraphs go under sceneTrans, so one transform
		 * moves, rotates and scales the whole scene. The Double holders are reused scratch values
		 * for event handling and coordinate creation.
		 */
		public SceneTree(final CutenetWorld3D world, final Group parent) {
			this.world = world;

			scale = new Double1();
			translation = new Double3();
			rotation = new Double4();

			this.parent = parent;

			sceneTrans = new SceneTrans(this);
			sceneTrans.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
			sceneTrans.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
			sceneTrans.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
			sceneTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			sceneTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			// Transformer wraps sceneTrans so translation, axis-angle rotation and scale can be
			// set and read separately; the transform capabilities above are what allow that once
			// live.
			transformer = new Transformer(sceneTrans, 63);

			sceneRoot = new SceneRoot(this);
			sceneRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			// ALLOW_DETACH on sceneRoot is what lets detach remove the whole scene branch from a
			// live graph.
			sceneRoot.setCapability(BranchGroup.ALLOW_DETACH);
			sceneRoot.addChild(sceneTrans);
		}


		public void attach() {
			parent.addChild(sceneRoot);
		}


		public void detach() {
			sceneRoot.detach();
		}


		public void compile() {
			sceneRoot.compile();
		}


		/**
		 * Only BranchGroup children are accepted because sceneTrans may already be live.
		 * Capabilities cannot be set on a compiled node, so an already compiled child, as
		 * addSubgraph supplies, keeps whatever capabilities it was given before compiling.
		 */
		public void addChild(final BranchGroup child) {
			// We must add detach capabilities into visual object.
			if (child.isCompiled() == false && child.getCapability(BranchGroup.ALLOW_DETACH) == false)
				child.setCapability(BranchGroup.ALLOW_DETACH);

			sceneTrans.addChild(child);
		}


		/**
		 * Applies exactly one changed attribute per event: position, axis-angle rotation or scale.
		 * The coordinate writes the new value into the reused holder and the transformer pushes it
		 * into sceneTrans; unknown attributes throw IllegalArgumentException.
		 */
		public void sceneCoordinateChanged(SceneCoordinateEvent e) {
			SceneCoordinate coord = e.getSceneCoordinate();
			int attr = e.getAttribute();
			int policy = 0;
			switch (attr) {
			case SceneCoordinateEvent.POSITION:
				transformer.setTranslation(coord.getNewPosition(translation));
				break;
			case SceneCoordinateEvent.ROTATION:
				transformer.setRotationByAxisAngle(coord.getNewRotation(rotation));
				break;
			case SceneCoordinateEvent.SCALE:
				transformer.setScale(coord.getNewScale(scale));
				break;
			default:
				throw new IllegalArgumentException("illigal attribute of SceneCoordinateEvent.");
			}
		}
		public void eventFired(Event e)
			{ sceneCoordinateChanged((SceneCoordinateEvent)e); }


		// Implementation of TransformFeedback.
		public Double3 getPosition(Double3 d3)
			{ return transformer.getTranslation(d3); }
		/**
		 * Feedback reads the live transform, so the coordinate can report changes made by mouse
		 * behaviors, not only values it set itself.
		 */
		public Double4 getRotation(Double4 d4)
			{ return transformer.getRotationByAxisAngle(d4); }
		public Double1 getScale(Double1 d1)
			{ return transformer.getScale(d1); }


		/**
		 * Seeds the new coordinate with the current translation and rotation so it starts in step
		 * with the transform, then wires itself as both listener and feedback source.
		 */
		public SceneCoordinate createSceneCoordinate() {
			SceneCoordinate coord = new SceneCoordinate();
			coord.setPosition(transformer.getTranslation(translation));
			coord.setRotation(transformer.getRotationByAxisAngle(rotation));
			coord.addSceneCoordinateListener(this);
			coord.setTransformFeedback(this);
			return coord;
		}
	}


	// Utility class to bring together behavior-relavants.
	protected static class BehaviorTree {
		/**
		 * Builds every mouse behavior: four pick behaviors under pickRoot, two that move the
		 * viewpoint, two that turn or scale the whole scene, and a selector that highlights one
		 * model.
		 */
		public int pickMode;
		protected Group parent;
		public	BranchGroup behaviorRoot;
		public	PickTranslater pickTranslater;
		public	PickRotater pickRotater;
		public	PickZoomer pickZoomer;
		public	PickScaler pickScaler;
		public	MouseZoomer viewZoomer;
		public	MouseTranslater viewTranslater;
		public	MouseRotater sceneRotater;
		public	MouseScaler sceneScaler;
		public	ModelSelecter modelSelecter;

		protected Model3D selectedModel;

		private final CutenetWorld3D world;

		static class BehaviorRoot extends BranchGroup {
			private final BehaviorTree owner;
			BehaviorRoot(BehaviorTree owner) { this.owner = owner; }
		}
		// Translater of the viewer, keeping a reference to its owner tree.
		static class ViewTranslater extends MouseTranslater {
			private final BehaviorTree owner;
			ViewTranslater(BehaviorTree owner, int flags, MouseTrigger trigger)
				{ super(flags, trigger); this.owner = owner; }
		}
		// Zoomer of the viewer, keeping a reference to its owner tree.
		static class ViewZoomer extends MouseZoomer {
			private final BehaviorTree owner;
			ViewZoomer(BehaviorTree owner, int flags, MouseTrigger trigger)
				{ super(flags, trigger); this.owner = owner; }
		}


		// Picks the Model3D node along the picked scene graph path.
		static class ModelPicker extends NodePicker {
			private final BehaviorTree owner;
			ModelPicker(BehaviorTree owner)
				{ this.owner = owner; }
			/**
			 * Returns the path's leaf at once when it is itself a Model3D, whatever pickIndex is.
			 * Otherwise it walks the path's nodes with the forwarder or backwarder iterator and
			 * returns the pickIndex-th Model3D met, counting from 1. For a path group → Model3D →
			 * shape with pickIndex 1 that is the Model3D; a null path, pickIndex 0, or an index
			 * beyond the number of Model3D nodes gives null.
			 */
			protected Node doPickNode(SceneGraphPath sgPath, int pickObjType, int pickIndex, String pickDirection) {
				int	curCnt = 0;
				if (sgPath != null) {
					Node pickedNode = sgPath.getObject();
					if (pickedNode instanceof Model3D)
						return pickedNode;

					NodePicker.Iterator iterator = (pickDirection == "closest") ? forwarder : backwarder;
					for (iterator.set(0, sgPath.nodeCount() - 1); !iterator.end();) {
						int j = iterator.next();
						pickedNode = sgPath.getNode(j);
						if (pickedNode instanceof Model3D) {
							++curCnt;
							if (curCnt == pickIndex)
								return pickedNode;
						}
					}
				}
				return null;
			}
		}


		static class ModelSelecter extends PickSelecter {
			ModelPicker picker;
			private final BehaviorTree owner;
			public	ModelSelecter(
				BehaviorTree owner,
				BranchGroup root,
				Canvas3D canvas,
				Bounds bounds,
				int pickMode,
				MouseTrigger trigger
			) {
				super(root, canvas, bounds, pickMode, trigger);
				this.owner = owner;
				picker = new ModelPicker(this.owner);
			}

			// Overrided function to control pick rules.
			public void updateScene(int xpos, int ypos) {
				// Acts only when the current mouse event matches this selector's trigger. It picks
				// the closest hit at the cursor and reduces it to a Model3D through ModelPicker,
				// so the callback gets that node or null.
				if (trigger.isTrigger(mevent)) {
					Node selected = picker.pickNode(
						pickScene.pickClosest(xpos, ypos, pickMode),
						pickObjectType
					);
					if (callback != null)
						callback.selected(selected);
				}
			}
		}


		public BehaviorTree(
			final CutenetWorld3D world,
			final Group parent,
			final BranchGroup pickRoot,
			final TransformGroup sceneTrans,
			final TransformGroup viewTrans,
			final Canvas3D canvas
		) {
			this.world = world;

			// The same pick mode value is handed to all four pick behaviors and to the selector.
			pickMode = 256;
			selectedModel = null;

			this.parent = parent;
			// The pick behaviors act on whatever node is picked under pickRoot, which init passes
			// as the world root; each has its own mouse trigger.
			pickTranslater = new PickTranslater(pickRoot, canvas, wholeWorldBounds, pickMode, 
				new MutableMouseTrigger(16, 11));
			pickRotater = new PickRotater(pickRoot, canvas, wholeWorldBounds, pickMode, 
				new MutableMouseTrigger(4, 11));
			pickZoomer = new PickZoomer(pickRoot, canvas, wholeWorldBounds, pickMode,
				new MutableMouseTrigger(24, 3));
			pickScaler = new PickScaler(pickRoot, canvas, wholeWorldBounds, pickMode,
				new MutableMouseTrigger(18, 9));

			// The view behaviors edit viewTrans and so move the viewpoint, while the scene
			// behaviors below edit sceneTrans and move every subgraph together. Each uses the
			// world sphere as scheduling bounds, so it runs only while the view platform's
			// activation region meets that sphere.
			viewZoomer = new ViewZoomer(this, 2,
				new MutableMouseTrigger(25, 2));
			viewZoomer.setSchedulingBounds(wholeWorldBounds);
			viewZoomer.setTransformGroup(viewTrans);
			viewTranslater = new ViewTranslater(this, 2,
				new MutableMouseTrigger(17, 10));
			viewTranslater.setSchedulingBounds(wholeWorldBounds);
			viewTranslater.setTransformGroup(viewTrans);
			sceneScaler = new MouseScaler(sceneTrans,
				new MutableMouseTrigger(19, 8));
			sceneScaler.setSchedulingBounds(wholeWorldBounds);
			sceneRotater = new MouseRotater(sceneTrans,
				new MutableMouseTrigger(5, 10));
			sceneRotater.setSchedulingBounds(wholeWorldBounds);

			// Built with the same trigger arguments as pickTranslater, so both respond to the same
			// mouse events.
			modelSelecter = new ModelSelecter(this, pickRoot, canvas, wholeWorldBounds, pickMode,
				new MutableMouseTrigger(16, 11));
			modelSelecter.setupCallback(new PickSelectCallback() {
				// Clears the previous highlight first so at most one Model3D is lit at a time; a
				// null or non-Model3D pick therefore just deselects.
				public void selected(Node node) {
					if (selectedModel != null) {
						selectedModel.setHilight(false);
						selectedModel = null;
					}
					if (node instanceof Model3D) {
						selectedModel = (Model3D)node;
						selectedModel.setHilight(true);
					}
					System.out.println("selected model : " + node); // **DEBUG**
				}
			});

			// Grouping all nine behaviors under one BranchGroup lets them go live, or be detached,
			// together.
			behaviorRoot = new BehaviorRoot(this);
			behaviorRoot.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			behaviorRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			behaviorRoot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			behaviorRoot.setCapability(BranchGroup.ALLOW_DETACH);
			behaviorRoot.addChild(pickTranslater);
			behaviorRoot.addChild(pickRotater);
			behaviorRoot.addChild(pickZoomer);
			behaviorRoot.addChild(pickScaler);	
			behaviorRoot.addChild(viewZoomer);
			behaviorRoot.addChild(viewTranslater);
			behaviorRoot.addChild(sceneScaler);
			behaviorRoot.addChild(sceneRotater);
			behaviorRoot.addChild(modelSelecter);
		}


		public void attach() {
			parent.addChild(behaviorRoot);
		}


		public void detach() {
			behaviorRoot.detach();
		}


		public void compile() {
			behaviorRoot.compile();
		}
	}


	// Util class to bring together viewer-relavants.
	protected static class ViewTree implements
		TransformFeedback, ViewCoordinateListener
	{
		protected	Group parent;
		public		TransformGroup viewTrans;
		public	BranchGroup viewRoot;
		public	ViewPlatform viewPlatform;
		public	View view;
		public	PhysicalBody physicalBody;
		public	PhysicalEnvironment physicalEnvironment;
		public	Transformer transformer;

		private final Double3 translation;
		private final Double4 rotation;

		private final CutenetWorld3D world;

		static class ViewRoot extends BranchGroup {
			private final ViewTree owner;
			ViewRoot(ViewTree owner)
				{ this.owner = owner; }
		}
		static class ViewTrans extends TransformGroup {
			private final ViewTree owner;
			ViewTrans(ViewTree owner)
				{ this.owner = owner; }
		}


		/**
		 * Builds viewRoot → viewTrans → viewPlatform and binds the View to the canvas, the body,
		 * the environment and that platform, so writing viewTrans moves the camera seen on the
		 * canvas.
		 */
		public ViewTree(final CutenetWorld3D world, final Canvas3D canvas3d, final Group parent) {
			this.world = world;

			translation = new Double3();
			rotation = new Double4();

			this.parent = parent;

			viewPlatform = new ViewPlatform();

			physicalBody = new PhysicalBody();
			physicalEnvironment = new PhysicalEnvironment();
			view = new View();
			view.addCanvas3D(canvas3d);
			view.setPhysicalBody(physicalBody);
			view.setPhysicalEnvironment(physicalEnvironment);
			view.attachViewPlatform(viewPlatform);

			viewTrans = new ViewTrans(this);
			viewTrans.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
			viewTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			viewTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			viewTrans.addChild(viewPlatform);

			viewRoot = new ViewRoot(this);
			viewRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			viewRoot.setCapability(BranchGroup.ALLOW_DETACH);

			viewRoot.addChild(viewTrans);

			// The CutenetWorld3D constructor uses this transformer to place the camera at z = 10,
			// looking toward the origin.
			transformer = new Transformer(viewTrans, 63);
		}


		public void attach() {
			parent.addChild(viewRoot);
		}


		public void detach() {
			viewRoot.detach();
		}


		public void compile() {
			viewRoot.compile();
		}


		/**
		 * Position and rotation go into viewTrans through the transformer; the two policy
		 * attributes are mapped from Cutenet enums to Java3D View constants. Unknown attributes
		 * throw IllegalArgumentException.
		 */
		public void viewCoordinateChanged(ViewCoordinateEvent e) {
			ViewCoordinate coord = e.getViewCoordinate();
			int attr = e.getAttribute();
			int policy = 0;
			switch (attr) {
			case ViewCoordinateEvent.POSITION:
				transformer.setTranslation(coord.getNewPosition(translation));
				break;
			case ViewCoordinateEvent.ROTATION:
				transformer.setRotationByAxisAngle(coord.getNewRotation(rotation));
				break;
			case ViewCoordinateEvent.PROJECTION_POLICY:
				// Any value other than perspective selects parallel projection.
				policy = (coord.getProjectionPolicy() == ViewProjectionPolicy.perspective)
					? View.PERSPECTIVE_PROJECTION : View.PARALLEL_PROJECTION;
				view.setProjectionPolicy(policy);
				break;
			case ViewCoordinateEvent.RESIZING_POLICY:
				// Any value other than physical selects the virtual-world resize policy.
				policy = (coord.getResizingPolicy() == WindowResizingPolicy.physical)
					? View.PHYSICAL_WORLD : View.VIRTUAL_WORLD;
				view.setWindowResizePolicy(policy);
				break;
			default:
				throw new IllegalArgumentException("illigal attribute of ViewCoordinateEvent.");
			}
		}
		public void eventFired(Event e)
			{ viewCoordinateChanged((ViewCoordinateEvent)e); }


		// Implementation of TransformFeedback.
		public Double3 getPosition(Double3 d3)
			{ return transformer.getTranslation(d3); }
		public Double4 getRotation(Double4 d4)
			{ return transformer.getRotationByAxisAngle(d4); }
		public Double1 getScale(Double1 d1)
			{ return transformer.getScale(d1); }


		/**
		 * Reads the live transform and both View policies so the new coordinate starts in step
		 * with the view, then registers as its listener and feedback source.
		 */
		public ViewCoordinate createViewCoordinate() {
			ViewCoordinate coord = new ViewCoordinate();
			coord.setPosition(transformer.getTranslation(translation));
			coord.setRotation(transformer.getRotationByAxisAngle(rotation));
			coord.setProjectionPolicy(
				(view.getProjectionPolicy() == View.PERSPECTIVE_PROJECTION)
					? ViewProjectionPolicy.perspective
					: ViewProjectionPolicy.parallel
			);
			coord.setResizingPolicy(
				(view.getWindowResizePolicy() == View.PHYSICAL_WORLD)
					? WindowResizingPolicy.physical
					: WindowResizingPolicy.virtual
			);

			coord.addViewCoordinateListener(this);
			coord.setTransformFeedback(this);

			return coord;
		}
	}


	// Util class to bring together background-relevants.
	protected static class BackgroundTree implements BackgroundCoordinateListener {
		protected DummyComponent dummyComponent;
		protected Group parent;
		public	BranchGroup backgroundRoot;
		public	Background background;		

		private final Color3f color;
		private final Double3 d3;

		private final CutenetWorld3D world;

		static class BackgroundRoot extends BranchGroup {
			private final BackgroundTree owner;
			BackgroundRoot(BackgroundTree owner)
				{ this.owner = owner; }
		}

		static class DummyComponent extends Component {
			private final BackgroundTree owner;
			DummyComponent(BackgroundTree owner)
				{ this.owner = owner; }
		}


		/**
		 * Builds backgroundRoot → background with a dark blue default color; the color and d3
		 * fields are reused holders for event handling.
		 */
		public BackgroundTree(final CutenetWorld3D world, final Group parent) {
			this.world = world;

			dummyComponent = new DummyComponent(this);
			color = new Color3f(0.1f, 0.1f, 0.2f);
			d3 = new Double3(0.0, 0.0, 0.0);

			this.parent = parent;

			background = new Background();
			background.setCapability(16);
			background.setCapability(17);
			background.setCapability(15);

			// Using the world sphere as application bounds means this background applies while the
			// viewpoint stays within 100 units of the origin.
			background.setApplicationBounds(wholeWorldBounds);
			background.setColor(color);

			backgroundRoot = new BackgroundRoot(this);
			backgroundRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			backgroundRoot.setCapability(BranchGroup.ALLOW_DETACH);

			backgroundRoot.addChild(background);
		}


		public void attach()
			{ parent.addChild(backgroundRoot); }


		public void detach() {
			backgroundRoot.detach();
		}


		public void compile()
			{ backgroundRoot.compile(); }


		/**
		 * Reads the image and fitting from world.backgroundCoord and the canvas size through
		 * world.canvasCoordinate, so it works only after init has set both; createOffScreenImage
		 * calls it to enlarge the image and then restore scale 1.0.
		 */
		public void setBackgroundImageScale(double scale) {
			setImageToBackground(
				world.backgroundCoord.getImageFile(),
				world.backgroundCoord.getImageFitting(),
				scale
			);
		}

		/**
		 * Fitting replaces only the fitted side with the canvas size and keeps the other side at
		 * the image's own size, then scales both. For an 800×600 image on a 300×200 canvas, width
		 * fitting at scale 2 gives 600×1200; fitting both gives 600×400. Any other fitting value
		 * keeps 800×600 before scaling.
		 */
		protected void setImageToBackground(
			ImageFile imageFile, ImageFitting fit, double scale)
		{
			ImageComponent2D image = null;
			if (imageFile != null) {
				Image i = imageFile.getImage();
				Dimension canvasSize = world.canvasCoordinate.getSize();
				int orgW = i.getWidth(null);
				int orgH = i.getHeight(null);
				int w = orgW;
				int h = orgH;

				if (fit == ImageFitting.width)
					w = canvasSize.width;
				else if (fit == ImageFitting.height)
					h = canvasSize.height;
				else if (fit == ImageFitting.both) {
					w = canvasSize.width;
					h = canvasSize.height;
				}

				// The cast truncates, so a 301-pixel side at scale 0.5 becomes 150.
				w = (int)(w * scale);
				h = (int)(h * scale);

				i = i.getScaledInstance(w, h, Image.SCALE_SMOOTH);
				// TextureLoader takes an AWT Component as image observer; dummyComponent exists
				// only to supply one.
				TextureLoader bgTexture = new TextureLoader(i, dummyComponent);
				image = bgTexture.getImage();
			}
			// With no image file, image is still null here, which removes any current background
			// image.
			background.setImage(image);			
		}

		protected void setImageToBackground(ImageFile imageFile, ImageFitting fit)
			{ setImageToBackground(imageFile, fit, 1.0); }


		/**
		 * COLOR copies the coordinate's double triple into the float Color3f; IMAGE and
		 * IMAGEFITTING both rebuild the image at scale 1.0. Unknown attributes throw
		 * IllegalArgumentException.
		 */
		public void backgroundCoordinateChanged(BackgroundCoordinateEvent e) {
			BackgroundCoordinate coord = e.getBackgroundCoordinate();
			int attr = e.getAttribute();
			switch (attr) {
			case BackgroundCoordinateEvent.COLOR:
				coord.getColor(d3);
				color.set((float)d3.x, (float)d3.y, (float)d3.z);
				background.setColor(color);
				break;
			case BackgroundCoordinateEvent.IMAGE:
			case BackgroundCoordinateEvent.IMAGEFITTING:
				setImageToBackground(coord.getImageFile(), coord.getImageFitting());
				break;
			default:
				throw new IllegalArgumentException("unknown background coordinate event attribute.");
			}
		}
		public void eventFired(Event e)
			{ backgroundCoordinateChanged((BackgroundCoordinateEvent)e); }


		public BackgroundCoordinate createBachgroundCoordinate() {
			// Seeds the coordinate with the current background color, so it starts at the default
			// (0.1, 0.1, 0.2) set in the constructor.
			d3.set(color.x, color.y, color.z);
			BackgroundCoordinate coord = new BackgroundCoordinate();
			coord.setColor(d3);
			coord.addBackgroundCoordinateListener(this);
			return coord;
		}
	}


	protected static class LightTree {
		protected Group parent;
		public	BranchGroup lightRoot;

		private final CutenetWorld3D world;

		static class LightRoot extends BranchGroup {
			private final LightTree owner;
			LightRoot(LightTree owner)
				{ this.owner = owner; }
		}


		/**
		 * ALLOW_CHILDREN_EXTEND on lightRoot is what lets lights be added after the world is live,
		 * as the CutenetWorld3D constructor does.
		 */
		public LightTree(final CutenetWorld3D world, final Group parent) {
			this.world = world;

			this.parent = parent;
			lightRoot = new LightRoot(this);
			lightRoot.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
			lightRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
			lightRoot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
			lightRoot.setCapability(BranchGroup.ALLOW_DETACH);
		}


		public void attach()
			{ parent.addChild(lightRoot); }


		public void detach()
			{ lightRoot.detach(); }


		public void compile()
			{ lightRoot.compile(); }


		/**
		 * Once live, Java3D accepts only BranchGroup nodes here.
		 */
		public void addChild(Node node)
			{ lightRoot.addChild(node); }
	}


	/**
	 * Adds a new Subgraph object which is constructed with given attribute
	 * <code>coord</code> instance.
	 * @param coord an attribute.
	 */
	public void addSubgraph(Coordinate coord) {
		// setVrmlCapable must run before compile, since capabilities cannot change on a compiled
		// graph. If coord is already mapped, put replaces the map entry, but the earlier subgraph
		// stays under sceneTrans and no longer appears in coordMap.
		Subgraph3D subgraph = subgraphFactory.create(coord);

		subgraph.setVrmlCapable();

		// Compile a subgraph for rendering speedup.
		subgraph.compile();

		synchronized (coordMap) {
			coordMap.put(coord, subgraph);
		}

		// Added outside the lock; the map entry exists before the node goes live, so the map is
		// never missing a subgraph that is in the scene.
		sceneTree.addChild(subgraph);
	}


	/**
	 * Does nothing in this implementation.
	 * @param coord an attribute.
	 * @param coordDb coordinate database reference.
	 */
	public void addSubgraph(Coordinate coord, CoordinateDatabase coordDb) {
		// TODO
	}


	/**
	 * Remove a Subgraph object which corresponding to attribute <code>coord</code>.
	 * It is no-effect if <code>coord</code> does not exists in subworld.
	 * @param coord a reference to attribute to identifing subgraph.
	 */
	public void removeSubgraph(Coordinate coord) {
		// Removal happens under the lock, detaching after it; a coord that was never added yields
		// null and nothing else happens.
		Subgraph3D subgraph = null;
		synchronized (coordMap) {
			subgraph = (Subgraph3D)coordMap.remove(coord);
		}

		if (subgraph != null) {
			// The subgraph is unhooked from its coordinate before its branch is taken out of the
			// scene.
			subgraph.detachFromCoordinate(coord);
			subgraph.detach();
		}
	}


	/**
	 * Remove all subgraphs.
	 */
	public void removeAllSubgraphs() {
		// Each subgraph is unhooked and detached first, and the map is cleared after the walk, so
		// the iterator never sees a map changed under it.
		synchronized (coordMap) {
			Iterator i = coordMap.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry entry = (Map.Entry)i.next();
				Coordinate coord = (Coordinate)entry.getKey();
				Subgraph3D subgraph = (Subgraph3D)entry.getValue();
				if (subgraph != null) {
					subgraph.detachFromCoordinate(coord);
					subgraph.detach();
				}
			}

			coordMap.clear();
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public ViewCoordinate getViewCoordinate()
		{ return viewCoord; }


	/**
	 * {@inheritDoc}
	 */
	public SceneCoordinate getSceneCoordinate()
		{ return sceneCoord; }


	/**
	 * {@inheritDoc}
	 */
	public BackgroundCoordinate getBackgroundCoordinate()
		{ return backgroundCoord; }


	/**
	 * {@inheritDoc}
	 */
	public CanvasCoordinate getCanvasCoordinate()
		{ return canvasCoordinate; }


	/**
	 * Gets canvas component of our scene.
	 */
	public Canvas getCanvas()
		{ return easel.canvas; }


	// Saves the scene branch graph as VRML97.
	public void saveSceneInVrml(File file) throws Exception {
		// Saves only sceneRoot, not the view, lights or background, and turns a false result from
		// the saver into an Exception.
		boolean success = false;

		VRML97SaverX saver = new VRML97SaverX();
		saver.setBranchGroup(sceneTree.sceneRoot);
		success = saver.save(file);
		if (!success)
			throw new Exception("failed to save scene in VRML: " + file);
	}


	// Renders the scene off-screen at the given scale.
	public void createOffScreenImage(double scale, RenderingListener listener) {
		// Output size is the canvas size times scale, truncated: a 300×200 canvas at scale 2 gives
		// a 600×400 image.
		int width = (int)(canvasCoordinate.getWidth() * scale);
		int height = (int)(canvasCoordinate.getHeight() * scale);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

		Dimension pixelSize = easel.canvas.getScreen3D().getSize();
		double meterWidth = easel.canvas.getScreen3D().getPhysicalScreenWidth();
		double meterHeight = easel.canvas.getScreen3D().getPhysicalScreenHeight();

		// Pixel size and physical size are scaled by the same factor, so pixels per metre stay
		// unchanged while the screen the off-screen renderer sees grows with the image.
		pixelSize.width = (int)(pixelSize.width * scale);
		pixelSize.height = (int)(pixelSize.height * scale);
		meterWidth = meterWidth * scale;
		meterHeight = meterHeight * scale;

		// The background image is rebuilt at the same scale for the render and set back to scale
		// 1.0 afterwards.
		backgroundTree.setBackgroundImageScale(scale);

		offScreen.addRenderingListener(listener);
		offScreen.setup(pixelSize, meterWidth, meterHeight);
		offScreen.render(image);

		backgroundTree.setBackgroundImageScale(1.0);
	}


	/**
	 * Requests rendering start.
	 */
	public void startRendering()
		{ easel.canvas.startRenderer(); }


	/**
	 * Requests rendering stop.
	 */
	public void stopRendering()
		{ easel.canvas.stopRenderer(); }


	/**
	 * Make caption billboards to be enabled. Caption billboard is a text object
	 * which is always locked with subgraph objects.
	 */
	protected void enableCaptionBillboards(boolean enable) {
		// Holds the map lock while toggling so no subgraph is added or removed during the walk.
		synchronized (coordMap) {
			Iterator i = coordMap.values().iterator();
			while (i.hasNext())
				((Subgraph3D)i.next()).setBillboardEnable(enable);
		}
	}


	/**
	 * Makes caption billboards to be start. Caption billboard is a text object
	 * which is always locked with subgraph objects.
	 */
	public void startCaptionBillboards()
		{ enableCaptionBillboards(true); }


	/**
	 * Makes caption billboards to be stop. Caption billboard is a text object
	 * which is always locked with subgraph objects.
	 */
	public void stopCaptionBillboards()
		{ enableCaptionBillboards(false); }


	/**
	 * Makes caption billboards to be attaching in processing tree.
	 */
	protected void xxtachCaptionBillboards(boolean attach) {
		// attach true adds each subgraph's billboard back, false takes it out; the walk runs under
		// the map lock.
		synchronized (coordMap) {
			Iterator i = coordMap.values().iterator();
			while (i.hasNext()) {
				Subgraph3D subgraph = (Subgraph3D)i.next();
				if (attach)
					subgraph.attachBillboard();
				else
					subgraph.detachBillboard();
			}
		}
	}


	/**
	 * Makes caption billboards to be attach in processing tree.
	 */
	public void attachCaptionBillboards()
		{ xxtachCaptionBillboards(true); }


	/**
	 * Makes caption billboards to be detach from processing tree.
	 */
	public void detachCaptionBillboards()
		{ xxtachCaptionBillboards(false); }


	/**
	 * Sums each subgraph's own polygon count under the map lock; an empty map gives 0.
	 */
	public int countPolygons() {
		int count = 0;
		synchronized (coordMap) {
			Iterator i = coordMap.values().iterator();
			while (i.hasNext()) {
				Subgraph3D subgraph = (Subgraph3D)i.next();
				count += subgraph.countPolygons();
			}
		}
		return count;
	}


	// Debug utilities.
	public void dumpTree()
		{ J3dTreeDumper.dump(universeTree.worldRoot); }


	/**
	 * Reads the view transform into fresh holders and prints translation, rotation and scale to
	 * standard output.
	 */
	public void dumpViewTransform() {
		Double1 scale = new Double1();
		Double3 translation = new Double3();
		Double4 rotation = new Double4();
		viewTree.transformer.getTranslation(translation);
		viewTree.transformer.getScale(scale);
		viewTree.transformer.getRotationByAxisAngle(rotation);
		System.out.println("view translation : " + translation);
		System.out.println("view rotation : " + rotation);
		System.out.println("view scale : " + scale);
	}
	 
	 
	/**
	 * Same as dumpViewTransform but for the scene transform.
	 */
	public void dumpSceneTransform() {
		Double1 scale = new Double1();
		Double3 translation = new Double3();
		Double4 rotation = new Double4();
	 	sceneTree.transformer.getTranslation(translation);
	 	sceneTree.transformer.getScale(scale);
	 	sceneTree.transformer.getRotationByAxisAngle(rotation);
	 	System.out.println("scene translation : " + translation);
	 	System.out.println("scene rotation : " + rotation);
	 	System.out.println("scene scale : " + scale);
	}	


	// Updates the Java3D tree viewer with our universe.
	public void j3dTree(Java3dTree j3dTree) {
		// Passes the whole VirtualUniverse, so the tree viewer shows every branch under the
		// locale.
		j3dTree.updateNodes(universeTree.universe);
	}


	// obtains Dimension obj for getting screen pixel-per-meter constant.
	public Double2 getScreenPixelPerMeter() {
		// Divides screen pixels by physical metres on each axis; 1280 pixels over 0.36 m gives
		// about 3555.6 pixels per metre.
		Screen3D screen = easel.canvas.getScreen3D();
		Dimension pixels = screen.getSize();
		double meterW = screen.getPhysicalScreenWidth();
		double meterH = screen.getPhysicalScreenHeight();
		return new Double2(pixels.width / meterW, pixels.height / meterH);
	}


	// FIXME: Don't know how we can get scaling factor of image plate, exactly.
	public double getVWorldToImagePlateScale() {
		// Takes the uniform scale factor of the canvas's virtual-world-to-image-plate transform.
		Transform3D t = new Transform3D();
		easel.canvas.getVworldToImagePlate(t);
		return t.getScale();
	}


	/**
	 * {@inheritDoc}
	 */
	public ScreenCoordinate getScreenCoordinate() {
		// The canvas is treated as centred on the origin; integer halving drops odd pixels, so a
		// width of 301 gives -150 to 150.
		Dimension physSize = easel.canvas.getSize();
		double physMinX = -(physSize.width / 2);
		double physMaxX = physSize.width / 2;
		double physMinY = -(physSize.height / 2);
		double physMaxY = physSize.height / 2;

		Double3 viewPosition = viewTree.getPosition(new Double3()); 
		Double2 calibFactor = getScreenPixelPerMeter();
		double scalingFactor = getVWorldToImagePlateScale();
		Double1 sceneScale = sceneTree.getScale(new Double1());

		// Screen pixels per virtual unit combine pixel density, image-plate scale and scene scale;
		// the scene's x scale is used for both axes.
		double xScale = calibFactor.x * scalingFactor * sceneScale.x;
		double yScale = calibFactor.y * scalingFactor * sceneScale.x;

		// Dividing pixel extents by these factors gives the visible range in virtual units. With a
		// 300×200 canvas, 4000 px/m, plate scale 0.01 and scene scale 1, xScale is 40, so x spans
		// -3.75 to 3.75 and y spans -2.5 to 2.5.
		double virtMinX = physMinX / xScale;
		double virtMaxX = physMaxX / xScale;
		double virtMinY = physMinY / yScale;
		double virtMaxY = physMaxY / yScale;

		// Shifting by the view's x and y centres that range on where the camera sits; the view's z
		// is not used.
		virtMinX = virtMinX + viewPosition.x;
		virtMaxX = virtMaxX + viewPosition.x;
		virtMinY = virtMinY + viewPosition.y;
		virtMaxY = virtMaxY + viewPosition.y;

		return new ScreenCoordinate(
			virtMinX, virtMinY, virtMaxX, virtMaxY, xScale, yScale);
	}


	public void getCoordinatesBounds(Double2 min, Double2 max) {
		Subgraph3D subgraph;
		BoundingBox bounds;

		// Unions every subgraph's bounds into one box, starting from the first; with no subgraphs
		// the box from the default BoundingBox constructor is used.
		synchronized (coordMap) {
			Collection subgraphs = coordMap.values();
			Iterator i = subgraphs.iterator();
			if (i.hasNext()) {
				subgraph = (Subgraph3D)i.next();
				bounds = new BoundingBox(subgraph.getBounds());
				while (i.hasNext()) {
					subgraph = (Subgraph3D)i.next();
					bounds.combine(subgraph.getBounds());
				}
			} else
				bounds = new BoundingBox();
		}

		// Only x and y of the box corners are copied out; z is dropped.
		Point3d p = new Point3d();
		bounds.getLower(p);
		min.x = p.x;
		min.y = p.y;
		bounds.getUpper(p);
		max.x = p.x;
		max.y = p.y;
	}


	// **FIXME** We need to implement the *routable* handler-setting setup.
	public void setInputHandler(int handler, Object directive) {
		System.out.println("not yet implemented. : CutenetWorld3D#setInputHandler()");
	}
	public void setDoubleClickHandler(DoubleClickHandler handler) {
		System.out.println("not yet implemented. : CutenetWorld3D#setDoubleClickHandler()");
	}
	public void setMouseClickHandler(MouseClickHandler handler) {
		System.out.println("not yet implemented. : CutenetWorld3D#setMouseClickHandler()");
	}
}
