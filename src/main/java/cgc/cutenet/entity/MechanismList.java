/*
 * A plain raw LinkedList used for mechanisms, with no behavior of its own.
 */
package cgc.cutenet.entity;

import java.util.LinkedList;

public class MechanismList extends LinkedList {}
