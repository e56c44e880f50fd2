package cgc.cutenet.entity;

/**
 * there is only one instance of the GlobalEntityDatabase in an application.
 */

public class GlobalEntityDatabase extends EntityDatabase {

    public final static GlobalEntityDatabase instance = new GlobalEntityDatabase();

    /**
     * The private constructor keeps instance the only object of this class.
     */
    private GlobalEntityDatabase() {}

}
