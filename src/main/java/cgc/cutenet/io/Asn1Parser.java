package cgc.cutenet.io;

import java.util.HashMap;
import java.util.Vector;

/**
 * Common part of EntitiesParser and CutenetParser: one token of look-ahead over an
 * Asn1TokenManager, the kinds of the parser's token table, and the rules for the values the
 * Asn1Writer family writes (quoted text, integers, TRUE/FALSE, reals as {mantissa, 10, exponent},
 * brace lists). The look-ahead is read only when a rule asks for it, so two parsers can take
 * turns on one token manager.
 */
abstract class Asn1Parser {

	final Asn1TokenManager token_source;

	/** The last token consumed. */
	public Token token;

	/** The look-ahead token, or null when it has not been read yet. */
	Token next;

	final String[] images;
	final HashMap literals = new HashMap();
	final int eofKind;
	final int integerKind;
	final int realKind;
	final int textKind;
	final int booleanKind;
	final int visibleKind;
	final int lbraceKind;
	final int rbraceKind;
	final int commaKind;

	/**
	 * Literal kinds run from firstLiteral up to the pattern kinds, which start at INTEGER and keep
	 * the same order in both tables.
	 */
	Asn1Parser(Asn1TokenManager tm, String[] tokenImage, int firstLiteral, int integerKind,
			int realKind, int textKind, int booleanKind, int visibleKind, int lbraceKind,
			int rbraceKind, int commaKind) {
		this.token_source = tm;
		this.images = tokenImage;
		this.eofKind = 0;
		this.integerKind = integerKind;
		this.realKind = realKind;
		this.textKind = textKind;
		this.booleanKind = booleanKind;
		this.visibleKind = visibleKind;
		this.lbraceKind = lbraceKind;
		this.rbraceKind = rbraceKind;
		this.commaKind = commaKind;
		for (int kind = firstLiteral; kind < integerKind; kind++) {
			String image = tokenImage[kind];
			literals.put(image.substring(1, image.length() - 1), new Integer(kind));
		}
	}

	/**
	 * Gives the token its kind in this parser's table. A word is a literal of the table if it
	 * equals one, case included; else an INTEGER, a REAL, a BOOLEAN (TRUE or FALSE) or a
	 * VISIBLE_TOKEN.
	 */
	Token classify(Token t) {
		switch (t.category) {
		case Asn1TokenManager.END:
			t.kind = eofKind;
			break;
		case Asn1TokenManager.TEXT:
			t.kind = textKind;
			break;
		case Asn1TokenManager.LBRACE:
			t.kind = lbraceKind;
			break;
		case Asn1TokenManager.RBRACE:
			t.kind = rbraceKind;
			break;
		case Asn1TokenManager.COMMA:
			t.kind = commaKind;
			break;
		default:
			Integer literal = (Integer) literals.get(t.image);
			if (literal != null)
				t.kind = literal.intValue();
			else if (t.image.matches("[+-]?[0-9]+"))
				t.kind = integerKind;
			else if (t.image.matches("[+-]?([0-9]+\\.[0-9]*|\\.[0-9]+|[0-9]+(?=[eE]))([eE][+-]?[0-9]+)?"))
				t.kind = realKind;
			else if (t.image.equals("TRUE") || t.image.equals("FALSE"))
				t.kind = booleanKind;
			else
				t.kind = visibleKind;
		}
		return t;
	}

	/**
	 * Takes over the place of another parser that read from the same token manager.
	 */
	void continueAfter(Asn1Parser other) {
		token = other.token;
		next = (other.next == null) ? null : classify(other.next);
		other.next = null;
	}

	int peek() throws ParseException {
		if (next == null)
			next = classify(token_source.getNextToken());
		return next.kind;
	}

	Token peekToken() throws ParseException {
		peek();
		return next;
	}

	Token consume(int kind) throws ParseException {
		if (peek() != kind)
			throw unexpected(new int[] { kind });
		token = next;
		next = null;
		return token;
	}

	static String describe(Token t) {
		if (t.category == Asn1TokenManager.END)
			return "<EOF>";
		return (t.category == Asn1TokenManager.TEXT) ? t.image : "\"" + t.image + "\"";
	}

	/**
	 * The error for a look-ahead token that none of the expected kinds matches.
	 */
	ParseException unexpected(int[] expected) throws ParseException {
		Token t = peekToken();
		StringBuffer message = new StringBuffer();
		message.append("Encountered " + describe(t) + " at line " + t.beginLine + ", column "
				+ t.beginColumn + ". Was expecting ");
		message.append(expected.length == 1 ? "" : "one of: ");
		for (int i = 0; i < expected.length; i++)
			message.append((i == 0 ? "" : " ") + images[expected[i]]);
		message.append('.');
		return new ParseException(message.toString());
	}

	/**
	 * An error about a token that was read well but makes no sense where it stands, such as a
	 * name no entity has.
	 */
	static ParseException error(Token at, String what) {
		return new ParseException(what + " (" + describe(at) + " at line " + at.beginLine
				+ ", column " + at.beginColumn + ").");
	}

	static String unquote(Token text) {
		return text.image.substring(1, text.image.length() - 1).replace("\"\"", "\"");
	}

	/** TEXT, returned without its quotes. */
	String text() throws ParseException {
		return unquote(consume(textKind));
	}

	int integer() throws ParseException {
		Token t = consume(integerKind);
		try {
			return Integer.parseInt(t.image.startsWith("+") ? t.image.substring(1) : t.image);
		} catch (NumberFormatException e) {
			throw error(t, "Integer out of range");
		}
	}

	/** BOOLEAN: TRUE or FALSE. */
	boolean bool() throws ParseException {
		return consume(booleanKind).image.equals("TRUE");
	}

	/**
	 * A real as Asn1Writer.writeReal writes it, { mantissa, base, exponent }, so that { 25, 10, -1 }
	 * is 2.5. A plain INTEGER or REAL is taken as well.
	 */
	double real() throws ParseException {
		if (peek() == integerKind || peek() == realKind) {
			Token t = consume(peek());
			return Double.parseDouble(t.image);
		}
		consume(lbraceKind);
		Token m = consume(integerKind);
		consume(commaKind);
		int base = integer();
		consume(commaKind);
		int exponent = integer();
		consume(rbraceKind);
		double mantissa;
		try {
			mantissa = Long.parseLong(m.image.startsWith("+") ? m.image.substring(1) : m.image);
		} catch (NumberFormatException e) {
			throw error(m, "Mantissa out of range");
		}
		// Dividing by the power keeps a value such as 0.3 exact where multiplying by 0.1 would not.
		return (exponent >= 0) ? mantissa * Math.pow(base, exponent)
				: mantissa / Math.pow(base, -exponent);
	}

	/**
	 * { [TEXT ("," TEXT)*] }, as NameListWriter writes names. The tokens are returned so that a
	 * name can be reported where it stands.
	 */
	Vector textList() throws ParseException {
		Vector texts = new Vector();
		consume(lbraceKind);
		if (peek() != rbraceKind) {
			texts.addElement(consume(textKind));
			while (peek() == commaKind) {
				consume(commaKind);
				texts.addElement(consume(textKind));
			}
		}
		consume(rbraceKind);
		return texts;
	}

	/**
	 * A brace block whose contents are not read (kinetic constants, mechanism); nested braces
	 * must match.
	 */
	void skipBlock() throws ParseException {
		consume(lbraceKind);
		int depth = 1;
		while (depth > 0) {
			int kind = peek();
			if (kind == eofKind)
				throw unexpected(new int[] { rbraceKind });
			if (kind == lbraceKind)
				depth++;
			else if (kind == rbraceKind)
				depth--;
			consume(kind);
		}
	}

	/**
	 * The end of the input; nothing but white space and comments may follow the last value.
	 */
	public void End() throws ParseException {
		consume(eofKind);
	}
}
