/*
 * Writes debug text through a PrintWriter, putting a margin of two spaces per indent level before
 * each message. The margin string is rebuilt only in setIndent, which indent and unindent both go
 * through. The overloads that take an int add that many extra levels on top of the current margin
 * for one call. The overloads that take a PrintWriter send the text to that writer instead of the
 * stored one.
 */
package cgc.cutenet.util.debug;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Arrays;

/**
* This is a utility class for debug output.
*/
public class DebugPrint
{
	/**
	 * Auto-flush is on, so each println flushes; print alone does not flush.
	 */
	PrintWriter writer = new PrintWriter(System.out, true);
	int indent = 0;
	String margin = "";

	public DebugPrint()
	{
		super();
	}

	public DebugPrint(PrintWriter newWriter)
	{
		super();
		writer = newWriter;
	}

	public DebugPrint(OutputStream newStream)
	{
		super();
		writer = new PrintWriter(newStream, true);
	}

	public PrintWriter setWriter(PrintWriter newWriter)
	{
		PrintWriter oldWriter = writer;
		writer = newWriter;
		return oldWriter;
	}

	public PrintWriter setWriter(OutputStream newStream)
	{
		PrintWriter oldWriter = writer;
		writer = new PrintWriter(newStream, true);
		return oldWriter;
	}

	public void println(String message)
	{
		writer.println(margin + message);
	}

	public void print(String message)
	{
		writer.print(margin + message);
	}

	public void println(int tmpIndent, String message)
	{
		println(margin(tmpIndent) + message);
	}

	public void print(int tmpIndent, String message)
	{
		print(margin(tmpIndent) + message);
	}

	public void println(PrintWriter tmpWriter, String message)
	{
		tmpWriter.println(margin + message);
	}

	public void print(PrintWriter tmpWriter, String message)
	{
		tmpWriter.print(margin + message);
	}

	public void println(PrintWriter tmpWriter, int tmpIndent, String message)
	{
		println(tmpWriter, margin(tmpIndent) + message);
	}

	public void print(PrintWriter tmpWriter, int tmpIndent, String message)
	{
		print(tmpWriter, margin(tmpIndent) + message);
	}

	/**
	* Build a margin of two spaces per indent level.
	*/
	public static String margin(int tmpIndent)
	{
		// tmpIndent must be zero or more: a negative level gives a negative array size and throws
		// NegativeArraySizeException, which is what unindent from level 0 reaches before indent
		// changes.
		char[] buff = new char[tmpIndent * 2];
		Arrays.fill(buff, ' ');
		return new String(buff);
	}

	public void setIndent(int newIndent)
	{
		margin = margin(newIndent);
		indent = newIndent;
	}

	public int getIndent()
	{
		return indent;
	}

	public void indent()
	{
		setIndent(++indent);
	}

	public void unindent()
	{
		setIndent(indent - 1);
	}

	public void flush()
	{
		writer.flush();
	}
}
