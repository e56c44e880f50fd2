/*
 * Names the string constants used to write the entity database XML: the schema file name, element
 * tags, the link-id attribute name and the values written as xsi:type. EntityDatabase2DOM
 * implements this interface so it can use the constants unqualified.
 */
package cgc.cutenet.io.xml;

/**
 * Constants used by entity database XML persistence.
 */
public interface EntityDatabaseConstants {

  /**
   * Written as the root's xsi:noNamespaceSchemaLocation.
   */
  public static final String SCHEMA_FILE_NAME = "entity-database.xsd";

  // Elements

  public static final String ELEM_ENTITY_DATABASE = "entity-database";
  /**
   * Tag of every top-level element under the root: actions, agents, publications and taxa alike.
   * Their kind is carried by xsi:type where one is set.
   */
  public static final String ELEM_ENTITY = "entity";
  
  public static final String ELEM_NAME = "name";
  public static final String ELEM_PUBLICATION = "publication";
  public static final String ELEM_ID = "id";
  public static final String ELEM_MEDLINE_SLOT = "medline-slot";
  public static final String ELEM_WEIGHT = "weight";

  /**
   * State tags nest inside their substance's element. The substance class picks the tag, and the
   * state's own class picks its xsi:type.
   */
  public static final String ELEM_PROTEIN_STATE = "protein-state";
  public static final String ELEM_GENE_STATE = "gene-state";
  public static final String ELEM_RNA_STATE = "rna-state";
  public static final String ELEM_SMALLMOLECULE_STATE = "smallmolecule-state";
  public static final String ELEM_COMPLEX_STATE = "complex-state";
  public static final String ELEM_LIPID_STATE = "lipid-state";
  public static final String ELEM_OTHER_SUBSTANCE_STATE = "other-substance-state";
  /**
   * Child of each state element holding its concentration as Double.toString text.
   */
  public static final String ELEM_CONCENTRATION = "concentration";
  
  public static final String ELEM_TAXON = "taxon";
  public static final String ELEM_SEQUENCE = "sequence";  
  public static final String ELEM_NCBI_ID = "ncbi-id";
  public static final String ELEM_SUBSTANCE = "substance";

  public static final String ELEM_ACTION = "action";
  /**
   * Reference tags whose text is the link id of a top-level entity, one tag per role an agent
   * plays in an action.
   */
  public static final String ELEM_UPSTREAM_ACTION_AGENT = "upstream-action-agent";
  public static final String ELEM_DOWNSTREAM_ACTION_AGENT = "downstream-action-agent";
  public static final String ELEM_CATALYST_ACTION_AGENT = "catalyst-action-agent";
  public static final String ELEM_SIDE_ACTION_AGENT = "side-action-agent";
  public static final String ELEM_KINETIC_CONSTANT = "kinetic-constant";
  public static final String ELEM_RESULT = "result";
  public static final String ELEM_MECHANISM = "mechanism";
  public static final String ELEM_DOMAIN = "domain";
  public static final String ELEM_GENE = "gene";
  public static final String ELEM_DISEASE = "disease";
  public static final String ELEM_SITE = "site";
  public static final String ELEM_GENOME = "genome";
  public static final String ELEM_CHROMOSOME = "chromosome";

  // Attributes
  
  public static final String ATTR_LINK_ID = "link-id";

  // Type values
  
  public static final String TYPE_PROTEIN = "Protein";
  /**
   * Substance xsi:type values. A substance of an unmatched class is typed OtherSubstance.
   */
  public static final String TYPE_GENE = "Gene";
  public static final String TYPE_RNA = "Rna";
  public static final String TYPE_SMALLMOLECULE = "SmallMolecule";
  public static final String TYPE_COMPLEX = "Complex";
  public static final String TYPE_LIPID = "Lipid";
  public static final String TYPE_OTHERSUBSTANCE = "OtherSubstance";
  
  public static final String TYPE_EFFECT = "Effect";

  public static final String TYPE_PUBLICATION = "Publication";

  public static final String TYPE_PROTEIN_STATE = "ProteinState";
  public static final String TYPE_GENE_STATE = "GeneState";
  public static final String TYPE_RNA_STATE = "RnaState";
  public static final String TYPE_SMALLMOLECULE_STATE = "SmallMoleculeState";
  public static final String TYPE_COMPLEX_STATE = "ComplexState";
  public static final String TYPE_LIPID_STATE = "LipidState";
  public static final String TYPE_OTHERSUBSTANCE_STATE = "OtherSubstanceState";

  /**
   * Result xsi:type values. A result of an unmatched class is written as PassSignal.
   */
  public static final String TYPE_ACTIVATE = "Activate";
  public static final String TYPE_INACTIVATE = "Inactivate";
  public static final String TYPE_PASSSIGNAL = "PassSignal";
  public static final String TYPE_UNDIRECTED = "Undirected";

  /**
   * Action xsi:type values, chosen by whether the action has a mechanism.
   */
  public static final String TYPE_BIOCHEMICAL_ACTION = "BiochemicalAction";
  public static final String TYPE_LOGICAL_ACTION = "LogicalAction";
  public static final String TYPE_ACTION = "Action";
  public static final String TYPE_TAXON = "Taxon";
}
