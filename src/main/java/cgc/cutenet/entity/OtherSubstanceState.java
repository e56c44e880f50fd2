/*
 * Holds the state of an other substance. It has no fields of its own, so copyUniqFrom has nothing
 * to copy.
 */
package cgc.cutenet.entity;

public class OtherSubstanceState extends State {

    public static final String entityName = "Other Substance State";
    public String getEntityName() { return OtherSubstanceState.entityName; }

    public void copyUniqFrom(State state) {}

}
