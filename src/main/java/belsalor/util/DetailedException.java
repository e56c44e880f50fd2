package belsalor.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An Exception with the ability to save a stacktrace and message of an
 * exception that caused it.  This is extremly useful to convert
 * extremely deep structure of nested checked exceptions into a simple
 * flat representation.  The class acts as a normal exception except from
 * that its message contain serialized representation of the causing exception 
 * and stacktrace dump also contains a serialized representation of the exception.  
 */
public class DetailedException extends Exception {
    /**
     * The cause is kept only as text. Its toString and full stack trace are captured at
     * construction, and super(mes) is given no cause.
     */
    private final String tostring;
    private final String stacktrace;

/**
 * Create e new empty DetailedException.
 */
    public DetailedException() {
        super();
	// Null fields mean "no cause", so getMessage and printStackTrace behave like a plain
	// Exception.
	this.tostring=null;
	this.stacktrace=null;
    }
/**
 * Create e new DetailedException with the specified human-readable text
 * description.
 *
 * @param mes the message to include with the exception.  The description
 *        should not include any text about the details of the cause but
 *        only describe the fact that an error has occured.  When
 *	  retrieved, the details will be appended to the description.
 */
    public DetailedException(String mes) {
        super(mes);
	this.tostring=null;
	this.stacktrace=null;
    }
/**
 * Create e new DetailedException with the specified human-readable text
 * description and the cause.
 *
 * @param mes the message to include with the exception.  The description
 *        should not include any text about the details of the cause but
 *        only describe the fact that an error has occured.  When
 *	  retrieved, the details will be appended to the description.
 */
    public DetailedException(String mes, Throwable ex) {
        super(mes);
	// ex must not be null, because toString is called on it directly.
	this.tostring=ex.toString();

	StringWriter sw= new StringWriter();
	PrintWriter pw= new PrintWriter(sw);
	ex.printStackTrace(pw);
	// Flush before reading the buffer so the whole trace is in the StringWriter.
	pw.flush();
	this.stacktrace=sw.toString();
    }
/**
 * Get a detailed description of the exception.  A call to
 * this function will also include a serialized version of the cause
 * if one was submitted when the exception was created (and can be safely 
 * accessed later).
 *
 * @return the human-readable message describing the exception.
 */ 
    public String getMessage() {
	if(tostring!=null) {
	    // For example, message "load failed" with a cause IOException "x" gives "load failed\n
	    // Detail: java.io.IOException: x".
	    return super.getMessage()+"\n  Detail: "+tostring;
	}
	return super.getMessage();
    }
/**
 * Dump a stacktrace of the exception to the standard err.  In addition
 * to the encapsulated exception, the cause will also be appended to the
 * stacktrace if one is available (and the stacktrace of that can be
 * safely accessed later).
 */ 
    public void printStackTrace() {
	// Goes through the PrintStream overload so the cause trace is appended there too.
	printStackTrace(System.err);
    }
/**
 * Dump a stacktrace of the exception to a specified writer. See printStackTrace() 
 * for more information about format etc..
 *
 * @param w the writer to print to.
 */ 
    public void printStackTrace(PrintWriter w) {
	// This exception's own trace comes first, then the cause trace under a "Detail:" line.
	super.printStackTrace(w);
	if(stacktrace!=null) {
	    w.println("Detail:");
	    w.println(stacktrace);
	    w.flush();
	}
    }
/**
 * Dump a stacktrace of the exception to a specified PrintStream. See printStackTrace() 
 * for more information about format etc..
 *
 * @param w the writer to print to.
 */ 
    public void printStackTrace(PrintStream w) {
	super.printStackTrace(w);
	if(stacktrace!=null) {
	    w.println("Detail:");
	    w.println(stacktrace);
	    w.flush();
	}
    }

}
