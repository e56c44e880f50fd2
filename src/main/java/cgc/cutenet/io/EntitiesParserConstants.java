/*
 * Numbers the token kinds and lexical states of an entity-file parser and maps each kind to
 * display text. Kind constants double as indexes into tokenImage: tokenImage[LBRACE], index 74, is
 * the quoted opening brace, and tokenImage[ASN_INSTANCEOF], index 13, is the quoted ::=
 * assignment. Literal tokens show their spelling in quotes, while INTEGER through VISIBLE_TOKEN,
 * and SPACE, show an angle-bracket name instead.
 */
package cgc.cutenet.io;

public interface EntitiesParserConstants {

  /**
   * Kind 0 marks end of input; kinds 1 to 12 have entries in tokenImage but no named constant
   * here.
   */
  int EOF = 0;
  int ASN_INSTANCEOF = 13;
  int ASN_DEFINITIONS = 14;
  int ASN_BEGIN = 15;
  int ASN_EXPORTS = 16;
  int ASN_IMPORTS = 17;
  int ASN_FROM = 18;
  int ASN_DEFAULT = 19;
  int ASN_OPTIONAL = 20;
  int ASN_END = 21;
  int TYPE_REAL = 22;
  int TYPE_CHOICE = 23;
  int TYPE_SEQUENCE = 24;
  int TYPE_SET_OF = 25;
  int TYPE_VISIBLESTRING = 26;
  int TYPE_DOUBLE = 27;
  int TYPE_FLOAT = 28;
  int TYPE_ENTITYDATABASE = 29;
  int TAG_NAMES = 30;
  int TAG_ACTIONS = 31;
  int TAG_SUBSTANCES = 32;
  int TAG_PUBLICATIONS = 33;
  int TAG_STATE = 34;
  int TAG_TAXON = 35;
  int TAG_NCBI_ID = 36;
  int TAG_DOMAINS = 37;
  int TAG_SEQUENCES = 38;
  int TAG_SITES = 39;
  int TAG_GENOME = 40;
  int TAG_CHROMOSOME = 41;
  int TAG_INITIAL_OBJECTS = 42;
  int TAG_RESULTING_OBJECTS = 43;
  int TAG_CATALYSTS = 44;
  int TAG_SIDE_OBJECTS = 45;
  int TAG_KINETIC_CONSTANTS = 46;
  int TAG_RESULTS = 47;
  int TAG_MECHANISM = 48;
  int TAG_CHANGE_OF_PROPERTY = 49;
  int TAG_ACTIVATE = 50;
  int TAG_INACTIVATE = 51;
  int TAG_PASSSIGNAL = 52;
  int TAG_TRANSPORT = 53;
  int TAG_UNKNOWN = 54;
  int TAG_UNDIRECTED = 55;
  int TAG_ID = 56;
  int TAG_MEDLINE_SLOTS = 57;
  int TAG_PROTEIN = 58;
  int TAG_GENE = 59;
  int TAG_RNA = 60;
  int TAG_SMALLMOLECULE = 61;
  int TAG_LIPID = 62;
  int TAG_OTHER = 63;
  int TAG_COMPLEX = 64;
  int TAG_CONCENTRATION = 65;
  int INTEGER = 66;
  int REAL = 67;
  int TEXT = 68;
  int NUMBER = 69;
  int BOOLEAN = 70;
  int BOOLEAN_TRUE = 71;
  int BOOLEAN_FALSE = 72;
  int VISIBLE_TOKEN = 73;
  int LBRACE = 74;
  int RBRACE = 75;
  int COMMA = 76;
  int SPACE = 77;

  /**
   * Lexical state numbers are separate from token kinds, so DEFAULT sharing 0 with EOF is no
   * clash; the DEFAULT keyword token is ASN_DEFAULT, kind 19.
   */
  int DEFAULT = 0;
  int WithinComment = 1;
  int OneLineComment = 2;

  /**
   * Indexed by token kind, so entries must stay in kind order and the 78 entries must cover the
   * highest kind, SPACE at 77; inserting a kind means shifting every later constant and entry
   * together.
   */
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
    "\"names\"",
    "\"actions\"",
    "\"substances\"",
    "\"publications\"",
    "\"state\"",
    "\"taxon\"",
    "\"ncbi_id\"",
    "\"domains\"",
    "\"sequences\"",
    "\"sites\"",
    "\"genome\"",
    "\"chromosome\"",
    "\"initial_objects\"",
    "\"resulting_objects\"",
    "\"catalysts\"",
    "\"side_objects\"",
    "\"kinetic_constants\"",
    "\"results\"",
    "\"mechanism\"",
    "\"change_of_property\"",
    "\"activate\"",
    "\"inactivate\"",
    "\"passsignal\"",
    "\"transport\"",
    "\"unknown\"",
    "\"undirected\"",
    "\"id\"",
    "\"medline_slots\"",
    "\"protein\"",
    "\"gene\"",
    "\"rna\"",
    "\"smallmolecule\"",
    "\"lipid\"",
    "\"other\"",
    "\"complex\"",
    "\"concentration\"",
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
