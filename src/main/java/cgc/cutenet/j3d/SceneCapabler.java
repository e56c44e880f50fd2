package cgc.cutenet.j3d;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.media.j3d.NodeComponent;
import javax.media.j3d.SceneGraphObject;

/**
 *  scene graph object's capability manager.
 *  <P>
 *  it has some jobs:
 *  <ul>
 *  <li> stores the necessary capability informations
 *       per class and per canability id.
 *  <li> stores component obtaining rules
 *       for shared component of Node
 *  <li> scans the entire scene graph and set necessary capabilities.
 *       It uses CapabilityManager.
 *  </ul>
 *  <P>
 *  <b>how to specify capabilities</b>
 *  <P>
 *  Users specify the capabilities of classes to this object.
 *  All of subclasses of the classes specified capabilities must be
 *  the same capabilities also, as a matter of course.
 *  That is like style/class cascading in CSS.
 *  For example, if a shape class and its geometry are specified
 *  READ capability, 
 *  its subclass shape class must be specified the same capability,
 *  and its subclass is also be able to have the capability...
 */
public class SceneCapabler {

    /**
     * MODE_CHECK leaves bits that are already set alone and reports false for nodes that are
     * already compiled or live.
     */
    protected CapabilityManager capabilityManager 
        = new CapabilityManager(CapabilityManager.MODE_CHECK);
 
    /**
     *  interface to obtain shared component from a Node.
     *  this interface is used in setCapabilities().
     */
    public interface ComponentGetter {
        /**
         *  obtain a shared component from a Node. Node must be castable to the subclass
         *  of Node that has a method to obtain the shared component.
         *  @param node Node to be casted
         *  @return NodeComponent returned from Node
         */
        NodeComponent getComponent(SceneGraphObject node);
    }
    
    // class bits & class components
    // map : [class] -> Vector of (capability id) or (ComponentGetter)
    protected Hashtable classBits       = new Hashtable();
    /**
     * class -> Vector of ComponentGetter, walked in the order added.
     */
    protected Hashtable classComponents = new Hashtable();
     
    public void addCapability(Class type, int capability){
        Vector v = (Vector)classBits.get(type);
        if(v == null){
            v = new Vector();
            classBits.put(type, v);
        }
        // Duplicates are stored; setting the same bit twice has no further effect, but each
        // removeCapability call takes out only one copy.
        v.addElement(new Integer(capability));
    }
    
    public void removeCapability(Class type, int capability){
        Vector v = (Vector)classBits.get(type);
        if(v != null){
            // Integer equality is by value; only the first matching entry is removed.
            v.removeElement(new Integer(capability));
        }
    }
    
    public void removeCapabilities(Class type){
        classBits.remove(type);
    }

    /**
     * Removes one occurrence per class; classes left with empty Vectors stay in the map.
     */
    public void removeCapabilities(int capability){
        Integer i = new Integer(capability);
        for(Enumeration e = classBits.elements(); e.hasMoreElements(); ){
            Vector v = (Vector)e.nextElement();
            v.removeElement(i);
        }
    }
    
    public void clearCapabilities(){
        classBits.clear();
    }
    
    public void addComponentGetter(Class type, ComponentGetter getter){
        Vector v = (Vector)classComponents.get(type);
        if(v == null){
            v = new Vector();
            classComponents.put(type, v);
        }
        v.addElement(getter);
    }
    
    public void removeComponentGetter(Class type, ComponentGetter getter){
        Vector v = (Vector)classComponents.get(type);
        if(v != null){
            v.removeElement(getter);
        }
    }
    
    public void removeComponentGetters(Class type){
        classComponents.remove(type);
    }
    
    public void clearComponentGetters(){
        classComponents.clear();
    }
    
    /**
     *  set capabilities recursively to a scene-graph obejct node.
     *  its components and children are explored recursively.
     */
    public boolean setCapabilities(SceneGraphObject node){
        // Entries on a superclass also apply to its subclasses, because each loop climbs from the
        // node's class up to SceneGraphObject; only exact class keys match, not interfaces.
        boolean ok = true;
        
        Class type;

	// capabilities
        for(type = node.getClass(); 
            (sceneGraphObjectClass != null ? sceneGraphObjectClass : (sceneGraphObjectClass = classForName("javax.media.j3d.SceneGraphObject"))).isAssignableFrom(type); 
            type = type.getSuperclass())
        {
            Vector v = (Vector)classBits.get(type);
            if(v != null){
                for(Enumeration e = v.elements(); e.hasMoreElements();){
                    Integer capability = (Integer)e.nextElement();
                    // &= does not short-circuit, so every capability is still attempted after a
                    // failure, and the result is false if any fails.
                    ok &= capabilityManager.setCapability(node, capability.intValue());
                }
            }
        }

	// components
        for(type = node.getClass(); 
            (sceneGraphObjectClass != null ? sceneGraphObjectClass : (sceneGraphObjectClass = classForName("javax.media.j3d.SceneGraphObject"))).isAssignableFrom(type);
            type = type.getSuperclass())
        {
            Vector v = (Vector)classComponents.get(type);
            if(v != null){
                for(Enumeration e = v.elements(); e.hasMoreElements();){
                    ComponentGetter getter = (ComponentGetter)e.nextElement();                    
                    // A getter may return null, and that component is then skipped. A component
                    // shared by several nodes is visited once per node; in MODE_CHECK the repeat
                    // visits set nothing.
                    NodeComponent component = getter.getComponent(node);
                    if(component != null){
                        // Components are processed with the same class rules, including their own
                        // getters.
                        ok &= setCapabilities(component);
                    }
                }
            }
        }

	if(node instanceof Group){
            // On a compiled or live Group this needs ALLOW_CHILDREN_READ; otherwise Java 3D throws
            // CapabilityNotSetException.
            for(Enumeration e = ((Group)node).getAllChildren(); e.hasMoreElements(); ){
                Node child = (Node)e.nextElement();
                ok &= setCapabilities(child);
            }
        }
        return ok;
    }

    static Class sceneGraphObjectClass;
    static Class classForName(String className){
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
