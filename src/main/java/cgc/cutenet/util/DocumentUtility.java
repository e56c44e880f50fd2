package cgc.cutenet.util;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
* Some utility features inside Document.
*/
public class DocumentUtility
{
	// Interface
	interface NumberChecker
	{
		/**
		* Check if the input text is a valid number.
		* 
		* @param text Check text content.
		* @return true if the checked text is valid, or false.
		* @exception NumberFormatException
		* @exception BadLocationException
		*/
		public boolean check(String text)
			throws NumberFormatException, BadLocationException;
	}

	// double
	static class DoubleFormatChecker implements NumberChecker
	{
		/**
		 * Returns true whenever parsing succeeds; bad text comes out as NumberFormatException,
		 * which isValid turns into false.
		 */
		public boolean check(String s)
			throws NumberFormatException, BadLocationException
		{
			// parseDouble and parseFloat trim surrounding whitespace and accept forms like "NaN",
			// "Infinity" and "1d". An empty string fails.
			Double.parseDouble(s);
			return true;
		}
	}

	// float
	static class FloatFormatChecker implements NumberChecker
	{
		public boolean check(String s)
			throws NumberFormatException, BadLocationException
		{
			Float.parseFloat(s);
			return true;
		}
	}

	// int
	static class IntegerFormatChecker implements NumberChecker
	{
		public boolean check(String s)
			throws NumberFormatException, BadLocationException
		{
			// parseInt does not trim spaces and rejects values outside int, such as "2147483648".
			Integer.parseInt(s);
			return true;
		}
	}

	// int in range.
	static class IntegerRangeChecker implements NumberChecker
	{
		/**
		 * The range is [0, 0] until setRange is called.
		 */
		int min = 0, max = 0;

		public IntegerRangeChecker setRange(int min, int max)
		{
			this.min = min;
			this.max = max;
			return this;
		}

		public boolean check(String s)
			throws NumberFormatException, BadLocationException
		{
			final int v = Integer.parseInt(s);
			// Both bounds are inclusive; when min > max no value passes.
			return (min <= v && v <= max);
		}
	}

	// Static values
	static DoubleFormatChecker doubleChecker = new DoubleFormatChecker();
	static FloatFormatChecker floatChecker = new FloatFormatChecker();
	static IntegerFormatChecker intChecker = new IntegerFormatChecker();
	/**
	 * A single shared checker, whose range each validInteger(doc, min, max) call overwrites before
	 * checking.
	 */
	static IntegerRangeChecker intRanger = new IntegerRangeChecker();

	// Implementation

	protected static boolean isValid(NumberChecker checker, Document doc)
	{
		try {
			String s = doc.getText(0, doc.getLength());
			return checker.check(s);
		} catch (NumberFormatException ex1) {
			return false;
		} catch (BadLocationException ex2) {
			return false;
		}
	}

	/**
	* Check if the input text is valid double.
	* 
	* @param doc Check document content.
	* @return true if a real number, or false. The false is always returned on exception.
	*/
	public static boolean validDouble(Document doc)
	{
		return isValid(doubleChecker, doc);
	}

	public static boolean validFloat(Document doc)
	{
		return isValid(floatChecker, doc);
	}

	/**
	* Check if the input text is valid int.
	* 
	* @param doc Check document content.
	* @return true if a integer, or false. The false is always returned on exception.
	*/
	public static boolean validInteger(Document doc)
	{
		return isValid(intChecker, doc);
	}	

	/**
	* Check if the input text is valid int in [min, max].
	* 
	* @param doc Check document content.
	* @param min Minimum value, inclusive.
	* @param max Maximum value, inclusive.
	* @return true if a integer, or false. The false is always returned on exception.
	*/
	public static boolean validInteger(Document doc, int min, int max)
	{
		return isValid(intRanger.setRange(min, max), doc);
	}	
}
