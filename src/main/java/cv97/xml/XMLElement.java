/*
 * Field that holds one string inside a StringValue, setting the same type code in every
 * constructor. Reads and writes lock on the current holder.
 */
package cv97.xml;

import cv97.Field;
import cv97.field.StringValue;

public class XMLElement extends Field {

    private StringValue mValue = new StringValue(null);

    public XMLElement() {
        setType(2097152);
    }

    public XMLElement(XMLElement elem) {
        setType(2097152);
        setValue(elem);
    }

    public XMLElement(String value) {
        setType(2097152);
        setValue(value);
    }

    public Object getObject() {
        synchronized(mValue) {
            // Returns the holder itself, so a caller's changes to it show up in this element.
            return mValue;
        }
    }

    public String getValue() {
        synchronized(mValue) {
            return mValue.getValue();
        }
    }

    public void setObject(Object obj) {
        synchronized(mValue) {
            // Replaces the holder; an object that is not a StringValue throws ClassCastException.
            mValue = (StringValue)obj;
        }
        return;
    }

    /**
     * Any field that is not an XMLElement is ignored, leaving the value unchanged.
     */
    public void setValue(Field field) {
        if (field instanceof XMLElement) {
            setValue((XMLElement)field);
            return;
        }
        return;
    }

    public void setValue(XMLElement elem) {
        setValue(elem.getValue());
        return;
    }

    public void setValue(String value) {
        synchronized(mValue) {
            mValue.setValue(value);
        }
        return;
    }

    public String toString() {
        String str = getValue();
        // A null value prints as an empty quoted string, so null and "" print alike.
        if (str == null) {
            return new String("\"\"");
        }
        else {
            return new StringBuffer("\"")
                   .append(str)
                   .append("\"")
                   .toString();
        }
    }
}
