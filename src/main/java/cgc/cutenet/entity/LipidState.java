/*
 * Holds the state of a lipid. It has no fields of its own, so copyUniqFrom has nothing to copy.
 */
package cgc.cutenet.entity;

public class LipidState extends State {

    public static final String entityName = "Lipid State";
    public String getEntityName() { return LipidState.entityName; }

    public LipidState() {}

    public void copyUniqFrom(State state) {}

}
