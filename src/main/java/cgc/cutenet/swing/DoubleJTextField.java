/*
 * Specializes CheckedJTextField to hold a double. DoubleValue parses the typed text and renders
 * the number, optionally through a NumberFormat, and DoubleTester lets callers judge the parsed
 * double. setValue writes a number into the field, and getValue reads the last one parsed.
 */
package cgc.cutenet.swing;

import java.text.NumberFormat;

import javax.swing.text.Document;

/**
 * This is a basic implementation of a CheckedJTextField that provides
 * double values and where the view may have a number format.
 */
public class DoubleJTextField
        extends CheckedJTextField
{


    protected class DoubleValue
            implements Value
    {
        double v;

        public DoubleValue(double v)
        {
            this.v = v;
        }

        public void setValue(double v)
        {
            this.v = v;
        }

        public double getValue()
        {
            return v;
        }

        public String getView()
        {
            if (format != null)
                return format.format(v);
            else
                return Double.toString(v);
        }

        /**
         * Parses with Double.valueOf, not with format, so only text that Double.valueOf reads is
         * accepted, e.g. "2.5" or "1e3". On failure, v keeps its old value.
         */
        public void setView(String view) throws ValueFormatException
        {
            try
            {
                v = Double.valueOf(view).doubleValue();
            }
            catch (NumberFormatException ex)
            {
                throw new ValueFormatException(ex.getMessage());
            }
        }
    }

    public abstract static class DoubleTester
            implements Tester
    {

        public boolean isOk(Value v)
        {
            return isOk(((DoubleValue) v).getValue());
        }

        public abstract boolean isOk(double v);
    }

    /**
     * The number format of the view
     */
    protected NumberFormat format;

    {
        // Runs after the superclass constructor has already rendered the first view while format
        // was still null, so a new field shows Double.toString output, "0.0".
        format = null;
    }


    public DoubleJTextField()
    {
        super();
    }

    public DoubleJTextField(Document doc, String text, int columns)
    {
        super(doc, text, columns);
    }

    public DoubleJTextField(int column)
    {
        super(column);
    }

    public DoubleJTextField(String text)
    {
        super(text);
    }

    public DoubleJTextField(String text, int column)
    {
        super(text, column);
    }

    public void setValue(double v)
    {
        ((DoubleValue) value).setValue(v);
        // updateView rewrites the text, and the document events it fires rerun updateValue, so the
        // tester's verdict on the new text replaces this true.
        ok = true;
        updateView();
    }

    public double getValue()
    {
        return ((DoubleValue) value).getValue();
    }

    /**
     * Create the double initial value of the view
     */
    protected Value createInitialValue()
    {
        return new DoubleValue(0.0);
    }

    public void setNumberFormat(NumberFormat f)
    {
        format = f;
    }
}
