/*
 * Demonstration program that creates two genes and an action running from the first to the second,
 * registers them as entities and as instances, then dumps the entity, instance and coordinate
 * databases. An inner listener mirrors instance-database changes into the coordinate database.
 * Each added instance gets a coordinate from the factory, and action coordinates are adjusted
 * before being stored. Removals and clears drop the matching coordinates. The listener is
 * registered before any instance is added, so the coordinate dump reflects every instance; all
 * three databases are shared static instances.
 */
package cgc.cutenet.graphic.test;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.EntityDatabase;
import cgc.cutenet.entity.Gene;
import cgc.cutenet.entity.GlobalEntityDatabase;
import cgc.cutenet.graphic.ActionCoordinateAdjuster;
import cgc.cutenet.graphic.ActionInstance;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.CoordinateDatabase;
import cgc.cutenet.graphic.CoordinateFactory;
import cgc.cutenet.graphic.CoordinateList;
import cgc.cutenet.graphic.DefaultCoordinateFactory;
import cgc.cutenet.graphic.DuplicatedIdException;
import cgc.cutenet.graphic.GlobalCoordinateDatabase;
import cgc.cutenet.graphic.GlobalInstanceDatabase;
import cgc.cutenet.graphic.Instance;
import cgc.cutenet.graphic.InstanceDatabase;
import cgc.cutenet.graphic.event.InstanceDatabaseEvent;
import cgc.cutenet.graphic.event.InstanceDatabaseListener;
import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.event.Event;

import java.util.Iterator;

public class CoordinateTester1 {

  /**
   * Keeps the coordinate database in step with the instance database by reacting to each add,
   * remove and clear event.
   */
  class InstanceToCoordinateAdapter implements InstanceDatabaseListener {
    public void instanceDatabaseChanged(InstanceDatabaseEvent e) {
      Instance instance = e.getInstance();

      switch (e.getAction()) {
        // instance added
        case InstanceDatabaseEvent.ADDED : {
          // The coordinate is created from the instance itself, so each stored coordinate can
          // later lead back to its instance, as dumpAllCoordinates relies on.
          Coordinate coord = coordFactory.createCoordinate(instance);

          // adjust action position & rotation
          if (instance instanceof ActionInstance) {
            actionAdjuster.adjust(coord);
          }

          coordDb.addCoordinate(coord);
          break;
        }
        
        // instance removed
        case InstanceDatabaseEvent.REMOVED : {
          // Removal is keyed by the instance, not by the coordinate object.
          coordDb.removeCoordinate(instance);
          break;
        }
        
        // all instances removed
        case InstanceDatabaseEvent.CLEARED : {
          coordDb.removeAllCoordinates();
          break;
        }
        
        // Any action code other than the three handled ones is rejected rather than silently
        // ignored.
        default : {
          throw new IllegalArgumentException("unknown InstanceDatabaseEvent type ("+
              e.getAction() +").");
        }
      }
    }

    /**
     * Generic event entry point; the cast means any event that is not an InstanceDatabaseEvent
     * fails with a ClassCastException.
     */
    public void eventFired(Event e) {
      instanceDatabaseChanged((InstanceDatabaseEvent) e);
    }
    
  }

  /**
   * Held in a final field so that the same listener object is the one registered with the instance
   * database.
   */
  protected final InstanceToCoordinateAdapter instanceToCoordinateAdapter =
      new InstanceToCoordinateAdapter();

  protected CoordinateFactory coordFactory =
      new DefaultCoordinateFactory();

  protected final EntityDatabase entityDb = 
      GlobalEntityDatabase.instance;

  protected final InstanceDatabase instanceDb =
      GlobalInstanceDatabase.instance;

  protected final CoordinateDatabase coordDb =
      GlobalCoordinateDatabase.instance;

  /**
   * Shares coordDb with the adapter, so adjustments see the coordinates the adapter has stored.
   */
  protected ActionCoordinateAdjuster actionAdjuster =
      new ActionCoordinateAdjuster(coordDb);
      
  private DebugPrint pr =
      new DebugPrint(System.out);
  
      
  /**
   * Private, so instances are only created through main.
   */
  private CoordinateTester1() {}
  
  public static void main(String args[]) {
    CoordinateTester1 tester = new CoordinateTester1();
    
    try {
      // A duplicate ID stops run() at the first failing add, and the remaining steps are skipped.
      tester.run();
    } catch (DuplicatedIdException ex) {
      System.err.println("ERROR : duplicate ID");
      ex.printStackTrace();
    }
  }
  
  public void run() throws DuplicatedIdException {
    // add listener
    instanceDb.addInstanceDatabaseListener(instanceToCoordinateAdapter);
    
    pr.println("create entities");
    Gene  gene1 = new Gene();
    gene1.addName("gene1");
    Gene  gene2 = new Gene();
    gene2.addName("gene2");
    Action action1 = new Action();
    action1.addName("action1");
    // Links gene1 upstream and gene2 downstream of action1, giving the arrow its two endpoints.
    action1.addUpstream(gene1);
    action1.addDownstream(gene2);

    pr.println("add entities to entity database");
    // Agents are registered before the action that refers to them.
    entityDb.addActionAgent(gene1);
    entityDb.addActionAgent(gene2);
    entityDb.addAction(action1);
      
    pr.println("dump entities");
    entityDb.dump(pr);
    pr.println("");


    pr.println("create instances");
    Instance gene1_instance = new Instance(gene1);
    Instance gene2_instance = new Instance(gene2);
    Instance action1_instance = new Instance(action1);

    pr.println("add instances to instance database");
    // Each add fires an ADDED event, which the adapter turns into a stored coordinate.
    instanceDb.addActionAgentInstance(gene1_instance);
    instanceDb.addActionAgentInstance(gene2_instance);
    instanceDb.addActionInstance(action1_instance);

    pr.println("dump instance database");
    instanceDb.dump(pr);
    pr.println("");
    
    pr.println("dump coordinate database");
    coordDb.dump(pr);
    
    // Resets indentation so the following output starts unindented.
    pr.setIndent(0);
    
    pr.println("");
    dumpAllCoordinates();
  }
  
  void dumpAllCoordinates() {
    pr.println("get all coords, dump instance info");

    // Walks every stored coordinate and dumps the instance it was created for; the raw iterator
    // needs the explicit cast.
    CoordinateList coords = coordDb.getCoordinateList();
    for (Iterator i=coords.iterator(); i.hasNext(); ) {
      Coordinate coord = (Coordinate) i.next();
      coord.getInstance().dump(pr);
    }
  }
  
  
  
}
