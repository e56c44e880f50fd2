package cgc.cutenet.io;

/**
 * One token of the text formats read by EntitiesParser and CutenetParser. kind indexes the
 * tokenImage table of the parser that read it; image is the text as it stands in the file, a
 * TEXT token keeping its quotes.
 */
public class Token {

	public int kind;

	public String image;

	/**
	 * Position of the first character, both counted from 1.
	 */
	public int beginLine;
	public int beginColumn;

	/**
	 * Lexical class given by Asn1TokenManager (WORD, TEXT, LBRACE, ...). The kind is worked out
	 * from it and the image by the parser, against its own table.
	 */
	int category;
}
