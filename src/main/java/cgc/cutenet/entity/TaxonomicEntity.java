/*
 * Contract for entities that carry a Taxon, read and replaced through a getter and setter.
 */
package cgc.cutenet.entity;

public interface TaxonomicEntity {
	public void setTaxon(Taxon taxon);
	public Taxon getTaxon();
}
