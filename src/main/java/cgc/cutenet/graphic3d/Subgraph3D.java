package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.TransformFeedback;
import cgc.cutenet.graphic.event.CaptionEvent;
import cgc.cutenet.graphic.event.CoordinateEvent;
import cgc.cutenet.graphic.event.CoordinateListener;
import cgc.cutenet.graphic.event.InstanceEvent;
import cgc.cutenet.graphic.event.TextParameterEvent;
import cgc.cutenet.j3d.RotationTransformGroup;
import cgc.cutenet.j3d.ScaleTransformGroup;
import cgc.cutenet.j3d.Transformer;
import cgc.cutenet.j3d.TranslationTransformGroup;
import cgc.cutenet.j3d.VRML97SaverCapabler;
import cgc.cutenet.util.event.Event;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Node;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;

/**
 * <code>Subgraph3D</code> is a <code>BranchGroup</code> which represents
 * a model on the screen and behaves as subgraph root node.
 * It follows a <code>Coordinate</code> and applies its transform,
 * model, color, visibility and caption.
 * 
 * The position is applied to the root transform group, whereas
 * rotation and scale are applied to the main transform group.
 * The caption (text box) has its own transform group.
 */

public class Subgraph3D extends BranchGroup
		implements CoordinateListener {
	
	/**
	 * Transform group holding the translation of the subgraph.
	 */
	static class RootTrans extends TransformGroup
			implements TranslationTransformGroup {
		private final Subgraph3D subgraph;
		RootTrans(Subgraph3D subgraph) {
			this.subgraph = subgraph;
		}
	}
	
	/**
	 * Transform group holding the rotation and scale of the model.
	 */
	static class MainTrans extends TransformGroup
			implements RotationTransformGroup, ScaleTransformGroup {
		private final Subgraph3D subgraph;
		MainTrans(Subgraph3D subgraph) {
			this.subgraph = subgraph;
		}
	}
	
	/**
	 * Branch group holding the caption transform group.
	 */
	static class CaptionGroup extends BranchGroup {
		
		private final Subgraph3D subgraph;
		CaptionGroup(Subgraph3D subgraph) {
			this.subgraph = subgraph;
		}
	}
	
	/**
	 * Transform group holding the transform of the caption.
	 */
	static class CaptionTrans extends TransformGroup 
			implements TranslationTransformGroup, RotationTransformGroup, ScaleTransformGroup {
		
		private final Subgraph3D subgraph;
		CaptionTrans(Subgraph3D subgraph) {
			this.subgraph = subgraph;
		}
	}
	
	/**
	 * Wraps <code>Transformer</code>s, and works as feedbacker.
	 */
	class TransformFeedbacker implements TransformFeedback {
		
		public TransformFeedbacker(
				Transformer positionTransformer, 
				Transformer rotationTransformer,
				Transformer scaleTransformer) {
			this.positionTransformer = positionTransformer;
			this.rotationTransformer = rotationTransformer;
			this.scaleTransformer = scaleTransformer;
		}

		public TransformFeedbacker(Transformer transformer) {
			
			this.positionTransformer = transformer;
			this.rotationTransformer = transformer;
			this.scaleTransformer = transformer;
		}
		
		public Double3 getPosition(Double3 position) {
			return positionTransformer.getTranslation(position);
		}

		public Double4 getRotation(Double4 rotation) {
			return rotationTransformer.getRotationByAxisAngle(rotation);
		}

		public Double1 getScale(Double1 scale) {
			return scaleTransformer.getScale(scale);
		}
		
		Transformer positionTransformer;
		Transformer rotationTransformer;
		Transformer scaleTransformer;
	}
	
	/**
	 * Capabler object which makes Node ready for VRML97 saving.
	 * It is static and shared by all Subgraph3D objs.
	 */
	protected static final VRML97SaverCapabler vrmlCapabler = 
		new VRML97SaverCapabler();
	
	/**
	 * The boolean value which notifies this component should be ready for VRMLSaver.
	 * False by default, set by <code>setVrmlCapable()</code>.
	 * If this flag is true, nodes created for this component are passed to {@link #vrmlCapableIfNecessary}.
	 */
	protected boolean vrmlCapable = false;

	/**
	 * This TransformGroup has Transform3D, which
	 * is affected by position.
	 */
	protected TransformGroup rootTrans;
	
	/**
	 * This TransformGroup has Transform3D affected by rotation and scale.
	 */
	protected TransformGroup mainTrans;
	
	/**
	 * Model created by Model3DFactory.
	 */
	protected Model3D model;

	/**
	 * This TransformGroup is for caption.
	 */
	protected TransformGroup captionTrans;

	/**
	 * This group is the parent of captionTrans.
	 */
	protected BranchGroup captionGroup;

	/**
	 * Model of caption; it is always a Text3D. 
	 */
	protected Text3D captionModel;
	
	/**
	 * Buffers reused to read coordinate info.
	 */
	private final Double3 positionBuffer = new Double3();
	private final Double4 rotationBuffer = new Double4();
	private final Double1 scaleBuffer = new Double1();
	
	/**
	 * Helpers for mainTrans, rootTrans and captionTrans 
	 */
	protected final Transformer rootTransformer;
	protected final Transformer mainTransformer;
	protected Transformer captionTransformer;
	
	/**
	 * Feedbackers reporting the current transforms.
	 */
	protected final TransformFeedbacker mainFeedbacker;
	protected TransformFeedbacker captionFeedbacker;

	/**
	 * Builds the tree this, then rootTrans, then mainTrans, with the model under mainTrans. The
	 * caption branch hangs from rootTrans, so it follows the position but not the model's rotation
	 * or scale. No listener is registered here; call attachToCoordinate for updates.
	 */
	public Subgraph3D(Coordinate coord) {
		
		// Create TransformGroups and BranchGroups.
		this.mainTrans = new MainTrans(this);
		mainTrans.setCapability(14);
		mainTrans.setCapability(12);
		mainTrans.setCapability(13);
		mainTrans.setCapability(17);
		mainTrans.setCapability(18);
		mainTrans.setCapability(1);
		
		this.rootTrans = new RootTrans(this);
		rootTrans.setCapability(14);
		rootTrans.setCapability(12);
		rootTrans.setCapability(13);
		rootTrans.setCapability(17);
		rootTrans.setCapability(18);
		rootTrans.setCapability(1);
		// Translation is applied outside mainTrans, so rotation and scale act about the model's
		// own origin before the offset.
		rootTrans.addChild(mainTrans);
		
		setCapability(12);
		setCapability(17);
		setCapability(3);
		addChild(rootTrans);
		
		// Instanciate Transformer and TransformFeedbacker(depend on Transformer.)
		this.mainTransformer = new Transformer(mainTrans, 60);
		this.rootTransformer = new Transformer(rootTrans, 3);
		// Position is read from rootTransformer and rotation and scale from mainTransformer,
		// matching where each one is written.
		this.mainFeedbacker = new TransformFeedbacker(rootTransformer, mainTransformer, mainTransformer);
		
		// Add each node.
		setupTransform(coord);
		setupModel(coord);
		// The caption transform has to come before the caption model, because setupCaptionModel
		// hands captionFeedbacker to the caption and only initCaptionBranch creates it. With a
		// null caption neither step builds anything.
		setupCaptionTransform(coord.getCaption());
		setupCaptionModel(coord.getCaption());
	}
	
	
	public void attachToCoordinate(Coordinate coord) {

		coord.addCoordinateListener(this);
		coord.setTransformFeedback(mainFeedbacker);
	}
	
	public void detachFromCoordinate(Coordinate coord) {

		coord.removeCoordinateListener(this);
		// This clears the feedback with null even if another subgraph has set its own since.
		coord.setTransformFeedback(null);
	}
	
	/**
	 * Creates the caption transform group and its parent branch group,
	 * and attaches them to rootTrans.
	 */
	protected void initCaptionBranch() {
		
		// Transform group
		captionTrans = new CaptionTrans(this);
		captionTrans.setCapability(14);
		captionTrans.setCapability(12);
		captionTrans.setCapability(13);
		captionTrans.setCapability(17);
		captionTrans.setCapability(18);
		captionTrans.setCapability(1);

		// One transformer covers translation, rotation and scale of the caption, so the feedbacker
		// uses the single-argument constructor.
		captionTransformer = new Transformer(captionTrans, 15);	
		
		captionFeedbacker = new TransformFeedbacker(captionTransformer);
		
		// Branch group
		captionGroup = new CaptionGroup(this);
		captionGroup.setCapability(12);
		captionGroup.setCapability(17);
		captionGroup.addChild(captionTrans);
		// A branch added later only matches the subgraph's VRML and compiled state if these are
		// applied here as well.
		vrmlCapableIfNecessary(captionGroup);
		compileIfNecessary(captionGroup);
		
		rootTrans.addChild(captionGroup);
	}
	
	protected void setupCaptionTransform(Caption caption) {

		if (caption != null) {
			
			// The branch is built once and reused, so later caption changes only rewrite its
			// transform.
			if (captionTrans == null) 
				initCaptionBranch();
			updateCaptionPosition(caption);
			updateCaptionScale(caption);
		}
	}
	
	protected void setupCaptionModel(Caption caption) {
		
		// The old model is dropped even when the new caption is null. With captionModel null, the
		// visibility and color updates do nothing.
		disposeCaptionModel();
		if (caption != null) {
			
			createCaptionModel(ModelType.text,
					caption.getModelParameter());
			updateCaptionVisible(caption);
			caption.setTransformFeedback(captionFeedbacker);
		}
	}
	
	protected void setupTransform(Coordinate coord) {
		
		updatePosition(coord);
		updateRotation(coord);
		updateScale(coord);
	}
	
	protected void setupModel(Coordinate coord) {
		
		disposeModel();
		createModel(coord.getModelType(), coord.getModelParameter());
		updateColor(coord);
		updateVisible(coord);
	}
	
	protected void createCaptionModel(ModelType type, ModelParameter param) {
		
		// The factory has to return a Text3D for ModelType.text, otherwise this cast throws
		// ClassCastException.
		captionModel = (Text3D) Model3DFactory.create(type, param);

		captionModel.prepareToChangeAppearance();
		captionModel.prepareToPickGeometry();
		captionModel.setCapability(17);
		captionModel.setBillboardEnable(billboardEnabled && billboardAttached);
		
		vrmlCapableIfNecessary(captionModel);
		compileIfNecessary(captionModel);
	}
	
	protected void disposeCaptionModel() {

		if ((captionModel != null) && captionModel.isLive())
				captionModel.detach();
		captionModel = null;
	}
	
	protected void attachCaptionModel() {
		
		// captionTrans is non-null here, because captionModel exists only after
		// setupCaptionTransform has built the branch.
		captionTrans.addChild(captionModel);
	}
	
	protected void detachCaptionModel() {
		
		captionModel.detach();
	}

	protected void updateCaptionPosition(Caption caption) {
		
		// positionBuffer is shared with updatePosition and overwritten by each read, so it keeps
		// no value between calls.
		caption.getNewPosition(positionBuffer);
		captionTransformer.setTranslation(positionBuffer);
	}
	
	protected void updateCaptionScale(Caption caption) {
		
		caption.getNewScale(scaleBuffer);
		captionTransformer.setScale(scaleBuffer);
	}
	
	protected void updateCaptionVisible(Caption caption) {
		
		if (captionModel != null) {
			boolean visible = caption.isVisible();
			// Visibility is applied by attaching or detaching the model, and isLive serves as the
			// attached marker.
			if (visible && !captionModel.isLive()) {
				attachCaptionModel();
			} else if (!visible && captionModel.isLive()) {
				detachCaptionModel();
			}
		}
	}
	
	protected void updateCaptionColor(Caption caption) {
		
		if (captionModel != null) {
			Double3 color3d = new Double3();
			caption.getColor(color3d);
			// The double components are narrowed to float for Color3f.
			Color3f color = new Color3f((float) color3d.x, (float) color3d.y, (float) color3d.z);
			captionModel.setDiffuseColor(color);
		}
	}

	protected void updateCaptionModelParam(Caption caption, TextParameterEvent e) {
	
		// Attribute 1 only recolours the caption. Any other text change rebuilds the caption,
		// since Text3D.setParameter always returns false.
		switch (e.getAttribute()) {
		
			case TextParameterEvent.COLOR:
				updateCaptionColor(caption);
				break;
				
			default:
				updateCaption(caption);
		}
	}
	
	protected void updateCaption(Caption caption) {
		
		setupCaptionTransform(caption);
		setupCaptionModel(caption);
	}
	
	protected void updateCaption(Coordinate coord, CaptionEvent e) {
		
		if (e != null) {
			Caption caption = e.getCaption();
			// Each known attribute gets the narrowest update. Unlisted codes rebuild the whole
			// caption.
			switch (e.getAttribute()) {
			
				case CaptionEvent.POSITION: 
					updateCaptionPosition(caption);
					break;
					
				case CaptionEvent.SCALE:
					updateCaptionScale(caption);
					break;
					
				case CaptionEvent.TRANSFORM:
					updateCaptionPosition(caption);
					updateCaptionScale(caption);
					break;
					
				case CaptionEvent.MODELPARAM:
					// The caption's model-parameter event must be a TextParameterEvent, or this
					// cast throws.
					updateCaptionModelParam(caption, (TextParameterEvent) e.getModelParameterEvent());
					break;
					
				case CaptionEvent.VISIBLE:
					updateCaptionVisible(caption);
					break;
					
				default:
					updateCaption(caption);
			}
		} else {
			// A null event rebuilds from the coordinate's current caption. A null caption disposes
			// the caption model, but captionTrans and captionGroup stay in the tree.
			Caption caption = coord.getCaption();
			if (caption != null) {
				updateCaption(caption);
			} else {
				updateCaption(caption);
			}
		}
	}
	
	protected void updateColor(Coordinate coord) {
		
		if (model != null) {
			Double3 color3d = new Double3();
			coord.getColor(color3d);
			Color3f color = new Color3f((float) color3d.x, (float) color3d.y, (float) color3d.z);
			model.setDiffuseColor(color);
		}
	}

	protected void updateInstance(InstanceEvent e) {
		
	}
	
	protected void updateModelParam(Coordinate coord) {
	
		ModelParameter param = coord.getModelParameter();
		// A false result means the model cannot take the parameter in place, so it is recreated.
		// model must be non-null here.
		if (!model.setParameter(param))
			updateModelType(coord);
	}
	
	protected void updateModelType(Coordinate coord) {
	
		// setupModel creates a new model and reapplies color and visibility, and the visibility
		// step attaches it.
		setupModel(coord);
	}
	
	protected void updatePosition(Coordinate coord) {
		
		coord.getNewPosition(positionBuffer);
		rootTransformer.setTranslation(positionBuffer);
	}

	protected void updateRotation(Coordinate coord) {
		
		coord.getNewRotation(rotationBuffer);
		mainTransformer.setRotationByAxisAngle(rotationBuffer);
	}

	protected void updateScale(Coordinate coord) {
		
		coord.getNewScale(scaleBuffer);
		mainTransformer.setScale(scaleBuffer);
	}
	
	protected void updateTransform(Coordinate coord) {
	
		setupTransform(coord);
	}
	
	protected void updateVisible(Coordinate coord) {
		
		if (model != null) {
			boolean visible = coord.isVisible();
			if (visible && !model.isLive()) {
				attachModel();
			} else if (!visible && model.isLive()) {
				detachModel();
			}
		}
	}
	
	protected void createModel(ModelType type, ModelParameter param) {
		model = Model3DFactory.create(type, param);
		
		model.prepareToChangeAppearance();
		model.prepareToPickGeometry();
		model.prepareToSaveInVRML();
		model.setCapability(17);
		model.setCapability(3);
		// Bounds follow the geometry, so a parameter change needs no manual bounds update.
		model.setBoundsAutoCompute(true);
		
		vrmlCapableIfNecessary(model);
		compileIfNecessary(model);
	}
	
	protected void disposeModel() {
		
		if ((model != null) && model.isLive())
				model.detach();
		model = null;
	}
	
	protected void attachModel() {
		
		mainTrans.addChild(model);
	}
	
	protected void detachModel() {
		
		model.detach();
	}
	
	// #####: Listener implementation.
	public void coordinateChanged(CoordinateEvent e) {

		int attribute = e.getAttribute();
		// The attribute selects a single update. An unknown code throws IllegalArgumentException.
		switch (attribute) {
		
			case CoordinateEvent.INSTANCE:
				updateInstance(e.getInstanceEvent());
				break;
				
			case CoordinateEvent.POSITION:
				updatePosition(e.getCoordinate());
				break;
				
			case CoordinateEvent.ROTATION:
				updateRotation(e.getCoordinate());
				break;
				
			case CoordinateEvent.SCALE:
				updateScale(e.getCoordinate());
				break;
				
			case CoordinateEvent.TRANSFORM:
				updateTransform(e.getCoordinate());
				break;
				
			case CoordinateEvent.MODELTYPE:
				updateModelType(e.getCoordinate());
				break;
				
			case CoordinateEvent.MODELPARAM:
				updateModelParam(e.getCoordinate());
				break;
			case CoordinateEvent.VISIBLE:
				updateVisible(e.getCoordinate());
				break;
				
			case CoordinateEvent.COLOR:
				updateColor(e.getCoordinate());
				break;
				
			case CoordinateEvent.CAPTION:
				updateCaption(e.getCoordinate(), e.getCaptionEvent());
				break;
				
			default:
				throw new IllegalArgumentException("unknown CoordinateEvent type."); 
		}
	}

	public void eventFired(Event e) {
		
		// Any event that is not a CoordinateEvent throws ClassCastException.
		coordinateChanged((CoordinateEvent) e);
	}
	// #####: end of method implementations.
	
	
	// #####: Accessor/mutator implementation.
	public TransformFeedback getTransformFeedback() {
		
		return mainFeedbacker;
	}
	
	/**
	 * This stays null until a non-null caption has been set up.
	 */
	public TransformFeedback getCaptionTransformFeedback() {
		
		return captionFeedbacker;
	}
	
	/**
	 * From this time nodes of this Subgraph3D are made ready for VRMLSaver.
	 */
	public boolean setVrmlCapable() {
		
		vrmlCapable = true;
		// The flag is set before the call, so vrmlCapableIfNecessary acts on this node. Nodes
		// created afterwards are handled where they are built, and earlier ones are not revisited.
		return vrmlCapableIfNecessary(this);
	}
	
	/**
	 * Makes the node ready for VRMLSaver if this Subgraph is vrml capable.
	 * @param node Node to make ready for VRMLSaver.
	 * @return false only if setting the capabilities failed
	 */
	protected boolean vrmlCapableIfNecessary(Node node) {
		
		boolean ok = true;
		if (vrmlCapable) {
			ok = vrmlCapabler.setCapabilities(node);
		}
		return ok;
	}
	
	/**
	 * Compiles the node if this Subgraph3D is compiled.
	 */
	protected void compileIfNecessary(BranchGroup node) {
		
		// Nodes added after this subgraph was compiled are compiled as well, so the whole subgraph
		// stays in one state.
		if (isCompiled()) {
			node.compile();
		}
	}
	
	/**
	 * Whether the caption turns to face the viewer; new caption models follow it.
	 */
	protected boolean billboardEnabled = true;
	
	/**
	 * Whether the caption billboard is in the processing tree; a detached one does not turn,
	 * whatever setBillboardEnable says.
	 */
	protected boolean billboardAttached = true;
	
	/**
	 * Makes the caption turn to face the viewer, or stay fixed in the scene.
	 */
	public void setBillboardEnable(boolean enable) {
		
		billboardEnabled = enable;
		if (captionModel != null)
			captionModel.setBillboardEnable(enable && billboardAttached);
	}
	
	/**
	 * Puts the caption billboard back: it turns again as setBillboardEnable says.
	 */
	public void attachBillboard()
	{
		billboardAttached = true;
		if (captionModel != null)
			captionModel.setBillboardEnable(billboardEnabled);
	}
	
	/**
	 * Takes the caption billboard out: the caption stays fixed in the scene.
	 */
	public void detachBillboard()
	{
		billboardAttached = false;
		if (captionModel != null)
			captionModel.setBillboardEnable(false);
	}
	
	public int countPolygons()
	{
		// A missing model counts as 0. Text3D always reports 0, so the caption adds nothing.
		return (model != null ? model.countPolygons() : 0)
			+ (captionModel != null ? captionModel.countPolygons() : 0);
	}
}
