/*
 * A Result variant that only sets its own entity name and the header line printed when it is
 * dumped.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class Inactivate extends Result {
    public static final String entityName = "Inactivate";
    public String getEntityName() { return Inactivate.entityName; }
    protected void dumpClassName(DebugPrint printer) { printer.println("Inactivate :"); }
}
