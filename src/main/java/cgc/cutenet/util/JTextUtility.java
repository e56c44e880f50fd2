package cgc.cutenet.util;

import javax.swing.text.JTextComponent;

/**
* Some utility features inside JTextComponent.
*/
public class JTextUtility
{


	/**
	* Check if the input text is valid double.
	* 
	* @param t A checked widget.
	* @return true if a real number, or false. The false is always returned on exception.
	*/
	public static boolean validDouble(JTextComponent t) {
		return DocumentUtility.validDouble(t.getDocument());
	}

	/**
	 * Throws NumberFormatException on bad text; test with validDouble first when the input is
	 * unchecked.
	 */
	public static double getDouble(JTextComponent t) {
		return Double.parseDouble(t.getText());
	}

	public static void setDouble(JTextComponent t, double d) {
		// Double.toString may give forms like "1.0E10", which getDouble reads back.
		t.setText(Double.toString(d));
	}

	public static boolean validFloat(JTextComponent t) {
		return DocumentUtility.validFloat(t.getDocument());
	}

	public static float getFloat(JTextComponent t) {
		return Float.parseFloat(t.getText());
	}

	public static void setFloat(JTextComponent t, float f) {
		t.setText(Float.toString(f));
	}

	/**
	* Check if the input text is valid int.
	* 
	* @param t Target checked widget.
	* @return true if a integer, or false.
	*/
	public static boolean validInteger(JTextComponent t) {
		return DocumentUtility.validInteger(t.getDocument());
	}

	/**
	 * Both bounds are inclusive.
	 */
	public static boolean validInteger(JTextComponent t, int min, int max) {
		return DocumentUtility.validInteger(t.getDocument(), min, max);
	}

	public static int getInteger(JTextComponent t) {
		return Integer.parseInt(t.getText());
	}

	public static void setInteger(JTextComponent t, int i) {
		t.setText(Integer.toString(i));
	}
}
