/*
 * Declares a getter and a setter for an entity's NCBI identifier string.
 */
package cgc.cutenet.entity;

public interface NcbiEntity {
    String getNcbiId();
    void setNcbiId(String ncbi_id);
}
