/*
 * Saves a small live Java3D scene with VRML97SaverX and reads the file back with VrmlReader. It
 * checks the transform's translation, rotation and scale, then each primitive's type, size and
 * material, and the text string. The scene holds a box, a cone, a sphere, a cylinder and a text
 * under one TransformGroup, and they are expected back in the order they were added.
 */
package cgc.cutenet.j3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Vector3d;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cgc.cutenet.j3d.VrmlReader.VNode;

public class VRML97SaverXTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Tolerance for floats that pass through the file as decimal text.
	 */
	private static final float EPS = 1e-5f;

	/** A live, compiled scene made ready for saving as the 3D world makes its subgraphs. */
	private static BranchGroup liveScene(TransformGroup content) {
		// Capabilities are set before compile and before the branch is attached to a Locale,
		// because Java3D refuses capability changes on nodes that are compiled or live. The saver
		// then reads the live graph.
		BranchGroup root = new BranchGroup();
		root.addChild(content);
		new VRML97SaverCapabler().setCapabilities(root);
		root.compile();
		new Locale(new VirtualUniverse()).addBranchGraph(root);
		return root;
	}

	private static VNode geometryOf(VNode shape) {
		// Checks that the node is a Shape and returns its geometry node, or null if it has none.
		assertEquals("Shape", shape.type);
		return shape.child("geometry");
	}

	@Test
	public void savedFileReadsBackAsTheSameShapesSizesAndPlaces() throws Exception {
		TransformGroup tg = new TransformGroup();
		Transform3D t = new Transform3D();
		// rotY(0.5) then setScale: the rotation is expected back as axis (0, 1, 0) with angle 0.5,
		// and the scale separately as 2 3 4.
		t.rotY(0.5);
		t.setScale(new Vector3d(2, 3, 4));
		t.setTranslation(new Vector3d(1, -2, 3));
		tg.setTransform(t);
		Appearance red = new Appearance();
		Material material = new Material();
		material.setDiffuseColor(1f, 0f, 0f);
		red.setMaterial(material);
		tg.addChild(new PrimitiveBox(0.5f, 1f, 1.5f, red));
		tg.addChild(new PrimitiveCone(1f, 2f));
		tg.addChild(new PrimitiveSphere(0.3f));
		tg.addChild(new PrimitiveCylinder(0.25f, 4f));
		tg.addChild(new PrimitiveText("a \"b\"", "SansSerif", 1, 0));

		VRML97SaverX saver = new VRML97SaverX();
		saver.setBranchGroup(liveScene(tg));
		File file = folder.newFile("scene.wrl");
		// save returns true when the file has been written.
		assertEquals(true, saver.save(file));

		List<VNode> top = VrmlReader.read(file);
		assertEquals(1, top.size());
		assertEquals("Group", top.get(0).type);
		// The file is expected to hold one top Group, and its first child is the Transform that
		// comes from tg.
		VNode transform = top.get(0).children("children").get(0);
		assertEquals("Transform", transform.type);
		assertArrayEquals(new float[] {1f, -2f, 3f}, transform.floats("translation"), EPS);
		assertArrayEquals(new float[] {0f, 1f, 0f, 0.5f}, transform.floats("rotation"), EPS);
		assertArrayEquals(new float[] {2f, 3f, 4f}, transform.floats("scale"), EPS);

		List<VNode> shapes = transform.children("children");
		// Five children, one Shape per primitive, in the order of the addChild calls above.
		assertEquals(5, shapes.size());
		// Java3D's box takes half extents; VRML's size is the full length of each side.
		VNode box = geometryOf(shapes.get(0));
		assertEquals("Box", box.type);
		assertArrayEquals(new float[] {1f, 2f, 3f}, box.floats("size"), EPS);
		VNode boxMaterial = shapes.get(0).child("appearance").child("material");
		assertArrayEquals(new float[] {1f, 0f, 0f}, boxMaterial.floats("diffuseColor"), EPS);

		VNode cone = geometryOf(shapes.get(1));
		assertEquals("Cone", cone.type);
		assertArrayEquals(new float[] {1f}, cone.floats("bottomRadius"), EPS);
		assertArrayEquals(new float[] {2f}, cone.floats("height"), EPS);

		VNode sphere = geometryOf(shapes.get(2));
		assertEquals("Sphere", sphere.type);
		assertArrayEquals(new float[] {0.3f}, sphere.floats("radius"), EPS);

		VNode cylinder = geometryOf(shapes.get(3));
		assertEquals("Cylinder", cylinder.type);
		assertArrayEquals(new float[] {0.25f}, cylinder.floats("radius"), EPS);
		assertArrayEquals(new float[] {4f}, cylinder.floats("height"), EPS);

		// Text is geometry: it is written inside a Shape, as VRML97 requires.
		VNode text = geometryOf(shapes.get(4));
		assertEquals("Text", text.type);
		// The saver writes the quotes in the text escaped. StreamTokenizer removes the
		// backslashes, so the original string comes back.
		assertEquals("a \"b\"", text.fields.get("string").get(0));
	}
}
