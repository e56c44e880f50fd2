package cgc.cutenet.io.xml;

/**
 *  interface used to integrate all self-referencing entities into the same set of objects.
 */
public interface Linker {
    /**
     *  link to the database.
     *  @return true if this was performed succesfully, and false otherwise.
     */
    boolean link(YellowPage yp) throws Exception;
}
