/*
 * An entity named Mechanism that holds no data of its own, so dumping it prints only its header
 * line.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class Mechanism extends Entity {

    public static final String entityName = "Mechanism";
    public String getEntityName() { return Mechanism.entityName; }

    public void dump(DebugPrint printer) {
        printer.println("Mechanism :");
    }

}
