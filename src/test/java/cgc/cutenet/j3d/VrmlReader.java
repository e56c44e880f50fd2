/*
 * Parses a VRML97 file into VNode trees for the saver test. After checking the header, read calls
 * node once for each top-level word. node reads field names up to the closing brace and gives each
 * value to readValue. readValue stores numbers, strings and TRUE/FALSE as plain values, and treats
 * any other word as the type of a nested node that it parses by recursion. Lists in brackets and
 * runs of bare values, such as "translation 1 2 3", both collect into one field.
 */
package cgc.cutenet.j3d;

import java.io.File;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: reads a VRML97 file back into a tree of nodes (type, fields, child nodes),
 * enough to compare a saved scene with the Java3D scene it came from.
 */
public class VrmlReader {

	/** One VRML node: its type name, its plain field values and the nodes in its fields. */
	public static class VNode {
		public final String type;
		/**
		 * Plain values for each field, in file order: Double for numbers, String for quoted text
		 * and Boolean for TRUE/FALSE.
		 */
		public final Map<String, List<Object>> fields = new LinkedHashMap<String, List<Object>>();
		/**
		 * Nested nodes for each field, for example geometry → [Box] or children → [Shape, Shape].
		 */
		public final Map<String, List<VNode>> nodes = new LinkedHashMap<String, List<VNode>>();
		VNode(String type) { this.type = type; }

		/**
		 * Returns null when the field is absent. Every value must be a Double, or the cast throws
		 * ClassCastException.
		 */
		public float[] floats(String field) {
			List<Object> values = fields.get(field);
			if (values == null) return null;
			float[] f = new float[values.size()];
			for (int i = 0; i < f.length; i++) f[i] = ((Double)values.get(i)).floatValue();
			return f;
		}
		/**
		 * For a missing field this returns a new empty list that is not stored in nodes.
		 */
		public List<VNode> children(String field) {
			List<VNode> list = nodes.get(field);
			return list == null ? new ArrayList<VNode>() : list;
		}
		/**
		 * Returns the first node of the field, or null when the field has none.
		 */
		public VNode child(String field) {
			List<VNode> list = nodes.get(field);
			return list == null || list.isEmpty() ? null : list.get(0);
		}
	}

	private final StreamTokenizer tok;

	private VrmlReader(String text) {
		// resetSyntax makes every character ordinary. Printable ASCII then becomes word
		// characters, so numbers come out as words, and number() converts them. Control
		// characters, space and comma are whitespace, as commas are in VRML97. Braces and brackets
		// are single tokens, double quotes enclose strings, and # starts a comment, which also
		// skips the header line.
		tok = new StreamTokenizer(new StringReader(text));
		tok.resetSyntax();
		tok.wordChars('!', '~');
		tok.whitespaceChars(0, ' ');
		tok.whitespaceChars(',', ',');
		tok.ordinaryChar('{');
		tok.ordinaryChar('}');
		tok.ordinaryChar('[');
		tok.ordinaryChar(']');
		tok.quoteChar('"');
		tok.commentChar('#');
	}

	/** Reads the file: checks the header and returns its top nodes. */
	public static List<VNode> read(File file) throws IOException {
		// The header is checked on the raw text, because the tokenizer drops it as a comment.
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		if (!text.startsWith("#VRML V2.0 utf8")) throw new IOException("no VRML97 header");
		VrmlReader reader = new VrmlReader(text);
		List<VNode> top = new ArrayList<VNode>();
		// Each top-level token must be a word that names a node. A brace or a string leaves sval
		// null, and node then throws.
		while (reader.tok.nextToken() != StreamTokenizer.TT_EOF) {
			top.add(reader.node(reader.tok.sval));
		}
		return top;
	}

	private IOException error(String what) {
		// The line number comes from the tokenizer, so it points at the token just read.
		return new IOException(what + " at line " + tok.lineno());
	}

	/**
	 * Expects type { field value... }, where each field name is a word token. The loop ends at the
	 * node's own closing brace.
	 */
	private VNode node(String type) throws IOException {
		if (type == null) throw error("node type expected");
		VNode node = new VNode(type);
		if (tok.nextToken() != '{') throw error("'{' expected");
		while (tok.nextToken() != '}') {
			if (tok.ttype != StreamTokenizer.TT_WORD) throw error("field name expected");
			String field = tok.sval;
			List<Object> values = new ArrayList<Object>();
			List<VNode> nodes = new ArrayList<VNode>();
			// The token after the field name is either '[' or the field's first value.
			tok.nextToken();
			if (tok.ttype == '[') {
				// Inside brackets, every token up to ']' is a plain value or the type word of a
				// nested node.
				while (tok.nextToken() != ']') {
					readValue(values, nodes);
				}
			} else {
				readValue(values, nodes);
				// Further plain values belong to the same field (as in "translation 1 2 3").
				if (nodes.isEmpty()) {
					// After a plain value, the following plain values are added to the same field.
					// For "translation 1 -2 3 rotation …", this gives [1, -2, 3] and stops at
					// rotation.
					while (tok.nextToken() != '}' && isValue()) {
						readValue(values, nodes);
					}
					// The token that stopped the run, which is either '}' or the next field name,
					// is pushed back for the outer loop to read again.
					tok.pushBack();
				}
			}
			// An empty field such as "children [ ]" creates no entry, so children() returns an
			// empty list for it.
			if (!values.isEmpty()) node.fields.put(field, values);
			if (!nodes.isEmpty()) node.nodes.put(field, nodes);
		}
		return node;
	}

	private boolean isValue() {
		// Only strings, TRUE, FALSE and words that parse as a Double count as values, so a node
		// type word ends the run of values.
		if (tok.ttype == '"') return true;
		if (tok.ttype != StreamTokenizer.TT_WORD) return false;
		return "TRUE".equals(tok.sval) || "FALSE".equals(tok.sval) || number(tok.sval) != null;
	}

	private void readValue(List<Object> values, List<VNode> nodes) throws IOException {
		if (tok.ttype == '"') {
			values.add(tok.sval);
		} else if (tok.ttype == StreamTokenizer.TT_WORD) {
			Double d = number(tok.sval);
			if (d != null) {
				values.add(d);
			} else if ("TRUE".equals(tok.sval) || "FALSE".equals(tok.sval)) {
				values.add(Boolean.valueOf(tok.sval.equals("TRUE")));
			} else {
				// A word that is not a number and not a boolean is taken as the type of a nested
				// node, as in "geometry Box { size 1 2 3 }", and is parsed by recursion.
				nodes.add(node(tok.sval));
			}
		} else {
			throw error("value expected");
		}
	}

	/**
	 * Double.valueOf takes forms such as "1", "-2" and "1e-5". It returns null for words it cannot
	 * parse.
	 */
	private static Double number(String s) {
		try {
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
