/*
 * A Result variant that only sets its own entity name and the header line printed when it is
 * dumped.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class PassSignal extends Result {
    public static final String entityName = "Pass Signal";
    public String getEntityName() { return PassSignal.entityName; }
    protected void dumpClassName(DebugPrint printer) { printer.println("PassSignal :"); }
}
