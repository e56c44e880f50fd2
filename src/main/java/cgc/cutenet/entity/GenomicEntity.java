/*
 * Marker interface with no methods, implemented here by Gene.
 */
package cgc.cutenet.entity;

public interface GenomicEntity {}
