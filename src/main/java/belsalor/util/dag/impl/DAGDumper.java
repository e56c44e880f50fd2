package belsalor.util.dag.impl;

import belsalor.util.dag.DAGType;

import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

/**
 * DAGType dumper
 * Dump to stream the DAG or addittional context statistics for DAG values.
 */
public class DAGDumper {
    
    /**
     * Dump to stream DAG values.
     */
    public static void dump( 
        final PrintWriter pr, 
        final DAGType dag
    ) {
        // Passing null counts makes every printed line omit the actionCount part.
        DAGDumper.dump(pr,dag,null); //with no counts
    }

    /**
     * Dump to stream DAG values (with optional value counter).
     */
    public static void dump( 
        final PrintWriter pr, 
        final DAGType dag, 
        final Map counts //Map<Integer,Integer>
    ) {
        int[] roots=dag.getRootValuesIds();
        // Roots print in name order, not id order, so the output does not depend on insertion
        // order.
        roots=sortByName(dag,roots); //sort
        for (int i=0;i<roots.length;i++) {
            dump(pr,dag,counts,roots[i],"");
        }
    }

    /**
     * Dump value to stream (with optional count statistics and ident).
     */
    public static void dump( 
        final PrintWriter pr,
        final DAGType dag, 
        final Map counts, //Map<Integer,Integer>
        final int id, 
        final String ident 
    ) {
        Integer count=null;
        if (counts!=null) {
            // Counts are keyed by Integer id; an id missing from the map prints like a value with
            // no count.
            count=(Integer)counts.get(new Integer(id));
        }
        if (count!=null) { // valued Dag with occuring count
            pr.println(
                ident
                +dag.getValueName(id)
                +" (id: "+id+", actionCount: "+count+")"
            );
        } else { // simple Dag
            pr.println(
                ident
                +dag.getValueName(id)
                +" (id: "+id+")"
            );
        }
        int[] childIds=dag.getValueChildren(id);
        childIds=sortByName(dag,childIds); //sort
        // Each level indents four more spaces.
        String nextIdent=ident+"    ";
        for (int i=0;i<childIds.length;i++) {
            // There is no visited set, so a value with several parents is printed once under each
            // of them, with its whole subtree.
            dump(pr,dag,counts,childIds[i],nextIdent); //recoursive call
        }
    }

    /**
     * DAG ids sorting by name.
     */
    static int[] sortByName(final DAGType dag, final int[] ids) {
        // The set orders by name, then by id, so ids sharing a name are all kept; only a repeated
        // id is kept once. A null name throws
        // NullPointerException in compareTo.
        TreeSet sorted=new TreeSet(
            new Comparator() {
                public int compare(Object o1, Object o2) {                    
                    int firstId=((Integer)o1).intValue();
                    int secondId=((Integer)o2).intValue();
                    String firstName=dag.getValueName(firstId);
                    String secondName=dag.getValueName(secondId);
                    int c=firstName.compareTo(secondName);
                    if (c!=0) {
                        return c;
                    }
                    return Integer.compare(firstId, secondId);
                }
            }
        );
        for (int i=0;i<ids.length;i++) {
            sorted.add(new Integer(ids[i]));
        }
        int[] r=new int[sorted.size()];
        int i=0;
        for(
            Iterator it=sorted.iterator();
            it.hasNext();
        ) {
            r[i]=((Integer)it.next()).intValue();
            i++;
        }
        return r;
    }

}
