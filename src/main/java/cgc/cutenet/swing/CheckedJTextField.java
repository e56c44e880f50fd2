package cgc.cutenet.swing;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * The value of the JTextField is only valid if isOk() returns true.
 * <p/>
 * In particular, this is useful for various numbers.
 * Setting 'tester' (with setTester) allows you to check whether
 * the contents of the text field corresponds to sound value
 */
public abstract class CheckedJTextField
        extends JTextField
{

    /**
     * Tells the owning field about every change before document listeners are notified, so value
     * and ok are already current when they run.
     */
    protected static class UpdatePlainDocument
            extends PlainDocument
    {
        private final CheckedJTextField outer;

        protected UpdatePlainDocument(CheckedJTextField outer)
        {
            this.outer = outer;
        }

        protected void fireInsertUpdate(DocumentEvent e)
        {
            if (outer.updater != null)
                outer.updater.updated(e);
            super.fireInsertUpdate(e);
        }

        protected void fireRemoveUpdate(DocumentEvent e)
        {
            if (outer.updater != null)
                outer.updater.updated(e);
            super.fireRemoveUpdate(e);
        }

        protected void fireChangedUpdate(DocumentEvent e)
        {
            outer.updater.updated(e);
            super.fireChangedUpdate(e);
        }
    }

    /**
     * The abstract value of this text field. This value can have a
     * concrete representation (the view) in order to make it
     * appropriate for displaying.
     */
    public interface Value
    {
        /**
         * Get the view, which is a concrete representation of the
         * value.
         *
         * @return a non-null String which represents the view
         */
        String getView();

        /**
         * Set the view which is a concrete representation of the value.
         * This operation is somewhat the inverse of getView()
         *
         * @param view the object that is going to stand for the view
         * @throws ValueFormatException If the object cannot stand for a view
         */
        void setView(String view) throws ValueFormatException;

        /**
         * An exception to indicate that the format is not appropriate
         * for setting a new value.
         */
        class ValueFormatException
                extends Exception
        {
            public ValueFormatException()
            {
            }

            public ValueFormatException(String message)
            {
                super(message);
            }
        }
    }

    /**
     * This interface allows us to test whether the CheckedJTextField
     * can provide a good value.
     */
    public interface Tester
    {
        /**
         * Test whether the object corresponds to a good value.
         *
         * @param value the object whose goodness is tested
         * @return true if the object successfully passes the test
         */
        boolean isOk(Value value);
    }

    /**
     * This interface allows us to be notified whenever the content of
     * the JTextField changes.
     * <p/>
     * It is needed to update the value accordingly.
     * <p/>
     * This interface is called directly by the model upon
     * any change.
     */
    protected interface Updater
    {
        /**
         * Notify us that the content of the field has changed.
         */
        void updated(DocumentEvent e);
    }

    /**
     * Value associated with this text field (model).
     * <p/>
     * Note that this value is the abstract one; the view is given by
     * its inner representation thanks to Value.getView().
     *
     * @see Value
     */
    protected Value value;

    /**
     * The tester, which has to ensure that ok indicates the value is correct.
     */
    protected Tester tester;

    /**
     * Obtained by running the tester.
     */
    protected boolean ok;

    {
        // Runs after the JTextField constructor and before any subclass initializer, so
        // createInitialValue must not depend on subclass fields.
        value = createInitialValue();
        tester = null;
        ok = true;
    }

    /**
     * We need this updater in order to dispatch events on the document
     * changes to the UpdatePlainDocument model.
     *
     * @see UpdatePlainDocument
     */
    protected Updater updater = new Updater()
    {
        public void updated(DocumentEvent e)
        {
            updateValue();
        }
    };

    public CheckedJTextField()
    {
        super();
        // Shows the initial value's view. Through the document this also runs updateValue and sets
        // ok.
        updateView();
    }

    /**
     * Updates reach updateValue only when doc is an UpdatePlainDocument, or is null so
     * createDefaultModel is used.
     */
    public CheckedJTextField(Document doc, String text, int columns)
    {
        super(doc, text, columns);
        updateView();
    }

    public CheckedJTextField(int column)
    {
        super(column);
        updateView();
    }

    public CheckedJTextField(String text)
    {
        super(text);
        updateValue();
    }

    public CheckedJTextField(String text, int column)
    {
        super(text, column);
        updateValue();
    }

    /**
     * Create the model of the view.
     */
    protected Document createDefaultModel()
    {
        return new UpdatePlainDocument(this);
    }

    /**
     * Create the initial value for the field.
     *
     * @see Value
     */
    protected abstract Value createInitialValue();


    /**
     * Update the view of the text field. This should normally be called
     * whenever the abstract value changes.
     */
    protected void updateView()
    {
        // On non-empty text this is a remove followed by an insert, so updateValue also sees the
        // empty text in between. ok ends up reflecting the final text.
        setText(value.getView());
    }

    /**
     * Update the value thanks to the inner state of this text filed.
     */
    protected void updateValue()
    {
        try
        {
            // On a format error the value keeps its last parsable contents. On success it is
            // updated even if the tester rejects it.
            value.setView(getText());

            if (tester != null)
                ok = tester.isOk(value);
            else
                ok = true;

        }
        catch (Value.ValueFormatException e)
        {
            ok = false;
        }
    }

    /**
     * Whether the value is ok
     */
    public boolean isOk()
    {
        return ok;
    }

    /**
     * Set the tester of this field
     */
    public void setTester(Tester tester)
    {
        // Does not re-test the current text; ok keeps the old result until the text next changes.
        this.tester = tester;
    }

}
