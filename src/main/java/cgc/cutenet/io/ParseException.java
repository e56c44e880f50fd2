package cgc.cutenet.io;

/**
 * Thrown by EntitiesParser and CutenetParser when a file does not follow the format. The message
 * names the line and column of the offending token, for example
 * "Encountered "names" at line 3, column 5. Was expecting one of: "}" ",".".
 */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
