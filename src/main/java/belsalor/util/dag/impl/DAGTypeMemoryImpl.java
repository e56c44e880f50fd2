/*
 * Keeps a directed graph of named integer ids entirely in memory. addDAGValue registers each value
 * in an insertion-ordered list and in id and name lookup tables, and addDAGValueRelation links two
 * existing values in both directions. Queries resolve an id through the id table, read the value's
 * parent or child links, and copy their ids into fresh arrays; transitive queries walk those links
 * with a visited set. Roots are found on every call by scanning for values without parents, so
 * values must be added before relations that use them.
 */
package belsalor.util.dag.impl;

import belsalor.util.dag.DAGType;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * DAGType in-memory implementation.
 */
public class DAGTypeMemoryImpl implements DAGType {
    
    /**
     * class for hold values
     */
    public static class DAGTypeValue 
        implements Serializable 
    {
        int dbid; //id
        String name; //name
        /**
         * Parents and children hold the linked value objects themselves, in the order relations
         * were added; adding the same relation twice stores it twice.
         */
        Vector parents = new Vector(); //parents
        Vector children = new Vector(); //children
        
        void dump() {
            dump("");
        }
        
        /**
         * Prints this value and then, recursively, each child one space deeper; a value reached
         * through two parents is printed under each, since no visited set is kept here.
         */
        void dump(String ident) {
            System.out.println(
                ident
                + "DAGTypeValue "
                +debugString()
            );
            ident=ident+" ";
            for(
                Enumeration e = children.elements(); 
                e.hasMoreElements();
            ) {
                DAGTypeValue con = (DAGTypeValue)e.nextElement();
                con.dump(ident);
            }
        }
        
        Vector findAllChildren() {
            // The visited set holds this value too, so the result always includes the starting
            // value; for A->B, A->C, B->C, starting at A gives {A, B, C} with C visited once. The
            // order follows HashSet iteration, not graph order.
            HashSet found=findAllChildren(new HashSet());
            Vector v=new Vector();
            for (Iterator i=found.iterator();i.hasNext();) {
                v.add(i.next());
            }

            return v;
        }
        
        private HashSet findAllChildren(HashSet alreadyFount) {
            // Stopping on an already seen value keeps a shared descendant from being expanded a
            // second time, and would also end a walk that loops back.
            if (alreadyFount.contains(this)) {
                return alreadyFount;
            }
            alreadyFount.add(this);
            for(
                Enumeration e=children.elements();
                e.hasMoreElements();
            ) {
                DAGTypeValue p=(DAGTypeValue)e.nextElement();
                alreadyFount=p.findAllChildren(alreadyFount);
            }

            return alreadyFount;
        }
        
        Vector findAllParents() {
            HashSet found=findAllParents(new HashSet());
            Vector v=new Vector();
            for (Iterator i=found.iterator();i.hasNext();) {
                v.add(i.next());
            }

            return v;
        }
        
        /**
         * Mirrors the children walk over parent links, so getValueTrcParents also includes the
         * starting id.
         */
        private HashSet findAllParents(HashSet alreadyFount) {
            if (alreadyFount.contains(this)) {
                return alreadyFount;
            }
            alreadyFount.add(this);
            for(
                Enumeration e=parents.elements();
                e.hasMoreElements();
            ) {
                DAGTypeValue p=(DAGTypeValue)e.nextElement();
                alreadyFount=p.findAllParents(alreadyFount);
            }

            return alreadyFount;
        }
        
        String debugString() {
            return "["+dbid+", "+name+"]";
        }
        
        public String toString() {
            return name;
        }

    }
    
    /**
     * The list keeps every added value in insertion order and drives getAllValueIds,
     * getAllValueNames and the root search; the two tables give lookups by id and by name.
     */
    private Vector m_conceptVector=new Vector();
    private Hashtable m_idToDAGTypeValueHashTable=new Hashtable();
    private Hashtable m_nameToDAGTypeValueHashTable=new Hashtable();
    
    private Vector getAllDAGTypeValues() {
        return m_conceptVector;
    }
    
    private Vector findRootDAGTypeValues() {
        Vector roots=new Vector();
        Enumeration e=m_conceptVector.elements();
        while(e.hasMoreElements()) {
            DAGTypeValue con = (DAGTypeValue)e.nextElement();
            // A value is a root only while no relation names it as a child; an empty graph yields
            // an empty result.
            if (con.parents.size()==0) {
                roots.add(con);
            }
        }
        return roots;
    }
    
    private DAGTypeValue getDAGTypeValue(int id) {
        return (DAGTypeValue)m_idToDAGTypeValueHashTable.get(
            new Integer(id)
        );
    }
    
    private void addDAGTypeValue(DAGTypeValue con) {
        // Adding an id or name that is already present keeps both objects in the list, but the
        // table then maps that key to the newer object only.
        m_conceptVector.add(con);
        m_idToDAGTypeValueHashTable.put(
            new Integer(con.dbid),
            con
        );
        m_nameToDAGTypeValueHashTable.put(
            con.name,
            con
        );
    }
    
    private DAGTypeValue getDAGTypeValue(String name) {
        return (DAGTypeValue)m_nameToDAGTypeValueHashTable.get(
            name
        );
    }
    
    // DAGType INTERFACE
    
    public void addDAGValue(int id, String name) {
        DAGTypeValue v=new DAGTypeValue();
        v.dbid=id;
        v.name=name;
        addDAGTypeValue(v);
    }
    
    public void addDAGValueRelation(int parentId, int childID) {
        DAGTypeValue parent=getDAGTypeValue(parentId);
        DAGTypeValue child =getDAGTypeValue(childID );
        // Both ids must already be added: an unknown id yields null from the lookup, and this line
        // then throws NullPointerException.
        parent.children.add(child);
        child.parents.add(parent);
    }
    
    public void dump() {
        Vector v=findRootDAGTypeValues();
        for (Iterator i=v.iterator();i.hasNext();) {
            ((DAGTypeValue)i.next()).dump();
        }
    }
    
    public String getValueName(int valueId) {
        DAGTypeValue v=getDAGTypeValue(valueId);
        if (v!=null) {
            return v.name;
        }
        return null;
    }
    
    public int[] getAllValueIds() {
        int[] r=new int[m_conceptVector.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)m_conceptVector.elementAt(i)).dbid;
        }
        return r;
    }
    
    public String[] getAllValueNames() {
        String[] r=new String[m_conceptVector.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)m_conceptVector.elementAt(i)).name;
        }
        return r;
    }
    
    public int[] getValueParents(int valueId) {
        DAGTypeValue v=getDAGTypeValue(valueId);
        // A null result means the id is unknown, while a known value without parents gives an
        // empty array.
        if (v==null) {return null;} // No found
        int[] r=new int[v.parents.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)v.parents.elementAt(i)).dbid;
        }
        return r;
    }
    
    public int[] getValueChildren(int valueId) {
        DAGTypeValue v=getDAGTypeValue(valueId);
        if (v==null) {return null;} // No found
        int[] r=new int[v.children.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)v.children.elementAt(i)).dbid;
        }
        return r;
    }
    
    public int[] getValueTrcChildren(int valueId) {
        DAGTypeValue v=getDAGTypeValue(valueId);
        if (v==null) {return null;} // No found
        // The result includes valueId itself, since the walk adds the starting value to its set.
        Vector children=v.findAllChildren();
        int[] r=new int[children.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)children.elementAt(i)).dbid;
        }
        return r;
    }
    
    public int[] getValueTrcParents(int valueId) {
        DAGTypeValue v=getDAGTypeValue(valueId);
        if (v==null) {return null;} // No found
        Vector parents=v.findAllParents();
        int[] r=new int[parents.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)parents.elementAt(i)).dbid;
        }
        return r;
    }

    public int[] getRootValuesIds() {
        Vector v=findRootDAGTypeValues();
        int[] r=new int[v.size()];
        for (int i=0;i<r.length;i++) {
            r[i]=((DAGTypeValue)v.elementAt(i)).dbid;
        }
        return r;
    }

}
