package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

/*
 * 活性制御を行う Action を表現するクラスです。
 *
 */

public class Activate extends Result {

  /*
   * class constants.
   */

  public static final String entityName = "Activate";

  /**
   * This constant labels the entity type and is also printed by the agent list dump.
   */
  public String getEntityName() { return entityName; }

  /*
   * object debug facility.
   */

  protected void dumpClassName(DebugPrint printer) {
    printer.println("Activate :");
  }

}
