/*
 * Specializes CheckedJTextField to hold an int. IntValue converts between the number and the
 * field's text, IntTester lets callers judge the parsed int, and setValue and getValue write and
 * read it directly.
 */
package cgc.cutenet.swing;

import javax.swing.text.Document;

/**
 * This is a basic implementation of a CheckedJTextField that provides
 * integers.
 */
public class IntJTextField
        extends CheckedJTextField
{


    protected class IntValue
            implements Value
    {
        int v;

        public IntValue(int v)
        {
            this.v = v;
        }

        public void setValue(int v)
        {
            this.v = v;
        }

        public int getValue()
        {
            return v;
        }

        public String getView()
        {
            return Integer.toString(v);
        }

        public void setView(String view) throws ValueFormatException
        {
            try
            {
                // Integer.parseInt accepts an optional sign but no spaces or decimals, so "", "
                // 7", "1.5" and "3000000000" all fail. Each failure sets ok to false and leaves v
                // unchanged.
                v = Integer.parseInt(view);
            }
            catch (NumberFormatException ex)
            {
                throw new ValueFormatException(ex.getMessage());
            }
        }
    }

    public abstract static class IntTester
            implements Tester
    {

        public boolean isOk(Value v)
        {
            return isOk(((IntValue) v).getValue());
        }

        public abstract boolean isOk(int v);
    }


    public IntJTextField()
    {
        super();
    }

    public IntJTextField(Document doc, String text, int columns)
    {
        super(doc, text, columns);
    }

    public IntJTextField(int column)
    {
        super(column);
    }

    public IntJTextField(String text)
    {
        // The superclass parses this text into the value, so "42" gives getValue 42, while "abc"
        // leaves it at 0 with isOk false.
        super(text);
    }

    public IntJTextField(String text, int column)
    {
        super(text, column);
    }

    public void setValue(int v)
    {
        ((IntValue) value).setValue(v);
        ok = true;
        updateView();
    }

    public int getValue()
    {
        return ((IntValue) value).getValue();
    }

    /**
     * Create the int initial value of the view
     */
    protected Value createInitialValue()
    {
        return new IntValue(0);
    }

}
