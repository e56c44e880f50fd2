/*
 * Loads a named diagram from an entity XML file and shows it in a 2D world, then lets its
 * substance and action annotations be read, edited and saved. Data flows one way through shared
 * singleton databases. Entities become instances, which the instance adapter turns into
 * coordinates, which the coordinate adapter turns into subgraphs of the world. go() must register
 * both adapters before setDiagramModel runs, because setDiagramModel reads each new coordinate
 * back right after adding its instance. Annotations from a per-diagram notes file then hide or
 * recolour items, and notes and graphics are saved with the previous file kept as a .bak copy.
 */
package cgc.cutenet.lite;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.graphic.ActionCoordinate;
import cgc.cutenet.graphic.ActionCoordinateAdjuster;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.ActionInstanceLinkManager;
import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.CoordinateFactory;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.CutenetWorld;
import cgc.cutenet.graphic.DefaultCaptionFactory;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.DefaultInstanceFactory;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.DuplicatedIdException;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.GroupCoordinate;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.MouseClickHandler;
import cgc.cutenet.graphic.event.CoordinateDatabaseEvent;
import cgc.cutenet.graphic.event.CoordinateDatabaseListener;
import cgc.cutenet.graphic.event.InstanceDatabaseEvent;
import cgc.cutenet.graphic.event.InstanceDatabaseListener;
import cgc.cutenet.graphic2d.CutenetWorld2D;
import cgc.cutenet.io.GraphicFileWriter;
import cgc.cutenet.io.WriterHive;
import cgc.cutenet.io.xml.EntityDatabaseReader;
import cgc.cutenet.io.xml.EntityDatabaseWriter;
import cgc.cutenet.util.ExceptionListener;
import cgc.cutenet.util.event.Event;

import java.awt.Color;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;

/**
 * The constructor is private, so the only instance is the one main creates.
 */
public class CutenetLite {

  // local logger instance
  private LiteLog logger = LiteLog.INSTANCE;

  // target flags for CoordinateIterator
  public static final int SUBSTANCE = 0x01;
  /**
   * Each flag is a separate bit: SUBSTANCE 1, COMPLEX 2, COMPONENT 4, ACTION 8, so REALTHING is 5
   * and EVERYTHING is 15; callers combine them with bitwise OR.
   */
  public static final int COMPLEX = SUBSTANCE << 1;
  public static final int COMPONENT = COMPLEX << 1;
  public static final int ACTION = COMPONENT << 1;
  public static final int REALTHING = SUBSTANCE | COMPONENT;
  public static final int EVERYTHING = SUBSTANCE | COMPLEX | COMPONENT | ACTION;

  // private fields
  private EntityDatabase entityDb = GlobalEntityDatabase.instance;
  /**
   * The instance and coordinate databases are process-wide singletons. entityDb is not final
   * because readEntitiesFromXML replaces it with the database the reader returns.
   */
  private final InstanceDatabase instanceDb = GlobalInstanceDatabase.instance;
  private final CoordinateDatabase coordDb = GlobalCoordinateDatabase.instance;
  private DefaultInstanceFactory instanceFactory = new DefaultInstanceFactory();
  private CoordinateFactory coordFactory = new DefaultCoordinateFactory();
  private InstanceToCoordinateAdapter instanceToCoordinateAdapter = new InstanceToCoordinateAdapter();
  private CoordinateToSubgraphAdapter coordinateToWorldAdapter = new CoordinateToSubgraphAdapter();
  /**
   * The adjuster is built on the same coordinate database that the instance adapter fills.
   */
  private ActionCoordinateAdjuster actionAdjuster = new ActionCoordinateAdjuster(coordDb);

  /**
   * This is the same singleton that the other methods reach through SubstanceActionsMap.INSTANCE.
   */
  private final SubstanceActionsMap pairsDb = SubstanceActionsMap.INSTANCE;
  /**
   * Holds the sorted names of the non-centre substances of the current diagram, taken from the
   * TreeMap key order. It is null until the first diagram is set and empty after a failed read.
   */
  private Vector geneNames;
  private TreeMap geneNamesSubstanceMap;

  /**
   * This is never below 25, because setDiagramModel starts it there and only raises it for longer
   * names.
   */
  private int maxGeneNameLength;

  LiteFrame jfLite;
  /**
   * Receives subgraphs only through coordinateToWorldAdapter once go() has registered it.
   */
  CutenetWorld world = new CutenetWorld2D();
  /**
   * Names the diagram whose notes are saved when setDiagramModel switches to another one.
   */
  String curDiagram;

  public DefaultErrorHandler errorHandler =
      new DefaultErrorHandler();

  // parser states for readAnnotations()
  static final int EXPECT_SUBSTANCE_NAMES = 1;
  static final int EXPECT_SUBSTANCE_ANNOTATION = 2;
  static final int EXPECT_ACTION_ANNOTATION = 3;

  // constructor
  private CutenetLite() {
  }

  // This adapter converts CoordinateDatabaseEvent to corresponding
  // WorldModel method calls.
  class CoordinateToSubgraphAdapter implements CoordinateDatabaseListener {
    /**
     * Mirrors each coordinate database change onto the world one to one; an action code outside
     * the three known ones throws IllegalArgumentException.
     */
    public void coordinateDatabaseChanged(CoordinateDatabaseEvent e) {
      Coordinate coord = e.getCoordinate();
      switch(e.getAction()) {
      case CoordinateDatabaseEvent.ADDED:
        world.addSubgraph(coord);
        break;
      case CoordinateDatabaseEvent.REMOVED:
        world.removeSubgraph(coord);
        break;
      case CoordinateDatabaseEvent.CLEARED:
        world.removeAllSubgraphs();
        break;
      default:
        throw new IllegalArgumentException("unknown CoordinateDatabaseEvent type (" +
                                           e.getAction() + ").");
      }
    }

    /**
     * The cast assumes that only coordinate database events reach this listener; any other Event
     * type throws ClassCastException.
     */
    public void eventFired(Event e) {
      coordinateDatabaseChanged((CoordinateDatabaseEvent) e);
    }

  }

  /**
   * This inner class listens to InstanceDatabaseEvent and adds a new
   * coordinate in CoordinateDatabase when a new instance is created.
   * This is an *adapter* object between two listener patterns: instance
   * database listeners and coordinate database listeners.
   */

  class InstanceToCoordinateAdapter implements InstanceDatabaseListener {

    /**
     * ADDED builds a coordinate for the new instance and stores it, REMOVED drops the coordinate
     * keyed by that instance, and CLEARED empties the coordinate database, which the world adapter
     * then mirrors.
     */
    public void instanceDatabaseChanged(InstanceDatabaseEvent e) {
      Instance instance = e.getInstance();
      switch(e.getAction()) {
      case InstanceDatabaseEvent.ADDED:
        Coordinate coord = coordFactory.createCoordinate(instance);
        // Action coordinates are adjusted before being added to coordDb, so the stored coordinate
        // is already aligned.
        if (instance instanceof ActionInstance) {
          // align ActionInstance with ActionCoordinate
          actionAdjuster.adjust(coord);
        }
        coordDb.addCoordinate(coord);
        break;
      case InstanceDatabaseEvent.REMOVED:
        coordDb.removeCoordinate(instance);
        break;
      case InstanceDatabaseEvent.CLEARED:
        coordDb.removeAllCoordinates();
        break;
      default:
        throw new IllegalArgumentException("unknown InstanceDatabaseEvent type (" +
                                           e.getAction() + ").");
      }
    }

    public void eventFired(Event e) {
      instanceDatabaseChanged((InstanceDatabaseEvent) e);
    }
  }

  /**
   * Reports exceptions on standard error with a short readable name followed by the stack trace.
   */
  public class DefaultErrorHandler implements ExceptionListener {

    /**
     * Gives family names for I/O and SAX errors, otherwise the simple class name. For example,
     * java.io.FileNotFoundException gives "I/O exception", and java.lang.NullPointerException
     * gives "NullPointerException".
     */
    String getErrorName(Exception ex) {
      if (ex instanceof IOException) {
        return "I/O exception";
      } else if (ex instanceof SAXException) {
        return "XML parse exception";
      } else {
        String fullname = ex.getClass().getName();
        int cuthere = fullname.lastIndexOf('.');
        if (cuthere >= 0) {
          return fullname.substring(cuthere + 1);
        } else {
          return fullname;
        }
      }
    }

    public void exceptionRaised(Exception ex) {
      String name = getErrorName(ex);
      // Assume that we do not use standard in/out.
      System.err.println("Error: " + name + ": " + ex.getMessage());
      ex.printStackTrace();
    }

    public void println(String mes) {
      // Assume that we do not use standard in/out.
      System.err.println(mes);
    }
  }

  /**
   * Takes a snapshot of the selected coordinates when it is constructed, so later database changes
   * are not seen while iterating.
   */
  class CoordinateIterator implements java.util.Iterator {
    java.util.Vector elements = new java.util.Vector();
    int index;

    public CoordinateIterator(int target) {
      Coordinate[] list = coordDb.getCoordinates();
      for (int read = 0; read < list.length; ++read) {
        Coordinate coord = list[read];
        // SUBSTANCE picks coordinates that are neither actions nor groups. With target REALTHING
        // (5), plain coordinates and the leaves of groups are returned, but group and action
        // coordinates are not.
        if (((target & ACTION) != 0 && coord instanceof ActionCoordinate)
            || ((target & COMPLEX) != 0 && coord instanceof GroupCoordinate)
            || ((target & SUBSTANCE) != 0 &&
                !(coord instanceof ActionCoordinate) &&
                !(coord instanceof GroupCoordinate)))
          retrieve(coord);
        // This test is independent of the one above, so with COMPLEX and COMPONENT both set a
        // group is returned followed by its leaves.
        if ((target & COMPONENT) != 0 && coord instanceof GroupCoordinate) {
          GroupCoordinate group = (GroupCoordinate)coord;
          retrieveComponents(group);
        }
      }
      index = 0;
    }

    void retrieve(Coordinate coord) {
      elements.addElement(coord);
    }

    /**
     * Recurses through nested groups and returns only the leaf coordinates, never an inner group.
     */
    void retrieveComponents(GroupCoordinate group) {
      Coordinate[] compo = group.getSubCoordinates();
      for (int i = 0; i < compo.length; ++i) {
        if (compo[i] instanceof GroupCoordinate) {
          retrieveComponents((GroupCoordinate)compo[i]);
        } else {
          retrieve(compo[i]);
        }
      }
    }

    public boolean hasNext() {
      return index < elements.size();
    }

    public Object next() {
      return elements.elementAt(index++);
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Any DuplicatedIdException from go() is printed and the program continues with whatever was set
   * up.
   */
  public static void main(String[] args) {
    CutenetLite app = new CutenetLite();

    // see if myProps.properties is set
    String myPropsfile = System.getProperties().getProperty("myProps");
    // A path given with -DmyProps=... replaces the default properties before the window reads
    // them.
    if (myPropsfile != null) {
      LiteProperties.INSTANCE.overrideDefaultProps(myPropsfile);
    }

    try {
      app.go();
    } catch (DuplicatedIdException ex) {
      System.err.println(ex.getMessage());
      ex.printStackTrace();
    }
  }

  /**
   * This method starts the entire program, and create a window (LiteFrame)
   * with no selected diagram to display.
   */
  public void go() throws DuplicatedIdException {

    // The listeners are registered before the frame exists, so any diagram the frame selects
    // already flows through to coordinates and the world.
    instanceDb.addInstanceDatabaseListener(instanceToCoordinateAdapter);
    coordDb.addCoordinateDatabaseListener(coordinateToWorldAdapter);
    jfLite = new LiteFrame(this);
    jfLite.show();

  }


  /**
   * This method first removes previously drawn data on canvas, then
   * converts substance Entities into Instances, converts Instances
   * into Coordinates, and converts Coordinates into canvas.
   * If there are notes associated with this genomic feedback diagram,
   * highlight those genes as well.
   */
  public void setDiagramModel(String diagramName) {
    // The outgoing diagram's notes are saved before the databases are cleared, because
    // writeAnnotations reads the current pairs map.
    String prevDiagram = curDiagram;
    curDiagram = diagramName;
    if (prevDiagram != null) {
      saveDiagramAnnotations(prevDiagram);
    }
    // Coordinates are cleared first, then both kinds of instances, then entities and pairs. The
    // entity database is replaced by the reader below, so clearAll empties the old one. If reading
    // fails, the diagram is left empty.
    coordDb.removeAllCoordinates();
    instanceDb.removeAllActionAgentInstance();
    instanceDb.removeAllActionInstance();
    entityDb.clearAll();
    SubstanceActionsMap.INSTANCE.clear();

    // Builds the path diagramDir/<diagramName>/<entitiesFile> from the properties.
    String entitiesFileName = LiteProperties.INSTANCE.getProps().getProperty("diagramDir") +
        File.separator + diagramName +
        File.separator +
        LiteProperties.INSTANCE.getProps().getProperty("entitiesFile");
    if (!this.readEntitiesFromXML(entitiesFileName)) {
      // After a failed read, geneNames is reset to an empty vector, and no instances or pairs
      // remain from the cleared state.
      geneNames = new Vector();
      return;
    }
    // The pairs map is rebuilt from the newly read entity database, which is why it was cleared
    // above.
    SubstanceActionsMap.INSTANCE.createPairsDb(entityDb);
    Entity [] substances = entityDb.getActionAgentArray();
    geneNamesSubstanceMap = new TreeMap();
    int centerIndex = -1;
    maxGeneNameLength = 25;
    for (int i=0; i<substances.length; ++i) { //substances to be drawn
      ActionAgent substance = (ActionAgent) substances[i];
      String name = substance.getName(0);

      // the center substance and duplicate names are not added
      // to the gene name map
      if (name.equalsIgnoreCase(diagramName) ||
          geneNamesSubstanceMap.containsKey(name)) {
        if (name.equalsIgnoreCase(diagramName)) {
          centerIndex = i;
        }
      } else {
        geneNamesSubstanceMap.put(name, substance);
        maxGeneNameLength =
            (name.length() > maxGeneNameLength)? name.length() : maxGeneNameLength;
      }
    }
    // Requires that some substance matches diagramName; otherwise centerIndex is still -1 and this
    // index throws.
    ActionAgent centerAA = (ActionAgent) substances[centerIndex];

    // create ActionAgent instance for each substance
    // create a red center substance
    Instance centerInst[] = instanceDb.getActionAgentInstances(centerAA);
    // An instance is created only when the substance has none; after the clearing above this is
    // normally the case.
    if (centerInst.length == 0) {
      Instance instance = instanceFactory.create(centerAA);
      // Adding the instance fires the adapter that creates and stores its coordinate, so
      // getCoordinate on the next line finds it.
      instanceDb.addNewActionAgentInstance(instance); // generate to coordinate
      Coordinate centerCoord = coordDb.getCoordinate(instance);
      // to make center red...
      centerCoord.setPosition(0.0, 0.0, 0.0);
      // Color.red gives components (1, 0, 0), copied into a Double3 for the coordinate.
      float [] rgbRed = Color.red.getRGBColorComponents(new float[3]);
      Double3 colorRed = new Double3(rgbRed[0],rgbRed[1],rgbRed[2]);
      centerCoord.setColor(colorRed);
    }

    // note: geneNames vector is for check boxes to use
    geneNames = new Vector(geneNamesSubstanceMap.keySet());

    // place the other substances on a circle around the center
    int numPoints = geneNames.size();
    double radius = 25;
    double dAlpha = 2 * Math.PI;
    // This guard avoids division by zero when the centre is the only substance; the loop below
    // then does nothing.
    if (numPoints > 0) {
      dAlpha = dAlpha / numPoints;
    }
    for (int i=0; i < geneNames.size(); ++i) {
      ActionAgent substance = (ActionAgent)
	geneNamesSubstanceMap.get(geneNames.elementAt(i));
      Instance[] instances = instanceDb.getActionAgentInstances(substance);
      if (instances.length == 0) {
	Instance instance = instanceFactory.create(substance);
        instanceDb.addNewActionAgentInstance(instance);
	Coordinate substanceCoord = coordDb.getCoordinate(instance);
        substanceCoord.setPosition(radius * Math.sin(i * dAlpha),
				   radius * Math.cos(i * dAlpha), 0);
      }
    }

    // create a grey Action instance for each reaction
    // iterate over Action array list
    Double3 greyColor = new Double3(0.5,0.5,0.5);
    Entity[] actions = entityDb.getActionArray();
    for (int i=0; i < actions.length; ++i) {
      Action action = (Action) actions[i];
      // Only the first upstream and first downstream agents are used; an empty list throws
      // IndexOutOfBoundsException.
      ActionAgent up = (ActionAgent) action.getUpstreamList().get(0);
      ActionAgent down =  (ActionAgent) action.getDownstreamList().get(0);

      // draw the action only if upstream of action not equal to downstream of action
      if (!up.getName(0).equals(down.getName(0))) {
        Instance[] instances = instanceDb.getActionInstances(action);
        if (instances.length == 0) {
          ActionInstance instance =
	    (ActionInstance) instanceFactory.create(action);
          // Linked instances are created from the action instance before the action instance
          // itself is added to the database and gets its coordinate.
          ActionInstanceLinkManager linkManager =
            new ActionInstanceLinkManager(instance);
          linkManager.createAllLinkedInstances();
          instanceDb.addNewActionInstance(instance);
          Coordinate actionCoord = coordDb.getCoordinate(instance);
          actionCoord.setColor(greyColor);
        }
      }
    }

    // Captions are made for substances and group components only, so action connectors get no
    // label.
    createAllCaptions(REALTHING);

    // now, if there are notes associated with this diagramName,
    // read it in.
    String notesInFilename =
        LiteProperties.INSTANCE.getProps().getProperty("notesDir") + File.separator +
        diagramName + File.separator + diagramName + "_" +
        LiteProperties.INSTANCE.getProps().getProperty("notesFile");

    File notesIn = new File(notesInFilename);
    if (notesIn.exists()) {
      readAnnotations(notesInFilename);
    }

  }


  /**
   * This method saves edited substance/action annotations into
   * a file.  If the file exists, it saves the old file with
   * a bak extension, and then saves the new file.
   */
  public void saveDiagramAnnotations(String dirName) {
    String notesOut = LiteProperties.INSTANCE.getProps().getProperty("notesDir") +
        File.separator +
        dirName + File.separator + dirName + "_" +
        LiteProperties.INSTANCE.getProps().getProperty("notesFile");
    File notesFile = new File(notesOut);
    // An existing notes file is renamed to .bak. An older .bak is deleted first, and if that
    // delete fails the rename is skipped and the new notes are written over the old file.
    if (notesFile.exists()) {
      File bakFile = new File(notesOut + ".bak");
      if (bakFile.exists()) {
        if (bakFile.delete()) {
          notesFile.renameTo(bakFile);
        }
      } else {
        notesFile.renameTo(bakFile);
      }
    }
    SubstanceActionsMap.INSTANCE.writeAnnotations(notesOut);
  }



  /**
   * This method reads SBML data from a local XML file. The xml tree is
   * modeled into the entity database.
   */
  public void readEntitiesFromXML() {
    // Uses the entitiesFile property directly as the path, without the diagramDir/<name> prefix
    // that setDiagramModel adds, and ignores the success flag.
    String entitiesFileName =
	LiteProperties.INSTANCE.getProps().getProperty("entitiesFile");
    this.readEntitiesFromXML(entitiesFileName);
  }

  public boolean readEntitiesFromXML(String fileName) {
    try {
      EntityDatabaseReader reader =
        new EntityDatabaseReader();
      // Each parser callback only prints to standard error and does not throw.
      EntityDatabaseReader.ErrorHandler errorHandler =
        new EntityDatabaseReader.ErrorHandler() {
          public void warning(SAXParseException ex) {
            System.err.println("Warning: " + ex.getMessage());
          }
          public void error(SAXParseException ex) {
            System.err.println("Error: " + ex.getMessage());
          }
          public void fatalError(SAXParseException ex) {
            System.err.println("Fatal error: " + ex.getMessage());
          }

          public void warning(SAXNotSupportedException ex,
                              String mes) {
            System.err.println("Warning: " + mes + ": " + ex.getMessage());
          }
        };
      FileInputStream in =
	new FileInputStream(new File(fileName));
      // With validation off, the file is parsed without checking it against a schema or DTD.
      boolean xmlValidationEnabled = false;
      // entityDb is replaced only when read returns. Any exception is printed, the previous
      // database stays and false is returned.
      entityDb =
	reader.read(in, errorHandler, xmlValidationEnabled);
      return true;
    } catch(IOException ex) {
      System.err.print("IOException : ");
      System.err.println(ex.getMessage());
      ex.printStackTrace();
    } catch(SAXException ex) {
      System.err.print("SAXException : ");
      System.err.println(ex.getMessage());
      ex.printStackTrace();
    } catch(Exception ex) {
      System.err.print("Exception : ");
      System.err.println(ex.getMessage());
      ex.printStackTrace();
    }
    return false;
  }



  /**
   * This method writes SBML data to a local XML file. The entity database
   * is modeled into the xml tree.
   */
  public void saveEntitiesXML(File file) {
    try {
      EntityDatabaseWriter writer = new EntityDatabaseWriter();
      writer.write(file, entityDb);
    } catch (IOException ex) {
      // Write failures go to the shared error handler instead of propagating.
      errorHandler.exceptionRaised(ex);
    }
  }



  /**
   * This method reads the annotations already saved in the notes file
   * that is specific to the current genomic feedback diagram being edited
   * in the LiteFrame.  Then it displays them onto the screen.
   */
  public void readAnnotations(String notesFileName) {
    // initialize variables
    int state = EXPECT_SUBSTANCE_NAMES;
    // The name, pair and flag values carry over between lines, because one block of the notes file
    // spans several lines and states.
    String name1 = null;
    String name2 = null;
    SubstancePair sp = null;
    SubstanceAnnotation sa = null;
    ActionAnnotation aa = null;
    int i = 0;
    boolean foundActionAnnotation = false;

    // now read in the notes file and parse out the comments
    try (BufferedReader in =
	  new BufferedReader(new FileReader(notesFileName))) {
      String line;
      while ((line = in.readLine()) != null) {
        ++i;
        switch (state) {
          case EXPECT_SUBSTANCE_NAMES: {
            // The <substance> and </substance> wrapper lines carry no data and are skipped while
            // waiting for a name pair.
            if (line.startsWith("</substance>") ||
		line.startsWith("<substance>")) {
              break;
            } else { // we have a pair of substances
              // Only tabs and line ends split tokens, so names may contain spaces. For example,
              // "geneA\tgeneB" gives name1 "geneA" and name2 "geneB". A line with one token throws
              // NoSuchElementException, which is printed, and the state stays on names.
              StringTokenizer tokenizer =
                  new StringTokenizer(line, "\t\r\n");
              try {
                name1 = tokenizer.nextToken(); // expect this to work
                name2 = tokenizer.nextToken(); // expect this to work
                // assumes that no annotation exists in the DB yet
                sp = SubstanceActionsMap.INSTANCE.getSubstancePair(name1, name2);

                state = EXPECT_SUBSTANCE_ANNOTATION;
              } catch (NoSuchElementException e) {
                System.err.println(e.getMessage());
              }
            }
          }
          break;
          // Exactly one line is taken in this state. If it is "<actions>" the pair has no
          // substance annotation and that opening tag is consumed here; otherwise the line is
          // parsed as the substance annotation.
          case EXPECT_SUBSTANCE_ANNOTATION: {
            if (!line.startsWith("<actions>")) {
              if (sp != null) {
                sa = SubstanceAnnotation.parseLine(line);
                if (sa != null) {
                  SubstanceActionsMap.INSTANCE.annotateSubstance(name1, name2, sa);
                  updateSubstanceOnCanvas(sp, sa);
                }
              }
            }
            state = EXPECT_ACTION_ANNOTATION;
            foundActionAnnotation = false;
          }
          break;
          case EXPECT_ACTION_ANNOTATION: {
            // Reached when a substance annotation line was present, so the <actions> tag still has
            // to be skipped here.
            if (line.startsWith("<actions>")) {
              break;
            } else if (!line.startsWith("</actions>")) {
              // then line contain contents of an action annotation
              if (sp != null) {
                aa = ActionAnnotation.parseLine(line);
                if (aa != null) {
                  SubstanceActionsMap.INSTANCE.updateAction(sp, aa);
                }
              }
              foundActionAnnotation = true;
            } else {
              // The canvas is recoloured once per block, at the closing tag, and only if at least
              // one action line was read; each action line updates only the map.
              if (foundActionAnnotation) {
                if (sp != null) {
                  // then update actions given this substance
                  Set actions = SubstanceActionsMap.INSTANCE.getActions(sp);
                  updateActionOnCanvas(actions);
                }
              }
              // reset state to EXPECT_SUBSTANCE_NAMES
              state = EXPECT_SUBSTANCE_NAMES;
            }
            break;
          }
        }
      }
    } catch (IOException e) {
      System.err.println("Error while reading from file " + notesFileName);
      System.err.println("error message is: " + e.getMessage());
    }



  }


   /**
   * Accessor functions for use in this class and by other classes in the
   * package.
   */
  CoordinateDatabase getCoordDb() {
    return coordDb;
  }

  EntityDatabase getEntityDb() {
    return entityDb;
  }

  public DefaultErrorHandler getErrorHandler() {
    return errorHandler;
  }

  InstanceDatabase getInstanceDb() {
    return instanceDb;
  }

  SubstanceActionsMap getPairsDb() {
    return pairsDb;
  }

  CutenetWorld getWorld() {
    return world;
  }

  Vector getGeneNames() {
    return geneNames;
  }

  TreeMap getGeneNamesSubstanceMap() {
    return geneNamesSubstanceMap;
  }

  int getMaxGeneNameLength() {
    return maxGeneNameLength;
  }

  String getCurDiagram() {
    return curDiagram;
  }

  /**
   * Returns -1 both before any diagram is loaded and for a name not in the list, such as the
   * centre substance.
   */
  public int getGeneNameIndex(String name) {
    if (geneNames == null) {
      return -1;
    }
    return geneNames.indexOf(name);
  }

  void setMouseClickHandler(MouseClickHandler h) {
    world.setMouseClickHandler(h);
  }


  /***** Accessor functions end. **********************************************/


  public void updateSubstanceOnCanvas(SubstancePair sp, SubstanceAnnotation sa) {
    // Junk substances are hidden along with their caption and the connectors of their pair;
    // non-junk ones are shown again.
    boolean visible = (!sa.getJunk()); // junk = false so visible = true...
    // hide or display substance icon depending on sa.getJunk()
    String substanceId = sa.getName() + ".01";
    Instance aaInst = instanceDb.getActionAgentInstance(substanceId);
    Coordinate aaCoord = coordDb.getCoordinate(aaInst);
    aaCoord.setVisible(visible);

    // also hide the caption label
    Caption aaCaption = aaCoord.getCaption();
    aaCaption.setVisible(visible);

    // and hide the connectors...
    Set actions = SubstanceActionsMap.INSTANCE.getActions(sp);
    Iterator it = actions.iterator();
    while (it.hasNext()) {
      String actionId = ((ActionAnnotation) it.next()).getName0() + ".01";
      Instance aInst = instanceDb.getActionInstance(actionId);
      Coordinate aCoord = coordDb.getCoordinate(aInst);
      aCoord.setVisible(visible);
    }
  }

  // highlight substance icon and color its connectors by the highest importance.
  public void highlightSubstanceOnCanvas(SubstancePair sp, String name) {

    // The substance turns light grey, and each of the pair's connectors takes the brighter colour
    // of the highest importance rank among them.
    ActionAgent aag = sp.getAgent(name);
    Instance aaInst = instanceDb.getFirstActionAgentInstance(aag);
    Coordinate aaCoord = coordDb.getCoordinate(aaInst);
    float [] rgbLightGray = Color.lightGray.getRGBColorComponents(new float[3]);
    Double3 colorLightGray = new Double3(rgbLightGray[0],rgbLightGray[1],rgbLightGray[2]);
    aaCoord.setColor(colorLightGray);

    // Starts at 0, so an empty action set gives the rating for 0. For ranks 1, 3 and 2 the maximum
    // is 3.
    int maxImportance = 0;

    Set actions = SubstanceActionsMap.INSTANCE.getActions(sp);
    Iterator it = actions.iterator();
    while (it.hasNext()) {
      ActionAnnotation aa = (ActionAnnotation) it.next();
      int importance = (aa.getImportance()).getRank();
      maxImportance = (maxImportance > importance)? maxImportance : importance;
    }
    Double3 colorD3 =
        (Rating3.getRating(maxImportance)).getBrighterColorD3();

    it = actions.iterator();
    while (it.hasNext()) {
      String actionId = ((ActionAnnotation) it.next()).getName0() + ".01";
      Instance aInst = instanceDb.getActionInstance(actionId);
      Coordinate aCoord = coordDb.getCoordinate(aInst);
      aCoord.setColor(colorD3);
    }
  }

  /**
   * The substance turns grey, and its connectors go back to the normal, not brighter, colour of
   * their highest rank through updateActionOnCanvas.
   */
  public void dimSubstanceOnCanvas(SubstancePair sp, String name) {
    ActionAgent aa = sp.getAgent(name);
    Instance aaInst = instanceDb.getFirstActionAgentInstance(aa);
    Coordinate aaCoord = coordDb.getCoordinate(aaInst);
    float [] rgb = Color.gray.getRGBColorComponents(new float[3]);
    Double3 colorGray = new Double3(rgb[0],rgb[1],rgb[2]);
    aaCoord.setColor(colorGray);

    // and also change treatment of connectors...
    Set actions = SubstanceActionsMap.INSTANCE.getActions(sp);
    updateActionOnCanvas(actions);
  }

  /**
   * All given actions get one shared colour, that of the highest importance rank among them; an
   * empty set computes a colour but changes nothing.
   */
  public void updateActionOnCanvas(Set actions) {
    int maxImportance = 0;

    Iterator it = actions.iterator();
    while (it.hasNext()) {
      ActionAnnotation aa = (ActionAnnotation) it.next();
      int importance = (aa.getImportance()).getRank();
      maxImportance = (maxImportance > importance)? maxImportance : importance;
    }
    Double3 colorD3 =
        (Rating3.getRating(maxImportance)).getColorD3();
    it = actions.iterator();
    while (it.hasNext()) {
      String actionId = ((ActionAnnotation) it.next()).getName0() + ".01";
      Instance aInst = instanceDb.getActionInstance(actionId);
      Coordinate aCoord = coordDb.getCoordinate(aInst);
      aCoord.setColor(colorD3);
    }
  }

  public void dumpAllCoordinates() {

    CoordinateList coords = coordDb.getCoordinateList();
    Iterator it = coords.iterator();
    while (it.hasNext()) {
      Coordinate coord = (Coordinate) it.next();
      // Writes each coordinate's instance to the logger's debug stream in database order.
      coord.getInstance().dump(logger.getDebugOut());
    }
  }

  public void dumpActions(String fileName) {
    try {
      PrintWriter out = new PrintWriter(new FileOutputStream(new File(fileName)));
      out.println("get all coords, dump instance info");
      CoordinateList coords = coordDb.getCoordinateList();
      Iterator it = coords.iterator();
      while (it.hasNext()) {
        Coordinate coord = (Coordinate) it.next();
        Instance inst = coord.getInstance();
        Entity ent = inst.getEntity();
        // Only coordinates whose entity is an Action are written; a missing second name is noted
        // instead of stopping the dump.
        if (ent instanceof Action) {
          out.println("Coordinate");
          out.println(" is instance of: " + inst.getEntityName());
          out.println(" instance id is: " + inst.getId());
          out.println(" instance idName is: " + inst.getIdName());
          out.println(" entity name is: " + ent.getEntityName());
          try {
            out.println(" entity name[1] is: " + ((Action) ent).getName(1));
          } catch (IndexOutOfBoundsException e) {
            out.println(" no entity name[1]!!!");
          }
          out.println(" preferredName is: " + ent.getPreferredName());
          out.println("");
        }
      }

      out.close();
    } catch (IOException e) {
      System.err.println("Error: cannot print to filename " + fileName);
      System.err.println("error message is: " + e.getMessage());
    }
  }


  /**
   * Coordinates with a text model type or an existing caption are skipped, so repeated calls keep
   * existing captions and add only the missing ones.
   */
  public void createAllCaptions(int target) {
    DefaultCaptionFactory factory = new DefaultCaptionFactory();
    Iterator i = new CoordinateIterator(target);
    while (i.hasNext()) {
      Coordinate coord = (Coordinate) i.next();
      if (coord.getModelType() != ModelType.text && coord.getCaption() == null) {
        Caption caption =
          factory.create(coord.getInstance());
        coord.setCaption(caption);
      }
    }

  }

  /**
   * This method writes the instances and coordinates into a graphics text
   * file, keeping an existing file as a bak file.
   */
  public void saveGraphic(String diagramName) {
    // Writes to diagramDir/<name>/<name>_graphics.txt, keeping the previous file as .bak in the
    // same way as saveDiagramAnnotations.
    String graphicsOut = LiteProperties.INSTANCE.getProps().getProperty("diagramDir") +
        File.separator +
        diagramName + File.separator + diagramName + "_graphics.txt";
    File graphicsFile = new File(graphicsOut);
    if (graphicsFile.exists()) {
      File bakFile = new File(graphicsOut + ".bak");
      if (bakFile.exists()) {
        if (bakFile.delete()) {
          graphicsFile.renameTo(bakFile);
        }
      } else {
        graphicsFile.renameTo(bakFile);
      }
    }
    // The try-with-resources block closes the buffered stream, and flushes it, even when writing
    // fails.
    try (OutputStream out =
          new BufferedOutputStream(
          new java.io.FileOutputStream(new File(graphicsOut)))) {
      WriterHive writers =
          new WriterHive(out);
      GraphicFileWriter writer =
          writers.getGraphicFileWriter();
      // Writes instances and coordinates together with the world's scene, view, canvas and
      // background coordinates, so the whole view state is saved.
      writer.write(instanceDb,
                   coordDb.getCoordinateList(),
                   world.getSceneCoordinate(),
                   world.getViewCoordinate(),
                   world.getCanvasCoordinate(),
                   world.getBackgroundCoordinate());
    } catch (IOException ex1) {
      errorHandler.exceptionRaised(ex1);
    }
  }


}
