/*
 * Marker interface with no methods, implemented here by Protein.
 */
package cgc.cutenet.entity;

public interface GeneticEntity {}
