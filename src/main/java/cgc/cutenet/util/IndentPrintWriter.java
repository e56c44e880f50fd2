package cgc.cutenet.util;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

/**
* A writer wraps up PrintWriter, and makes it to able to indent.
*
*/
public class IndentPrintWriter {
	public static final int DEFALUT_INDENT = 0;
	public static final int DEFALUT_INDENT_UNIT = 2;
	int theIndent = DEFALUT_INDENT; // current indent.
	int theIndentUnit = DEFALUT_INDENT_UNIT; // unit indent.
	PrintWriter theWriter; // Really writer.

	/**
	 * Starts true so that the very first print is indented.
	 */
	boolean indentNecessary = true; // if the next writing becomes beginning of line.

	static Map theIndents = new HashMap(); // Prebuilt indent strings.

	/**
	* Constructor. Use default settings.
	*
	* @param writer A wrapped writer.
	*/
	public IndentPrintWriter(PrintWriter writer) {
		super();
		theWriter = writer;
	}

	/**
	* Constructor.
	*
	* @param writer A wrapped writer.
	* @param indent Initial indent.
	*/
	public IndentPrintWriter(PrintWriter writer, int indent) {
		this(writer);
		setIndent(indent);
	}

	/**
	* Constructor.
	*
	* @param writer A wrapped writer.
	* @param indent Initial indent.
	* @param indentUnit Indent unit.
	*/
	public IndentPrintWriter(PrintWriter writer, int indent, int indentUnit) {
		this(writer, indent);
		setIndentUnit(indentUnit);
	}

	/**
	* Set indent value.
	*/
	public void setIndent(int indent) {
		theIndent = indent;
	}

	/**
	* Get indent value.
	*/
	public int getIndent() {
		return theIndent;
	}

	/**
	* Set indent unit value.
	*/
	public void setIndentUnit(int indentUnit) {
		theIndentUnit = indentUnit;
	}

	/**
	* Get indent unit value.
	*/
	public int getIndentUnit() {
		return theIndentUnit;
	}

	/**
	* check if the next print is at beginning of line.
	* Return true if yes.
	*/
	public boolean willBeIndent() {
		return indentNecessary;
	}

	/**
	* The next print will not take place at beginning of line.
	*/
	public void cancelIndent() {
		indentNecessary = false;
	}

	/**
	* The next print will be at beginning of line.
	*/
	public void reserveIndent() {
		indentNecessary = true;
	}

	/**
	* Increase indent.
	*/
	public void indent() {
		// With unit 2, repeated calls move the indent from 0 to 2 to 4.
		theIndent += theIndentUnit;
	}

	/**
	* Decrease indent.
	*/
	public void unindent() {
		// Clamped at 0: with indent 1 and unit 2 the result is 0, not -1.
		theIndent -= theIndentUnit;

		if (theIndent < 0) {
			theIndent = 0;
		}
	}

	protected String createSpaces(int length) {
		char[] buf = new char[length];

		for (int i = 0; i < length; i++) {
			buf[i] = ' ';
		}

		return new String(buf);
	}

	/**
	* Get required spaces for the indent.
	*/
	public String getSpaces(int indent) {
		// Indent 0 or less gives "". Strings are cached per width in a static map shared by all
		// writers; getSpaces(4) returns four spaces.
		String spaces = "";

		if (indent > 0) {
			Integer key = new Integer(indent);
			spaces = (String)(theIndents.get(key));

			if (spaces == null) {
				spaces = createSpaces(indent);
				spaces.intern();

				theIndents.put(key, spaces);
			}
		}

		return spaces;
	}

	public String getSpaces() {
		return getSpaces(theIndent);
	}

	protected void printIndentIfNecessary() {
		if (indentNecessary) {
			theWriter.print(getSpaces());
			cancelIndent();
		}
	}

	/**
	 * Indents only at the start of a line; text after a newline inside x is not indented.
	 */
	public void print(String x) {
		printIndentIfNecessary();
		theWriter.print(x);
	}

	public void println(String x) {
		printIndentIfNecessary();
		theWriter.println(x);
		// Arms indentation again, so the next print begins with the current spaces.
		reserveIndent();
	}

}
