package cgc.cutenet.io.xml;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  Table of ID name, which provides a way to access entities related to XML.
 */
public class YellowPage {

    /**
     * Two levels: category -> (name -> value). Hashtable rejects null keys and values, so a null
     * category, name or value throws NullPointerException.
     */
    Hashtable table;
    
    public YellowPage(){
        this.table = new Hashtable();
    }

    /**
     * Removing the last name leaves an empty sub-table, so the category is still listed and
     * counted.
     */
    public Object remove(Object category, String name){
        Hashtable subtable = (Hashtable)table.get(category);
        if(subtable == null) {
            return null;
        } else {
            return subtable.remove(name);
        }
    }
    
    /**
     * The sub-table is created on the first put to a category; returns the value previously stored
     * under the name, or null.
     */
    public Object put(Object category, String name, Object value){
        Hashtable subtable = (Hashtable)table.get(category);
        if(subtable == null){
            subtable = new Hashtable();
            table.put(category, subtable);
        }
        return subtable.put(name, value);
    }
    
    public Object get(Object category, String name){
        Hashtable subtable = (Hashtable)table.get(category);
        if(subtable == null){
            return null;
        } else {
            return subtable.get(name);
        }
    }
    
    /**
     *  return a list of names in a category.
     *  @param category
     *  @return Enumeration of names, or null if the category is unknown
     */
    public Enumeration getNames(Object category){
        Hashtable subtable = (Hashtable)table.get(category);
        if(subtable == null){
            return null;
        } else {
            // Enumerates the live sub-table, not a copy.
            return subtable.keys();
        }
    }
    
    /**
     *  return a list of categories in this table.
     *  @return Enumeration of categories.
     */
    public Enumeration getCategories(){
        return table.keys();    
    }
    
    /**
     *  return the number of names in a category.
     *  @return the number of names in the category, or 0 if the category is unknown.
     */        
    public int getCount(Object category){
        Hashtable subtable = (Hashtable)table.get(category);
        if(subtable == null){
            return 0;
        } else {
            return subtable.size();
        }
    }
    
    /**
     *  return the number of categories.
     *  @return the number of categories.
     */
    public int getCategoryCount(){
        return table.size();
    }
}
