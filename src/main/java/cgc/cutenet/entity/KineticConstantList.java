/*
 * A list of kinetic constants that dumps each element one indent below a header.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Iterator;

public class KineticConstantList extends BasicEntityList {
    public void dump(DebugPrint printer) {
        printer.println("Kinetic constants :");
        printer.indent();
        // Each element is cast to KineticConstant, so an element of any other type makes dump
        // throw ClassCastException.
        for(Iterator i = iterator(); i.hasNext();) {
            ((KineticConstant) i.next()).dump(printer);
        }
        printer.unindent();
    }
}
