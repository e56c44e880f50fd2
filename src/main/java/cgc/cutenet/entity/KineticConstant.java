/*
 * An entity named Kinetic Constant that holds no data of its own, so dumping it prints only a
 * header line.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class KineticConstant extends Entity {
    public static final String entityName = "Kinetic Constant";
    public String getEntityName() { return KineticConstant.entityName; }
    public void dump(DebugPrint printer) {
        printer.println("KineticConstant :");
    }
}
