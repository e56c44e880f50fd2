package cgc.cutenet.io;

/**
 * Each int is a token kind and indexes tokenImage. For example, TAG_COLOR is 39, and
 * tokenImage[39] is the literal "color"; INTEGER is 137, and tokenImage[137] is "<INTEGER>". Kinds
 * 1 to 12 have no named constant: they are whitespace and comment delimiters, and kinds 9 and 12
 * have no literal image. The "::=" token is kind 13, named ASN_INSTANCEOF. To be read back, the
 * tag strings in the writer constants interfaces must equal these literals exactly, case included.
 * For example, "visible" is kind 82 and "color3i" is kind 41. Renaming a written tag without
 * changing the grammar makes the output unparsable. Inserting a kind would shift every later
 * index, so the numbers and the array must change together. DEFAULT, WithinComment and
 * OneLineComment are lexical states, not token kinds, so DEFAULT and EOF both being 0 is not a
 * clash. Both this interface and the writer interfaces name fields TAG_*, int here and String
 * there. A class implementing both would get ambiguous references.
 */
public interface CutenetParserConstants {

    /** End of File. */
    int EOF = 0;
    /** RegularExpression Id. */
    int ASN_INSTANCEOF = 13;
    /** RegularExpression Id. */
    int ASN_DEFINITIONS = 14;
    /** RegularExpression Id. */
    int ASN_BEGIN = 15;
    /** RegularExpression Id. */
    int ASN_EXPORTS = 16;
    /** RegularExpression Id. */
    int ASN_IMPORTS = 17;
    /** RegularExpression Id. */
    int ASN_FROM = 18;
    /** RegularExpression Id. */
    int ASN_DEFAULT = 19;
    /** RegularExpression Id. */
    int ASN_OPTIONAL = 20;
    /** RegularExpression Id. */
    int ASN_END = 21;
    /** RegularExpression Id. */
    int TYPE_REAL = 22;
    /** RegularExpression Id. */
    int TYPE_CHOICE = 23;
    /** RegularExpression Id. */
    int TYPE_SEQUENCE = 24;
    /** RegularExpression Id. */
    int TYPE_SET_OF = 25;
    /** RegularExpression Id. */
    int TYPE_VISIBLESTRING = 26;
    /** RegularExpression Id. */
    int TYPE_DOUBLE = 27;
    /** RegularExpression Id. */
    int TYPE_FLOAT = 28;
    /** RegularExpression Id. */
    int TYPE_ENTITYDATABASE = 29;
    /** RegularExpression Id. */
    int TYPE_INSTANCEDATABASE = 30;
    /** RegularExpression Id. */
    int TYPE_COORDINATELIST = 31;
    /** RegularExpression Id. */
    int TYPE_GRAPHICATTRIBUTES = 32;
    /** RegularExpression Id. */
    int TYPE_GRAPHIC = 33;
    /** RegularExpression Id. */
    int TYPE_NANDEMO = 34;
    /** RegularExpression Id. */
    int TAG_B = 35;
    /** RegularExpression Id. */
    int TAG_BOX = 36;
    /** RegularExpression Id. */
    int TAG_BLUNTARROW = 37;
    /** RegularExpression Id. */
    int TAG_CAPTION = 38;
    /** RegularExpression Id. */
    int TAG_COLOR = 39;
    /** RegularExpression Id. */
    int TAG_COLOR3F = 40;
    /** RegularExpression Id. */
    int TAG_COLOR3I = 41;
    /** RegularExpression Id. */
    int TAG_CONE = 42;
    /** RegularExpression Id. */
    int TAG_CONEARROW = 43;
    /** RegularExpression Id. */
    int TAG_CYLINDER = 44;
    /** RegularExpression Id. */
    int TAG_DIRECTORY = 45;
    /** RegularExpression Id. */
    int TAG_DISKARROW = 46;
    /** RegularExpression Id. */
    int TAG_ELLIPSOID = 47;
    /** RegularExpression Id. */
    int TAG_OVALARROW = 48;
    /** RegularExpression Id. */
    int TAG_FILE = 49;
    /** RegularExpression Id. */
    int TAG_FILENAME = 50;
    /** RegularExpression Id. */
    int TAG_FONT = 51;
    /** RegularExpression Id. */
    int TAG_G = 52;
    /** RegularExpression Id. */
    int TAG_HEADSIZE = 53;
    /** RegularExpression Id. */
    int TAG_HEIGHT = 54;
    /** RegularExpression Id. */
    int TAG_LENGTH = 55;
    /** RegularExpression Id. */
    int TAG_HEADRADIUS = 56;
    /** RegularExpression Id. */
    int TAG_HEADLENGTH = 57;
    /** RegularExpression Id. */
    int TAG_MODEL = 58;
    /** RegularExpression Id. */
    int TAG_POINT3D = 59;
    /** RegularExpression Id. */
    int TAG_POSITION = 60;
    /** RegularExpression Id. */
    int TAG_PRIMITIVE = 61;
    /** RegularExpression Id. */
    int TAG_R = 62;
    /** RegularExpression Id. */
    int TAG_RADIUS = 63;
    /** RegularExpression Id. */
    int TAG_SCALE = 64;
    /** RegularExpression Id. */
    int TAG_SIZE = 65;
    /** RegularExpression Id. */
    int TAG_SPHERE = 66;
    /** RegularExpression Id. */
    int TAG_SUBSTANCE = 67;
    /** RegularExpression Id. */
    int TAG_TEXT = 68;
    /** RegularExpression Id. */
    int TAG_TRISCALE = 69;
    /** RegularExpression Id. */
    int TAG_UNISCALE = 70;
    /** RegularExpression Id. */
    int TAG_WIDTH = 71;
    /** RegularExpression Id. */
    int TAG_X = 72;
    /** RegularExpression Id. */
    int TAG_Y = 73;
    /** RegularExpression Id. */
    int TAG_Z = 74;
    /** RegularExpression Id. */
    int TAG_W = 75;
    /** RegularExpression Id. */
    int TAG_PLAIN = 76;
    /** RegularExpression Id. */
    int TAG_ITALIC = 77;
    /** RegularExpression Id. */
    int TAG_BOLD = 78;
    /** RegularExpression Id. */
    int TAG_BOLD_ITALIC = 79;
    /** RegularExpression Id. */
    int TAG_NAME = 80;
    /** RegularExpression Id. */
    int TAG_STYLE = 81;
    /** RegularExpression Id. */
    int TAG_VISIBLE = 82;
    /** RegularExpression Id. */
    int TAG_PARAM = 83;
    /** RegularExpression Id. */
    int TAG_SCALEX = 84;
    /** RegularExpression Id. */
    int TAG_SCALEY = 85;
    /** RegularExpression Id. */
    int TAG_SCALEZ = 86;
    /** RegularExpression Id. */
    int TAG_XDIM = 87;
    /** RegularExpression Id. */
    int TAG_YDIM = 88;
    /** RegularExpression Id. */
    int TAG_ZDIM = 89;
    /** RegularExpression Id. */
    int TAG_ROTATION = 90;
    /** RegularExpression Id. */
    int TAG_XYZ = 91;
    /** RegularExpression Id. */
    int TAG_QUATERNION = 92;
    /** RegularExpression Id. */
    int TAG_AXISANGLE = 93;
    /** RegularExpression Id. */
    int TAG_ANGLE = 94;
    /** RegularExpression Id. */
    int TAG_PROJECTION = 95;
    /** RegularExpression Id. */
    int TAG_PERSPECTIVE = 96;
    /** RegularExpression Id. */
    int TAG_PARALLEL = 97;
    /** RegularExpression Id. */
    int TAG_RESIZE = 98;
    /** RegularExpression Id. */
    int TAG_PHYSICAL = 99;
    /** RegularExpression Id. */
    int TAG_VIRTUAL = 100;
    /** RegularExpression Id. */
    int TAG_COORDINATES = 101;
    /** RegularExpression Id. */
    int TAG_VIEW = 102;
    /** RegularExpression Id. */
    int TAG_CANVAS = 103;
    /** RegularExpression Id. */
    int TAG_BACKGROUND = 104;
    /** RegularExpression Id. */
    int TAG_IMAGE = 105;
    /** RegularExpression Id. */
    int TAG_FIT = 106;
    /** RegularExpression Id. */
    int TAG_NONE = 107;
    /** RegularExpression Id. */
    int TAG_BOTH = 108;
    /** RegularExpression Id. */
    int TAG_MODE = 109;
    /** RegularExpression Id. */
    int TAG_INSTANCE = 110;
    /** RegularExpression Id. */
    int TAG_ENTITY = 111;
    /** RegularExpression Id. */
    int TAG_SUBS = 112;
    /** RegularExpression Id. */
    int TAG_SUBSTANCES = 113;
    /** RegularExpression Id. */
    int TAG_ACTIONS = 114;
    /** RegularExpression Id. */
    int TAG_ID = 115;
    /** RegularExpression Id. */
    int TAG_UPSTREAMS = 116;
    /** RegularExpression Id. */
    int TAG_DOWNSTREAMS = 117;
    /** RegularExpression Id. */
    int TAG_CATALYSTS = 118;
    /** RegularExpression Id. */
    int TAG_SIDES = 119;
    /** RegularExpression Id. */
    int TAG_STATE = 120;
    /** RegularExpression Id. */
    int TAG_GENERAL = 121;
    /** RegularExpression Id. */
    int TAG_COMPLEX = 122;
    /** RegularExpression Id. */
    int TAG_COMPONENTS = 123;
    /** RegularExpression Id. */
    int TAG_PROTEIN = 124;
    /** RegularExpression Id. */
    int TAG_GENE = 125;
    /** RegularExpression Id. */
    int TAG_RNA = 126;
    /** RegularExpression Id. */
    int TAG_SMALLMOLECULE = 127;
    /** RegularExpression Id. */
    int TAG_LIPID = 128;
    /** RegularExpression Id. */
    int TAG_OTHER = 129;
    /** RegularExpression Id. */
    int TAG_CONCENTRATION = 130;
    /** RegularExpression Id. */
    int TAG_SCENE = 131;
    /** RegularExpression Id. */
    int TAG_ATTRIBUTES = 132;
    /** RegularExpression Id. */
    int TAG_INSTANCES = 133;
    /** RegularExpression Id. */
    int TAG_GROUP = 134;
    /** RegularExpression Id. */
    int TAG_ACTION = 135;
    /** RegularExpression Id. */
    int TAG_ABSOLUTE = 136;
    /** RegularExpression Id. */
    int INTEGER = 137;
    /** RegularExpression Id. */
    int REAL = 138;
    /** RegularExpression Id. */
    int TEXT = 139;
    /** RegularExpression Id. */
    int NUMBER = 140;
    /** RegularExpression Id. */
    int BOOLEAN = 141;
    /** RegularExpression Id. */
    int BOOLEAN_TRUE = 142;
    /** RegularExpression Id. */
    int BOOLEAN_FALSE = 143;
    /** RegularExpression Id. */
    int VISIBLE_TOKEN = 144;
    /** RegularExpression Id. */
    int LBRACE = 145;
    /** RegularExpression Id. */
    int RBRACE = 146;
    /** RegularExpression Id. */
    int COMMA = 147;
    /** RegularExpression Id. */
    int SPACE = 148;

    /** Lexical state. */
    int DEFAULT = 0;
    /** Lexical state. */
    int WithinComment = 1;
    /** Lexical state. */
    int OneLineComment = 2;

    /** Literal token values. */
    String[] tokenImage = {
	"<EOF>",
	"\"\\n\"",
	"\"\\r\"",
	"\"\\t\"",
	"\" \"",
	"\"/*\"",
	"\"//\"",
	"\"#\"",
	"\"*/\"",
	"<token of kind 9>",
	"\"\\n\"",
	"\"\\r\"",
	"<token of kind 12>",
	"\"::=\"",
	"\"DEFINITIONS\"",
	"\"BEGIN\"",
	"\"EXPORTS\"",
	"\"IMPORTS\"",
	"\"FROM\"",
	"\"DEFAULT\"",
	"\"OPTIONAL\"",
	"\"END\"",
	"\"REAL\"",
	"\"CHOICE\"",
	"\"SEQUENCE\"",
	"\"SET OF\"",
	"\"VisibleString\"",
	"\"Double\"",
	"\"Float\"",
	"\"EntityDatabase\"",
	"\"InstanceDatabase\"",
	"\"CoordinateList\"",
	"\"GraphicAttributes\"",
	"\"Graphic\"",
	"\"Nandemo\"",
	"\"b\"",
	"\"box\"",
	"\"bluntArrow\"",
	"\"caption\"",
	"\"color\"",
	"\"color3f\"",
	"\"color3i\"",
	"\"cone\"",
	"\"coneArrow\"",
	"\"cylinder\"",
	"\"directory\"",
	"\"diskArrow\"",
	"\"ellipsoid\"",
	"\"ovalArrow\"",
	"\"file\"",
	"\"filename\"",
	"\"font\"",
	"\"g\"",
	"\"headsize\"",
	"\"height\"",
	"\"length\"",
	"\"headRadius\"",
	"\"headLength\"",
	"\"model\"",
	"\"point3d\"",
	"\"position\"",
	"\"primitive\"",
	"\"r\"",
	"\"radius\"",
	"\"scale\"",
	"\"size\"",
	"\"sphere\"",
	"\"substance\"",
	"\"text\"",
	"\"triscale\"",
	"\"uniscale\"",
	"\"width\"",
	"\"x\"",
	"\"y\"",
	"\"z\"",
	"\"w\"",
	"\"plain\"",
	"\"italic\"",
	"\"bold\"",
	"\"bold_italic\"",
	"\"name\"",
	"\"style\"",
	"\"visible\"",
	"\"param\"",
	"\"scalex\"",
	"\"scaley\"",
	"\"scalez\"",
	"\"xdim\"",
	"\"ydim\"",
	"\"zdim\"",
	"\"rotation\"",
	"\"xyz\"",
	"\"quaternion\"",
	"\"axisangle\"",
	"\"angle\"",
	"\"projection\"",
	"\"perspective\"",
	"\"parallel\"",
	"\"resize\"",
	"\"physical\"",
	"\"virtual\"",
	"\"coordinates\"",
	"\"view\"",
	"\"canvas\"",
	"\"background\"",
	"\"image\"",
	"\"fit\"",
	"\"none\"",
	"\"both\"",
	"\"mode\"",
	"\"instance\"",
	"\"entity\"",
	"\"subs\"",
	"\"substances\"",
	"\"actions\"",
	"\"id\"",
	"\"upstreams\"",
	"\"downstreams\"",
	"\"catalysts\"",
	"\"sides\"",
	"\"state\"",
	"\"general\"",
	"\"complex\"",
	"\"components\"",
	"\"protein\"",
	"\"gene\"",
	"\"rna\"",
	"\"smallmolecule\"",
	"\"lipid\"",
	"\"other\"",
	"\"concentration\"",
	"\"scene\"",
	"\"attributes\"",
	"\"instances\"",
	"\"group\"",
	"\"action\"",
	"\"absolute\"",
	"<INTEGER>",
	"<REAL>",
	"<TEXT>",
	"<NUMBER>",
	"<BOOLEAN>",
	"<BOOLEAN_TRUE>",
	"<BOOLEAN_FALSE>",
	"<VISIBLE_TOKEN>",
	"\"{\"",
	"\"}\"",
	"\",\"",
	"<SPACE>",
    };

}
