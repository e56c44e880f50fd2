/*
 * Collects agent names for an action in four roles (upstream, downstream, catalyst, side) as they
 * are read. Later, link resolves each name against the YellowPage under the ActionAgent class and
 * attaches every found agent to the action in the matching role. The add methods must run before
 * link, because link reads only what the lists hold at that moment. Names that do not resolve are
 * skipped and make link return false, while the resolved ones are still attached.
 */
package cgc.cutenet.io.xml;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.ActionAgent;
import cgc.cutenet.entity.OntologyException;

import java.util.Enumeration;
import java.util.Vector;

public class ActionLinker implements Linker {

    Action action;
    /**
     * Each role list stays null until its first add, so an unused role allocates no Vector and
     * link skips it.
     */
    Vector upstream;
    Vector downstream;
    Vector catalyst;
    Vector side;

    // LOADCLASSES ############################
    static Class actionAgentClass;

    public ActionLinker(Action action) {
        this.action = action;
    }

    public void addUpstream(String agentName) {
        if (upstream == null) {
            upstream = new Vector();
        }
        upstream.addElement(agentName);
    }

    public void addDownstream(String agentName) {
        if (downstream == null) {
            downstream = new Vector();
        }
        downstream.addElement(agentName);
    }

    public void addCatalyst(String agentName) {
        if (catalyst == null) {
            catalyst = new Vector();
        }
        catalyst.addElement(agentName);
    }

    public void addSide(String agentName) {
        if (side == null) {
            side = new Vector();
        }
        side.addElement(agentName);
    }

    public boolean link(YellowPage yp) throws OntologyException {
        boolean ok = true;

        // The class object is loaded by name on first use and cached in the static field for later
        // calls; a missing class surfaces as NoClassDefFoundError from loadClass.
        Class category = (actionAgentClass == null)? actionAgentClass = loadClass("cgc.cutenet.entity.ActionAgent") : actionAgentClass;

        // Null means no name was added for this role, so there is nothing to resolve.
        if (upstream == null) {
        }
        else {
            Enumeration e = upstream.elements();
            while (e.hasMoreElements()) {
                String name = (String)e.nextElement();
                // The cast assumes that whatever the yellow page holds under this category is an
                // ActionAgent; a null result means the name is unknown.
                ActionAgent agent = (ActionAgent)yp.get(category, name);
                if (agent != null) {
                    this.action.addUpstream(agent);
                }
                else {
                    // A missing agent does not stop the loop: the remaining names are still
                    // attached, and only the return value reports the failure. For example,
                    // upstream names a, b and c with b unknown adds a and c and returns false.
                    ok = false;
                }
            }
        }

        if (downstream == null) {
        }
        else {
            Enumeration e = downstream.elements();
            while (e.hasMoreElements()) {
                String name = (String)e.nextElement();
                ActionAgent agent = (ActionAgent)yp.get(category, name);
                if (agent != null) {
                    this.action.addDownstream(agent);
                }
                else {
                    ok = false;
                }
            }
        }

        if (catalyst == null) {
        }
        else {
            Enumeration e = catalyst.elements();
            while (e.hasMoreElements()) {
                String name = (String)e.nextElement();
                ActionAgent agent = (ActionAgent)yp.get(category, name);
                if (agent != null) {
                    this.action.addCatalyst(agent);
                }
                else {
                    ok = false;
                }
            }
        }

        if (side == null) {
        }
        else {
            Enumeration e = side.elements();
            while (e.hasMoreElements()) {
                String name = (String)e.nextElement();
                ActionAgent agent = (ActionAgent)yp.get(category, name);
                if (agent != null) {
                    this.action.addSide(agent);
                }
                else {
                    ok = false;
                }
            }
        }
        // True only when every name in all four roles resolved, which includes the case where no
        // names were added at all.
        return ok;
    }

    // LOADCLASSES ########################
    static Class loadClass(String className) {
        // Converts the checked ClassNotFoundException into an unchecked error, so link need not
        // declare it.
        try {
            return Class.forName(className);
        }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
