/*
 * Turns a token stream into the program's graphic objects by recursive descent. Each public entry
 * reads one top-level definition, and each lower method consumes exactly the tokens of one brace
 * block, building or filling one object and leaving the look-ahead on the token after its block.
 * InstanceDatabaseBody reads substances before actions, so an action's agents can be matched
 * against substances already in the new database. Graphic then reads coordinates against that same
 * database, since coordinates find their instances by id name. The only parsing state is the last
 * token and one-token look-ahead kept in Asn1Parser, which an EntitiesParser shares only inside
 * EntityDatabase.
 */
package cgc.cutenet.io;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.BoxParameter;
import cgc.cutenet.graphic.CanvasCoordinate;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.ComplexInstance;
import cgc.cutenet.graphic.ComplexInstanceLinkManager;
import cgc.cutenet.graphic.ConeParameter;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.CylinderParameter;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Double1;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.DuplicatedIdException;
import cgc.cutenet.graphic.EllipsoidParameter;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.ModelParameterFactory;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.SceneCoordinate;
import cgc.cutenet.graphic.SphereParameter;
import cgc.cutenet.graphic.TextParameter;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;
import cgc.cutenet.util.ImageFile;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads the graphic files the io writers write: "EntityDatabase ::=" (read by EntitiesParser on
 * the same input), "InstanceDatabase ::=" and
 * "Graphic ::=". Several may follow one another in one file; End() checks that nothing is left.
 *
 * Instances name their entities, which are looked up in the EntityDatabase given. Coordinates
 * name their instances by id name ("A.01"). Everything read is built anew (instances in a new
 * InstanceDatabase, coordinates made by DefaultCoordinateFactory); nothing reaches the program's
 * databases until the caller puts it there, so a file with an error changes nothing.
 */
public class CutenetParser extends Asn1Parser implements CutenetParserConstants {

	/**
	 * What "Graphic ::=" holds. The parts not in the file stay null.
	 */
	public static class GraphicData {
		/**
		 * Filled first by Graphic, and the database in which the coordinates below look their
		 * instances up by id name.
		 */
		public InstanceDatabase instances;
		/**
		 * Always set when Graphic returns, since the coordinates block is required and comes first
		 * among the attributes.
		 */
		public CoordinateList coordinates;
		/**
		 * This and the three parts below are optional and may come in any order; a part given
		 * twice keeps the last value read.
		 */
		public ViewCoordinate view;
		public SceneCoordinate scene;
		public CanvasCoordinate canvas;
		public BackgroundCoordinate background;
	}

	/**
	 * Makes every top-level coordinate this parser reads; sub-coordinates of groups are not made
	 * by it but found in their group.
	 */
	final DefaultCoordinateFactory coordinateFactory = new DefaultCoordinateFactory();

	public CutenetParser(InputStream in) throws IOException {
		// InputStreamReader is built without a charset here, so the bytes are decoded with the
		// platform default.
		this(new InputStreamReader(in));
	}

	public CutenetParser(Reader in) throws IOException {
		// The token manager reads the whole input into memory, so an IOException can only come
		// from this constructor. Passing ASN_INSTANCEOF as the first literal makes every kind from
		// it up to, but not including, INTEGER a literal word of this table.
		super(new Asn1TokenManager(in), tokenImage, ASN_INSTANCEOF, INTEGER, REAL, TEXT, BOOLEAN,
				VISIBLE_TOKEN, LBRACE, RBRACE, COMMA);
	}

	/**
	 * EntityDatabase ::= { ... }, read by an EntitiesParser, whose table has the entity tags.
	 */
	public EntityDatabase EntityDatabase() throws ParseException {
		consume(TYPE_ENTITYDATABASE);
		consume(ASN_INSTANCEOF);
		// consume has just cleared the look-ahead, so the EntitiesParser reads the very next token
		// itself and no token falls between the two parsers.
		EntitiesParser entities = new EntitiesParser(token_source);
		EntityDatabase db = entities.EntityDatabaseBody();
		// Takes over the EntitiesParser's last token and pending look-ahead, reclassified in this
		// table; without this step that look-ahead would be dropped and parsing would resume one
		// token too late.
		continueAfter(entities);
		return db;
	}

	/**
	 * InstanceDatabase ::= { substances { ... }, actions { ... } }
	 */
	public InstanceDatabase InstanceDatabase(EntityDatabase entities) throws ParseException {
		consume(TYPE_INSTANCEDATABASE);
		consume(ASN_INSTANCEOF);
		return InstanceDatabaseBody(entities);
	}

	/**
	 * Graphic ::= { instances { ... }, attributes { ... } }, as GraphicFileWriter writes it.
	 */
	public GraphicData Graphic(EntityDatabase entities) throws ParseException {
		consume(TYPE_GRAPHIC);
		consume(ASN_INSTANCEOF);
		GraphicData graphic = new GraphicData();
		consume(LBRACE);
		consume(TAG_INSTANCES);
		// Instances come before attributes because the coordinates read next find their instances
		// by id name in this database.
		graphic.instances = InstanceDatabaseBody(entities);
		consume(COMMA);
		consume(TAG_ATTRIBUTES);
		GraphicAttributesBody(graphic);
		consume(RBRACE);
		return graphic;
	}

	// instances

	InstanceDatabase InstanceDatabaseBody(EntityDatabase entities) throws ParseException {
		// A fresh database, so duplicate ids are checked only against what this block itself
		// holds.
		InstanceDatabase db = new InstanceDatabase();
		consume(LBRACE);
		consume(TAG_SUBSTANCES);
		consume(LBRACE);
		// An empty list is written "{ }"; otherwise the elements are separated by commas with no
		// trailing comma, the pattern every list below follows.
		if (peek() != RBRACE) {
			// Java evaluates arguments left to right, so peekToken runs before SubstanceInstance
			// consumes anything and a duplicate is reported at the first token of that instance.
			addActionAgentInstance(db, peekToken(), SubstanceInstance(entities));
			while (peek() == COMMA) {
				consume(COMMA);
				addActionAgentInstance(db, peekToken(), SubstanceInstance(entities));
			}
		}
		consume(RBRACE);
		consume(COMMA);
		// Actions come second so that their agents can be matched against the substances just
		// added.
		consume(TAG_ACTIONS);
		consume(LBRACE);
		if (peek() != RBRACE) {
			ActionInstance(entities, db);
			while (peek() == COMMA) {
				consume(COMMA);
				ActionInstance(entities, db);
			}
		}
		consume(RBRACE);
		consume(RBRACE);
		return db;
	}

	static void addActionAgentInstance(InstanceDatabase db, Token start, Instance instance)
			throws ParseException {
		try {
			db.addActionAgentInstance(instance);
		} catch (DuplicatedIdException e) {
			throw error(start, "An instance of the same entity and id is already there");
		}
		// Linking happens only once the instance is accepted, so an instance rejected as a
		// duplicate is never linked.
		joinComplex(instance);
	}

	/**
	 * As DefaultInstanceFactory does for a complex instance it makes: components the file lacks
	 * get instances, and the instance follows later changes of the complex. Done only for the
	 * instances kept, not for an agent of an action that stands for one already read.
	 */
	static void joinComplex(Instance instance) {
		if (instance instanceof ComplexInstance) {
			ComplexInstance complex = (ComplexInstance) instance;
			Instance[] components = complex.getComponents();
			// Components are joined first, depth first, so a complex nested inside another is
			// linked before the outer one creates its missing component instances.
			for (int i = 0; i < components.length; i++)
				joinComplex(components[i]);
			// After its missing components are created, the complex instance is registered as a
			// listener on its Complex entity.
			new ComplexInstanceLinkManager(complex).createAllLinkedInstances();
			((Complex) complex.getEntity()).addComplexListener(complex);
		}
	}

	/**
	 * general { id INTEGER, entity TEXT } | complex { id INTEGER, entity TEXT, components { ... } }
	 */
	Instance SubstanceInstance(EntityDatabase entities) throws ParseException {
		if (peek() == TAG_COMPLEX) {
			consume(TAG_COMPLEX);
			consume(LBRACE);
			consume(TAG_ID);
			int id = integer();
			consume(COMMA);
			consume(TAG_ENTITY);
			Token name = consume(TEXT);
			// Names are looked up among the action agents; a missing name and an agent that is not
			// a Complex give the same error, reported at the name token.
			Entity entity = (Entity) entities.getActionAgentList().getByName(unquote(name));
			if (!(entity instanceof Complex))
				throw error(name, "No complex has this name");
			ComplexInstance instance = new ComplexInstance((Complex) entity, id);
			// State is copied before the components are read, and each component is a full
			// substance instance, so complexes can nest to any depth.
			DefaultInstanceFactory.copyState(instance);
			consume(COMMA);
			consume(TAG_COMPONENTS);
			consume(LBRACE);
			if (peek() != RBRACE) {
				instance.addComponent(SubstanceInstance(entities));
				while (peek() == COMMA) {
					consume(COMMA);
					instance.addComponent(SubstanceInstance(entities));
				}
			}
			consume(RBRACE);
			consume(RBRACE);
			return instance;
		}
		// Anything but complex or general here is an error that lists both tags.
		if (peek() != TAG_GENERAL)
			throw unexpected(new int[] { TAG_GENERAL, TAG_COMPLEX });
		consume(TAG_GENERAL);
		consume(LBRACE);
		consume(TAG_ID);
		int id = integer();
		consume(COMMA);
		consume(TAG_ENTITY);
		Token name = consume(TEXT);
		Entity entity = (Entity) entities.getActionAgentList().getByName(unquote(name));
		// Any action agent of that name is accepted here, complex or not; only a missing name is
		// an error.
		if (entity == null)
			throw error(name, "No substance has this name");
		consume(RBRACE);
		Instance instance = new Instance(entity, id);
		DefaultInstanceFactory.copyState(instance);
		return instance;
	}

	/**
	 * { id INTEGER, entity TEXT, upstreams {...}, downstreams {...}, catalysts {...}, sides {...} }
	 * An agent instance stands for the substance instance of the same entity and id; one that is
	 * not among the substances is added to them.
	 */
	void ActionInstance(EntityDatabase entities, InstanceDatabase db) throws ParseException {
		// The opening brace is kept so that a duplicate, found only after the whole block is read,
		// is reported where the block starts.
		Token start = consume(LBRACE);
		consume(TAG_ID);
		int id = integer();
		consume(COMMA);
		consume(TAG_ENTITY);
		Token name = consume(TEXT);
		Action action = (Action) entities.getActionList().getByName(unquote(name));
		if (action == null)
			throw error(name, "No action has this name");
		ActionInstance instance = new ActionInstance(action);
		instance.setId(id);
		consume(COMMA);
		consume(TAG_UPSTREAMS);
		// All four agent lists are required and come in this fixed order; an empty one is written
		// "{ }".
		Instance[] agents = AgentInstances(entities, db);
		for (int i = 0; i < agents.length; i++)
			instance.addUpstreamActionAgent(agents[i]);
		consume(COMMA);
		consume(TAG_DOWNSTREAMS);
		agents = AgentInstances(entities, db);
		for (int i = 0; i < agents.length; i++)
			instance.addDownstreamActionAgent(agents[i]);
		consume(COMMA);
		consume(TAG_CATALYSTS);
		agents = AgentInstances(entities, db);
		for (int i = 0; i < agents.length; i++)
			instance.addCatalystActionAgent(agents[i]);
		consume(COMMA);
		consume(TAG_SIDES);
		agents = AgentInstances(entities, db);
		for (int i = 0; i < agents.length; i++)
			instance.addSideActionAgent(agents[i]);
		consume(RBRACE);
		// The action is added only after all its agents are attached, so an error inside its block
		// leaves it out of the database.
		try {
			db.addActionInstance(instance);
		} catch (DuplicatedIdException e) {
			throw error(start, "An instance of the same action and id is already there");
		}
	}

	Instance[] AgentInstances(EntityDatabase entities, InstanceDatabase db) throws ParseException {
		java.util.Vector agents = new java.util.Vector();
		consume(LBRACE);
		if (peek() != RBRACE) {
			agents.addElement(AgentInstance(entities, db));
			while (peek() == COMMA) {
				consume(COMMA);
				agents.addElement(AgentInstance(entities, db));
			}
		}
		consume(RBRACE);
		Instance[] result = new Instance[agents.size()];
		agents.copyInto(result);
		return result;
	}

	Instance AgentInstance(EntityDatabase entities, InstanceDatabase db) throws ParseException {
		Token start = peekToken();
		Instance read = SubstanceInstance(entities);
		// For example, if the substances already held entity X with id 1, an action naming general
		// { id 1, entity "X" } gets that earlier instance, and the one just read is left unused
		// and unlinked.
		Instance known = db.getActionAgentInstance((ActionAgent) read.getEntity(), read.getId());
		if (known != null)
			return known;
		// An agent not among the substances is added now, so a later agent list or action naming
		// it finds this instance.
		addActionAgentInstance(db, start, read);
		return read;
	}

	// coordinates

	CoordinateList CoordinateListBody(InstanceDatabase instances) throws ParseException {
		CoordinateList coordinates = new CoordinateList();
		consume(LBRACE);
		if (peek() != RBRACE) {
			// A null group marks a top-level coordinate, which the factory makes anew.
			coordinates.addCoordinate(Coordinate(instances, null));
			while (peek() == COMMA) {
				consume(COMMA);
				coordinates.addCoordinate(Coordinate(instances, null));
			}
		}
		consume(RBRACE);
		return coordinates;
	}

	/**
	 * { (general | action | group) { instance TEXT, scale ..., position ..., rotation ..., color
	 * ..., visible BOOLEAN [, caption ...], model ... [, subs { ... }] } }
	 *
	 * A coordinate of the list is made by DefaultCoordinateFactory for its instance; one in the
	 * subs of a group is the group's own sub-coordinate for that instance.
	 */
	Coordinate Coordinate(InstanceDatabase instances, GroupCoordinate group) throws ParseException {
		consume(LBRACE);
		if (peek() != TAG_GENERAL && peek() != TAG_ACTION && peek() != TAG_GROUP)
			throw unexpected(new int[] { TAG_GENERAL, TAG_ACTION, TAG_GROUP });
		// The kind tag is checked and then dropped; the coordinate built does not depend on which
		// of the three tags was written.
		consume(peek());
		consume(LBRACE);
		consume(TAG_INSTANCE);
		Token name = consume(TEXT);
		String idName = unquote(name);
		Coordinate coordinate = null;
		if (group == null) {
			// Agent instances are searched before action instances, so an id name held by both
			// resolves to the agent.
			Instance instance = instances.getActionAgentInstance(idName);
			if (instance == null)
				instance = instances.getActionInstance(idName);
			if (instance == null)
				throw error(name, "No instance has this id name");
			coordinate = coordinateFactory.createCoordinate(instance);
		} else {
			// Inside subs the coordinate already exists in the group; the loop stops at the first
			// sub-coordinate whose instance has this id name, and that coordinate is updated in
			// place.
			Coordinate[] subs = group.getSubCoordinates();
			for (int i = 0; i < subs.length && coordinate == null; i++) {
				if (idName.equals(subs[i].getInstance().getIdName()))
					coordinate = subs[i];
			}
			if (coordinate == null)
				throw error(name, "The complex has no component of this id name");
		}
		// Fields follow as comma-led items in any order and number; a repeated field overwrites
		// the earlier value.
		while (peek() == COMMA) {
			consume(COMMA);
			CoordinateField(instances, coordinate);
		}
		consume(RBRACE);
		consume(RBRACE);
		return coordinate;
	}

	void CoordinateField(InstanceDatabase instances, Coordinate coordinate)
			throws ParseException {
		switch (peek()) {
		case TAG_SCALE:
			consume(TAG_SCALE);
			coordinate.setScale(Scale());
			break;
		case TAG_POSITION:
			consume(TAG_POSITION);
			coordinate.setPosition(Point());
			break;
		case TAG_ROTATION:
			consume(TAG_ROTATION);
			coordinate.setRotation(Rotation());
			break;
		case TAG_COLOR:
			consume(TAG_COLOR);
			coordinate.setColor(Color());
			break;
		case TAG_VISIBLE:
			consume(TAG_VISIBLE);
			coordinate.setVisible(bool());
			break;
		case TAG_CAPTION:
			consume(TAG_CAPTION);
			coordinate.setCaption(Caption());
			break;
		case TAG_MODEL:
			consume(TAG_MODEL);
			Model(coordinate);
			break;
		default:
			// subs has no case of its own because it is valid only on a group coordinate; on any
			// other coordinate it falls to the error, whose list leaves subs out.
			if (peek() == TAG_SUBS && coordinate instanceof GroupCoordinate) {
				consume(TAG_SUBS);
				consume(LBRACE);
				if (peek() != RBRACE) {
					// The returned coordinate is not kept, since it was updated inside the group.
					Coordinate(instances, (GroupCoordinate) coordinate);
					while (peek() == COMMA) {
						consume(COMMA);
						Coordinate(instances, (GroupCoordinate) coordinate);
					}
				}
				consume(RBRACE);
			} else {
				throw unexpected(new int[] { TAG_SCALE, TAG_POSITION, TAG_ROTATION, TAG_COLOR,
						TAG_VISIBLE, TAG_CAPTION, TAG_MODEL });
			}
		}
	}

	/** uniscale REAL */
	double Scale() throws ParseException {
		consume(TAG_UNISCALE);
		return real();
	}

	/** point3d { x REAL, y REAL, z REAL } */
	Double3 Point() throws ParseException {
		consume(TAG_POINT3D);
		Double3 point = new Double3();
		consume(LBRACE);
		consume(TAG_X);
		point.x = real();
		consume(COMMA);
		consume(TAG_Y);
		point.y = real();
		consume(COMMA);
		consume(TAG_Z);
		point.z = real();
		consume(RBRACE);
		return point;
	}

	/** quaternion { x REAL, y REAL, z REAL, w REAL }: an axis and an angle, as Coordinate keeps it. */
	Double4 Rotation() throws ParseException {
		consume(TAG_QUATERNION);
		Double4 rotation = new Double4();
		consume(LBRACE);
		consume(TAG_X);
		rotation.x = real();
		consume(COMMA);
		consume(TAG_Y);
		rotation.y = real();
		consume(COMMA);
		consume(TAG_Z);
		rotation.z = real();
		consume(COMMA);
		consume(TAG_W);
		rotation.w = real();
		consume(RBRACE);
		return rotation;
	}

	/**
	 * color3f { r REAL, g REAL, b REAL } | color3i { r INTEGER, g INTEGER, b INTEGER }, the
	 * second from 0 to 255.
	 */
	Double3 Color() throws ParseException {
		Double3 color = new Double3();
		if (peek() == TAG_COLOR3I) {
			consume(TAG_COLOR3I);
			consume(LBRACE);
			consume(TAG_R);
			// Example: r 128 gives 128 / 255.0, about 0.502. Values outside 0 to 255 are not
			// clamped and give components below 0 or above 1.
			color.x = integer() / 255.0;
			consume(COMMA);
			consume(TAG_G);
			color.y = integer() / 255.0;
			consume(COMMA);
			consume(TAG_B);
			color.z = integer() / 255.0;
			consume(RBRACE);
			return color;
		}
		if (peek() != TAG_COLOR3F)
			throw unexpected(new int[] { TAG_COLOR3F, TAG_COLOR3I });
		consume(TAG_COLOR3F);
		consume(LBRACE);
		consume(TAG_R);
		color.x = real();
		consume(COMMA);
		consume(TAG_G);
		color.y = real();
		consume(COMMA);
		consume(TAG_B);
		color.z = real();
		consume(RBRACE);
		return color;
	}

	/**
	 * { visible BOOLEAN, scale uniscale REAL, position point3d {...}, text TEXT, font {...}, color
	 * ... }
	 */
	Caption Caption() throws ParseException {
		Caption caption = new Caption();
		// Unlike a coordinate's fields, all caption fields are required and come in this fixed
		// order.
		consume(LBRACE);
		consume(TAG_VISIBLE);
		caption.setVisible(bool());
		consume(COMMA);
		consume(TAG_SCALE);
		caption.setScale(new Double1(Scale()));
		consume(COMMA);
		consume(TAG_POSITION);
		caption.setPosition(Point());
		consume(COMMA);
		consume(TAG_TEXT);
		caption.setText(text());
		consume(COMMA);
		consume(TAG_FONT);
		// The font is written into the caption's own TextParameter rather than returned.
		Font(caption.getTextParameter());
		consume(COMMA);
		consume(TAG_COLOR);
		caption.setColor(Color());
		consume(RBRACE);
		return caption;
	}

	/**
	 * { name TEXT, size INTEGER, style (plain | bold | italic | bold_italic) }
	 */
	void Font(TextParameter text) throws ParseException {
		consume(LBRACE);
		consume(TAG_NAME);
		String name = text();
		consume(COMMA);
		consume(TAG_SIZE);
		int size = integer();
		consume(COMMA);
		consume(TAG_STYLE);
		int style;
		switch (peek()) {
		case TAG_PLAIN:
			style = Font.PLAIN;
			break;
		case TAG_BOLD:
			style = Font.BOLD;
			break;
		case TAG_ITALIC:
			style = Font.ITALIC;
			break;
		case TAG_BOLD_ITALIC:
			style = Font.BOLD | Font.ITALIC;
			break;
		default:
			throw unexpected(new int[] { TAG_PLAIN, TAG_BOLD, TAG_ITALIC, TAG_BOLD_ITALIC });
		}
		// The switch only checks the tag; consume(peek()) then takes whichever style word matched
		// and cannot fail once the switch has passed.
		consume(peek());
		consume(RBRACE);
		// Runs only after the closing brace is read, so a malformed font block leaves the
		// parameter unchanged.
		text.setFont(name, style, size);
	}

	/**
	 * MODEL_TAGS and MODEL_TYPES are parallel arrays: the tag at index i maps to the type at the
	 * same index (TAG_BOX at 3 gives ModelType.box), so both must keep the same order and length.
	 */
	static final int[] MODEL_TAGS = { TAG_SPHERE, TAG_CYLINDER, TAG_TEXT, TAG_BOX, TAG_CONE,
			TAG_ELLIPSOID, TAG_CONEARROW, TAG_DISKARROW, TAG_BLUNTARROW, TAG_OVALARROW };

	static final ModelType[] MODEL_TYPES = { ModelType.sphere, ModelType.cylinder, ModelType.text,
			ModelType.box, ModelType.cone, ModelType.ellipsoid, ModelType.conearrow,
			ModelType.diskarrow, ModelType.bluntarrow, ModelType.ovalarrow };

	/**
	 * primitive shape [param {...}], the shape tags being those of PrimitiveModelWriter.
	 */
	void Model(Coordinate coordinate) throws ParseException {
		consume(TAG_PRIMITIVE);
		ModelType type = null;
		// Every index is checked without a break; a tag not in the array leaves type null.
		for (int i = 0; i < MODEL_TAGS.length; i++) {
			if (peek() == MODEL_TAGS[i])
				type = MODEL_TYPES[i];
		}
		if (type == null)
			throw unexpected(MODEL_TAGS);
		int shape = peek();
		consume(shape);
		// The parameter starts as the factory makes it for the type; without a param block it is
		// used unchanged.
		ModelParameter param = ModelParameterFactory.create(type);
		if (peek() == TAG_PARAM) {
			consume(TAG_PARAM);
			consume(LBRACE);
			// The switch is on the token kind rather than the type, and its default handles the
			// four arrow tags, the only kinds left after the check above.
			switch (shape) {
			case TAG_SPHERE:
				consume(TAG_RADIUS);
				((SphereParameter) param).setRadius((float) real());
				break;
			case TAG_CYLINDER:
				consume(TAG_RADIUS);
				((CylinderParameter) param).setRadius((float) real());
				consume(COMMA);
				consume(TAG_HEIGHT);
				((CylinderParameter) param).setHeight((float) real());
				break;
			case TAG_CONE:
				consume(TAG_RADIUS);
				((ConeParameter) param).setRadius((float) real());
				consume(COMMA);
				consume(TAG_HEIGHT);
				((ConeParameter) param).setHeight((float) real());
				break;
			case TAG_BOX:
				consume(TAG_XDIM);
				// The first two dimensions are held in locals because all three are read in file
				// order before set takes them together.
				float x = (float) real();
				consume(COMMA);
				consume(TAG_YDIM);
				float y = (float) real();
				consume(COMMA);
				consume(TAG_ZDIM);
				((BoxParameter) param).set(x, y, (float) real());
				break;
			case TAG_ELLIPSOID:
				consume(TAG_SCALEX);
				double sx = real();
				consume(COMMA);
				consume(TAG_SCALEY);
				double sy = real();
				consume(COMMA);
				consume(TAG_SCALEZ);
				((EllipsoidParameter) param).set(sx, sy, real());
				break;
			case TAG_TEXT:
				// Here text is a field tag inside a text model's param, read after the shape tag
				// of the same kind was consumed above.
				consume(TAG_TEXT);
				((TextParameter) param).setText(text());
				consume(COMMA);
				consume(TAG_FONT);
				Font((TextParameter) param);
				consume(COMMA);
				consume(TAG_COLOR);
				((TextParameter) param).setColor(Color());
				break;
			default:
				// Arrow fields come in the order length, radius, headlength, headradius, but set
				// takes the head values first. For example, 2, 0.1, 0.5, 0.2 in the file give
				// set(0.5, 0.2, 2, 0.1).
				consume(TAG_LENGTH);
				float length = (float) real();
				consume(COMMA);
				consume(TAG_RADIUS);
				float radius = (float) real();
				consume(COMMA);
				consume(TAG_HEADLENGTH);
				float headLength = (float) real();
				consume(COMMA);
				consume(TAG_HEADRADIUS);
				((ArrowParameter) param).set(headLength, (float) real(), length, radius);
			}
			consume(RBRACE);
		}
		// Called whether or not a param block was present.
		coordinate.setModel(type, param);
	}

	// attributes

	void GraphicAttributesBody(GraphicData graphic) throws ParseException {
		consume(LBRACE);
		consume(TAG_COORDINATES);
		// Coordinates are required and must come first; the instances they name are those read by
		// the same Graphic.
		graphic.coordinates = CoordinateListBody(graphic.instances);
		// Each further part is comma-led and may repeat; a repeat replaces the earlier object in
		// GraphicData.
		while (peek() == COMMA) {
			consume(COMMA);
			switch (peek()) {
			case TAG_VIEW:
				consume(TAG_VIEW);
				graphic.view = View();
				break;
			case TAG_SCENE:
				consume(TAG_SCENE);
				graphic.scene = Scene();
				break;
			case TAG_CANVAS:
				consume(TAG_CANVAS);
				graphic.canvas = Canvas();
				break;
			case TAG_BACKGROUND:
				consume(TAG_BACKGROUND);
				graphic.background = Background();
				break;
			default:
				throw unexpected(new int[] { TAG_VIEW, TAG_SCENE, TAG_CANVAS, TAG_BACKGROUND });
			}
		}
		consume(RBRACE);
	}

	/**
	 * { projection (perspective | parallel), resize (physical | virtual), position point3d {...},
	 * rotation quaternion {...} }
	 */
	ViewCoordinate View() throws ParseException {
		ViewCoordinate view = new ViewCoordinate();
		consume(LBRACE);
		consume(TAG_PROJECTION);
		// Any projection word other than parallel goes to consume(TAG_PERSPECTIVE), so a wrong
		// word is reported as expecting perspective alone; resize below works the same way with
		// virtual.
		if (peek() == TAG_PARALLEL) {
			consume(TAG_PARALLEL);
			view.setProjectionPolicy(ViewProjectionPolicy.parallel);
		} else {
			consume(TAG_PERSPECTIVE);
			view.setProjectionPolicy(ViewProjectionPolicy.perspective);
		}
		consume(COMMA);
		consume(TAG_RESIZE);
		if (peek() == TAG_PHYSICAL) {
			consume(TAG_PHYSICAL);
			view.setResizingPolicy(WindowResizingPolicy.physical);
		} else {
			consume(TAG_VIRTUAL);
			view.setResizingPolicy(WindowResizingPolicy.virtual);
		}
		consume(COMMA);
		consume(TAG_POSITION);
		view.setPosition(Point());
		consume(COMMA);
		consume(TAG_ROTATION);
		view.setRotation(Rotation());
		consume(RBRACE);
		return view;
	}

	/** { scale uniscale REAL, position point3d {...}, rotation quaternion {...} } */
	SceneCoordinate Scene() throws ParseException {
		SceneCoordinate scene = new SceneCoordinate();
		consume(LBRACE);
		consume(TAG_SCALE);
		scene.setScale(Scale());
		consume(COMMA);
		consume(TAG_POSITION);
		scene.setPosition(Point());
		consume(COMMA);
		consume(TAG_ROTATION);
		scene.setRotation(Rotation());
		consume(RBRACE);
		return scene;
	}

	/** { width INTEGER, height INTEGER } */
	CanvasCoordinate Canvas() throws ParseException {
		CanvasCoordinate canvas = new CanvasCoordinate();
		consume(LBRACE);
		consume(TAG_WIDTH);
		// width is read into a local first because setSize takes both values and height comes
		// second in the file.
		int width = integer();
		consume(COMMA);
		consume(TAG_HEIGHT);
		canvas.setSize(width, integer());
		consume(RBRACE);
		return canvas;
	}

	/**
	 * { color ... [, image absolute TEXT], fit (none | width | height | both) }
	 */
	BackgroundCoordinate Background() throws ParseException {
		BackgroundCoordinate background = new BackgroundCoordinate();
		consume(LBRACE);
		consume(TAG_COLOR);
		background.setColor(Color());
		consume(COMMA);
		// The image part is optional and carries its own trailing comma, so fit follows the comma
		// after color in either case.
		if (peek() == TAG_IMAGE) {
			consume(TAG_IMAGE);
			consume(TAG_ABSOLUTE);
			// The path text is passed to File as it stands; nothing here checks that it is
			// absolute.
			background.setImageFile(new ImageFile(new File(text())));
			consume(COMMA);
		}
		consume(TAG_FIT);
		// TAG_WIDTH and TAG_HEIGHT are the same kinds Canvas uses as field tags; here they are
		// read as fit values.
		switch (peek()) {
		case TAG_NONE:
			background.setImageFitting(ImageFitting.none);
			break;
		case TAG_WIDTH:
			background.setImageFitting(ImageFitting.width);
			break;
		case TAG_HEIGHT:
			background.setImageFitting(ImageFitting.height);
			break;
		case TAG_BOTH:
			background.setImageFitting(ImageFitting.both);
			break;
		default:
			throw unexpected(new int[] { TAG_NONE, TAG_WIDTH, TAG_HEIGHT, TAG_BOTH });
		}
		// As in Font, the switch has already checked the word, so this consume cannot fail.
		consume(peek());
		consume(RBRACE);
		return background;
	}
}
