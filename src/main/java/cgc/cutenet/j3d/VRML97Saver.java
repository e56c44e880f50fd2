package cgc.cutenet.j3d;

import cv97.SceneGraph;
import cv97.node.AppearanceNode;
import cv97.node.GroupNode;
import cv97.node.MaterialNode;
import cv97.node.Node;
import cv97.node.ShapeNode;
import cv97.node.TransformNode;

import java.io.File;
import java.io.IOException;
import java.util.Stack;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Material;
import javax.media.j3d.SceneGraphObject;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

/**
 * Java3D->VRML97 scene conversion.
 * A TransformGroup becomes a Transform, any other Group a Group, and a Shape3D a Shape with
 * its appearance and material. Other nodes (lights, behaviors...) are not written.
 * Parts of a live or compiled scene are read only where their capabilities allow it
 * (see VRML97SaverCapabler).
 */
public class VRML97Saver {

	/** The Java3D scene to save. */
	protected BranchGroup branchGroup = null;

	/** The VRML97 scene being built by save(). */
	protected SceneGraph sceneGraph = null;

	/** VRML97 nodes that receive the nodes added now; the top is the current parent. */
	protected Stack vrml97NodeStack = new Stack();

	protected CapabilityManager capabilityManager = new CapabilityManager();

public VRML97Saver() {
}

/**
 * set the Java3D scene to save.
 */
public void setBranchGroup(BranchGroup branchGroup) {
	this.branchGroup = branchGroup;
}

/**
 * save the Java3D scene in a VRML97 file.
 *
 * @return false if no scene has been set
 */
public boolean save(File file) throws IOException {
	if (branchGroup == null) {
		return false;
	}
	sceneGraph = new SceneGraph();
	vrml97NodeStack.clear();
	addJ3dGroupNode(branchGroup);
	sceneGraph.save(file);
	return true;
}

/**
 * add a Java3D Group node and its children to current VRML97Node.
 */
public void addJ3dGroupNode(Group j3dGroup) {
	if (j3dGroup == null) {
		return;
	}
	Node vrml97Node = addJ3dNode(j3dGroup);
	if (vrml97Node == null) {
		return;
	}
	// A group whose children cannot be read is written empty.
	if (!setCapability(j3dGroup, Group.ALLOW_CHILDREN_READ)) {
		return;
	}
	pushVRML97Node(vrml97Node);
	for (int n = 0; n < j3dGroup.numChildren(); n++) {
		javax.media.j3d.Node j3dChildNode = j3dGroup.getChild(n);
		if (j3dChildNode instanceof Group) {
			addJ3dGroupNode((Group)j3dChildNode);
		} else {
			addJ3dNode(j3dChildNode);
		}
	}
	popVRML97Node();
}

/**
 * add a VRML97 node made from a Java3D node to current VRML97Node (or to the top of the
 * scene when there is none).
 *
 * @return the VRML97 node, or null if the Java3D node is not written
 */
public Node addJ3dNode(javax.media.j3d.Node j3dNode) {
	Node vrml97Node = createVRML97Node(j3dNode);
	if (vrml97Node == null) {
		return null;
	}
	if (vrml97NodeStack.isEmpty()) {
		sceneGraph.addNode(vrml97Node);
	} else {
		((Node)vrml97NodeStack.peek()).addChildNode(vrml97Node);
	}
	return vrml97Node;
}

/**
 * makes a VRML97 node the parent of the nodes added next.
 */
public void pushVRML97Node(Node vrml97Node) {
	vrml97NodeStack.push(vrml97Node);
}

/**
 * gives back the parent that was current before the last push.
 */
public Node popVRML97Node() {
	return (Node)vrml97NodeStack.pop();
}

/**
 * set a capability if the object still takes one.
 *
 * @return true if the object has the capability
 */
public boolean setCapability(SceneGraphObject j3dObject, int capability) {
	return capabilityManager.setCapability(j3dObject, capability);
}

/**
 * Create VRML97 Node from Java3D node.
 *
 * @return a VRML97 node, or null for a node that is not written
 */
public Node createVRML97Node(javax.media.j3d.Node j3dNode) {
	if (j3dNode instanceof TransformGroup) {
		return createVRML97TransformNode((TransformGroup)j3dNode);
	}
	if (j3dNode instanceof Group) {
		return new GroupNode();
	}
	if (j3dNode instanceof Shape3D) {
		return createVRML97ShapeNode((Shape3D)j3dNode);
	}
	return null;
}

/**
 * create VRML97 TransformNode from Java3D TransformGroup.
 * An unreadable transform is written as a Group.
 */
public Node createVRML97TransformNode(TransformGroup j3dNode) {
	if (!setCapability(j3dNode, TransformGroup.ALLOW_TRANSFORM_READ)) {
		return new GroupNode();
	}
	Transform3D transform = new Transform3D();
	j3dNode.getTransform(transform);

	Vector3d translation = new Vector3d();
	transform.get(translation);
	Vector3d scale = new Vector3d();
	transform.getScale(scale);
	// get(Matrix3d) gives the rotation with the scale taken out.
	Matrix3d rotation = new Matrix3d();
	transform.get(rotation);
	AxisAngle4d axisAngle = new AxisAngle4d();
	axisAngle.set(rotation);

	TransformNode vrml97Node = new TransformNode();
	vrml97Node.setTranslation((float)translation.x, (float)translation.y, (float)translation.z);
	vrml97Node.setRotation((float)axisAngle.x, (float)axisAngle.y, (float)axisAngle.z, (float)axisAngle.angle);
	vrml97Node.setScale((float)scale.x, (float)scale.y, (float)scale.z);
	return vrml97Node;
}

/**
 * create VRML97 ShapeNode from Java3D Shape3D, with its appearance.
 * The geometry of a plain Shape3D is not written.
 */
public ShapeNode createVRML97ShapeNode(Shape3D j3dShape) {
	ShapeNode vrml97Node = new ShapeNode();
	if (setCapability(j3dShape, Shape3D.ALLOW_APPEARANCE_READ)) {
		Appearance j3dApp = j3dShape.getAppearance();
		if (j3dApp != null) {
			vrml97Node.addChildNode(createVRML97AppearanceNode(j3dApp));
		}
	}
	return vrml97Node;
}

/**
 * create VRML97 AppearanceNode from Java3D Appearance, with its material.
 */
public AppearanceNode createVRML97AppearanceNode(Appearance j3dApp) {
	AppearanceNode vrml97Node = new AppearanceNode();
	if (setCapability(j3dApp, Appearance.ALLOW_MATERIAL_READ)) {
		Material j3dMaterial = j3dApp.getMaterial();
		if (j3dMaterial != null && setCapability(j3dMaterial, Material.ALLOW_COMPONENT_READ)) {
			vrml97Node.addChildNode(createVRML97MaterialNode(j3dMaterial));
		}
	}
	return vrml97Node;
}

/**
 * create VRML97 MaterialNode from Java3D Material.
 */
public MaterialNode createVRML97MaterialNode(Material j3dMaterial) {
	MaterialNode vrml97Node = new MaterialNode();
	Color3f color = new Color3f();
	j3dMaterial.getDiffuseColor(color);
	vrml97Node.setDiffuseColor(color.x, color.y, color.z);
	j3dMaterial.getEmissiveColor(color);
	vrml97Node.setEmissiveColor(color.x, color.y, color.z);
	j3dMaterial.getSpecularColor(color);
	vrml97Node.setSpecularColor(color.x, color.y, color.z);
	// Java3D shininess goes from 1 to 128, VRML97's from 0 to 1.
	vrml97Node.setShininess(j3dMaterial.getShininess() / 128f);
	return vrml97Node;
}

}
