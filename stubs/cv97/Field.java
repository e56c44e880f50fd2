/*
 * Stand-in for CyberVRML97's cv97.Field (no registry serves the library): the base of a
 * VRML97 field value, with only the member its subclasses in this project call.
 */
package cv97;

public abstract class Field {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
