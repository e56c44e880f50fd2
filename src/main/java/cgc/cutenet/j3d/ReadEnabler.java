/*
 * Walks a Java 3D scene graph from one object and, for each node and node component it reaches,
 * passes a fixed list of integer capability bits to a shared CapabilityManager. Each type level
 * has a pair of methods: enableX returns true on null, calls the enableAsX hook for that level's
 * own bits, then routes the object by runtime subtype through an ordered instanceof chain and
 * follows its references (group children, a shape's appearance and geometry, a background's image
 * and geometry, a texture's base image). Every result is folded into allGreen with &=, so a walk
 * returns true only if every setCapability call along it returned true. An object whose class no
 * chain accepts stops the walk with UnknownNodeException. The hooks are protected, so a subclass
 * can change the bits of one level without touching the traversal.
 */
package cgc.cutenet.j3d;

import java.util.Enumeration;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.AuralAttributes;
import javax.media.j3d.Background;
import javax.media.j3d.BackgroundSound;
import javax.media.j3d.Behavior;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingLeaf;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Clip;
import javax.media.j3d.ColorInterpolator;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.CompressedGeometry;
import javax.media.j3d.ConeSound;
import javax.media.j3d.DecalGroup;
import javax.media.j3d.DepthComponent;
import javax.media.j3d.DepthComponentFloat;
import javax.media.j3d.DepthComponentInt;
import javax.media.j3d.DepthComponentNative;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.DistanceLOD;
import javax.media.j3d.ExponentialFog;
import javax.media.j3d.Fog;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.GeometryStripArray;
import javax.media.j3d.Group;
import javax.media.j3d.ImageComponent;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.ImageComponent3D;
import javax.media.j3d.IndexedGeometryArray;
import javax.media.j3d.IndexedGeometryStripArray;
import javax.media.j3d.IndexedLineArray;
import javax.media.j3d.IndexedLineStripArray;
import javax.media.j3d.IndexedPointArray;
import javax.media.j3d.IndexedQuadArray;
import javax.media.j3d.IndexedTriangleArray;
import javax.media.j3d.IndexedTriangleFanArray;
import javax.media.j3d.IndexedTriangleStripArray;
import javax.media.j3d.Interpolator;
import javax.media.j3d.LOD;
import javax.media.j3d.Leaf;
import javax.media.j3d.Light;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.LineStripArray;
import javax.media.j3d.LinearFog;
import javax.media.j3d.Link;
import javax.media.j3d.Material;
import javax.media.j3d.MediaContainer;
import javax.media.j3d.Morph;
import javax.media.j3d.Node;
import javax.media.j3d.NodeComponent;
import javax.media.j3d.OrderedGroup;
import javax.media.j3d.PathInterpolator;
import javax.media.j3d.PointArray;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PointLight;
import javax.media.j3d.PointSound;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.PositionInterpolator;
import javax.media.j3d.PositionPathInterpolator;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Raster;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.RotPosPathInterpolator;
import javax.media.j3d.RotPosScalePathInterpolator;
import javax.media.j3d.RotationInterpolator;
import javax.media.j3d.RotationPathInterpolator;
import javax.media.j3d.ScaleInterpolator;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Shape3D;
import javax.media.j3d.SharedGroup;
import javax.media.j3d.Sound;
import javax.media.j3d.Soundscape;
import javax.media.j3d.SpotLight;
import javax.media.j3d.Switch;
import javax.media.j3d.SwitchValueInterpolator;
import javax.media.j3d.TexCoordGeneration;
import javax.media.j3d.Text3D;
import javax.media.j3d.Texture;
import javax.media.j3d.Texture2D;
import javax.media.j3d.Texture3D;
import javax.media.j3d.TextureAttributes;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.media.j3d.TransparencyInterpolator;
import javax.media.j3d.TriangleArray;
import javax.media.j3d.TriangleFanArray;
import javax.media.j3d.TriangleStripArray;
import javax.media.j3d.ViewPlatform;

/*
 * This class enables capabilities of a scene graph.
 */

public class ReadEnabler {

	/**
	 * Checked exception thrown by the dispatch chains when an object's runtime class matches none
	 * of their branches; the message names that class through getClass(). Its constructor is
	 * package-private, so only code in this package can create one.
	 */
	public static class UnknownNodeException extends Exception {
		/**
		 * The enabler whose walk reached the unrecognised object. It is held only in this private
		 * final field, and this class gives no accessor for it.
		 */
		private final ReadEnabler enabler;
		UnknownNodeException(ReadEnabler enabler, String mes) {
			super(mes);
			this.enabler = enabler;
		}
	}


	// =====================================================================
	// Variables
	// =====================================================================
	protected CapabilityManager capabilityManager;
	
	
	// =====================================================================
	// Constructor
	// =====================================================================
	public ReadEnabler() {
		// The one manager this enabler uses for its whole life. Every enableAs hook sends its bits
		// through it, so any state it keeps is shared by all walks made with this instance. The
		// argument 1 is passed as given. The field is protected, so a subclass may replace the
		// manager after construction.
		capabilityManager = new CapabilityManager(1);
	}

	
	// =====================================================================
	// Methods
	// =====================================================================
    public boolean enable(SceneGraphObject node)
		throws UnknownNodeException
	{
		// Public entry point. A null root counts as success and the manager is never called.
		// Otherwise the whole result comes from enableSceneGraphObject. An UnknownNodeException
		// from any depth passes out of here, and the setCapability calls already made before it
		// stay made, because this class undoes nothing.
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableSceneGraphObject(node);
		return allGreen;
	}
    
    /**
     * Top of the type ladder. The SceneGraphObject hook runs first, then the object goes down the
     * Node branch or the NodeComponent branch. The throw is for any SceneGraphObject subclass that
     * is neither, and it comes after the hook has already run.
     */
    protected boolean enableSceneGraphObject(SceneGraphObject node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		// On booleans, &= evaluates its right side every time, so later hooks still run after one
		// returns false, and the false then stays. For example, results true, false, true leave
		// allGreen false, and all three calls are still made.
		allGreen &= enableAsSceneGraphObject(node);
		if (node instanceof Node) {
			allGreen &= enableNode((Node)node);
		} else if (node instanceof NodeComponent) {
			allGreen &= enableNodeComponent((NodeComponent)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown SceneGraphObject "+node.getClass());
		}
		return allGreen;
    }

	/**
	 * Hook with no bits. It returns true, so the fold does not change. Overriding it adds bits for
	 * every object the walk reaches, nodes and components alike.
	 */
	protected boolean enableAsSceneGraphObject(SceneGraphObject node) {
		boolean allGreen = true;
		return allGreen;
	}

    /**
     * Routes a component to its family handler. The first instanceof that matches wins. A
     * component passed in here directly, and not reached through a shape, still has its nested
     * parts walked: an Appearance goes on to its attribute slots, and a Texture goes on to its
     * base image. A class outside the sixteen listed families throws after enableAsNodeComponent
     * has run.
     */
    protected boolean enableNodeComponent(NodeComponent node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsNodeComponent(node);
		if (node instanceof Appearance) {
			allGreen &= enableAppearance((Appearance)node);
		} else if (node instanceof AuralAttributes) {
			allGreen &= enableAuralAttributes((AuralAttributes)node);
		} else if (node instanceof ColoringAttributes) {
			allGreen &= enableColoringAttributes((ColoringAttributes)node);
		} else if (node instanceof DepthComponent) {
			allGreen &= enableDepthComponent((DepthComponent)node);
		} else if (node instanceof Geometry) {
			allGreen &= enableGeometry((Geometry)node);
		} else if (node instanceof ImageComponent) {
			allGreen &= enableImageComponent((ImageComponent)node);
		} else if (node instanceof LineAttributes) {
			allGreen &= enableLineAttributes((LineAttributes)node);
		} else if (node instanceof Material) {
			allGreen &= enableMaterial((Material)node);
		} else if (node instanceof MediaContainer) {
			allGreen &= enableMediaContainer((MediaContainer)node);
		} else if (node instanceof PointAttributes) {
			allGreen &= enablePointAttributes((PointAttributes)node);
		} else if (node instanceof PolygonAttributes) {
			allGreen &= enablePolygonAttributes((PolygonAttributes)node);
		} else if (node instanceof RenderingAttributes) {
			allGreen &= enableRenderingAttributes((RenderingAttributes)node);
		} else if (node instanceof TexCoordGeneration) {
			allGreen &= enableTexCoordGeneration((TexCoordGeneration)node);
		} else if (node instanceof Texture) {
			allGreen &= enableTexture((Texture)node);
		} else if (node instanceof TextureAttributes) {
			allGreen &= enableTextureAttributes((TextureAttributes)node);
		} else if (node instanceof TransparencyAttributes) {
			allGreen &= enableTransparencyAttributes((TransparencyAttributes)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook shared by all components. It returns true and sends no bits.
     */
    protected boolean enableAsNodeComponent(NodeComponent node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Sets the Appearance's own bits, then visits its ten attribute slots in a fixed order. An
     * empty slot comes back null and counts as success through the callee's null check. A
     * component shared by several appearances is visited once for each reference, because this
     * class keeps no record of what it has already handled.
     */
    protected boolean enableAppearance(Appearance node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsAppearance(node);
		// Each getter's result is passed on unchanged to the same handler that the chain in
		// enableNodeComponent would pick for that type.
		allGreen &= enableColoringAttributes(
			node.getColoringAttributes());
		allGreen &= enableLineAttributes(
			node.getLineAttributes());
		allGreen &= enableMaterial(
			node.getMaterial());
		allGreen &= enablePointAttributes(
			node.getPointAttributes());
		allGreen &= enablePolygonAttributes(
			node.getPolygonAttributes());
		allGreen &= enableRenderingAttributes(
			node.getRenderingAttributes());
		allGreen &= enableTexCoordGeneration(
			node.getTexCoordGeneration());
		// The texture goes through its own subtype dispatch. An unlisted Texture subclass
		// therefore throws inside this appearance walk: the slots above have been handled by then,
		// and the two below have not.
		allGreen &= enableTexture(
			node.getTexture());
		allGreen &= enableTextureAttributes(
			node.getTextureAttributes());
		allGreen &= enableTransparencyAttributes(
			node.getTransparencyAttributes());
		return allGreen;
    }

	/**
	 * Ten capability bits for the Appearance itself, sent one call at a time. The order of the
	 * calls does not change the returned value, because &= keeps every false. The values are
	 * passed as given.
	 */
	protected boolean enableAsAppearance(Appearance node) {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 8);
		allGreen &= capabilityManager.setCapability(
			node, 16);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 18);
		allGreen &= capabilityManager.setCapability(
			node, 14);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 6);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 10);
		return allGreen;
	}
    
    /**
     * End of the component ladder for aural attributes: it has no subtypes and follows no
     * references, only the bits of enableAsAuralAttributes. It is reached only when an
     * AuralAttributes is handed to the walk as a component, because enableSoundscape does not
     * follow its attributes.
     */
    protected boolean enableAuralAttributes(AuralAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsAuralAttributes(node);
		return allGreen;
    }
    
    /**
     * Eight bits, each folded into the result like the others.
     */
    protected boolean enableAsAuralAttributes(AuralAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 10);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 6);
		allGreen &= capabilityManager.setCapability(
			node, 8);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 14);
		return allGreen;
    }
    
    /**
     * Reached from enableAppearance's first slot or directly as a component. An unset slot gives
     * null, which returns true.
     */
    protected boolean enableColoringAttributes(ColoringAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsColoringAttributes(node);
		return allGreen;
    }
    
    /**
     * Two bits, and no references are followed.
     */
    protected boolean enableAsColoringAttributes(ColoringAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		return allGreen;
    }
    
    /**
     * The two shared depth bits go first, then one of three subtypes. The subtype hooks set
     * nothing, so a listed depth component always ends with exactly two setCapability calls. Any
     * other DepthComponent subclass throws after those two calls. Nothing in this class reaches a
     * depth component from another object; it is handled only when passed in as a component.
     */
    protected boolean enableDepthComponent(DepthComponent node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDepthComponent(node);
		if (node instanceof DepthComponentFloat) {
			allGreen &= enableDepthComponentFloat((DepthComponentFloat)node);
		} else if (node instanceof DepthComponentInt) {
			allGreen &= enableDepthComponentInt((DepthComponentInt)node);
		} else if (node instanceof DepthComponentNative) {
			allGreen &= enableDepthComponentNative((DepthComponentNative)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * The only bits a depth component of any listed kind receives.
     */
    protected boolean enableAsDepthComponent(DepthComponent node) {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 1);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		return allGreen;
    }
    
    /**
     * A float depth component adds nothing beyond the two shared bits.
     */
    protected boolean enableDepthComponentFloat(DepthComponentFloat node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDepthComponentFloat(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsDepthComponentFloat(DepthComponentFloat node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * An integer depth component adds nothing beyond the two shared bits.
     */
    protected boolean enableDepthComponentInt(DepthComponentInt node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDepthComponentInt(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsDepthComponentInt(DepthComponentInt node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A native depth component adds nothing beyond the two shared bits.
     */
    protected boolean enableDepthComponentNative(DepthComponentNative node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDepthComponentNative(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsDepthComponentNative(DepthComponentNative node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Geometry has no bits of its own, so the count comes from the family branch. Worked for an
     * IndexedTriangleStripArray reached from a Shape3D: 0 here, 6 from enableAsGeometryArray, 4
     * from enableAsIndexedGeometryArray and 0 from the strip levels, so 10 setCapability calls in
     * all. The component-level hook is skipped on that path, because enableShape3D calls this
     * method directly.
     */
    protected boolean enableGeometry(Geometry node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsGeometry(node);
		// Four geometry families. The first match wins, and any other Geometry subclass throws
		// once the empty hook above has run.
		if (node instanceof CompressedGeometry) {
			allGreen &= enableCompressedGeometry((CompressedGeometry)node);
		} else if (node instanceof GeometryArray) {
			allGreen &= enableGeometryArray((GeometryArray)node);
		} else if (node instanceof Raster) {
			allGreen &= enableRaster((Raster)node);
		} else if (node instanceof Text3D) {
			allGreen &= enableText3D((Text3D)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook, applied to every geometry whatever its family.
     */
    protected boolean enableAsGeometry(Geometry node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Compressed geometry follows no references and has no subtypes here.
     */
    protected boolean enableCompressedGeometry(CompressedGeometry node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsCompressedGeometry(node);
		return allGreen;
    }
    
    /**
     * Three bits.
     */
    protected boolean enableAsCompressedGeometry(CompressedGeometry node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 1);
		return allGreen;
    }
    
    /**
     * Six bits for every vertex array, then routing by array kind. The strip and indexed families
     * come before the plain arrays. In Java 3D the indexed strip types extend
     * IndexedGeometryArray, not GeometryStripArray, so they take the indexed branch.
     */
    protected boolean enableGeometryArray(GeometryArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsGeometryArray(node);
		if (node instanceof GeometryStripArray) {
			allGreen &= enableGeometryStripArray((GeometryStripArray)node);
		} else if (node instanceof IndexedGeometryArray) {
			allGreen &= enableIndexedGeometryArray((IndexedGeometryArray)node);
		} else if (node instanceof LineArray) {
			allGreen &= enableLineArray((LineArray)node);
		} else if (node instanceof PointArray) {
			allGreen &= enablePointArray((PointArray)node);
		} else if (node instanceof QuadArray) {
			allGreen &= enableQuadArray((QuadArray)node);
		} else if (node instanceof TriangleArray) {
			allGreen &= enableTriangleArray((TriangleArray)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Six bits shared by all vertex arrays, indexed or not.
     */
    protected boolean enableAsGeometryArray(GeometryArray node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 8);
		allGreen &= capabilityManager.setCapability(
			node, 17);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 6);
		return allGreen;
    }
    
    /**
     * Non-indexed strips: line strips, triangle fans and triangle strips, none of which adds bits.
     * Another strip subclass throws after the six array bits have been sent.
     */
    protected boolean enableGeometryStripArray(GeometryStripArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsGeometryStripArray(node);
		if (node instanceof LineStripArray) {
			allGreen &= enableLineStripArray((LineStripArray)node);
		} else if (node instanceof TriangleFanArray) {
			allGreen &= enableTriangleFanArray((TriangleFanArray)node);
		} else if (node instanceof TriangleStripArray) {
			allGreen &= enableTriangleStripArray((TriangleStripArray)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsGeometryStripArray(GeometryStripArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A LineStripArray ends with the six vertex-array bits.
     */
    protected boolean enableLineStripArray(LineStripArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLineStripArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsLineStripArray(LineStripArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A TriangleFanArray ends with the six vertex-array bits.
     */
    protected boolean enableTriangleFanArray(TriangleFanArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTriangleFanArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsTriangleFanArray(TriangleFanArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A TriangleStripArray ends with the six vertex-array bits.
     */
    protected boolean enableTriangleStripArray(TriangleStripArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTriangleStripArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsTriangleStripArray(TriangleStripArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Four index bits on top of the six array bits, then routing by kind. The indexed strip types
     * go to their own sub-dispatch, and any other indexed subclass throws.
     */
    protected boolean enableIndexedGeometryArray(IndexedGeometryArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedGeometryArray(node);
		if (node instanceof IndexedGeometryStripArray) {
			allGreen &= enableIndexedGeometryStripArray(
				(IndexedGeometryStripArray)node);
		} else if (node instanceof IndexedLineArray) {
			allGreen &= enableIndexedLineArray((IndexedLineArray)node);
		} else if (node instanceof IndexedPointArray) {
			allGreen &= enableIndexedPointArray((IndexedPointArray)node);
		} else if (node instanceof IndexedQuadArray) {
			allGreen &= enableIndexedQuadArray((IndexedQuadArray)node);
		} else if (node instanceof IndexedTriangleArray) {
			allGreen &= enableIndexedTriangleArray(
				(IndexedTriangleArray)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Four bits for index data. Every indexed array gets them, whichever kind follows.
     */
    protected boolean enableAsIndexedGeometryArray(IndexedGeometryArray node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 11);
		allGreen &= capabilityManager.setCapability(
			node, 9);
		allGreen &= capabilityManager.setCapability(
			node, 13);
		allGreen &= capabilityManager.setCapability(
			node, 15);
		return allGreen;
    }
    
    /**
     * Indexed strips: after 6 + 4 bits, one of three kinds, none of which adds bits. An unlisted
     * kind throws after those ten calls.
     */
    protected boolean enableIndexedGeometryStripArray(IndexedGeometryStripArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedGeometryStripArray(node);
		if (node instanceof IndexedLineStripArray) {
			allGreen &= enableIndexedLineStripArray(
				(IndexedLineStripArray)node);
		} else if (node instanceof IndexedTriangleFanArray) {
			allGreen &= enableIndexedTriangleFanArray(
				(IndexedTriangleFanArray)node);
		} else if (node instanceof IndexedTriangleStripArray) {
			allGreen &= enableIndexedTriangleStripArray(
				(IndexedTriangleStripArray)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedGeometryStripArray(IndexedGeometryStripArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with ten calls: six array bits and four index bits.
     */
    protected boolean enableIndexedLineStripArray(IndexedLineStripArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedLineStripArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedLineStripArray(IndexedLineStripArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with ten calls: six array bits and four index bits.
     */
    protected boolean enableIndexedTriangleFanArray(IndexedTriangleFanArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedTriangleFanArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedTriangleFanArray(IndexedTriangleFanArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with ten calls: six array bits and four index bits.
     */
    protected boolean enableIndexedTriangleStripArray(IndexedTriangleStripArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedTriangleStripArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedTriangleStripArray(IndexedTriangleStripArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * An IndexedLineArray ends with the same ten calls as the strips.
     */
    protected boolean enableIndexedLineArray(IndexedLineArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedLineArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedLineArray(IndexedLineArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * An IndexedPointArray ends with ten calls.
     */
    protected boolean enableIndexedPointArray(IndexedPointArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedPointArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedPointArray(IndexedPointArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * An IndexedQuadArray ends with ten calls.
     */
    protected boolean enableIndexedQuadArray(IndexedQuadArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedQuadArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedQuadArray(IndexedQuadArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * An IndexedTriangleArray ends with ten calls.
     */
    protected boolean enableIndexedTriangleArray(IndexedTriangleArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsIndexedTriangleArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsIndexedTriangleArray(IndexedTriangleArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A plain LineArray ends with the six vertex-array bits.
     */
    protected boolean enableLineArray(LineArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLineArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsLineArray(LineArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A plain PointArray ends with the six vertex-array bits.
     */
    protected boolean enablePointArray(PointArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPointArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsPointArray(PointArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A plain QuadArray ends with the six vertex-array bits.
     */
    protected boolean enableQuadArray(QuadArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsQuadArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsQuadArray(QuadArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A plain TriangleArray ends with the six vertex-array bits.
     */
    protected boolean enableTriangleArray(TriangleArray node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTriangleArray(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsTriangleArray(TriangleArray node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Only the raster's own bits are sent. The image and depth component a raster can hold are not
     * walked from here.
     */
    protected boolean enableRaster(Raster node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsRaster(node);
		return allGreen;
    }
    
    /**
     * Six bits.
     */
    protected boolean enableAsRaster(Raster node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 6);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 8);
		allGreen &= capabilityManager.setCapability(
			node, 10);
		return allGreen;
    }
    
    /**
     * A Text3D gets only its own bits and no references are followed.
     */
    protected boolean enableText3D(Text3D node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsText3D(node);
		return allGreen;
    }
    
    /**
     * Seven bits.
     */
    protected boolean enableAsText3D(Text3D node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 6);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 10);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 8);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		return allGreen;
    }
    
    /**
     * Three shared image bits, then 2D or 3D, neither of which adds bits, so a listed image ends
     * with three calls. It is reached for a texture's base image and for components passed in
     * directly. Another ImageComponent subclass throws after the three calls.
     */
    protected boolean enableImageComponent(ImageComponent node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsImageComponent(node);
		if (node instanceof ImageComponent2D) {
			allGreen &= enableImageComponent2D((ImageComponent2D)node);
		} else if (node instanceof ImageComponent3D) {
			allGreen &= enableImageComponent3D((ImageComponent3D)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * The only bits an image receives on this path.
     */
    protected boolean enableAsImageComponent(ImageComponent node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 1);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		return allGreen;
    }
    
    /**
     * Also entered straight from enableBackground, which skips enableAsImageComponent. On that
     * path a background image gets no bits, because this hook is empty.
     */
    protected boolean enableImageComponent2D(ImageComponent2D node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsImageComponent2D(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsImageComponent2D(ImageComponent2D node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A 3D image adds nothing beyond the three shared image bits.
     */
    protected boolean enableImageComponent3D(ImageComponent3D node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsImageComponent3D(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsImageComponent3D(ImageComponent3D node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Reached from the Appearance's second slot or directly as a component.
     */
    protected boolean enableLineAttributes(LineAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLineAttributes(node);
		return allGreen;
    }
    
    /**
     * Three bits.
     */
    protected boolean enableAsLineAttributes(LineAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		return allGreen;
    }
    
    /**
     * Reached from the Appearance's third slot or directly as a component.
     */
    protected boolean enableMaterial(Material node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsMaterial(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsMaterial(Material node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		return allGreen;
    }
    
    /**
     * Reached only when passed in as a component. enableSound does not follow a sound's data, so a
     * container attached to a Sound is not visited.
     */
    protected boolean enableMediaContainer(MediaContainer node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsMediaContainer(node);
		return allGreen;
    }
    
    /**
     * Two bits.
     */
    protected boolean enableAsMediaContainer(MediaContainer node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		return allGreen;
    }
    
    /**
     * Reached from an Appearance slot or directly as a component.
     */
    protected boolean enablePointAttributes(PointAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPointAttributes(node);
		return allGreen;
    }
    
    /**
     * Two bits.
     */
    protected boolean enableAsPointAttributes(PointAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		return allGreen;
    }
    
    /**
     * Reached from an Appearance slot or directly as a component.
     */
    protected boolean enablePolygonAttributes(PolygonAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPolygonAttributes(node);
		return allGreen;
    }
    
    /**
     * Four bits.
     */
    protected boolean enableAsPolygonAttributes(PolygonAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 6);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		return allGreen;
    }
    
    /**
     * Reached from an Appearance slot or directly as a component.
     */
    protected boolean enableRenderingAttributes(RenderingAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsRenderingAttributes(node);
		return allGreen;
    }
    
    /**
     * Three bits.
     */
    protected boolean enableAsRenderingAttributes(RenderingAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		return allGreen;
    }
    
    /**
     * Reached from an Appearance slot or directly as a component.
     */
    protected boolean enableTexCoordGeneration(TexCoordGeneration node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTexCoordGeneration(node);
		return allGreen;
    }
    
    /**
     * Four bits.
     */
    protected boolean enableAsTexCoordGeneration(TexCoordGeneration node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 3);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		return allGreen;
    }
    
    /**
     * Six texture bits, then the subtype dispatch, then the base image. Because of that order, an
     * unlisted Texture subclass throws before its image is touched, while a listed one always has
     * its level-0 image sent through enableImageComponent. If that level holds no image, the null
     * counts as success. Worked: a Texture2D with an image gives 6 + 0 + 3 = 9 calls.
     */
    protected boolean enableTexture(Texture node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTexture(node);
		if (node instanceof Texture2D) {
			allGreen &= enableTexture2D((Texture2D)node);
		} else if (node instanceof Texture3D) {
			allGreen &= enableTexture3D((Texture3D)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown NodeComponent "+node.getClass());
		}
		
		// Only the base level image is enabled
		allGreen &= enableImageComponent(node.getImage(0));
		return allGreen;
    }
    
    /**
     * Six bits shared by 2D and 3D textures.
     */
    protected boolean enableAsTexture(Texture node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 6);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 3);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		allGreen &= capabilityManager.setCapability(
			node, 5);
		return allGreen;
    }
    
    /**
     * No bits of its own. The texture's total comes from the six shared bits and its base image.
     */
    protected boolean enableTexture2D(Texture2D node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTexture2D(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsTexture2D(Texture2D node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Same as the 2D case: no bits of its own, and the image is still walked by the caller.
     */
    protected boolean enableTexture3D(Texture3D node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTexture3D(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsTexture3D(Texture3D node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Reached from an Appearance slot or directly as a component.
     */
    protected boolean enableTextureAttributes(TextureAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTextureAttributes(node);
		return allGreen;
    }
    
    /**
     * Three bits.
     */
    protected boolean enableAsTextureAttributes(TextureAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 2);
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 4);
		return allGreen;
    }
    
    /**
     * Reached from the Appearance's last slot or directly as a component.
     */
    protected boolean enableTransparencyAttributes(TransparencyAttributes node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTransparencyAttributes(node);
		return allGreen;
    }
    
    /**
     * Two bits.
     */
    protected boolean enableAsTransparencyAttributes(TransparencyAttributes node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 0);
		allGreen &= capabilityManager.setCapability(
			node, 2);
		return allGreen;
    }
    
    /**
     * Five bits common to every node, then the Group branch or the Leaf branch. The throw is
     * reached only by a Node subclass that is neither, and it comes after the five calls.
     */
    protected boolean enableNode(Node node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsNode(node);
		if (node instanceof Group) {
			allGreen &= enableGroup((Group)node);
		} else if (node instanceof Leaf) {
			allGreen &= enableLeaf((Leaf)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Five bits for every node, groups and leaves alike. They are sent before any subtype bits.
     */
    protected boolean enableAsNode(Node node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 9);
		allGreen &= capabilityManager.setCapability(
			node, 3);
		allGreen &= capabilityManager.setCapability(
			node, 7);
		allGreen &= capabilityManager.setCapability(
			node, 11);
		allGreen &= capabilityManager.setCapability(
			node, 5);
		return allGreen;
    }
    
    /**
     * Group order: group bits, then the subtype branch, then the children. An unlisted subclass
     * of Group throws before any of its children are processed.
     */
    protected boolean enableGroup(Group node)
    	throws UnknownNodeException
    {
		// A null group counts as success, which matters when a background's geometry slot is
		// empty.
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsGroup(node);
		if (node instanceof BranchGroup) {
			allGreen &= enableBranchGroup((BranchGroup)node);
		} else if (node instanceof OrderedGroup) {
			allGreen &= enableOrderedGroup((OrderedGroup)node);
		} else if (node instanceof SharedGroup) {
			allGreen &= enableSharedGroup((SharedGroup)node);
		} else if (node instanceof Switch) {
			allGreen &= enableSwitch((Switch)node);
		} else if (node instanceof TransformGroup) {
			allGreen &= enableTransformGroup((TransformGroup)node);
		} else if (node.getClass() != Group.class) {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		
		// Children are enumerated from the group itself, and each goes back through enableNode.
		// The walk is therefore depth-first, and its recursion depth equals the tree depth. A null
		// child passes through enableNode's null check as true. A SharedGroup's children are
		// walked here like those of any other group.
		Enumeration e = node.getAllChildren();
		while (e.hasMoreElements()) {
			Node child = (Node)e.nextElement();
			// An exception from any descendant leaves the remaining siblings, and the rest of the
			// tree, unvisited.
			allGreen &= enableNode(child);
		}
		
		return allGreen;
    }
    
    /**
     * Two bits on every group, including a plain Group and every listed subclass.
     */
    protected boolean enableAsGroup(Group node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 15);
		return allGreen;
    }
    
    /**
     * Twelve leaf families in an ordered chain; none is admitted by exact-class identity. A leaf
     * class outside them throws, from this chain or from a nested one.
     */
    protected boolean enableLeaf(Leaf node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLeaf(node);
		if (node instanceof Background) {
			allGreen &= enableBackground((Background)node);
		} else if (node instanceof Behavior) {
			allGreen &= enableBehavior((Behavior)node);
		} else if (node instanceof BoundingLeaf) {
			allGreen &= enableBoundingLeaf((BoundingLeaf)node);
		} else if (node instanceof Clip) {
			allGreen &= enableClip((Clip)node);
		} else if (node instanceof Fog) {
			allGreen &= enableFog((Fog)node);
		} else if (node instanceof Light) {
			allGreen &= enableLight((Light)node);
		} else if (node instanceof Link) {
			allGreen &= enableLink((Link)node);
		} else if (node instanceof Morph) {
			allGreen &= enableMorph((Morph)node);
		} else if (node instanceof Shape3D) {
			allGreen &= enableShape3D((Shape3D)node);
		} else if (node instanceof Sound) {
			allGreen &= enableSound((Sound)node);
		} else if (node instanceof Soundscape) {
			allGreen &= enableSoundscape((Soundscape)node);
		} else if (node instanceof ViewPlatform) {
			allGreen &= enableViewPlatform((ViewPlatform)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		
		return allGreen;
    }
    
    /**
     * Empty hook, so leaves add no bits at this level.
     */
    protected boolean enableAsLeaf(Leaf node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Adds nothing beyond the five node bits and two group bits. The caller walks the children
     * afterwards.
     */
    protected boolean enableBranchGroup(BranchGroup node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsBranchGroup(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsBranchGroup(BranchGroup node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * DecalGroup is tested first because it extends OrderedGroup. The exact-class test then admits
     * a plain OrderedGroup and rejects any other subclass.
     */
    protected boolean enableOrderedGroup(OrderedGroup node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsOrderedGroup(node);
		if (node instanceof DecalGroup) {
			allGreen &= enableDecalGroup((DecalGroup)node);
		} else if (node.getClass() != OrderedGroup.class) {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsOrderedGroup(OrderedGroup node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A DecalGroup adds nothing beyond the node and group bits.
     */
    protected boolean enableDecalGroup(DecalGroup node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDecalGroup(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsDecalGroup(DecalGroup node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Adds nothing, and its children are walked by enableGroup. A Link that points at this group
     * does not lead here.
     */
    protected boolean enableSharedGroup(SharedGroup node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsSharedGroup(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsSharedGroup(SharedGroup node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A Switch is handled like any group, and all its children are walked, not only the selected
     * one.
     */
    protected boolean enableSwitch(Switch node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsSwitch(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsSwitch(Switch node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 17);
		return allGreen;
    }
    
    /**
     * Worked count for a TransformGroup: 5 node bits, 2 group bits and this 1, so 8 setCapability
     * calls before enableGroup moves on to its children.
     */
    protected boolean enableTransformGroup(TransformGroup node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTransformGroup(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsTransformGroup(TransformGroup node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 17);
		return allGreen;
    }
    
    /**
     * Four background bits, then its image and its geometry branch. When the geometry is set, it
     * is a BranchGroup and goes through enableNode, so it gets the full node, group and child
     * walk. A null image or geometry counts as success.
     */
    protected boolean enableBackground(Background node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsBackground(node);
		
		// The image goes to the 2D handler directly, not through enableImageComponent.
		allGreen &= enableImageComponent2D(node.getImage());
		allGreen &= enableNode(node.getGeometry());
		
		return allGreen;
    }
    
    /**
     * Four bits.
     */
    protected boolean enableAsBackground(Background node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 16);
		allGreen &= capabilityManager.setCapability(
			node, 18);
		allGreen &= capabilityManager.setCapability(
			node, 14);
		return allGreen;
    }
    
    /**
     * Behavior adds no bits. Three families are recognised, and any other Behavior subclass throws
     * after the five node bits have been sent.
     */
    protected boolean enableBehavior(Behavior node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsBehavior(node);
		if (node instanceof Billboard) {
			allGreen &= enableBillboard((Billboard)node);
		} else if (node instanceof Interpolator) {
			allGreen &= enableInterpolator((Interpolator)node);
		} else if (node instanceof LOD) {
			allGreen &= enableLOD((LOD)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsBehavior(Behavior node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * A Billboard gets only the node bits. Its target group is not walked from here.
     */
    protected boolean enableBillboard(Billboard node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsBillboard(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsBillboard(Billboard node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Seven kinds; the path interpolators go to their own sub-dispatch. Every interpolator level
     * is an empty hook, so any listed interpolator ends with just the five node bits. Its target
     * and timing objects are not walked.
     */
    protected boolean enableInterpolator(Interpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsInterpolator(node);
		if (node instanceof ColorInterpolator) {
			allGreen &= enableColorInterpolator((ColorInterpolator)node);
		} else if (node instanceof PathInterpolator) {
			allGreen &= enablePathInterpolator((PathInterpolator)node);
		} else if (node instanceof PositionInterpolator) {
			allGreen &= enablePositionInterpolator((PositionInterpolator)node);
		} else if (node instanceof RotationInterpolator) {
			allGreen &= enableRotationInterpolator((RotationInterpolator)node);
		} else if (node instanceof ScaleInterpolator) {
			allGreen &= enableScaleInterpolator((ScaleInterpolator)node);
		} else if (node instanceof SwitchValueInterpolator) {
			allGreen &= enableSwitchValueInterpolator((SwitchValueInterpolator)node);
		} else if (node instanceof TransparencyInterpolator) {
			allGreen &= enableTransparencyInterpolator((TransparencyInterpolator)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsInterpolator(Interpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableColorInterpolator(ColorInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsColorInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsColorInterpolator(ColorInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Four path kinds. Any other PathInterpolator subclass throws.
     */
    protected boolean enablePathInterpolator(PathInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPathInterpolator(node);
		if (node instanceof PositionPathInterpolator) {
			allGreen &= enablePositionPathInterpolator(
				(PositionPathInterpolator)node);
		} else if (node instanceof RotationPathInterpolator) {
			allGreen &= enableRotationPathInterpolator(
				(RotationPathInterpolator)node);
		} else if (node instanceof RotPosPathInterpolator) {
			allGreen &= enableRotPosPathInterpolator(
				(RotPosPathInterpolator)node);
		} else if (node instanceof RotPosScalePathInterpolator) {
			allGreen &= enableRotPosScalePathInterpolator(
				(RotPosScalePathInterpolator)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsPathInterpolator(PathInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enablePositionPathInterpolator(PositionPathInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPositionPathInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsPositionPathInterpolator(PositionPathInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableRotationPathInterpolator(RotationPathInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsRotationPathInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsRotationPathInterpolator(RotationPathInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableRotPosPathInterpolator(RotPosPathInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsRotPosPathInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsRotPosPathInterpolator(RotPosPathInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableRotPosScalePathInterpolator(RotPosScalePathInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsRotPosScalePathInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsRotPosScalePathInterpolator(RotPosScalePathInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enablePositionInterpolator(PositionInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPositionInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsPositionInterpolator(PositionInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableRotationInterpolator(RotationInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsRotationInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsRotationInterpolator(RotationInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableScaleInterpolator(ScaleInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsScaleInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsScaleInterpolator(ScaleInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableSwitchValueInterpolator(SwitchValueInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsSwitchValueInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsSwitchValueInterpolator(SwitchValueInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableTransparencyInterpolator(TransparencyInterpolator node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsTransparencyInterpolator(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsTransparencyInterpolator(TransparencyInterpolator node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Only DistanceLOD is accepted; any other LOD subclass throws. The switches an LOD drives are
     * not walked from here. They are reached only if they sit in the tree as children of some
     * group.
     */
    protected boolean enableLOD(LOD node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLOD(node);
		if (node instanceof DistanceLOD) {
			allGreen &= enableDistanceLOD((DistanceLOD)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsLOD(LOD node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Ends with the five node bits.
     */
    protected boolean enableDistanceLOD(DistanceLOD node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDistanceLOD(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsDistanceLOD(DistanceLOD node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * No references are followed.
     */
    protected boolean enableBoundingLeaf(BoundingLeaf node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsBoundingLeaf(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsBoundingLeaf(BoundingLeaf node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		return allGreen;
    }
    
    /**
     * No references are followed.
     */
    protected boolean enableClip(Clip node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsClip(node);
		return allGreen;
    }
    
    /**
     * Two bits.
     */
    protected boolean enableAsClip(Clip node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 14);
		return allGreen;
    }
    
    /**
     * Three shared fog bits, then one bit from whichever subtype matches. Worked for a LinearFog:
     * 5 + 3 + 1 = 9 calls. Any other Fog subclass throws after the first eight.
     */
    protected boolean enableFog(Fog node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsFog(node);
		if (node instanceof ExponentialFog) {
			allGreen &= enableExponentialFog((ExponentialFog)node);
		} else if (node instanceof LinearFog) {
			allGreen &= enableLinearFog((LinearFog)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Three bits shared by both fog kinds.
     */
    protected boolean enableAsFog(Fog node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 14);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 18);
		return allGreen;
    }
    
    /**
     * Reached only through enableFog's first branch.
     */
    protected boolean enableExponentialFog(ExponentialFog node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsExponentialFog(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsExponentialFog(ExponentialFog node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 16);
		return allGreen;
    }
    
    /**
     * Reached only through enableFog's second branch.
     */
    protected boolean enableLinearFog(LinearFog node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLinearFog(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsLinearFog(LinearFog node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 16);
		return allGreen;
    }
    
    /**
     * Four bits for every light, then three kinds. SpotLight is not listed here because it extends
     * PointLight and is handled inside enablePointLight. Any other Light subclass throws.
     */
    protected boolean enableLight(Light node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLight(node);
		if (node instanceof AmbientLight) {
			allGreen &= enableAmbientLight((AmbientLight)node);
		} else if (node instanceof DirectionalLight) {
			allGreen &= enableDirectionalLight((DirectionalLight)node);
		} else if (node instanceof PointLight) {
			allGreen &= enablePointLight((PointLight)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Four bits.
     */
    protected boolean enableAsLight(Light node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 14);
		allGreen &= capabilityManager.setCapability(
			node, 16);
		allGreen &= capabilityManager.setCapability(
			node, 28);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		return allGreen;
    }
    
    /**
     * An AmbientLight adds nothing beyond the node and light bits.
     */
    protected boolean enableAmbientLight(AmbientLight node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsAmbientLight(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsAmbientLight(AmbientLight node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * Adds one bit on top of the light bits.
     */
    protected boolean enableDirectionalLight(DirectionalLight node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsDirectionalLight(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsDirectionalLight(DirectionalLight node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 18);
		return allGreen;
    }
    
    /**
     * SpotLight is tested first. The exact-class test then admits a plain PointLight and rejects
     * any other subclass.
     */
    protected boolean enablePointLight(PointLight node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPointLight(node);
		if (node instanceof SpotLight) {
			allGreen &= enableSpotLight((SpotLight)node);
		} else if (node.getClass() != PointLight.class) {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Two bits, which a SpotLight also receives.
     */
    protected boolean enableAsPointLight(PointLight node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 20);
		allGreen &= capabilityManager.setCapability(
			node, 18);
		return allGreen;
    }
    
    /**
     * Worked total for a SpotLight: 5 node, 4 light, 2 point-light and 3 spot bits, so 14 calls.
     */
    protected boolean enableSpotLight(SpotLight node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsSpotLight(node);
		return allGreen;
    }
    
    /**
     * Three bits.
     */
    protected boolean enableAsSpotLight(SpotLight node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 25);
		allGreen &= capabilityManager.setCapability(
			node, 27);
		allGreen &= capabilityManager.setCapability(
			node, 23);
		return allGreen;
    }
    
    /**
     * Only the link's own bit is sent. The SharedGroup it refers to is not walked from here.
     */
    protected boolean enableLink(Link node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsLink(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsLink(Link node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		return allGreen;
    }
    
    /**
     * Only the morph's own bits are sent. Its geometry arrays and appearance are not walked.
     */
    protected boolean enableMorph(Morph node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsMorph(node);
		return allGreen;
    }
    
    /**
     * Four bits.
     */
    protected boolean enableAsMorph(Morph node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 14);
		allGreen &= capabilityManager.setCapability(
			node, 18);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 16);
		return allGreen;
    }
    
    /**
     * Three shape bits, then its appearance and its geometry. In Java 3D, getGeometry() returns
     * the geometry at index 0, so any further geometries added to the shape are not walked.
     */
    protected boolean enableShape3D(Shape3D node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsShape3D(node);
		
		// The appearance is handled before the geometry, so an unknown texture type in the
		// appearance throws before the geometry is reached.
		allGreen &= enableAppearance(node.getAppearance());
		allGreen &= enableGeometry(node.getGeometry());
		
		return allGreen;
    }
    
    /**
     * Three bits.
     */
    protected boolean enableAsShape3D(Shape3D node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 14);
		allGreen &= capabilityManager.setCapability(
			node, 16);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		return allGreen;
    }
    
    /**
     * Twelve bits for every sound, then two kinds. ConeSound is handled inside enablePointSound
     * because it extends PointSound. The sound's data container is not walked.
     */
    protected boolean enableSound(Sound node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsSound(node);
		if (node instanceof BackgroundSound) {
			allGreen &= enableBackgroundSound(
				(BackgroundSound)node);
		} else if (node instanceof PointSound) {
			allGreen &= enablePointSound(
				(PointSound)node);
		} else {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Twelve bits, the largest set in this class for a single level.
     */
    protected boolean enableAsSound(Sound node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 31);
		allGreen &= capabilityManager.setCapability(
			node, 20);
		allGreen &= capabilityManager.setCapability(
			node, 28);
		allGreen &= capabilityManager.setCapability(
			node, 22);
		allGreen &= capabilityManager.setCapability(
			node, 14);
		allGreen &= capabilityManager.setCapability(
			node, 30);
		allGreen &= capabilityManager.setCapability(
			node, 29);
		allGreen &= capabilityManager.setCapability(
			node, 16);
		allGreen &= capabilityManager.setCapability(
			node, 26);
		allGreen &= capabilityManager.setCapability(
			node, 18);
		allGreen &= capabilityManager.setCapability(
			node, 24);
		allGreen &= capabilityManager.setCapability(
			node, 12);
		return allGreen;
    }
    
    /**
     * A BackgroundSound ends with 5 + 12 = 17 calls.
     */
    protected boolean enableBackgroundSound(BackgroundSound node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsBackgroundSound(node);
		return allGreen;
    }
    
    /**
     * Empty hook; it returns true.
     */
    protected boolean enableAsBackgroundSound(BackgroundSound node)
    {
		boolean allGreen = true;
		return allGreen;
    }
    
    /**
     * ConeSound is tested first. The exact-class test then admits a plain PointSound and rejects
     * any other subclass.
     */
    protected boolean enablePointSound(PointSound node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsPointSound(node);
		if (node instanceof ConeSound) {
			allGreen &= enableConeSound((ConeSound)node);
		} else if (node.getClass() != PointSound.class) {
			throw new UnknownNodeException(this,
				"Unknown node "+node.getClass());
		}
		return allGreen;
    }
    
    /**
     * Two bits, which a ConeSound also receives.
     */
    protected boolean enableAsPointSound(PointSound node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 34);
		allGreen &= capabilityManager.setCapability(
			node, 32);
		return allGreen;
    }
    
    /**
     * Worked total for a ConeSound: 5 node, 12 sound, 2 point-sound and 2 cone bits, so 21 calls.
     */
    protected boolean enableConeSound(ConeSound node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsConeSound(node);
		return allGreen;
    }
    
    /**
     * Two bits.
     */
    protected boolean enableAsConeSound(ConeSound node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 38);
		allGreen &= capabilityManager.setCapability(
			node, 36);
		return allGreen;
    }
    
    /**
     * Only the soundscape's own bits are sent. Its aural attributes are not walked.
     */
    protected boolean enableSoundscape(Soundscape node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsSoundscape(node);
		return allGreen;
    }
    
    /**
     * Two bits.
     */
    protected boolean enableAsSoundscape(Soundscape node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		allGreen &= capabilityManager.setCapability(
			node, 14);
		return allGreen;
    }
    
    /**
     * No references are followed.
     */
    protected boolean enableViewPlatform(ViewPlatform node)
    	throws UnknownNodeException
    {
		if (node==null) return true;
		boolean allGreen = true;
		allGreen &= enableAsViewPlatform(node);
		return allGreen;
    }
    
    /**
     * One bit.
     */
    protected boolean enableAsViewPlatform(ViewPlatform node)
    {
		boolean allGreen = true;
		allGreen &= capabilityManager.setCapability(
			node, 12);
		return allGreen;
    }
}
