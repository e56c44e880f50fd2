/*
 * Parses a tab-separated text description into a Layout2D. read() checks a header starting with
 * "Start : Layout 1.00", then the outline, substance, action and avoid readers each consume one
 * section in that fixed order. Each section runs until the next keyword ("Actions", "Avoid",
 * "End"), which is pushed back onto the LineReader so the next reader finds it. Blank and
 * #-prefixed lines are skipped everywhere, and every error is a LayoutParseException whose offset
 * is the current line number.
 */
package cgc.cutenet.graphic.layout;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.StringTokenizer;

/**********************************************************************************************************
 **********************************************************************************************************
 ** class LayoutReader
 **********************************************************************************************************
 **********************************************************************************************************/

public class LayoutReader implements ReadWriteConstants {
	protected LineReader reader;

	/**
	 * Wraps the input with a physical line counter and a one-line pushback buffer.
	 */
	static class LineReader {
		int line=0;
		BufferedReader r;
		String current=null;
		String pushed=null;

		LineReader(BufferedReader r) { this.r=r; }

		/**
		 * A pushed-back line is returned again without advancing the counter; otherwise lines are
		 * read and counted until one is neither empty nor starts with '#'. null means end of
		 * input, and the counter then also includes that last failed read.
		 */
		public String read() throws IOException {
			if (pushed != null) {
				current=pushed;
				pushed=null;
			}
			else {
				line++;
				current=r.readLine();
				while (current != null && (current.length() == 0 || current.startsWith("#"))) {
					line++;
					current=r.readLine();
				}
			}
			return current;
		}

		/**
		 * Only one line can be held: pushing twice keeps the same line, and the next read clears
		 * it.
		 */
		public void pushBack() {
			pushed=current;
		}

		public int lineNumber() {return line;}
	}

	public static class LayoutParseException extends ParseException {
		LayoutParseException(String expected, String found, int offset) {
			// The message quotes what was expected and what was found; offset carries a line
			// number, not a character position.
			super("expected \"" + expected + "\", found \"" + found + "\".", offset);
		}

		LayoutParseException(String mes, int offset) {
			super(mes, offset);
		}
	}

	public LayoutReader(BufferedReader reader) {
		this.reader=new LineReader(reader);
	}

	////////////////////////////////////////////////////////////////
	// parsers
	protected int parseInt(StringTokenizer tokenizer, String line) throws ParseException {
		// StringTokenizer skips empty tokens between consecutive tabs, so a leading or doubled tab
		// yields no empty field; a missing or non-integer token throws.
		if (tokenizer.hasMoreTokens()) {
			String token=tokenizer.nextToken();
			try { return Integer.parseInt(token); }
			catch (NumberFormatException ex) {
				throw new LayoutParseException("NumberFormatException for token \"" + token + "\".", reader.lineNumber());
			}
		}
		throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
	}

	protected boolean parseBoolean(StringTokenizer tokenizer, String line) throws ParseException {
		if (tokenizer.hasMoreTokens()) {
			String token=tokenizer.nextToken();
			// Only TRUE or FALSE, in any letter case, are accepted.
			if (token.equalsIgnoreCase("TRUE"))  return true;
			if (token.equalsIgnoreCase("FALSE")) return false;
			throw new LayoutParseException("Invalid boolean value \"" +token + "\".", reader.lineNumber());
		}
		throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
	}

	protected Point2D parsePoint(StringTokenizer tokenizer, String line) throws ParseException {
		int x=parseInt(tokenizer, line);
		int y=parseInt(tokenizer, line);
		return new Point2D(x, y);
	}

	// line :: Outline [TAB] x [TAB] y [TAB] x [TAB] y
	protected void readOutline(Outline2D outline) throws IOException, ParseException {
		String line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		StringTokenizer tokenizer=new StringTokenizer(line, "\t");
		// The first field must be the tag Outline; the next four integers are the upper-left and
		// lower-right corners, copied into the outline's existing points, and any further fields
		// are ignored.
		if (tokenizer.hasMoreTokens()) {
			String tag=tokenizer.nextToken();
			if (!tag.equalsIgnoreCase("Outline")) throw new LayoutParseException("Outline", line, reader.lineNumber());
		}
		else throw new LayoutParseException("Outline", line, reader.lineNumber());
		final var upLeft=parsePoint(tokenizer, line);
		outline.upLeft.copyFrom(upLeft);
		final var lowRight=parsePoint(tokenizer, line);
		outline.lowRight.copyFrom(lowRight);
	}

	// line :: [TAB]identifier[TAB]Point2D[TAB]boolean
	protected Substance2D parseSubstance(StringTokenizer tokenizer, String line) throws ParseException {
		if (tokenizer.hasMoreTokens()) {
			String uniqId=tokenizer.nextToken();
			Point2D point=parsePoint(tokenizer, line);
			// Fields are id, x, y and a boolean flag; anything after the flag is ignored.
			boolean need=parseBoolean(tokenizer, line);
			return new Substance2D(uniqId, point, need);
		}
		throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
	}

	protected void readSubstances(Substance2DList list) throws IOException, ParseException {
		String line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		// The keyword must fill the whole line, compared without case.
		if (!line.equalsIgnoreCase("Substances"))
			throw new LayoutParseException("Substances", line, reader.lineNumber());
		line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		// Every line before "Actions" is one substance; end of file inside the section is an
		// error.
		while (!line.equalsIgnoreCase("Actions")) {
			StringTokenizer tokenizer=new StringTokenizer(line, "\t");
			Substance2D substance=parseSubstance(tokenizer, line);
			list.addSubstance(substance);
			line=reader.read();
			if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		}
		// Pushing "Actions" back lets readActions check it as its own header.
		reader.pushBack();
	}

	// line :: [TAB]identifier[TAB]String(from)[TAB]String(to)
	protected Action2D parseAction(StringTokenizer tokenizer, String line) throws ParseException {
		if (tokenizer.hasMoreTokens()) {
			String uniqId=tokenizer.nextToken();
			if (tokenizer.hasMoreTokens()) {
				String upstream=tokenizer.nextToken();
				if (tokenizer.hasMoreTokens()) {
					String downstream=tokenizer.nextToken();
					// The upstream and downstream ends are kept as the names given in the file.
					return new Action2D(uniqId, upstream, downstream);
				}
				else throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
			}
			else throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
		}
		throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
	}

	protected void readActions(Action2DList list) throws IOException, ParseException {
		String line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		if (!line.equalsIgnoreCase("Actions")) throw new LayoutParseException("Actions", line, reader.lineNumber());
		line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		while (!line.equalsIgnoreCase("Avoid")) {
			StringTokenizer tokenizer=new StringTokenizer(line, "\t");
			Action2D action=parseAction(tokenizer, line);
			list.addAction(action);
			line=reader.read();
			if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		}
		reader.pushBack();
	}

	// line :: [TAB]identifier[TAB]Point2D[TAB]Point2D...
	protected Avoid2D parseAvoid(StringTokenizer tokenizer, String line) throws ParseException {
		if (tokenizer.hasMoreTokens()) {
			String uniqId=tokenizer.nextToken();
			Avoid2D avoid=new Avoid2D(uniqId);
			// Remaining fields are read as x,y pairs, so an avoid may have zero points, and an odd
			// number of coordinates fails when the last y is missing.
			while (tokenizer.hasMoreTokens()) {
				Point2D point=parsePoint(tokenizer, line);
				avoid.points.addPoint(point);
			}
			return avoid;
		}
		else throw new LayoutParseException("unexpected end of line in \"" + line + "\".", reader.lineNumber());
	}

	protected void readAvoids(Avoid2DList list) throws IOException, ParseException {
		String line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		if (!line.equalsIgnoreCase("Avoid")) throw new LayoutParseException("Avoid", line, reader.lineNumber());
		line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		// "End" closes the section and is pushed back, so read() returns without consuming it.
		while (!line.equalsIgnoreCase("End")) {
			StringTokenizer tokenizer=new StringTokenizer(line, "\t");
			Avoid2D avoid=parseAvoid(tokenizer, line);
			list.addAvoid(avoid);
			line=reader.read();
			if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		}
		reader.pushBack();
	}

	public Layout2D read() throws IOException, ParseException {
		Layout2D layout=null;
		String line=null;
		// header
		line=reader.read();
		if (line == null) throw new LayoutParseException("unexpected end of file.", reader.lineNumber());
		// startsWith lets the header carry text after the version string.
		if (!line.startsWith("Start : Layout 1.00"))
			throw new LayoutParseException("Start : Layout 1.00", line, reader.lineNumber());
		layout=new Layout2D();
		// The readers must run in this order, since each expects the keyword the previous one
		// pushed back.
		readOutline(layout.outline);
		readSubstances(layout.substances);
		readActions(layout.actions);
		readAvoids(layout.avoids);
		return layout;
	}
}
