/*
 * Hands out one writer object per output type, each tied to a single IndentPrintWriter, so
 * everything these writers print ends up in one stream with one indentation state. Each get method
 * builds its writer on the first call, stores it in a field, and returns that same instance on
 * every later call. Most writers are given the hive itself, so they can fetch other writers from
 * it for nested parts. Asn1Writer and BasicWriter are given the IndentPrintWriter directly. No
 * writer exists until it is requested, and nothing here ever clears a cached writer.
 */
package cgc.cutenet.io;

import cgc.cutenet.util.IndentPrintWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * One hive should serve one output destination. Each cached writer is bound to the hive that built
 * it. Building a second hive on the same OutputStream gives a second set of writers and a second
 * PrintWriter chain, with its own buffer, so output from the two hives is flushed separately.
 */
public class WriterHive {

	/**
	 * Package-private, so same-package writers that were given the hive can reach the shared
	 * output through it. Only the constructors here assign it, and it is never replaced
	 * afterwards.
	 */
	IndentPrintWriter writer;

	/**
	 * Reuses the given IndentPrintWriter as is, so its current indentation and anything already
	 * written to it carry over. No null check is made here.
	 */
	public WriterHive(IndentPrintWriter writer) {
		this.writer = writer;
	}

	/**
	 * Builds the chain from the bottom up. An OutputStreamWriter encodes text to bytes using the
	 * platform default charset, a BufferedWriter collects those bytes, a PrintWriter prints into
	 * the buffer, and IndentPrintWriter wraps the PrintWriter.
	 */
	public WriterHive(OutputStream out) throws IOException {
		// The true flag turns on PrintWriter autoflush, which flushes on each println, printf or
		// format call, so a finished line reaches the stream without an explicit flush. Text
		// printed with print and no line end can stay in the BufferedWriter until the next flush
		// or close.
		writer = new IndentPrintWriter(new PrintWriter(new BufferedWriter(
				new OutputStreamWriter(out)), true));
	}

	/**
	 * Cache fields for the writers from ActionCoordinateWriter to ViewParameterWriter, one per
	 * type. Each starts null and is filled by its getter on first use, after which the getter
	 * returns whatever the field holds. Because the fields are package-private, setting one back
	 * to null from this package makes the next getter call build a fresh writer.
	 */
	ActionCoordinateWriter actionCoordinateWriter = null;
	ActionInstanceArrayWriter actionInstanceArrayWriter = null;
	ActionInstanceWriter actionInstanceWriter = null;
	ArrowParameterWriter arrowParameterWriter = null;
	Asn1Writer asn1Writer = null;
	BackgroundDataWriter backgroundDataWriter = null;
	BasicWriter basicWriter = null;
	BoxParameterWriter boxParameterWriter = null;
	CanvasParameterWriter canvasParameterWriter = null;
	CaptionWriter captionWriter = null;
	Color3dWriter color3dWriter = null;
	Color3fWriter color3fWriter = null;
	Color3iWriter color3iWriter = null;
	ColorWriter colorWriter = null;
	ComplexInstanceWriter complexInstanceWriter = null;
	ConeParameterWriter coneParameterWriter = null;
	CoordinateListFileWriter coordinateListFileWriter = null;
	CoordinateListWriter coordinateListWriter = null;
	CoordinateWriter coordinateWriter = null;
	CylinderParameterWriter cylinderParameterWriter = null;
	Double3Writer double3Writer = null;
	EllipsoidParameterWriter ellipsoidParameterWriter = null;
	/**
	 * This is the FileWriter class of this package, not java.io.FileWriter: java.io.FileWriter is
	 * not imported, and a same-package type is found by its simple name.
	 */
	FileWriter fileWriter = null;
	FontWriter fontWriter = null;
	GeneralCoordinateWriter generalCoordinateWriter = null;
	GeneralInstanceWriter generalInstanceWriter = null;
	GraphicAttributesWriter graphicAttributesWriter = null;
	GraphicFileWriter graphicFileWriter = null;
	GraphicWriter graphicWriter = null;
	GroupCoordinateWriter groupCoordinateWriter = null;
	InstanceDatabaseWriter instanceDatabaseWriter = null;
	ModelOfArrowWriter modelOfArrowWriter = null;
	ModelOfBluntArrowWriter modelOfBluntArrowWriter = null;
	ModelOfBoxWriter modelOfBoxWriter = null;
	ModelOfConeArrowWriter modelOfConeArrowWriter = null;
	ModelOfConeWriter modelOfConeWriter = null;
	ModelOfCylinderWriter modelOfCylinderWriter = null;
	ModelOfDiskArrowWriter modelOfDiskArrowWriter = null;
	ModelOfEllipsoidWriter modelOfEllipsoidWriter = null;
	ModelOfOvalArrowWriter modelOfOvalArrowWriter = null;
	ModelOfSphereWriter modelOfSphereWriter = null;
	ModelOfText3DWriter modelOfText3DWriter = null;
	ModelOfTextWriter modelOfTextWriter = null;
	ModelWriter modelWriter = null;
	PointWriter pointWriter = null;
	Point3dWriter point3dWriter = null;
	PrimitiveModelWriter primitiveModelWriter = null;
	RotationQuaternionWriter rotationQuaternionWriter = null;
	RotationWriter rotationWriter = null;
	RotationXYZWriter rotationXYZWriter = null;
	ScaleWriter scaleWriter = null;
	SceneParameterWriter sceneParameterWriter = null;
	SphereParameterWriter sphereParameterWriter = null;
	SubstanceInstanceArrayWriter substanceInstanceArrayWriter = null;
	SubstanceInstanceWriter substanceInstanceWriter = null;
	TextParameterWriter textParameterWriter = null;
	ViewParameterWriter viewParameterWriter = null;

	/**
	 * Second cache group, from ActionListWriter to UndirectedWriter, following the same lazy rule.
	 * Its getters come after the first group's getters, in the same order as these fields.
	 */
	ActionListWriter actionListWriter = null;
	ActionWriter actionWriter = null;
	ActivateWriter activateWriter = null;
	ComplexStateWriter complexStateWriter = null;
	ComplexWriter complexWriter = null;
	EntityDatabaseFileWriter entityDatabaseFileWriter = null;
	GeneStateWriter geneStateWriter = null;
	GeneWriter geneWriter = null;
	InactivateWriter inactivateWriter = null;
	KineticConstantListWriter kineticConstantListWriter = null;
	KineticConstantWriter kineticConstantWriter = null;
	LipidStateWriter lipidStateWriter = null;
	LipidWriter lipidWriter = null;
	MechanismWriter mechanismWriter = null;
	NameListWriter nameListWriter = null;
	OtherSubstanceStateWriter otherSubstanceStateWriter = null;
	OtherSubstanceWriter otherSubstanceWriter = null;
	PassSignalWriter passSignalWriter = null;
	ProteinStateWriter proteinStateWriter = null;
	ProteinWriter proteinWriter = null;
	ResultListWriter resultListWriter = null;
	ResultWriter resultWriter = null;
	RnaStateWriter rnaStateWriter = null;
	RnaWriter rnaWriter = null;
	SmallMoleculeStateWriter smallMoleculeStateWriter = null;
	SmallMoleculeWriter smallMoleculeWriter = null;
	StateWriter stateWriter = null;
	SubstanceListWriter substanceListWriter = null;
	SubstanceWriter substanceWriter = null;
	UndirectedWriter undirectedWriter = null;

	/**
	 * Checks for null, then creates. The first call constructs the writer with this hive and
	 * stores it, and later calls skip construction and return the stored object. Any state a
	 * writer keeps between calls is therefore shared by every caller of this hive. For example,
	 * two calls in a row return the identical reference, and the constructor runs once.
	 */
	public ActionCoordinateWriter getActionCoordinateWriter() {
		if (actionCoordinateWriter == null)
			actionCoordinateWriter = new ActionCoordinateWriter(this);
		return actionCoordinateWriter;
	}

	public ActionInstanceArrayWriter getActionInstanceArrayWriter() {
		if (actionInstanceArrayWriter == null)
			actionInstanceArrayWriter = new ActionInstanceArrayWriter(this);
		return actionInstanceArrayWriter;
	}

	public ActionInstanceWriter getActionInstanceWriter() {
		if (actionInstanceWriter == null)
			actionInstanceWriter = new ActionInstanceWriter(this);
		return actionInstanceWriter;
	}

	public ArrowParameterWriter getArrowParameterWriter() {
		if (arrowParameterWriter == null)
			arrowParameterWriter = new ArrowParameterWriter(this);
		return arrowParameterWriter;
	}

	/**
	 * Unlike most getters, this one passes the IndentPrintWriter rather than the hive, so this
	 * call gives Asn1Writer no hive reference. Its output still goes to the same IndentPrintWriter
	 * as every other writer of this hive.
	 */
	public Asn1Writer getAsn1Writer() {
		if (asn1Writer == null)
			asn1Writer = new Asn1Writer(writer);
		return asn1Writer;
	}

	public BackgroundDataWriter getBackgroundDataWriter() {
		if (backgroundDataWriter == null)
			backgroundDataWriter = new BackgroundDataWriter(this);
		return backgroundDataWriter;
	}

	/**
	 * BasicWriter is likewise built on the bare IndentPrintWriter. The getter is public, so
	 * writers that hold the hive can reach this one instance through it.
	 */
	public BasicWriter getBasicWriter() {
		if (basicWriter == null)
			basicWriter = new BasicWriter(writer);
		return basicWriter;
	}

	public BoxParameterWriter getBoxParameterWriter() {
		if (boxParameterWriter == null)
			boxParameterWriter = new BoxParameterWriter(this);
		return boxParameterWriter;
	}

	public CanvasParameterWriter getCanvasParameterWriter() {
		if (canvasParameterWriter == null)
			canvasParameterWriter = new CanvasParameterWriter(this);
		return canvasParameterWriter;
	}

	public CaptionWriter getCaptionWriter() {
		if (captionWriter == null)
			captionWriter = new CaptionWriter(this);
		return captionWriter;
	}

	public Color3dWriter getColor3dWriter() {
		if (color3dWriter == null)
			color3dWriter = new Color3dWriter(this);
		return color3dWriter;
	}

	public Color3fWriter getColor3fWriter() {
		if (color3fWriter == null)
			color3fWriter = new Color3fWriter(this);
		return color3fWriter;
	}

	public Color3iWriter getColor3iWriter() {
		if (color3iWriter == null)
			color3iWriter = new Color3iWriter(this);
		return color3iWriter;
	}

	/**
	 * ColorWriter and the Color3d, Color3f and Color3i writers are four separate cached objects.
	 * Getting one of them here never builds another.
	 */
	public ColorWriter getColorWriter() {
		if (colorWriter == null)
			colorWriter = new ColorWriter(this);
		return colorWriter;
	}

	public ComplexInstanceWriter getComplexInstanceWriter() {
		if (complexInstanceWriter == null)
			complexInstanceWriter = new ComplexInstanceWriter(this);
		return complexInstanceWriter;
	}

	public ConeParameterWriter getConeParameterWriter() {
		if (coneParameterWriter == null)
			coneParameterWriter = new ConeParameterWriter(this);
		return coneParameterWriter;
	}

	/**
	 * CoordinateListFileWriter and CoordinateListWriter each have their own field and instance.
	 * Requesting one here creates only that one, though either can ask the hive it receives for
	 * the other.
	 */
	public CoordinateListFileWriter getCoordinateListFileWriter() {
		if (coordinateListFileWriter == null)
			coordinateListFileWriter = new CoordinateListFileWriter(this);
		return coordinateListFileWriter;
	}

	public CoordinateListWriter getCoordinateListWriter() {
		if (coordinateListWriter == null)
			coordinateListWriter = new CoordinateListWriter(this);
		return coordinateListWriter;
	}

	public CoordinateWriter getCoordinateWriter() {
		if (coordinateWriter == null)
			coordinateWriter = new CoordinateWriter(this);
		return coordinateWriter;
	}

	public CylinderParameterWriter getCylinderParameterWriter() {
		if (cylinderParameterWriter == null)
			cylinderParameterWriter = new CylinderParameterWriter(this);
		return cylinderParameterWriter;
	}

	public Double3Writer getDouble3Writer() {
		if (double3Writer == null)
			double3Writer = new Double3Writer(this);
		return double3Writer;
	}

	public EllipsoidParameterWriter getEllipsoidParameterWriter() {
		if (ellipsoidParameterWriter == null)
			ellipsoidParameterWriter = new EllipsoidParameterWriter(this);
		return ellipsoidParameterWriter;
	}

	/**
	 * Returns this package's FileWriter built with the hive, cached like the rest, rather than
	 * opening anything on a path here.
	 */
	public FileWriter getFileWriter() {
		if (fileWriter == null)
			fileWriter = new FileWriter(this);
		return fileWriter;
	}

	public FontWriter getFontWriter() {
		if (fontWriter == null)
			fontWriter = new FontWriter(this);
		return fontWriter;
	}

	public GeneralCoordinateWriter getGeneralCoordinateWriter() {
		if (generalCoordinateWriter == null)
			generalCoordinateWriter = new GeneralCoordinateWriter(this);
		return generalCoordinateWriter;
	}

	public GeneralInstanceWriter getGeneralInstanceWriter() {
		if (generalInstanceWriter == null)
			generalInstanceWriter = new GeneralInstanceWriter(this);
		return generalInstanceWriter;
	}

	public GraphicAttributesWriter getGraphicAttributesWriter() {
		if (graphicAttributesWriter == null)
			graphicAttributesWriter = new GraphicAttributesWriter(this);
		return graphicAttributesWriter;
	}

	public GraphicFileWriter getGraphicFileWriter() {
		if (graphicFileWriter == null)
			graphicFileWriter = new GraphicFileWriter(this);
		return graphicFileWriter;
	}

	public GraphicWriter getGraphicWriter() {
		if (graphicWriter == null)
			graphicWriter = new GraphicWriter(this);
		return graphicWriter;
	}

	public GroupCoordinateWriter getGroupCoordinateWriter() {
		if (groupCoordinateWriter == null)
			groupCoordinateWriter = new GroupCoordinateWriter(this);
		return groupCoordinateWriter;
	}

	public InstanceDatabaseWriter getInstanceDatabaseWriter() {
		if (instanceDatabaseWriter == null)
			instanceDatabaseWriter = new InstanceDatabaseWriter(this);
		return instanceDatabaseWriter;
	}

	public ModelOfArrowWriter getModelOfArrowWriter() {
		if (modelOfArrowWriter == null)
			modelOfArrowWriter = new ModelOfArrowWriter(this);
		return modelOfArrowWriter;
	}

	public ModelOfBluntArrowWriter getModelOfBluntArrowWriter() {
		if (modelOfBluntArrowWriter == null)
			modelOfBluntArrowWriter = new ModelOfBluntArrowWriter(this);
		return modelOfBluntArrowWriter;
	}

	public ModelOfBoxWriter getModelOfBoxWriter() {
		if (modelOfBoxWriter == null)
			modelOfBoxWriter = new ModelOfBoxWriter(this);
		return modelOfBoxWriter;
	}

	public ModelOfConeArrowWriter getModelOfConeArrowWriter() {
		if (modelOfConeArrowWriter == null)
			modelOfConeArrowWriter = new ModelOfConeArrowWriter(this);
		return modelOfConeArrowWriter;
	}

	public ModelOfConeWriter getModelOfConeWriter() {
		if (modelOfConeWriter == null)
			modelOfConeWriter = new ModelOfConeWriter(this);
		return modelOfConeWriter;
	}

	public ModelOfCylinderWriter getModelOfCylinderWriter() {
		if (modelOfCylinderWriter == null)
			modelOfCylinderWriter = new ModelOfCylinderWriter(this);
		return modelOfCylinderWriter;
	}

	public ModelOfDiskArrowWriter getModelOfDiskArrowWriter() {
		if (modelOfDiskArrowWriter == null)
			modelOfDiskArrowWriter = new ModelOfDiskArrowWriter(this);
		return modelOfDiskArrowWriter;
	}

	public ModelOfEllipsoidWriter getModelOfEllipsoidWriter() {
		if (modelOfEllipsoidWriter == null)
			modelOfEllipsoidWriter = new ModelOfEllipsoidWriter(this);
		return modelOfEllipsoidWriter;
	}

	public ModelOfOvalArrowWriter getModelOfOvalArrowWriter() {
		if (modelOfOvalArrowWriter == null)
			modelOfOvalArrowWriter = new ModelOfOvalArrowWriter(this);
		return modelOfOvalArrowWriter;
	}

	public ModelOfSphereWriter getModelOfSphereWriter() {
		if (modelOfSphereWriter == null)
			modelOfSphereWriter = new ModelOfSphereWriter(this);
		return modelOfSphereWriter;
	}

	public ModelOfTextWriter getModelOfTextWriter() {
		if (modelOfTextWriter == null)
			modelOfTextWriter = new ModelOfTextWriter(this);
		return modelOfTextWriter;
	}

	public ModelWriter getModelWriter() {
		if (modelWriter == null)
			modelWriter = new ModelWriter(this);
		return modelWriter;
	}

	/**
	 * Point3dWriter and PointWriter are distinct instances. The getters here are ordered
	 * differently from the fields, which has no effect, because each getter reads and writes only
	 * its own field.
	 */
	public Point3dWriter getPoint3dWriter() {
		if (point3dWriter == null)
			point3dWriter = new Point3dWriter(this);
		return point3dWriter;
	}

	public PointWriter getPointWriter() {
		if (pointWriter == null)
			pointWriter = new PointWriter(this);
		return pointWriter;
	}

	public PrimitiveModelWriter getPrimitiveModelWriter() {
		if (primitiveModelWriter == null)
			primitiveModelWriter = new PrimitiveModelWriter(this);
		return primitiveModelWriter;
	}

	public RotationQuaternionWriter getRotationQuaternionWriter() {
		if (rotationQuaternionWriter == null)
			rotationQuaternionWriter = new RotationQuaternionWriter(this);
		return rotationQuaternionWriter;
	}

	public RotationWriter getRotationWriter() {
		if (rotationWriter == null)
			rotationWriter = new RotationWriter(this);
		return rotationWriter;
	}

	public RotationXYZWriter getRotationXYZWriter() {
		if (rotationXYZWriter == null)
			rotationXYZWriter = new RotationXYZWriter(this);
		return rotationXYZWriter;
	}

	public ScaleWriter getScaleWriter() {
		if (scaleWriter == null)
			scaleWriter = new ScaleWriter(this);
		return scaleWriter;
	}

	public SceneParameterWriter getSceneParameterWriter() {
		if (sceneParameterWriter == null)
			sceneParameterWriter = new SceneParameterWriter(this);
		return sceneParameterWriter;
	}

	public SphereParameterWriter getSphereParameterWriter() {
		if (sphereParameterWriter == null)
			sphereParameterWriter = new SphereParameterWriter(this);
		return sphereParameterWriter;
	}

	public SubstanceInstanceArrayWriter getSubstanceInstanceArrayWriter() {
		if (substanceInstanceArrayWriter == null)
			substanceInstanceArrayWriter = new SubstanceInstanceArrayWriter(
					this);
		return substanceInstanceArrayWriter;
	}

	public SubstanceInstanceWriter getSubstanceInstanceWriter() {
		if (substanceInstanceWriter == null)
			substanceInstanceWriter = new SubstanceInstanceWriter(this);
		return substanceInstanceWriter;
	}

	public TextParameterWriter getTextParameterWriter() {
		if (textParameterWriter == null)
			textParameterWriter = new TextParameterWriter(this);
		return textParameterWriter;
	}

	public ViewParameterWriter getViewParameterWriter() {
		if (viewParameterWriter == null)
			viewParameterWriter = new ViewParameterWriter(this);
		return viewParameterWriter;
	}

	/**
	 * First getter of the second cache group, with the same create-once rule. A writer from this
	 * group and one from the first group, taken from the same hive, have the same hive and so the
	 * same IndentPrintWriter behind it.
	 */
	public ActionListWriter getActionListWriter() {
		if (actionListWriter == null)
			actionListWriter = new ActionListWriter(this);
		return actionListWriter;
	}

	public ActionWriter getActionWriter() {
		if (actionWriter == null)
			actionWriter = new ActionWriter(this);
		return actionWriter;
	}

	public ActivateWriter getActivateWriter() {
		if (activateWriter == null)
			activateWriter = new ActivateWriter(this);
		return activateWriter;
	}

	public ComplexStateWriter getComplexStateWriter() {
		if (complexStateWriter == null)
			complexStateWriter = new ComplexStateWriter(this);
		return complexStateWriter;
	}

	public ComplexWriter getComplexWriter() {
		if (complexWriter == null)
			complexWriter = new ComplexWriter(this);
		return complexWriter;
	}

	/**
	 * Repeated calls return one object. A caller that needs two independent writers of this type
	 * at the same time must construct them itself rather than go through the hive.
	 */
	public EntityDatabaseFileWriter getEntityDatabaseFileWriter() {
		if (entityDatabaseFileWriter == null)
			entityDatabaseFileWriter = new EntityDatabaseFileWriter(this);
		return entityDatabaseFileWriter;
	}

	public GeneStateWriter getGeneStateWriter() {
		if (geneStateWriter == null)
			geneStateWriter = new GeneStateWriter(this);
		return geneStateWriter;
	}

	public GeneWriter getGeneWriter() {
		if (geneWriter == null)
			geneWriter = new GeneWriter(this);
		return geneWriter;
	}

	public InactivateWriter getInactivateWriter() {
		if (inactivateWriter == null)
			inactivateWriter = new InactivateWriter(this);
		return inactivateWriter;
	}

	/**
	 * The list writer and the single-item KineticConstantWriter below are cached separately, as
	 * are ResultListWriter and ResultWriter. Asking for a list writer does not create the item
	 * writer here.
	 */
	public KineticConstantListWriter getKineticConstantListWriter() {
		if (kineticConstantListWriter == null)
			kineticConstantListWriter = new KineticConstantListWriter(this);
		return kineticConstantListWriter;
	}

	public KineticConstantWriter getKineticConstantWriter() {
		if (kineticConstantWriter == null)
			kineticConstantWriter = new KineticConstantWriter(this);
		return kineticConstantWriter;
	}

	public LipidStateWriter getLipidStateWriter() {
		if (lipidStateWriter == null)
			lipidStateWriter = new LipidStateWriter(this);
		return lipidStateWriter;
	}

	public LipidWriter getLipidWriter() {
		if (lipidWriter == null)
			lipidWriter = new LipidWriter(this);
		return lipidWriter;
	}

	public MechanismWriter getMechanismWriter() {
		if (mechanismWriter == null)
			mechanismWriter = new MechanismWriter(this);
		return mechanismWriter;
	}

	public NameListWriter getNameListWriter() {
		if (nameListWriter == null)
			nameListWriter = new NameListWriter(this);
		return nameListWriter;
	}

	public OtherSubstanceStateWriter getOtherSubstanceStateWriter() {
		if (otherSubstanceStateWriter == null)
			otherSubstanceStateWriter = new OtherSubstanceStateWriter(this);
		return otherSubstanceStateWriter;
	}

	public OtherSubstanceWriter getOtherSubstanceWriter() {
		if (otherSubstanceWriter == null)
			otherSubstanceWriter = new OtherSubstanceWriter(this);
		return otherSubstanceWriter;
	}

	public PassSignalWriter getPassSignalWriter() {
		if (passSignalWriter == null)
			passSignalWriter = new PassSignalWriter(this);
		return passSignalWriter;
	}

	public ProteinStateWriter getProteinStateWriter() {
		if (proteinStateWriter == null)
			proteinStateWriter = new ProteinStateWriter(this);
		return proteinStateWriter;
	}

	public ProteinWriter getProteinWriter() {
		if (proteinWriter == null)
			proteinWriter = new ProteinWriter(this);
		return proteinWriter;
	}

	public ResultListWriter getResultListWriter() {
		if (resultListWriter == null)
			resultListWriter = new ResultListWriter(this);
		return resultListWriter;
	}

	public ResultWriter getResultWriter() {
		if (resultWriter == null)
			resultWriter = new ResultWriter(this);
		return resultWriter;
	}

	public RnaStateWriter getRnaStateWriter() {
		if (rnaStateWriter == null)
			rnaStateWriter = new RnaStateWriter(this);
		return rnaStateWriter;
	}

	public RnaWriter getRnaWriter() {
		if (rnaWriter == null)
			rnaWriter = new RnaWriter(this);
		return rnaWriter;
	}

	public SmallMoleculeStateWriter getSmallMoleculeStateWriter() {
		if (smallMoleculeStateWriter == null)
			smallMoleculeStateWriter = new SmallMoleculeStateWriter(this);
		return smallMoleculeStateWriter;
	}

	public SmallMoleculeWriter getSmallMoleculeWriter() {
		if (smallMoleculeWriter == null)
			smallMoleculeWriter = new SmallMoleculeWriter(this);
		return smallMoleculeWriter;
	}

	/**
	 * StateWriter is cached apart from the per-type state writers above it, such as
	 * GeneStateWriter and ProteinStateWriter. Each of those has its own field and instance.
	 */
	public StateWriter getStateWriter() {
		if (stateWriter == null)
			stateWriter = new StateWriter(this);
		return stateWriter;
	}

	public SubstanceListWriter getSubstanceListWriter() {
		if (substanceListWriter == null)
			substanceListWriter = new SubstanceListWriter(this);
		return substanceListWriter;
	}

	public SubstanceWriter getSubstanceWriter() {
		if (substanceWriter == null)
			substanceWriter = new SubstanceWriter(this);
		return substanceWriter;
	}

	/**
	 * Last getter. A new writer type needs a null-initialized field and a getter of this same
	 * shape. Its argument must match that writer's constructor: either the hive, or the bare
	 * IndentPrintWriter as with Asn1Writer and BasicWriter.
	 */
	public UndirectedWriter getUndirectedWriter() {
		if (undirectedWriter == null)
			undirectedWriter = new UndirectedWriter(this);
		return undirectedWriter;
	}
}
