/*
 * Holds the state of a protein, whose only own data is an expressed flag.
 */
package cgc.cutenet.entity;

public class ProteinState
            extends State {

    public static final String entityName = "Protein State";

    public ProteinState() {
    }
    /**
     * Starts false, as Java initializes boolean fields.
     */
    protected boolean expressed;

    public String getEntityName() {
        return ProteinState.entityName;
    }

    public void setExpressed(boolean newExpressed) {
        expressed = newExpressed;
    }

    public boolean isExpressed() {
        return expressed;
    }

    /**
     * Copies only the expressed flag. The cast means that passing any other State subtype throws
     * ClassCastException.
     */
    public void copyUniqFrom(State state) {
        expressed = ((ProteinState) state).expressed;
    }
}
