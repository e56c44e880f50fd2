/*
 * Collects the publication IDs that describe one PublishedEntity, then on link looks each ID up in
 * a YellowPage under the Publication class category and attaches the publications it finds.
 * addPublication must be called before link.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.Publication;
import cgc.cutenet.entity.PublishedEntity;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  Linker for PublishedEntity. 
 */
public class PublishedEntityLinker implements Linker {
    Vector publications = new Vector();
    PublishedEntity entity;
    
    public PublishedEntityLinker(PublishedEntity pubent){
        this.entity = pubent;
    }
    
    /**
     *  add publication's ID by which this entity is described.
     *  @param ref an ID of a publication, which has described this entity.
     */
    public void addPublication(String ref){
        publications.addElement(ref);
    }
    
    public boolean link(cgc.cutenet.io.xml.YellowPage yp) {
        boolean ok = true;
        for(Enumeration e = publications.elements(); e.hasMoreElements();){
            String name = (String)e.nextElement();
            // The category key is the Publication Class object, resolved once and cached in a
            // static field, so entries must be put under that same Class to be found.
            Publication pub = (Publication)yp.get(publicationClass != null ? publicationClass : (publicationClass = classForName("cgc.cutenet.entity.Publication")), name);
            if(pub != null){
                entity.addPublication(pub);
            } else {
                // A missing ID marks the result as failed but does not stop the loop, so
                // publications that were found are still attached.
                ok = false;
            }
        }
        return ok;
    }

    static Class publicationClass;
    static Class classForName(String className){
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e){
            // A missing class is rethrown as an Error, since the lookup cannot continue without
            // it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
