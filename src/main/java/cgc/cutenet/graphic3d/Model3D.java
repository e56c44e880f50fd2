/*
 * Base for Java3D scene-graph models: a BranchGroup whose subclasses fill the shapes and
 * geometries arrays, after which every appearance, material, capability and highlight call loops
 * over those arrays. The colour, shininess and highlight setters lazily attach an Appearance and a
 * Material to any shape lacking one, so they work on bare shapes, while the capability setters
 * only touch objects that already exist. Java3D accepts capability changes only before a node is
 * live or compiled, so the prepareTo methods have to run before the model joins a live graph.
 * setHilight brightens or restores each shape's diffuse colour through the Brightener and Darkener
 * helpers.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.j3d.Color3fFactory;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Geometry;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

/** Java3D用の描画モデル.<p>
 *  VRML用保存機能追加
 */
public abstract class Model3D extends BranchGroup{

	/*------------------*
	 * static variables
	 *------------------*/
	static final Color3f grayColor=Color3fFactory.create(Color.gray);
	static final Color3f blackColor=Color3fFactory.create(Color.black);
	/**
	 * These are the two ends of the Java3D shininess range, 1 to 128; createMaterial uses
	 * notShine.
	 */
	public static final float veryShine=128f;
	public static final float notShine=1f;

	/*----------------------*
	 * instance variables
	 *----------------------*/
	/** 図形.<p> */
	protected Shape3D[] shapes;
	/** 図形.<p> */
	protected Geometry[] geometries;

	/*
	 * コンストラクタ
	 */
	public Model3D(){
		// ALLOW_CHILDREN_READ lets code read this group's children after it is live.
		setCapability(ALLOW_CHILDREN_READ);
		setCapability(1);
	}

	/** 図形を取得.<p> */
	public Shape3D getShape(int id){
		// There is no bounds check: ids follow the subclass index constants, such as Sphere3D.BODY
		// 0 or OvalArrow3D.HEAD 3, and an out-of-range id throws ArrayIndexOutOfBoundsException.
		return shapes[id];
	}

	/** 図形を取得.<p> */
	public Shape3D[] getShapes(){
		// Returns the field itself, so writing into the returned array changes this model's
		// shapes.
		return shapes;
	}

	/** 頂点を取得.<p> */
	public Geometry[] getGeometries(){
		return geometries;
	}

	/*----------*
	 * material
	 *----------*/

	/** Material を生成.<p>
	 *  Material の読込書込み権を設定する.<p>
	 */
	protected Material createMaterial(){
		// Constructor order is ambient, emissive, diffuse, specular, shininess: gray ambient and
		// specular, black emissive and diffuse, and the lowest shininess, notShine.
		Material material=new Material(grayColor,blackColor,blackColor,grayColor,notShine);
		// Component read and write bits let the colour setters and setHilight change this material
		// after the model is live.
		material.setCapability(Material.ALLOW_COMPONENT_READ);
		material.setCapability(Material.ALLOW_COMPONENT_WRITE);
		return material;
	}

	/** Appearance を生成.<p>
	 *  Appearance の読込書込み権と、Material を設定する.<p>
	 *  初期の Material は createMaterial() で設定される.<br>
	 */
	protected Appearance createAppearance(){
		Appearance appearance=new Appearance();
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		appearance.setCapability(2);
		appearance.setMaterial(createMaterial());
		return appearance;
	}

	/** Appearance を必要なら生成.<p> */
	protected Appearance createAppearanceIfNeed(Shape3D shape){
		// A new one is created only when absent, so an Appearance already given by a subclass or
		// by setAppearance is kept and edited in place.
		if(shape.getAppearance()==null){
			shape.setAppearance(createAppearance());
		}
		return shape.getAppearance();
	}

	/** Material を必要なら生成.<p> */
	protected Material createMaterialIfNeed(Appearance apr){
		if(apr.getMaterial()==null){
			apr.setMaterial(createMaterial());
		}
		return apr.getMaterial();
	}

	/*------------------*
	 * Material control
	 *------------------*/

	/** 環境色を設定.<p> */
	public void setAmbientColor(Color3f color){
		for(int i=0 ; i<shapes.length ; i++){
			// The Appearance and Material are created first if missing, so a shape with neither
			// gets the default gray material and then has only its ambient colour replaced.
			createMaterialIfNeed(createAppearanceIfNeed(shapes[i])).setAmbientColor(color);
		}
	}

	/** 拡散反射光を設定.<p> */
	public void setDiffuseColor(Color3f color){
		for(int i=0 ; i<shapes.length ; i++){
			createMaterialIfNeed(createAppearanceIfNeed(shapes[i])).setDiffuseColor(color);
		}
	}

	/** 放射色を設定.<p> */
	public void setEmissiveColor(Color3f color){
		for(int i=0 ; i<shapes.length ; i++){
			createMaterialIfNeed(createAppearanceIfNeed(shapes[i])).setEmissiveColor(color);
		}
	}

	/** 鏡面反射光を設定.<p> */
	public void setSpecularColor(Color3f color){
		for(int i=0 ; i<shapes.length ; i++){
			createMaterialIfNeed(createAppearanceIfNeed(shapes[i])).setSpecularColor(color);
		}
	}

	/** 環境色を設定.<p> */
	public void setAmbientColor(Color color){
		// Converts the AWT colour through Color3fFactory and delegates to the Color3f overload, so
		// the per-shape loop lives in one place.
		setAmbientColor(Color3fFactory.create(color));
	}

	/** 拡散反射光を設定.<p> */
	public void setDiffuseColor(Color color){
		setDiffuseColor(Color3fFactory.create(color));
	}

	/** 放射色を設定.<p> */
	public void setEmissiveColor(Color color){
		setEmissiveColor(Color3fFactory.create(color));
	}

	/** 鏡面反射光を設定.<p> */
	public void setSpecularColor(Color color){
		setSpecularColor(Color3fFactory.create(color));
	}

	/** 光沢の度合いを調節.<p> */
	public void setShininess(float shininess){
		for(int i=0 ; i<shapes.length ; i++){
			createMaterialIfNeed(createAppearanceIfNeed(shapes[i])).setShininess(shininess);
		}
	}

	/*----------------*
	 * Appearance control
	 *----------------*/

	/** Material を設定.<p> */
	public void setMaterial(Material material){
		for(int i=0 ; i<shapes.length ; i++){
			// The same Material instance goes to every shape, so a later component change made
			// through any one shape shows on all of them.
			createAppearanceIfNeed(shapes[i]).setMaterial(material);
		}
	}

	/** Appearance を設定.<p> */
	public void setAppearance(Appearance appearance){
		for(int i=0 ; i<shapes.length ; i++){
			// Unlike setMaterial, this does not go through createAppearanceIfNeed; every shape
			// ends up sharing this one Appearance, and a null argument clears them all.
			shapes[i].setAppearance(appearance);
		}
	}

	/*------------------*
	 * Capability 設定
	 *------------------*/

	/** Shape3D の capability を設定.<p>
	 */
	public void setShapeCapability(int capability){
		for(int i=0 ; i<shapes.length ; i++){
			// Bits that are already present are skipped, so repeated prepare calls set nothing
			// twice.
			if(!shapes[i].getCapability(capability))shapes[i].setCapability(capability);
		}
	}

	/** GeometryArray の capability を設定.<p>
	 */
	public void setGeometryCapability(int capability){
		for(int i=0 ; i<geometries.length ; i++){
			if(!geometries[i].getCapability(capability))geometries[i].setCapability(capability);
		}
	}

	/** Appearance の capability を設定.<p>
	 */
	public void setAppearanceCapability(int capability){
		for(int i=0 ; i<shapes.length ; i++){
			Appearance apr=shapes[i].getAppearance();
			// Shapes without an Appearance are skipped rather than given one, unlike in the colour
			// setters.
			if(apr!=null && !apr.getCapability(capability))apr.setCapability(capability);
		}
	}

	/** Material の capability を設定.<p>
	 */
	public void setMaterialCapability(int capability){
		for(int i=0 ; i<shapes.length ; i++){
			Appearance apr=shapes[i].getAppearance();
			if(apr!=null){
				Material mtr=apr.getMaterial();
				// Only materials that already exist are reached; a shape lacking either object is
				// left untouched.
				if(mtr!=null && !mtr.getCapability(capability))mtr.setCapability(capability);
			}
		}
	}

	/** 見え方の変更を可能にする.<p> */
	public void prepareToChangeAppearance(){
		// Shape bits are set first, then appearance bits, then material bits; the last two steps
		// only reach Appearance and Material objects already attached to shapes.
		setShapeCapability(Shape3D.ALLOW_APPEARANCE_READ);
		setShapeCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		setAppearanceCapability(Appearance.ALLOW_MATERIAL_READ);
		setAppearanceCapability(Appearance.ALLOW_MATERIAL_WRITE);
		setMaterialCapability(Material.ALLOW_COMPONENT_READ);
		setMaterialCapability(Material.ALLOW_COMPONENT_WRITE);
	}

	/** 線・面の選択を可能にする.<p> */
	public void prepareToPickGeometry(){
		setGeometryCapability(18);
	}

	/** VRML変換保存を可能にする. */
	public void prepareToSaveInVRML(){
		setAppearanceCapability(2);
	}

	/*-------------------*
	 * setParameter
	 *-------------------*/

	/** 幾何形状を設定.<p>
	 */
	public abstract boolean setParameter(ModelParameter param);

	
	/*----------------------------*
	 * highlight
	 *----------------------------*/
	
	/** highlight色を出すか否かの制御.<p> */
	public void setHilight(boolean value){
		// The helper is chosen once and each call applies one step, so two setHilight(true) calls
		// brighten twice: 0.4 becomes 0.7, then 0.85.
		Hilighter hilighter=value ? brightener : darkener;
		// One scratch colour is reused for every shape: getDiffuseColor overwrites it, and the
		// helper edits it in place before it is written back.
		Color3f cf=new Color3f();
		for(int i=0 ; i<shapes.length ; i++){
			Material mtr=createMaterialIfNeed(createAppearanceIfNeed(shapes[i]));
			mtr.getDiffuseColor(cf);
			mtr.setDiffuseColor(hilighter.hilight(cf));
		}
	}

	/*---------------------------*
	 * polygon count
	 *---------------------------*/

	/** 多角形の数を数える. */
	public abstract int countPolygons();

	/*----------------------------*
	 * highlight helpers
	 *----------------------------*/

	protected interface Hilighter{
		/**
		 * Transforms the given colour in place and returns that same object.
		 */
		public Color3f hilight(Color3f cf);
	}

	/** Highlight用 */
	protected class Brightener implements Hilighter{
		protected float brighten(float c){
			// Moves the component halfway towards 1, so 0.4 becomes 0.7 and 0.8 becomes 0.9;
			// values of 1 and above are unchanged.
			if(c<1f)return c+(1f-c)/2f;
			return c;
		}
		public Color3f hilight(Color3f cf){
			cf.x=brighten(cf.x);
			cf.y=brighten(cf.y);
			cf.z=brighten(cf.z);
			return cf;
		}
	}

	/** Highlight解除用 */
	protected class Darkener implements Hilighter{
		protected float darken(float c){
			// Undoes Brightener.brighten for inputs below 1: 0.7 gives 0.7 - 0.3 = 0.4, so
			// brightening then darkening restores the original component.
			if(c<1f)return c-(1f-c);
			return c;
		}
		public Color3f hilight(Color3f cf){
			cf.x=darken(cf.x);
			cf.y=darken(cf.y);
			cf.z=darken(cf.z);
			return cf;
		}
	}

	/**
	 * Each model holds one helper of each kind, and setHilight picks between them.
	 */
	protected Brightener brightener=new Brightener();
	protected Darkener darkener=new Darkener();

}
