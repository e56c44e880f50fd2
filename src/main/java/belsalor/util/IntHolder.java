package belsalor.util;

/**
 * An integer that can be passed by reference.
 *
 * The property 'value' is public which
 * allows easy yet pretty readable access.  For instance, to set the
 * value to 1, do as follows:
 * <pre> 
 * IntHolder h= new IntHolder();
 * h.value= 1;
 * 
 * To get the value, simply read it:
 * int i= h.value;
 * </pre> 
 */
public class IntHolder {
/**
 * The value held in the integer. The default value is 0.
 */
    public int value=0;
/**
 * Get the value of the Holder as a string.
 * 
 * @return the string representing the value.
 */ 
    public String toString() { return Integer.toString(value); }
}
