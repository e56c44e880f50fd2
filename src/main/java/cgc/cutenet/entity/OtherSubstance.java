/*
 * Models an other substance as a Substance with a replaceable State that starts as an
 * OtherSubstanceState. dump prints a header, then, one indent deeper, the inherited body followed
 * by the state.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

public class OtherSubstance extends Substance implements StatefulEntity {

    public static final String entityName = "Other Substance";
    public String getEntityName() { return OtherSubstance.entityName; }


    State state = new OtherSubstanceState();
    public State getState() { return state; }
    public void setState(State newState) { this.state = newState; }


    // protected helper method
    protected void dumpBody(DebugPrint printer) {
        // The state is printed last, after the inherited details.
        super.dumpBody(printer);
        dumpState(printer);
    }


    public void dump(DebugPrint printer) {
        printer.println("OtherSubstance :");
        printer.indent();
        dumpBody(printer);
        printer.unindent();
    }

}
