package cgc.cutenet.j3d;

import cv97.node.AppearanceNode;
import cv97.node.BoxNode;
import cv97.node.ConeNode;
import cv97.node.CylinderNode;
import cv97.node.GeometryNode;
import cv97.node.Node;
import cv97.node.ShapeNode;
import cv97.node.SphereNode;
import cv97.node.TextNode;

import javax.media.j3d.Appearance;
import javax.media.j3d.Group;
import javax.media.j3d.Shape3D;

/**
 * Java3D->VRML97 scene conversion that also writes VRML primitives
 * (sphere, cone, cylinder, box, text) as VRML97 primitive nodes.
 */
public class VRML97SaverX extends VRML97Saver {

public VRML97SaverX() {
	super();
}

/**
 * add a Java3D Group node and its children to current VRML97Node.
 *
 */
public void addJ3dGroupNode(Group j3dGroup) {
	if (j3dGroup == null) {
		return;
	}
	// A null result skips the whole subtree, so none of the children are visited.
	Node vrml97Node = addJ3dNode(j3dGroup);
	if (vrml97Node == null) {
		return;
	}
	// Makes the new node the parent of everything added during the loop. It must be matched by the
	// pop after the loop, and an exception in between leaves it pushed.
	pushVRML97Node(vrml97Node);
	// allow reading of the group's children
	setCapability(j3dGroup, 12);
	for (int n = 0; n < j3dGroup.numChildren(); n++) {
		javax.media.j3d.Node j3dChildNode = j3dGroup.getChild(n);
		// Tested before Group, so a primitive that is also a Group becomes one node and its
		// internal children are not walked.
		if (j3dChildNode instanceof VrmlPrimitive) {
			addJ3dNode(j3dChildNode);
		} else if (j3dChildNode instanceof Group) {
			addJ3dGroupNode((Group)j3dChildNode);
		} else {
			addJ3dNode(j3dChildNode);
		}
	}
	popVRML97Node();
}

/**
 * Create VRML97 Node from Java3D node.
 *
 */
public Node createVRML97Node(javax.media.j3d.Node j3dNode) {
	// Primitive types are tested first; anything else falls through to the base conversion.
	if (j3dNode instanceof PrimitiveSphere) {
		return (createVRML97SphereNode((PrimitiveSphere)j3dNode));
	}
	if (j3dNode instanceof PrimitiveCone) {
		return (createVRML97ConeNode((PrimitiveCone)j3dNode));
	}
	if (j3dNode instanceof PrimitiveCylinder) {
		return (createVRML97CylinderNode((PrimitiveCylinder)j3dNode));
	}
	if (j3dNode instanceof PrimitiveBox) {
		return createVRML97BoxNode((PrimitiveBox)j3dNode);
	}	
	if (j3dNode instanceof PrimitiveText) {
		return createVRML97ShapeNode(createVRML97TextNode((PrimitiveText)j3dNode), (Shape3D)j3dNode);
	}	
	return (super.createVRML97Node(j3dNode));
}

/**
 * create VRML97 ShapeNode from AppearanceNode and GeometryNode.
 *
 * @param appNode the AppearanceNode
 * @param geomNode the GeometryNode
 * @return a VRML97 ShapeNode
 */
public ShapeNode createVRML97ShapeNode(AppearanceNode appNode, GeometryNode geomNode)
{
	ShapeNode vrml97Node = new ShapeNode();
	// Either part may be null, giving a Shape with only one child or none.
	if (appNode != null) {
		vrml97Node.addChildNode(appNode);
	}
	if (geomNode != null) {
		vrml97Node.addChildNode(geomNode);
	}
	return vrml97Node;
}

/**
 * create VRML97 ShapeNode from Java3D Shape3D and GeometryNode.
 *
 * @param geomNode the GeomtryNode of the Java3D Shape3D
 * @param j3dShape the Java3D Shape3D
 * @return a VRML97 ShapeNode
 */
public ShapeNode createVRML97ShapeNode(GeometryNode geomNode, Shape3D j3dShape)
{
	// j3dShape must not be null, because its appearance is read unconditionally.
	Appearance j3dApp = j3dShape.getAppearance();
	AppearanceNode appNode = null;
	if (j3dApp != null) {
		appNode = createVRML97AppearanceNode(j3dApp);
	}
	return (createVRML97ShapeNode(appNode, geomNode));
}

/**
 * create VRML97 SphereNode from Java3D PrimitiveSphere.
 *
 * @param j3dNode the Java3D PrimitiveSphere
 * @return a VRML97 Node
 */
public ShapeNode createVRML97SphereNode(PrimitiveSphere j3dNode) {
	SphereNode vrml97Node = new SphereNode();
	float radius = j3dNode.getRadius();
	vrml97Node.setRadius(radius);
	Shape3D j3dShape = j3dNode.getShape();
	return (createVRML97ShapeNode(vrml97Node, j3dShape));
}

/**
 * create VRML97 ConeNode from Java3D PrimitiveCone.
 *
 * @param j3dNode the Java3D PrimitiveCone
 * @return a VRML97 Node
 */
public ShapeNode createVRML97ConeNode(PrimitiveCone j3dNode) {
	ConeNode vrml97Node = new ConeNode();
	float radius = j3dNode.getRadius();
	float height = j3dNode.getHeight();
	// The Java3D radius becomes the VRML bottomRadius.
	vrml97Node.setBottomRadius(radius);
	vrml97Node.setHeight(height);
	// Only the appearance of shape 0 is written; other parts keep none in the output.
	Shape3D j3dShape = j3dNode.getShape(0);
	return (createVRML97ShapeNode(vrml97Node, j3dShape));
}

/**
 * create VRML97 CylinderNode from Java3D PrimitiveCylinder.
 *
 * @param j3dNode the Java3D PrimitiveCylinder
 * @return a VRML97 Node
 */
public ShapeNode createVRML97CylinderNode(PrimitiveCylinder j3dNode) {
	CylinderNode vrml97Node = new CylinderNode();
	float radius = j3dNode.getRadius();
	float height = j3dNode.getHeight();
	vrml97Node.setRadius(radius);
	vrml97Node.setHeight(height);
	Shape3D j3dShape = j3dNode.getShape(0);
	return createVRML97ShapeNode(vrml97Node, j3dShape);
}

/**
 * create VRML97 BoxNode from Java3D PrimitiveBox.
 *
 * @param j3dNode the Java3D PrimitiveBox
 * @return a VRML97 Node
 */
public ShapeNode createVRML97BoxNode(PrimitiveBox j3dNode) {
	BoxNode vrml97Node = new BoxNode();
	// Java3D gives half extents; the VRML size is the full length of each side.
	float x = j3dNode.getXDim() * 2f;
	float y = j3dNode.getYDim() * 2f;
	float z = j3dNode.getZDim() * 2f;
	vrml97Node.setSize(x, y, z);
	// The appearance comes from the shape at index 4 only.
	Shape3D j3dShape = j3dNode.getShape(4);
	return (createVRML97ShapeNode(vrml97Node, j3dShape));
}

/**
 * create VRML97 TextNode from Java3D PrimitiveText.
 *
 * @param j3dNode the Java3D PrimitiveText
 * @return a VRML97 Node
 */
public TextNode createVRML97TextNode(PrimitiveText j3dNode) {
	// The caller puts the text into a Shape. Null text yields a node with no strings.
	TextNode vrml97Node = new TextNode();
	String string = j3dNode.getText();
	if (string != null) {
		vrml97Node.addString(string);
	}
	return vrml97Node;
}

}
