package cgc.cutenet.io;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits the text written by the Asn1Writer family into tokens. White space (" ", "\t", "\n",
 * "\r") and comments ("/* ... *&#47;", and "//" or "#" up to the end of the line) are skipped.
 * "{", "}" and "," stand alone, a TEXT runs from one double quote to the next on the same line,
 * with a doubled quote inside standing for one quote,
 * and any other run of characters up to white space, a brace, a comma or a quote is a WORD,
 * except that "SET OF" is one word. The parser gives each token its kind.
 */
class Asn1TokenManager {

	static final int END = 0;
	static final int WORD = 1;
	static final int TEXT = 2;
	static final int LBRACE = 3;
	static final int RBRACE = 4;
	static final int COMMA = 5;

	final String input;
	int pos = 0;
	int line = 1;
	int column = 1;

	Asn1TokenManager(Reader in) throws IOException {
		StringBuffer buffer = new StringBuffer();
		char[] chars = new char[8192];
		int n;
		while ((n = in.read(chars)) > 0) {
			buffer.append(chars, 0, n);
		}
		input = buffer.toString();
	}

	boolean startsWith(String s) {
		return input.startsWith(s, pos);
	}

	/**
	 * "\r\n" counts as one line break, as do a lone "\r" and a lone "\n".
	 */
	void advance() {
		char c = input.charAt(pos++);
		if (c == '\n' || (c == '\r' && (pos >= input.length() || input.charAt(pos) != '\n'))) {
			line++;
			column = 1;
		} else {
			column++;
		}
	}

	static boolean isSpace(char c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}

	static boolean isDelimiter(char c) {
		return isSpace(c) || c == '{' || c == '}' || c == ',' || c == '"';
	}

	void skipSpacesAndComments() throws ParseException {
		while (pos < input.length()) {
			char c = input.charAt(pos);
			if (isSpace(c)) {
				advance();
			} else if (startsWith("/*")) {
				int startLine = line;
				int startColumn = column;
				advance();
				advance();
				while (!startsWith("*/")) {
					if (pos >= input.length())
						throw new ParseException("Lexical error at line " + startLine + ", column "
								+ startColumn + ": the comment is not closed.");
					advance();
				}
				advance();
				advance();
			} else if (startsWith("//") || c == '#') {
				while (pos < input.length() && input.charAt(pos) != '\n' && input.charAt(pos) != '\r')
					advance();
			} else {
				return;
			}
		}
	}

	Token getNextToken() throws ParseException {
		skipSpacesAndComments();
		Token t = new Token();
		t.beginLine = line;
		t.beginColumn = column;
		int start = pos;
		if (pos >= input.length()) {
			t.category = END;
			t.image = "";
			return t;
		}
		char c = input.charAt(pos);
		if (c == '{' || c == '}' || c == ',') {
			t.category = (c == '{') ? LBRACE : (c == '}') ? RBRACE : COMMA;
			advance();
		} else if (c == '"') {
			t.category = TEXT;
			advance();
			while (pos >= input.length() || input.charAt(pos) != '"' || startsWith("\"\"")) {
				if (pos >= input.length() || input.charAt(pos) == '\n' || input.charAt(pos) == '\r')
					throw new ParseException("Lexical error at line " + t.beginLine + ", column "
							+ t.beginColumn + ": the string is not closed on its line.");
				if (startsWith("\"\""))
					advance();
				advance();
			}
			advance();
		} else {
			t.category = WORD;
			while (pos < input.length() && !isDelimiter(input.charAt(pos)))
				advance();
			if (input.substring(start, pos).equals("SET") && startsWith(" OF")
					&& (pos + 3 >= input.length() || isDelimiter(input.charAt(pos + 3)))) {
				advance();
				advance();
				advance();
			}
		}
		t.image = input.substring(start, pos);
		return t;
	}
}
