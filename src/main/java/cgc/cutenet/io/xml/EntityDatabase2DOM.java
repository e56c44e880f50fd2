/*
 * Converts an EntityDatabase into a W3C DOM document whose root holds one entity element for each
 * entity reached from the database, in sorted order. build walks the action agents and then the
 * actions. createOrGetEntityElement caches one element per entity and dispatches on the runtime
 * class to the build methods, which recurse into related agents, actions, publications, taxa and
 * complex components. Each related entity is written where it is used as a small reference element
 * whose text is a link id, and the link id is stored as an attribute on the entity's shared
 * element. States and results are instead nested inline in their owner. The document and the three
 * hashtables are instance state shared by every build method during a conversion.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.ActionAgentList;
import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.ActiveEntity;
import cgc.cutenet.entity.BasicNamedEntityList;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.ComplexState;
import cgc.cutenet.entity.Effect;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Gene;
import cgc.cutenet.entity.GeneState;
import cgc.cutenet.entity.Inactivate;
import cgc.cutenet.entity.KineticConstant;
import cgc.cutenet.entity.KineticConstantList;
import cgc.cutenet.entity.Lipid;
import cgc.cutenet.entity.LipidState;
import cgc.cutenet.entity.Mechanism;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.NcbiEntity;
import cgc.cutenet.entity.OtherSubstance;
import cgc.cutenet.entity.OtherSubstanceState;
import cgc.cutenet.entity.PassSignal;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.ProteinState;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.PublishedEntity;
import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.ResultList;
import cgc.cutenet.entity.Rna;
import cgc.cutenet.entity.RnaState;
import cgc.cutenet.entity.SequencesEntity;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.entity.SmallMoleculeState;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.entity.SubstanceList;
import cgc.cutenet.entity.Taxon;
import cgc.cutenet.entity.TaxonomicEntity;
import cgc.cutenet.entity.Undirected;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Convert an entity db to DOM tree.
 */
public class EntityDatabase2DOM implements EntityDatabaseConstants {

  /**
   * Orders entities by getEntityName, then by first name (getName(0)), then by toString, so the
   * root's children come out in the same order whatever the hashtable order is. For example, two
   * entities with equal entity names and first names "abc" and "abd" sort "abc" first. The
   * comparator assumes each entity has a non-null first name.
   */
  Comparator entityComparator = new Comparator() {
      public int compare(Object o1, Object o2) {
          Entity e1 = (Entity) o1;
          Entity e2 = (Entity) o2;
          int compareClass;
          int compareName;

          compareClass = e1.getEntityName().compareTo(e2.getEntityName());
          if (compareClass != 0) {
              return compareClass;
          }

          compareName = e1.getName(0).compareTo(e2.getName(0));
          if (compareName != 0) {
              return compareName;
          }

          // entity name and first name are equal, fall back to toString()
          return o1.toString().compareTo(o2.toString());
      }

      // This is a two-argument overload, not the Comparator.equals(Object) contract method. It is
      // true exactly when compare returns 0.
      public boolean equals(Object o1, Object o2) {
          return 0 == compare(o1, o2);
      }
  };

  /**
   * Set at the start of build and used by every instance create method, so these methods only work
   * after build has begun.
   */
  Document doc = null;
  /**
   * Maps each entity to its single cached element; its key set is what build sorts and appends
   * under the root.
   */
  Hashtable entityElements = new Hashtable();
  // mapping between entity id and entity
  Hashtable linkidEntities = new Hashtable();
  // mapping between entity and link id, same info as above but fast access for both direction..
  Hashtable entityLinkids = new Hashtable();

  /**
   * An exception from the parser configuration propagates to build, which then returns null.
   */
  protected static Document createDocument() throws ParserConfigurationException {
	DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
	DocumentBuilder builder = builderFactory.newDocumentBuilder();
    Document doc = builder.newDocument();
    return doc;
  }
  
  /**
   * The xsi prefix is declared with plain setAttribute names rather than namespace-aware calls.
   * The xsi:type attributes created elsewhere depend on this declaration to be meaningful in the
   * serialized XML.
   */
  protected static Element createRootElement(Document doc) {
    Element element = doc.createElement(ELEM_ENTITY_DATABASE);
    element.setAttribute("xmlns:xsi", "http://www.w3.org/1999/XMLSchema-instance");
    element.setAttribute("xsi:noNamespaceSchemaLocation", SCHEMA_FILE_NAME);
    return element;
  }
  
  protected static Element createElement(Document doc, String elemName) {
    return doc.createElement(elemName);
  }

  /**
   * Keeps the length of the input and replaces each character that XMLCharacter rejects with '_':
   * at the head position for index 0 and at the body position for the rest. For example, a
   * 4-character name whose third character fails canBeNameBody gives a 4-character result with '_'
   * at index 2. An empty input gives an empty result.
   */
  protected static String XMLNameEncode(String org) {
    StringBuffer b = new StringBuffer(org.length());
    char ch;

    if (org.length()>0) {
      ch = org.charAt(0);
      if (XMLCharacter.canBeNameHead(ch)) {
        b.append(ch);
      } else {
        b.append('_');
      }
      for (int index=1; index<org.length(); index++) {
        ch = org.charAt(index);
        if (XMLCharacter.canBeNameBody(ch)) {
          b.append(ch);
        } else {
          b.append('_');
        }
      }
    }
    return b.toString();
  }
  
  protected static Attr createLinkIdAttribute(Document doc, String linkid) {
    Attr attr = doc.createAttribute(ATTR_LINK_ID);
    attr.setValue(linkid);
    return attr;
  }
  
  protected static Attr createTypeAttribute(Document doc, String type) {
    // Created with the non-namespace createAttribute under the literal name "xsi:type", relying on
    // the root's xmlns:xsi declaration.
    Attr attr = doc.createAttribute("xsi:type");
    attr.setValue(type);
    return attr;
  }
  
  protected static Text createText(Document doc, String value) {
    Text text = doc.createTextNode(value);
    return text;
  }
  
  protected static Element createTextElement(Document doc, String tag, String value) {
    Element element = doc.createElement(tag);
    Text text = createText(doc, value);
    element.appendChild(text);
    return element;
  }
  
  /**
   * Formats with Double.toString, so 1.0 is written as "1.0" and 0.0000001 as "1.0E-7".
   */
  protected static Element createTextElement(Document doc, String tag, double value) {
    return createTextElement(doc, tag, Double.toString(value));
  }

  protected static Element createNameElement(Document doc, String name) {
    Element nameElement = doc.createElement(ELEM_NAME);
    Text text = createText(doc, name);
    nameElement.appendChild(text);
    return nameElement;
  }
  
  /**
   * Instance shorthand bound to the current doc.
   */
  protected Element createElement(String elemName) {
    return createElement(doc, elemName);
  }
  
  protected Text createText(String value) {
    return createText(doc, value);
  }

  /**
   * Returns the entity's existing link id if there is one. On the first call it generates an id,
   * records it in both maps, and sets the link-id attribute on the given element. Later calls
   * ignore the element, so the attribute is set once, on the element passed first, which for every
   * caller here is the entity's cached element.
   */
  protected String createOrGetLinkId(Entity entity, Element element) {
    String linkid = (String) entityLinkids.get(entity);
    if (linkid==null) {
      linkid = generateUniqId(entity);
      entityLinkids.put(entity, linkid);
      Attr linkidAttr = createLinkIdAttribute(doc, linkid);
      element.setAttributeNode(linkidAttr);
    }
    return linkid;
  }

  /**
   * A reference element carries only the link id as text. Readers resolve it against the link-id
   * attribute of a top-level entity.
   */
  protected Element createRefElement(String elemName, String linkid) {
    Element refElement = createElement(elemName);
    Text text = createText(linkid);
    refElement.appendChild(text);
    return refElement;
  }

  /**
   * Starts from the XML-name-encoded first name and appends "_0", "_1" and so on until the id is
   * unused in linkidEntities. For example, three entities first-named "Ras" get "Ras", "Ras_0" and
   * "Ras_1". The loop also re-checks each suffixed id, so an entity whose own name already encodes
   * to "Ras_0" is never given a duplicate.
   */
  protected String generateUniqId(Entity entity) {
    String prefName = entity.getName(0);
    String uniqId = XMLNameEncode(prefName);
    String body = uniqId;
    int num = 0;
    while (linkidEntities.get(uniqId)!=null) {
      uniqId = body+"_"+Integer.toString(num++);
    }
    linkidEntities.put(uniqId, entity);
    return uniqId;
  }
  
  /**
   * Convert entity database to DOM tree.
   * @param db entity database
   * @return DOM tree, or null if the document could not be created.
   */
  public Document build(EntityDatabase db) {
    try {
      doc = createDocument();

      // Agents come first. Actions reached through an agent's action list are already cached by
      // the time the second loop runs, so that loop only adds actions no agent refers to.
      BasicNamedEntityList subs = db.getActionAgentList();
      for (Iterator actorIt = subs.iterator(); actorIt.hasNext();) {
        ActionAgent sub = (ActionAgent) actorIt.next();
        createOrGetEntityElement(ELEM_ENTITY, sub);
      }
      BasicNamedEntityList acts = db.getActionList();
      for (Iterator actionIt = acts.iterator(); actionIt.hasNext();) {
        Action act = (Action) actionIt.next();
        createOrGetEntityElement(ELEM_ENTITY, act);
      }
      
      // The root is created after all entity elements exist. Those elements stay detached until
      // they are appended below in sorted order.
      Element rootElement = createRootElement(doc);
      doc.appendChild(rootElement);
      
      // sort entity elements
      LinkedList entities = new LinkedList(entityElements.keySet());
      // Sorting the hashtable keys makes the output order depend only on entity data, not on
      // hashing.
      Collections.sort(entities, entityComparator);
      // add entity elements in sorted order
      for (Iterator entityIt = entities.iterator(); entityIt.hasNext();) {
        Object entity = entityIt.next();
        Element element = (Element) entityElements.get(entity);
        rootElement.appendChild(element);
      }
      
      return doc;

    } catch (ParserConfigurationException ex) {
        // The failure is only printed; callers must handle the null return.
        ex.printStackTrace();
        return null;
    }
  }

  /**
   * Caching makes an entity referenced from several places get one element, which other elements
   * point to by link id. The element enters the cache before its children are built, so an
   * entity that refers back to itself (action, agent, the agent's actions) gets the same element.
   */
  protected Element createOrGetEntityElement(String elemName, Entity entity) {
    Element element = (Element) entityElements.get(entity);
    if (element==null) {
      element = createElement(elemName);
      entityElements.put(entity, element);
      // Because the element was cached just above, recursion back to this entity during
      // buildEntityElement finds it instead of building it again.
      buildEntityElement(element, entity);
    }
    return element;
  }
  
  /**
   * Unlike createOrGetEntityElement, this does not cache. Each call makes a fresh element that is
   * never put in entityElements, so it is not placed under the root and gets no link id; it is
   * used for results and states nested in their owner.
   */
  protected Element createEntityElement(String elemName, Entity entity) {
    Element element = createElement(elemName);
    buildEntityElement(element, entity);
    return element;
  }

  /**
   * Checks classes in a fixed order, so a class matching several tests is handled by the first
   * branch. An entity matching none of them leaves the element with no children or attributes.
   */
  protected void buildEntityElement(Element element, Entity entity) {
    if (entity instanceof Action) {
        buildActionElement(element, (Action)entity);
    } else if (entity instanceof ActionAgent) {
        buildActionAgentElement(element, (ActionAgent)entity);
    } else if (entity instanceof Result) {
        buildResultElement(element, (Result)entity);
    } else if (entity instanceof Publication) {
        buildPublicationElement(element, (Publication)entity);
    } else if (entity instanceof Taxon) {
        buildTaxonElement(element, (Taxon)entity);
    } else if (entity instanceof State) {
        buildStateElement(element, (State)entity);
    }
  }
  
  /**
   * xsi:type is BiochemicalAction when a mechanism is set and LogicalAction otherwise. The same
   * null test later decides whether a mechanism element is written.
   */
  protected void buildActionElement(Element element, Action entity) {
	  String type;
	  if(entity.getMechanism() != null)
		  type = TYPE_BIOCHEMICAL_ACTION;
	  else
		  type = TYPE_LOGICAL_ACTION;
	  Attr typeAttr = createTypeAttribute(doc, type);
	  element.setAttributeNode(typeAttr);
      buildNamedEntityElement(element, entity);

      // Each upstream agent becomes a cached top-level entity, and this action gets a reference to
      // it by link id. The downstream, catalyst and side loops below follow the same pattern with
      // their own tags.
      ActionAgentList ups = entity.getUpstreamList();
      for (Iterator upIt=ups.iterator(); upIt.hasNext(); ) {
        ActionAgent agent = (ActionAgent) upIt.next();
        Element bodyElement = createOrGetEntityElement(ELEM_ENTITY, agent);
        String linkid = createOrGetLinkId(agent, bodyElement);
        Element refElement = createRefElement(ELEM_UPSTREAM_ACTION_AGENT, linkid);
        element.appendChild(refElement);
      }

      ActionAgentList downs = entity.getDownstreamList();
      for (Iterator downIt=downs.iterator(); downIt.hasNext(); ) {
        ActionAgent agent = (ActionAgent) downIt.next();
        Element bodyElement = createOrGetEntityElement(ELEM_ENTITY, agent);
        String linkid = createOrGetLinkId(agent, bodyElement);
        Element refElement = createRefElement(ELEM_DOWNSTREAM_ACTION_AGENT, linkid);
        element.appendChild(refElement);
      }

      ActionAgentList cats = entity.getCatalystList();
      for (Iterator catIt=cats.iterator(); catIt.hasNext(); ) {
        ActionAgent agent = (ActionAgent) catIt.next();
        Element bodyElement = createOrGetEntityElement(ELEM_ENTITY, agent);
        String linkid = createOrGetLinkId(agent, bodyElement);
        Element refElement = createRefElement(ELEM_CATALYST_ACTION_AGENT, linkid);
        element.appendChild(refElement);
      }

      ActionAgentList sides = entity.getSideList();
      for (Iterator sideIt=sides.iterator(); sideIt.hasNext(); ) {
        ActionAgent agent = (ActionAgent) sideIt.next();
        Element bodyElement = createOrGetEntityElement(ELEM_ENTITY, agent);
        String linkid = createOrGetLinkId(agent, bodyElement);
        Element refElement = createRefElement(ELEM_SIDE_ACTION_AGENT, linkid);
        element.appendChild(refElement);
      }

      // One kinetic-constant element is appended per list entry, with no content inside it.
      KineticConstantList kinetics =  entity.getKineticConstantList();
      for(Iterator kineticIt =  kinetics.iterator(); kineticIt.hasNext(); ){
          KineticConstant kinetic = (KineticConstant)kineticIt.next();
          Element kineticElement = createElement(ELEM_KINETIC_CONSTANT);
          element.appendChild(kineticElement);
	  }      

      // Child order follows call order: names, agent references, kinetic constants, publication
      // references, results, then mechanism.
      buildPublishedEntityElement(element, entity);

      // Results are nested inline. buildResultElement gives each one only an xsi:type attribute.
      ResultList results = entity.getResultList();
      for (Iterator resultIt=results.iterator(); resultIt.hasNext(); ) {
        Result result = (Result) resultIt.next();
        Element resultElement = createEntityElement(ELEM_RESULT, result);
        element.appendChild(resultElement);
      }

      Mechanism mechanism = entity.getMechanism();
      if (mechanism!=null) {
        Element mechanismElement = createElement(ELEM_MECHANISM);
        element.appendChild(mechanismElement);
      }
  }

  /**
   * Names, publication references and action references are written for every agent; type-specific
   * content follows. An agent that is neither Effect nor Substance gets no xsi:type.
   */
  protected void buildActionAgentElement(Element element, ActionAgent entity) {
      buildNamedEntityElement(element, entity);
      buildPublishedEntityElement(element, entity);
      buildActiveEntityElement(element, entity);
      
      if (entity instanceof Effect) {
          buildEffectElement(element, (Effect)entity);
      } else if (entity instanceof Substance) {
          buildSubstanceElement(element, (Substance)entity);
      }
  }

  protected void buildEffectElement(Element element, Effect entity) {

  }

  /**
   * Writes one name element for each name, in getNames order. The first name is the one used for
   * sorting and for deriving link ids.
   */
  protected void buildNamedEntityElement(Element element, NamedEntity entity) {
    for (Iterator it = entity.getNames(); it.hasNext(); ) {
      element.appendChild(createNameElement(doc, (String)it.next()));
    }
  }

  /**
   * Each publication becomes a shared top-level entity, so a publication cited by several entities
   * is written once and referenced by link id from each.
   */
  protected void buildPublishedEntityElement(Element element, PublishedEntity entity) {
    for (Iterator it = entity.getPublications(); it.hasNext(); ) {
      Publication publication = (Publication) it.next();
      Element pubElement = createOrGetEntityElement(ELEM_ENTITY, publication);
      String linkid = createOrGetLinkId(publication, pubElement);
      Element refElement = createRefElement(ELEM_PUBLICATION, linkid);
      element.appendChild(refElement);
    }
  }

  protected void buildActiveEntityElement(Element element, ActiveEntity entity) {
    for (Iterator it = entity.getActions(); it.hasNext(); ) {
      Action action = (Action) it.next();
      Element actElement = createOrGetEntityElement(ELEM_ENTITY, action);
      String linkid = createOrGetLinkId(action, actElement);
      Element refElement = createRefElement(ELEM_ACTION, linkid);
      element.appendChild(refElement);
    }
  }

  protected void buildNcbiEntity(Element element, NcbiEntity entity) {
      String ncbiId = entity.getNcbiId();
      // Both null and empty ids omit the ncbi-id element.
      if (ncbiId!=null && !ncbiId.equals("")) {
    	  Element ncbiElement = createTextElement(doc, ELEM_NCBI_ID, ncbiId);
          element.appendChild(ncbiElement);
      }
  }

  /**
   * A null taxon writes nothing. Otherwise the taxon is a shared top-level entity referenced by
   * link id.
   */
  protected void buildTaxonomicEntity(Element element, TaxonomicEntity entity) {
      Taxon taxon = entity.getTaxon();
      if (taxon!=null) {
        Element taxonElement = createOrGetEntityElement(ELEM_ENTITY, taxon);
        String linkid = createOrGetLinkId(taxon, taxonElement);
        Element refElement = createRefElement(ELEM_TAXON, linkid);
        element.appendChild(refElement);

      }
  }

  protected void buildSequencesEntity(Element element, SequencesEntity entity) {
      for(Iterator it = entity.getSequences(); it.hasNext(); ){
          String seq = (String)it.next();
    	  Element seqElement = createTextElement(doc, ELEM_SEQUENCE, seq);
          element.appendChild(seqElement);
      }
  }

  /**
   * A result gets only an xsi:type and no child elements. A class matching none of the four tests
   * is written as PassSignal.
   */
  protected void buildResultElement(Element element, Result entity) {
      Attr typeAttr;
      if (entity instanceof PassSignal) {
          typeAttr = createTypeAttribute(doc, TYPE_PASSSIGNAL);
      } else if (entity instanceof Activate) {
          typeAttr = createTypeAttribute(doc, TYPE_ACTIVATE);
      } else if (entity instanceof Inactivate) {
          typeAttr = createTypeAttribute(doc, TYPE_INACTIVATE);
      } else if (entity instanceof Undirected) {
          typeAttr = createTypeAttribute(doc, TYPE_UNDIRECTED);
      } else {
          // unknown result type is written as PassSignal
    	  typeAttr = createTypeAttribute(doc, TYPE_PASSSIGNAL);
      }

      element.setAttributeNode(typeAttr);
  }

  protected void buildStateElement(Element element, State entity) {
      // Concentration is always written, even when it is 0.0.
      double concentration = entity.getConcentration();
      Element concElement = createTextElement(doc, ELEM_CONCENTRATION, concentration);
      element.appendChild(concElement);

      Attr typeAttr;
      if (entity instanceof ProteinState) {
          typeAttr = createTypeAttribute(doc, TYPE_PROTEIN_STATE);
      } else if (entity instanceof GeneState) {
          typeAttr = createTypeAttribute(doc, TYPE_GENE_STATE);
      } else if (entity instanceof RnaState) {
          typeAttr = createTypeAttribute(doc, TYPE_RNA_STATE);
      } else if (entity instanceof SmallMoleculeState) {
          typeAttr = createTypeAttribute(doc, TYPE_SMALLMOLECULE_STATE);
      } else if (entity instanceof LipidState) {
          typeAttr = createTypeAttribute(doc, TYPE_LIPID_STATE);
      } else if (entity instanceof ComplexState) {
          typeAttr = createTypeAttribute(doc, TYPE_COMPLEX_STATE);
          // The ComplexState branch also calls buildComplexStateElement, whose body is empty, so
          // it adds nothing beyond the type and concentration.
          buildComplexStateElement(element, (ComplexState)entity);
      } else if (entity instanceof OtherSubstanceState) {
          typeAttr = createTypeAttribute(doc, TYPE_OTHERSUBSTANCE_STATE);
      } else {
    	  // unknown state type is written as OtherSubstanceState
          typeAttr = createTypeAttribute(doc, TYPE_OTHERSUBSTANCE_STATE);
      }

      element.setAttributeNode(typeAttr);
  }

  protected void buildComplexStateElement(Element element, ComplexState state) {

  }

  protected void buildTaxonElement(Element element, Taxon entity) {
      buildNamedEntityElement(element, entity);
  }

  /**
   * Id and medline slots are omitted when null or empty; weight is always written.
   */
  protected void buildPublicationElement(Element element, Publication entity) {
    String id = entity.getId();
    if (id!=null && !id.equals("")) {
      Element idElement = createTextElement(doc, ELEM_ID, id);
      element.appendChild(idElement);
    }

    String medSlots = entity.getMedlineSlots();
    if (medSlots!=null && !medSlots.equals("")) {
      Element medElement = createTextElement(doc, ELEM_MEDLINE_SLOT, medSlots);
      element.appendChild(medElement);
    }

    double weight = entity.getWeight();
    Element weightElement = createTextElement(doc, ELEM_WEIGHT, weight);
    element.appendChild(weightElement);
  }

  /**
   * Sets xsi:type from the first matching substance class and fills in that class's content. The
   * content method runs before the attribute is attached, but the attribute is set on the same
   * element either way.
   */
  protected void buildSubstanceElement(Element element, Substance entity) {
      Attr typeAttr;
      if (entity instanceof Protein) {
          typeAttr = createTypeAttribute(doc, TYPE_PROTEIN);
          buildProteinElement(element, (Protein)entity);
      } else if (entity instanceof Gene) {
          typeAttr = createTypeAttribute(doc, TYPE_GENE);
          buildGeneElement(element, (Gene)entity);
      } else if (entity instanceof Rna) {
          typeAttr = createTypeAttribute(doc, TYPE_RNA);
          buildRnaElement(element, (Rna)entity);
      } else if (entity instanceof SmallMolecule) {
          typeAttr = createTypeAttribute(doc, TYPE_SMALLMOLECULE);
          buildSmallMoleculeElement(element, (SmallMolecule)entity);
      } else if (entity instanceof Lipid) {
          typeAttr = createTypeAttribute(doc, TYPE_LIPID);
          buildLipidElement(element, (Lipid)entity);
      } else if (entity instanceof Complex) {
          typeAttr = createTypeAttribute(doc, TYPE_COMPLEX);
          buildComplexElement(element, (Complex)entity);
      } else if (entity instanceof OtherSubstance) {
          typeAttr = createTypeAttribute(doc, TYPE_OTHERSUBSTANCE);
          buildOtherSubstanceElement(element, (OtherSubstance)entity);
      } else {
          typeAttr = createTypeAttribute(doc, TYPE_OTHERSUBSTANCE);
          buildOtherSubstanceElement(element, (OtherSubstance)entity);
      }
      
      element.setAttributeNode(typeAttr);
  }

  /**
   * Writes the taxon reference, NCBI id, optional nested state, then sequences, in that order.
   * getState is cast to ProteinState, so the state must be of that class or null; Gene and Rna
   * below follow the same pattern with their own state types.
   */
  protected void buildProteinElement(Element element, Protein entity) {
	  buildTaxonomicEntity(element, entity);
	  buildNcbiEntity(element, entity);
      ProteinState state =(ProteinState) entity.getState();
      if(state != null){
          Element stateElement = createEntityElement(ELEM_PROTEIN_STATE, state);
          element.appendChild(stateElement);
      }
      buildSequencesEntity(element, entity);
  }

  protected void buildGeneElement(Element element, Gene entity) {
	  buildTaxonomicEntity(element, entity);
	  buildNcbiEntity(element, entity);
      GeneState state = (GeneState) entity.getState();
      if(state != null){
          Element stateElement = createEntityElement(ELEM_GENE_STATE, state);
          element.appendChild(stateElement);
      }
      buildSequencesEntity(element, entity);
  }

  protected void buildRnaElement(Element element, Rna entity) {
	  buildTaxonomicEntity(element, entity);
	  buildNcbiEntity(element, entity);
      RnaState state = (RnaState) entity.getState();
      if(state != null){
          Element stateElement = createEntityElement(ELEM_RNA_STATE, state);
          element.appendChild(stateElement);
      }
      buildSequencesEntity(element, entity);
  }

  /**
   * Small molecules, lipids and other substances write only their optional nested state.
   */
  protected void buildSmallMoleculeElement(Element element, SmallMolecule entity) {
      SmallMoleculeState state = (SmallMoleculeState) entity.getState();
      if(state != null){
          Element stateElement = createEntityElement(ELEM_SMALLMOLECULE_STATE, state);
          element.appendChild(stateElement);
      }
  }

  protected void buildLipidElement(Element element, Lipid entity) {
      LipidState state = (LipidState) entity.getState();
      if(state != null){
          Element stateElement = createEntityElement(ELEM_LIPID_STATE, state);
          element.appendChild(stateElement);
      }
  }

  /**
   * Components are referenced by link id in list order, each becoming a shared top-level entity.
   * The nested complex state follows them.
   */
  protected void buildComplexElement(Element element, Complex entity) {
      SubstanceList subs = entity.getComponentList();
      for(int index = 0; index<subs.size(); index++){
    	  Substance sub = (Substance)subs.get(index);
          Element subElement = createOrGetEntityElement(ELEM_ENTITY, sub);
          String linkid = createOrGetLinkId(sub, subElement);
          Element refElement = createRefElement(ELEM_SUBSTANCE, linkid);
          element.appendChild(refElement);
      }
      ComplexState state = (ComplexState) entity.getState();
      if(state !=  null){
          Element stateElement = createEntityElement(ELEM_COMPLEX_STATE, state);
          element.appendChild(stateElement);
      }
  }

  protected void buildOtherSubstanceElement(Element element, OtherSubstance entity) {
      OtherSubstanceState state = (OtherSubstanceState) entity.getState();
      if(state != null){
          Element stateElement = createEntityElement(ELEM_OTHER_SUBSTANCE_STATE, state);
          element.appendChild(stateElement);
      }
  }
}
