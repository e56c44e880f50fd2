/*
 * Builds an EntityDatabase from a parsed XML DOM in two passes. convertAll walks the direct
 * children of the first "entity-database" element and turns each "entity" element into an action,
 * substance, effect, publication or taxon, chosen by its xsi:type attribute. While it does so,
 * every cross-reference written as element text is handed to a linker object queued in a
 * LinkQueue, and each new object is filed in a YellowPage under its link-id and one or two class
 * keys. Only after every entity exists does linkAll run the queued linkers against that
 * YellowPage, so an entity may refer to one that appears later in the document.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Activate;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.ComplexState;
import cgc.cutenet.entity.Effect;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Gene;
import cgc.cutenet.entity.GeneState;
import cgc.cutenet.entity.Inactivate;
import cgc.cutenet.entity.Lipid;
import cgc.cutenet.entity.LipidState;
import cgc.cutenet.entity.Mechanism;
import cgc.cutenet.entity.NamedEntity;
import cgc.cutenet.entity.NcbiEntity;
import cgc.cutenet.entity.PassSignal;
import cgc.cutenet.entity.Protein;
import cgc.cutenet.entity.ProteinState;
import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.Rna;
import cgc.cutenet.entity.RnaState;
import cgc.cutenet.entity.SequencesEntity;
import cgc.cutenet.entity.SmallMolecule;
import cgc.cutenet.entity.SmallMoleculeState;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.Substance;
import cgc.cutenet.entity.Taxon;
import cgc.cutenet.entity.TaxonomicEntity;
import cgc.cutenet.entity.Undirected;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Converter with no instance state: each call to convert makes its own database, link queue and
 * YellowPage, so calls do not share results; the only shared state is the static class cache
 * below.
 */
public class DOM2EntityDatabase
implements EntityDatabaseConstants {

  public DOM2EntityDatabase() {
    super();
  }

  /**
   * Order matters: convertAll must finish registering every entity in yp before linkAll resolves
   * references, otherwise a reference to an entity defined further down the document would find
   * nothing.
   */
  public EntityDatabase convert(Document doc) {
    EntityDatabase db=new EntityDatabase();
    LinkQueue links=new LinkQueue(this);
    YellowPage yp=new YellowPage();
    convertAll(doc, db, links, yp);
    linkAll(links, yp);
    return db;
  }

  /**
   * Depth-first, pre-order search that returns the node itself if its name matches, otherwise the
   * first match among descendants in document order, or null. Only Element children are descended
   * into, so text and comment nodes are never returned.
   */
  Node recursiveSearch(Node node, String name) {
    if (node.getNodeName().equals(name)) {
      return node;
    }
    Node     subnode;
    Node     found;
    NodeList subnodes=node.getChildNodes();
    for (int i=0; i<subnodes.getLength(); i++) {
      subnode=subnodes.item(i);
      if (subnode instanceof Element) {
        found=recursiveSearch(subnode, name);
        if (found!=null) {
          return found;
        }
      }
    }
    return null;
  }


  /**
   * Handles only direct children of the entity-database element, and among them only elements
   * named "entity"; entities with an unrecognised xsi:type are skipped without a message. Actions
   * are filed under both the ActionAgent and Action keys, substances under Substance and
   * ActionAgent, effects under ActionAgent only, and publications and taxa under their own keys
   * without being added to db. All yp entries for one entity share its link-id, which is how
   * linkers later look it up by class.
   */
  void convertAll(Document doc, EntityDatabase db, LinkQueue links,
                  YellowPage yp) {
    String      typeName, elementName, linkName;
    Substance   sub;
    Taxon       taxon;
    Publication pub;
    Action      act;
    // The document must contain an entity-database element; when recursiveSearch returns null, the
    // getChildNodes call on the next line fails.
    Node        dbNode     =recursiveSearch(doc, "entity-database");
    NodeList    children   =dbNode.getChildNodes();
    Element     element;
    for (int i=0; i<children.getLength(); i++) {
      Node child=children.item(i);
      if (child.getNodeType()==Node.ELEMENT_NODE) {
        element=(Element) child;
        elementName=element.getNodeName();
        if ("entity".equals(elementName)) {
          typeName=element.getAttribute("xsi:type");
          linkName=element.getAttribute("link-id");
          if ("Action".equals(typeName)||"BiochemicalAction"
              .equals(typeName)
              ||"LogicalAction".equals(typeName)) {
            act=createAction(element, links);
            // Each class key is loaded by name on first use and then cached in its static field,
            // so later entities reuse the same Class object.
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, act);
            yp.put(actionClass==null?
                   actionClass=loadClass("cgc.cutenet.entity.Action"):
                   actionClass, linkName, act);
            db.addAction(act);
          } else if ("Protein".equals(typeName)) {
            sub=createProtein(element, links);
            yp.put(substanceClass==null?
                   substanceClass=loadClass("cgc.cutenet.entity.Substance"):
                   substanceClass, linkName, sub);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, sub);
            db.addActionAgent(sub);
          } else if ("Gene".equals(typeName)) {
            sub=createGene(element, links);
            yp.put(substanceClass==null?
                   substanceClass=loadClass("cgc.cutenet.entity.Substance"):
                   substanceClass, linkName, sub);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, sub);
            db.addActionAgent(sub);
          } else if ("Rna".equals(typeName)) {
            sub=createRna(element, links);
            yp.put(substanceClass==null?
                   substanceClass=loadClass("cgc.cutenet.entity.Substance"):
                   substanceClass, linkName, sub);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, sub);
            db.addActionAgent(sub);
          } else if ("SmallMolecule".equals(typeName)) {
            sub=createSmallMolecule(element, links);
            yp.put(substanceClass==null?
                   substanceClass=loadClass("cgc.cutenet.entity.Substance"):
                   substanceClass, linkName, sub);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, sub);
            db.addActionAgent(sub);
          } else if ("Lipid".equals(typeName)) {
            sub=createLipid(element, links);
            yp.put(substanceClass==null?
                   substanceClass=loadClass("cgc.cutenet.entity.Substance"):
                   substanceClass, linkName, sub);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, sub);
            db.addActionAgent(sub);
          } else if ("Complex".equals(typeName)) {
            sub=createComplex(element, links);
            yp.put(substanceClass==null?
                   substanceClass=loadClass("cgc.cutenet.entity.Substance"):
                   substanceClass, linkName, sub);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, sub);
            db.addActionAgent(sub);
          } else if ("Publication".equals(typeName)) {
            pub=createPublication(element);
            yp.put(publicationClass==null?
                   publicationClass=loadClass("cgc.cutenet.entity.Publication"):
                   publicationClass, linkName, pub);
          } else if ("Taxon".equals(typeName)) {
            taxon=createTaxon(element);
            yp.put(taxonClass==null?
                   taxonClass=loadClass("cgc.cutenet.entity.Taxon"):
                   taxonClass, linkName, taxon);
          } else if ("Effect".equals(typeName)) {
            Effect effect=createEffect(element, links);
            yp.put(actionAgentClass==null?
                   actionAgentClass=loadClass("cgc.cutenet.entity.ActionAgent"):
                   actionAgentClass, linkName, effect);
            db.addActionAgent(effect);
          }
        }
      }
    }
  }


  /**
   * Looks only at direct children, not deeper descendants, and returns the first element whose
   * node name matches exactly, or null if none does.
   */
  Element getFirstElement(Element element, String name) {
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        if (node.getNodeName().equals(name)) {
          return (Element) node;
        }
      }
    }
    return null;
  }


  /**
   * Returns the first Text child, which in DOM includes CDATA sections, even if it holds only
   * whitespace; if the text is split by a comment or child element, only the part before the split
   * is seen.
   */
  Text getFirstTextNode(Element element) {
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Text) {
        return (Text) node;
      }
    }
    return null;
  }

  /**
   * Yields null when the element has no text child at all, and callers use that null to mean
   * "value absent".
   */
  String getFirstTextString(Element element) {
    String value;
    Text   text=getFirstTextNode(element);
    if (text!=null) {
      value=text.getNodeValue();
      return value;
    } else {
      return null;
    }
  }


  /**
   * Falls back to 0 both when the element has no text and when the text is not a number, printing
   * a message only in the second case. For example, "2.5" gives 2.5, a missing value gives 0
   * silently, and "abc" gives 0 after printing "Error: Invalid value (abc).".
   */
  double getFirstTextDouble(Element element) {
    String value;
    double d=0;
    value=getFirstTextString(element);
    if (value!=null) {
      try {
        d=Double.parseDouble(value);
      }
      catch (NumberFormatException ex) {
        System.err.println("Error: Invalid value ("+value+").");
      }
    }
    return d;
  }

  /**
   * Empty elements add nothing, so an entity's sequences contain only elements that actually carry
   * text; each non-empty element adds one sequence, in document order.
   */
  void addSequence(SequencesEntity entity, Element element) {
    String value;
    value=getFirstTextString(element);
    if (value!=null) {
      entity.addSequence(value);
    }
  }

  /**
   * Same rule as addSequence: one name per non-empty element, and elements without text are
   * dropped.
   */
  void addName(NamedEntity entity, Element element) {
    String value;
    value=getFirstTextString(element);
    if (value!=null) {
      entity.addName(value);
    }
  }

  // ACTION

  Action createAction(Element element, LinkQueue links) {
    // Fills in a fresh Action from the element's children; references to other entities are only
    // recorded in queued linkers here and are not resolved until linkAll runs.
    Action act=new Action();
    setupAction(act, element, links);
    return act;
  }

  void setupAction(Action action, Element element, LinkQueue links) {
    // Both linkers are queued before any child is read, so they are in the queue even for an
    // action with no publications or agents, and the publication linker always runs before the
    // action linker for the same action.
    PublishedEntityLinker pubLinker=new PublishedEntityLinker(action);
    ActionLinker          actLinker=new ActionLinker(action);
    links.add(pubLinker);
    links.add(actLinker);
    String   nodeName;
    String   ref;
    NodeList children=element.getChildNodes();
    for (int i=0; i<children.getLength(); i++) {
      Node child=children.item(i);
      if (child instanceof Element) {
        Element childElement=(Element) child;
        nodeName=child.getNodeName();
        if ("name".equals(nodeName)) {
          addName(action, childElement);
        } else if ("upstream-action-agent".equals(nodeName)) {
          // ref may be null when the element is empty; it is passed to the linker as is.
          ref=getFirstTextString(childElement);
          actLinker.addUpstream(ref);
        } else if ("downstream-action-agent".equals(nodeName)) {
          ref=getFirstTextString(childElement);
          actLinker.addDownstream(ref);
        } else if ("catalyst-action-agent".equals(nodeName)) {
          ref=getFirstTextString(childElement);
          actLinker.addCatalyst(ref);
        } else if ("side-action-agent".equals(nodeName)) {
          ref=getFirstTextString(childElement);
          actLinker.addSide(ref);
        } else if ("kinetic-constant".equals(nodeName)) {
          // ignored
        } else if ("publication".equals(nodeName)) {
          ref=getFirstTextString(childElement);
          pubLinker.addPublication(ref);
        } else if ("result".equals(nodeName)) {
          // Results accumulate, one per result element, while a later mechanism element replaces
          // an earlier one through setMechanism.
          Result result=createResult(childElement);
          action.addResult(result);
        } else if ("mechanism".equals(nodeName)) {
          Mechanism mechanism=createMechanism(childElement);
          action.setMechanism(mechanism);
        }
      }
    }
  }

  Result createResult(Element element) {
    Result result=null;
    // Only the xsi:type attribute decides the subclass; the element's content is not read.
    String type=element.getAttribute("xsi:type");
    if ("Activate".equals(type)) {
      result=new Activate();
    } else if ("Inactivate".equals(type)) {
      result=new Inactivate();
    } else if ("PassSignal".equals(type)) {
      result=new PassSignal();
    } else if ("Undirected".equals(type)) {
      result=new Undirected();
    } else {
      result=new PassSignal();// unknown types default to PassSignal
    }
    return result;
  }

  Mechanism createMechanism(Element element) {
    Mechanism mechanism=null;
    // The element's content is not read; every mechanism element yields a new, empty Mechanism.
    mechanism=new Mechanism();
    return mechanism;
  }

  // TAXON

  Taxon createTaxon(Element element) {
    // A taxon carries only names; the rest of its element is not read.
    Taxon taxon=new Taxon();
    setupTaxon(taxon, element);
    return taxon;
  }

  void setupTaxon(Taxon taxon, Element element) {
    setupNamedEntity(taxon, element);
  }

  /**
   * Unlike the other loops this one does not filter by node type first; non-element children have
   * names such as "#text", so the cast is only reached for elements named "name".
   */
  void setupNamedEntity(NamedEntity entity, Element element) {
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      nodeName=node.getNodeName();
      if ("name".equals(nodeName)) {
        addName(entity, (Element) node);
      }
    }
  }

  void setTaxon(TaxonomicEntity entity, Element element, LinkQueue links) {
    // One linker is created and queued per taxon element, so an entity with several taxon children
    // gets several linkers that each set a taxon during linkAll, in document order.
    TaxonomicEntityLinker linker=new TaxonomicEntityLinker(entity);
    links.add(linker);
    String ref=getFirstTextString(element);
    linker.setTaxon(ref);
  }

  /**
   * setNcbiId is called once for each non-empty ncbi-id child; empty elements leave the entity
   * unchanged.
   */
  void setNcbiId(NcbiEntity entity, Element element) {
    String value;
    value=getFirstTextString(element);
    if (value!=null) {
      entity.setNcbiId(value);
    }
  }

  // ACTION-AGENT

  void setupActionAgent(ActionAgent entity, Element element,
                        LinkQueue links) {
    // Handles the children every agent type shares, names and publication references; each setupX
    // method calls this first and then walks the same children again for its own tags, where name
    // and publication fall through unhandled.
    PublishedEntityLinker pubLinker=new PublishedEntityLinker(entity);
    links.add(pubLinker);
    String   nodeName;
    String   ref;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element child=(Element) node;
        nodeName=child.getNodeName();
        if ("name".equals(nodeName)) {
          addName(entity, child);
        } else if ("publication".equals(nodeName)) {
          ref=getFirstTextString(child);
          pubLinker.addPublication(ref);
        }
      }
    }
  }

  // PROTEIN

  Protein createProtein(Element element, LinkQueue links) {
    // The new Protein is filled from its element by setupProtein before it is returned to
    // convertAll.
    Protein entity=new Protein();
    setupProtein(entity, element, links);
    return entity;
  }

  void setupProtein(Protein entity, Element element, LinkQueue links) {
    // Names and publications are read here; the loop below handles the protein-specific children.
    setupActionAgent(entity, element, links);
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childNode=(Element) node;
        nodeName=childNode.getNodeName();
        if ("taxon".equals(nodeName)) {
          setTaxon(entity, childNode, links);
        } else if ("ncbi-id".equals(nodeName)) {
          setNcbiId(entity, childNode);
        } else if ("action".equals(nodeName)) {
          // ignored
        } else if ("domain".equals(nodeName)) {
          // ignored
        } else if ("gene".equals(nodeName)) {
          // ignored
        } else if ("protein-state".equals(nodeName)) {
          // setState is called for each protein-state child in document order.
          ProteinState state=createProteinState(childNode);
          entity.setState(state);
        } else if ("sequence".equals(nodeName)) {
          addSequence(entity, childNode);
        }
      }
    }

  }

  ProteinState createProteinState(Element element) {
    // All state kinds are filled by the same setupState, so each reads only the concentration.
    ProteinState state=new ProteinState();
    setupState(state, element);
    return state;
  }

  /**
   * Reads only concentration children; a missing or invalid value sets the concentration to 0
   * through getFirstTextDouble, and with several concentration children setConcentration is called
   * for each, in document order.
   */
  void setupState(State state, Element element) {
    Element  childElement;
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    double   conc;
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        childElement=(Element) node;
        nodeName=node.getNodeName();
        if ("concentration".equals(nodeName)) {
          conc=getFirstTextDouble(childElement);
          state.setConcentration(conc);
        }
      }
    }
  }

  // GENE

  Gene createGene(Element element, LinkQueue links) {
    // The new Gene is filled from its element by setupGene before it is returned to convertAll.
    Gene entity=new Gene();
    setupGene(entity, element, links);
    return entity;
  }

  /**
   * Reads taxon, ncbi-id, gene-state and sequence children; disease, site, action, genome and
   * chromosome are recognised but skipped, as is any other tag.
   */
  void setupGene(Gene entity, Element element, LinkQueue links) {
    setupActionAgent(entity, element, links);
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childNode=(Element) node;
        nodeName=childNode.getNodeName();
        if ("taxon".equals(nodeName)) {
          setTaxon(entity, childNode, links);
        } else if ("disease".equals(nodeName)) {
          // ignored
        } else if ("ncbi-id".equals(nodeName)) {
          setNcbiId(entity, childNode);
        } else if ("site".equals(nodeName)) {
          // ignored
        } else if ("action".equals(nodeName)) {
          // ignored
        } else if ("gene-state".equals(nodeName)) {
          GeneState state=createGeneState(childNode);
          entity.setState(state);
        } else if ("sequence".equals(nodeName)) {
          addSequence(entity, childNode);
        } else if ("genome".equals(nodeName)) {
          // ignored
        } else if ("chromosome".equals(nodeName)) {
          // ignored
        }
      }
    }
  }

  GeneState createGeneState(Element element) {
    GeneState state=new GeneState();
    setupState(state, element);
    return state;
  }

  // SMALL_MOLECULE

  SmallMolecule createSmallMolecule(Element element, LinkQueue links) {
    // The new SmallMolecule is filled from its element by setupSmallMolecule before it is returned
    // to convertAll.
    SmallMolecule entity=new SmallMolecule();
    setupSmallMolecule(entity, element, links);
    return entity;
  }

  /**
   * Besides the shared agent fields, only the smallmolecule-state child is read; there is no
   * taxon, NCBI id or sequence handling for this type.
   */
  void setupSmallMolecule(SmallMolecule entity, Element element,
                          LinkQueue links) {
    setupActionAgent(entity, element, links);
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childNode=(Element) node;
        nodeName=childNode.getNodeName();
        if ("action".equals(nodeName)) {
          // ignored
        } else if ("smallmolecule-state".equals(nodeName)) {
          SmallMoleculeState state=createSmallMoleculeState(childNode);
          entity.setState(state);
        }
      }
    }
  }

  SmallMoleculeState createSmallMoleculeState(Element element) {
    SmallMoleculeState state=new SmallMoleculeState();
    setupState(state, element);
    return state;
  }

  // LIPID

  Lipid createLipid(Element element, LinkQueue links) {
    // The new Lipid is filled from its element by setupLipid before it is returned to convertAll.
    Lipid entity=new Lipid();
    setupLipid(entity, element, links);
    return entity;
  }

  /**
   * Same shape as setupSmallMolecule, with lipid-state as the only type-specific child that is
   * read.
   */
  void setupLipid(Lipid entity, Element element, LinkQueue links) {
    setupActionAgent(entity, element, links);
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childNode=(Element) node;
        nodeName=childNode.getNodeName();
        if ("action".equals(nodeName)) {
          // ignored
        } else if ("lipid-state".equals(nodeName)) {
          LipidState state=createLipidState(childNode);
          entity.setState(state);
        }
      }
    }
  }

  LipidState createLipidState(Element element) {
    LipidState state=new LipidState();
    setupState(state, element);
    return state;
  }

  // COMPLEX

  Complex createComplex(Element element, LinkQueue links) {
    // The new Complex is filled from its element by setupComplex before it is returned to
    // convertAll.
    Complex entity=new Complex();
    setupComplex(entity, element, links);
    return entity;
  }

  void setupComplex(Complex entity, Element element, LinkQueue links) {
    // The component linker is queued before setupActionAgent queues the publication linker, so
    // component references for this complex are resolved first during linkAll.
    ComplexLinker componentLinker=new ComplexLinker(entity);
    links.add(componentLinker);
    setupActionAgent(entity, element, links);
    String   nodeName;
    String   ref;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childNode=(Element) node;
        nodeName=childNode.getNodeName();
        if ("substance".equals(nodeName)) {
          ref=getFirstTextString(childNode);
          // Each substance element adds one component reference by link-id text, possibly null
          // when the element is empty; lookup happens later against yp.
          componentLinker.addComponent(ref);
        } else if ("complex-state".equals(nodeName)) {
          ComplexState state=createComplexState(childNode);
          entity.setState(state);
        }
      }
    }
  }

  ComplexState createComplexState(Element element) {
    ComplexState state=new ComplexState();
    setupState(state, element);
    return state;
  }

  // RNA

  Rna createRna(Element element, LinkQueue links) {
    // The new Rna is filled from its element by setupRna before it is returned to convertAll.
    Rna entity=new Rna();
    setupRna(entity, element, links);
    return entity;
  }

  /**
   * Reads the same child tags as setupProtein, with rna-state in place of protein-state.
   */
  void setupRna(Rna entity, Element element, LinkQueue links) {
    setupActionAgent(entity, element, links);
    String   nodeName;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childNode=(Element) node;
        nodeName=childNode.getNodeName();
        if ("taxon".equals(nodeName)) {
          setTaxon(entity, childNode, links);
        } else if ("ncbi-id".equals(nodeName)) {
          setNcbiId(entity, childNode);
        } else if ("action".equals(nodeName)) {
          // ignored
        } else if ("domain".equals(nodeName)) {
          // ignored
        } else if ("gene".equals(nodeName)) {
          // ignored
        } else if ("rna-state".equals(nodeName)) {
          RnaState state=createRnaState(childNode);
          entity.setState(state);
        } else if ("sequence".equals(nodeName)) {
          addSequence(entity, childNode);
        }
      }
    }

  }

  RnaState createRnaState(Element element) {
    RnaState state=new RnaState();
    setupState(state, element);
    return state;
  }

  // PUBLICATION

  void setupPublication(Publication pub, Element element) {
    String   nodeName;
    double   weight;
    NodeList nodes=element.getChildNodes();
    for (int i=0; i<nodes.getLength(); i++) {
      Node node=nodes.item(i);
      if (node instanceof Element) {
        Element childElement=(Element) node;
        nodeName=childElement.getNodeName();
        if ("id".equals(nodeName)) {
          String id=getFirstTextString(childElement);
          if (id!=null) {
            pub.setId(id);
          }
        } else if ("medline-slot".equals(nodeName)) {
          String slot=getFirstTextString(childElement);
          if (slot!=null) {
            pub.setMedlineSlots(slot);
          }
        } else if ("weight".equals(nodeName)) {
          weight=getFirstTextDouble(childElement);
          pub.setWeight(weight);
        }
      }
    }
  }

  Publication createPublication(Element element) {
    // Publications take no link queue because they hold no references to other entities; they only
    // become targets of references.
    Publication pub=new Publication();
    setupPublication(pub, element);
    return pub;
  }

  /**
   * Runs every queued linker once, after all entities exist; see LinkQueue.link for how failures
   * are handled.
   */
  void linkAll(LinkQueue links, YellowPage yp) {
    links.link(yp);
  }

  Effect createEffect(Element element, LinkQueue links) {
    // An effect has only the shared agent fields, names and publication references, so its setup
    // delegates to setupActionAgent.
    Effect entity=new Effect();
    setupEffect(entity, element, links);
    return entity;
  }

  void setupEffect(Effect entity, Element element, LinkQueue links) {
    setupActionAgent(entity, element, links);
  }


  /**
   * Class keys for YellowPage entries, filled on first use by convertAll through loadClass and
   * kept for the life of the program.
   */
  static Class substanceClass;
  static Class actionAgentClass;
  static Class actionClass;
  static Class publicationClass;
  static Class taxonClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
   * callers need no throws clause; the named classes are all imported by this file, so the lookup
   * is expected to succeed.
   */
  static Class loadClass(String className) {
    Class theClass;
    try {
      theClass=Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return theClass;
  }

  // Vector containing all linking stages

  static class LinkQueue
      extends Vector {
    /**
     * Reference to the converter that created this queue, set once in the constructor.
     */
    private final DOM2EntityDatabase owner;

    LinkQueue(DOM2EntityDatabase p_owner) {
      owner=p_owner;
    }

    /**
     * Runs the linkers in the order they were added, which is document order per entity. A linker
     * that returns false or throws marks the whole result false, with the exception's stack trace
     * printed, but the loop keeps going so every other linker still runs.
     */
    public boolean link(YellowPage yp) {
      boolean ok=true;
      Linker  linker;
      for (Enumeration e=elements(); e.hasMoreElements(); ) {
        linker=(Linker) e.nextElement();
        try {
          ok&=linker.link(yp);
        }
        catch (Exception ex) {
          ok=false;
          ex.printStackTrace();
        }
      }
      return ok;
    }
  }



}
