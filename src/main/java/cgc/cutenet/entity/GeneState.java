/*
 * Holds the state of a gene. It has no fields of its own, so copyUniqFrom has nothing to copy.
 */
package cgc.cutenet.entity;

public class GeneState extends State {
    public static final String entityName = "Gene State";
    public String getEntityName() { return GeneState.entityName; }

    public GeneState() {}

    public void copyUniqFrom(State state) {}

}
