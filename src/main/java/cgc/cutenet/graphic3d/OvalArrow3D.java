/*
 * Builds an arrow whose head is a sphere stretched into an ellipsoid, adding one head shape at
 * index HEAD to the arrow base class. createHead builds the sphere under its own writable
 * TransformGroup, adds it to this group and registers its shape and geometry. createHead must run
 * before transformHead, which writes headTrans. setSize reads the parameter's lengths and radii,
 * then sizes and places the head through transformHead and the body through the inherited
 * transformBody.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.OvalArrowParameter;
import cgc.cutenet.j3d.PrimitiveSphere;

import javax.media.j3d.TransformGroup;

/** 卵型の矢印.<p>
 */
public class OvalArrow3D extends AbstractArrow3D{

	protected static final OvalArrowParameter defaultParameter=new OvalArrowParameter();

	protected PrimitiveSphere head;
	protected TransformGroup headTrans;

	public static final int HEAD=3;
	/**
	 * With a unit radius, the scale set in transformHead equals the head's final radius and
	 * half-length directly.
	 */
	public static final float HEAD_RADIUS=1.0f;
	public static final float HEAD_LENGTH=1.0f;

	/*
	 * コンストラクタ
	 */
	public OvalArrow3D(OvalArrowParameter param){
		super(param);
	}

	/*
	 * デフォルトのパラメータを取得
	 */
	public ArrowParameter getDefaultParameter(){
		return defaultParameter;
	}

	/*
	 * 矢先を変換
	 */
	public void transformHead(float totalLength,float headLength,float headRadius){
		transform.setIdentity();
		// The unit sphere is scaled to headRadius across and headLength/2 along y, which makes the
		// head headLength long in total.
		vector.set(headRadius,headLength/2f,headRadius);
		transform.setScale(vector);
		// This centres the head at (totalLength - headLength)/2 on y: totalLength 10 and
		// headLength 2 put the centre at 4, so the head spans y 3 to 5.
		float baseLength=(totalLength-headLength)/2f;
		vector.set(0f,baseLength,0f);
		transform.setTranslation(vector);
		headTrans.setTransform(transform);
	}

	/*
	 * 矢先の図形数を取得
	 */
	public int getHeadShapeCount(){
		return 1;
	}

	/*
	 * 矢先を生成
	 */
	public void createHead(){
		head=new PrimitiveSphere(HEAD_RADIUS);
		head.setCapability(3);
		headTrans=new TransformGroup();
		headTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		headTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		headTrans.addChild(head);
		// Writes slot 3 of shapes and geometries, so both arrays must already hold at least four
		// entries.
		shapes[HEAD]=head.getShape();
		geometries[HEAD]=shapes[HEAD].getGeometry();
		addChild(headTrans);
	}

	/*
	 * 多角形の数を数える.<p>
	 */
	public int countPolygons(){
		return head.getNumTriangles()+body.getNumTriangles();
	}

	/** 形状を設定.<p> */
	protected void setSize(){
		float totalLength=parameter.getLength();
		float headLength=parameter.getHeadLength();
		float headRadius=parameter.getHeadRadius();
		// The body reaches the head's centre: bodyLength 8 and headLength 2 give a base length of
		// 9.
		float baseLength=parameter.getBodyLength()+headLength/2f;
		float baseRadius=parameter.getBodyRadius();
		transformHead(totalLength,headLength,headRadius);
		transformBody(totalLength,baseLength,baseRadius);
	}

}
