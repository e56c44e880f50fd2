/*
 * Stand-in for CyberVRML97's cv97.field.StringValue (no registry serves the library): a
 * holder of one string value.
 */
package cv97.field;

public class StringValue {

    private String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
