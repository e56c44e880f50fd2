/*
 * Holds one taxon ID for a TaxonomicEntity and, on link, looks it up in a YellowPage under the
 * Taxon class category, setting the entity's taxon when found.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.Taxon;
import cgc.cutenet.entity.TaxonomicEntity;

/**
 *  Linker for TaxonomicEntity.
 */
public class TaxonomicEntityLinker implements Linker {
    
    String ref = null;
    TaxonomicEntity entity;
    
    public TaxonomicEntityLinker(TaxonomicEntity taxent){
        this.entity = taxent;
    }
    
    /**
     *  set Taxon's ID to which this entity is assumed to belong.
     */
    public void setTaxon(String ref){
        this.ref = ref;
    }
    
    public boolean link(YellowPage yp) {
        boolean ok = true;

        // The Taxon Class is resolved once and cached; it serves as the category key, so entries
        // must be put under that exact Class.
        Taxon taxon = (Taxon)yp.get(taxonClass != null ? taxonClass : (taxonClass = classForName("cgc.cutenet.entity.Taxon")), ref);
        if(taxon != null) {
            entity.setTaxon(taxon);
        } else {
            // Returning false leaves the entity's taxon unchanged.
            ok = false;
        }
        return ok;
    }
    
    static Class taxonClass;
    static Class classForName(String className){
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
