/*
 * A checked exception that can be created with or without a message.
 */
package cgc.cutenet.entity;

public class OntologyException extends Exception {
    public OntologyException(String mes) { super(mes); }
    public OntologyException() { super(); }
}
