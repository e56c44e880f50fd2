package belsalor.util;

/**
 *  An exception thrown when parsing fails.
 */
public class ParseException extends DetailedException {
/**
 * Create e new ParseException.
 */
    public ParseException() {
        super();
    }
/**
 * Create e new ParseException with the specified human-readable text
 * description.
 *
 * @param mes the message to include with the exception.  The description
 *        should not include any text about the details of the cause but
 *        only describe the fact that an error has occured.  When
 *	  retrieved, the details will be appended to the description.
 */
    public ParseException(String mes) {
        super(mes);
    }
/**
 * Create e new ParseException with the specified human-readable text
 * description and the cause.
 *
 * @param mes the message to include with the exception.  The description
 *        should not include any text about the details of the cause but
 *        only describe the fact that an error has occured.  When
 *	  retrieved, the details will be appended to the description.
 */
    public ParseException(String mes, Throwable detail) {
        // DetailedException stores the cause as text. getMessage appends its description and
        // printStackTrace appends its trace under "Detail:". detail must not be null.
        super(mes,detail);
    }
}
