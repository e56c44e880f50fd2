/*
 * Records component references for a complex, then in link resolves each one against the
 * YellowPage under the Substance class. Every substance found is added to the complex in the order
 * its reference was added. Unresolved references are skipped and reported only through a false
 * return value.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Substance;

import java.util.Enumeration;
import java.util.Vector;

public class ComplexLinker implements Linker {

    Vector substances;
    Complex entity;

    // LOADCLASSES #######################
    static Class substanceClass;

    public ComplexLinker(Complex entity) {
        // Created eagerly, so link iterates without a null check; with no components added, link
        // returns true.
        this.substances = new Vector();
        this.entity = entity;
    }

    public void addComponent(String ref) {
        this.substances.addElement(ref);
    }

    public boolean link(YellowPage yp) {
        boolean ok = true;
        java.util.Enumeration e = substances.elements();
        while (e.hasMoreElements()) {
            String name = (String)e.nextElement();
            // The Substance class is loaded by name on first use and cached in the static field,
            // so later lookups reuse it.
            Substance sub = (Substance)yp.get(
                (substanceClass == null)? substanceClass = loadClass("cgc.cutenet.entity.Substance") : substanceClass,
                name);
            if (sub != null) {
                this.entity.addComponent(sub);
            }
            else {
                // The loop continues after a miss, so all resolvable components are still added.
                ok = false;
            }
        }
        return ok;
    }

    // LOADCLASSES ####################
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
