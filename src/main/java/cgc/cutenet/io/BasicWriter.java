/*
 * Prints single tokens (spaces, newlines, braces, commas, raw strings, quoted text and integers)
 * through WriterBase's print methods.
 */
package cgc.cutenet.io;

import cgc.cutenet.util.IndentPrintWriter;

public class BasicWriter extends WriterBase implements BasicWriterConstants
{
  public BasicWriter(IndentPrintWriter writer) {
    super(writer);
  }

  public void writeSpace() {
    print(SPACE);
  }

  public void writeNewline() {
    println("");
  }

  public void writeLBrace() {
    print(LBRACE);
  }

  public void writeRBrace() {
    print(RBRACE);
  }

  public void writeComma() {
    print(COMMA);
  }

  public void writeString(String x) {
    print(x);
  }

  /**
   * Wraps x in double quotes and doubles any quote inside it; for example, a"b is written as
   * "a""b".
   */
  public void writeText(String x) {
    print(DQUOTE + x.replace(DQUOTE, DQUOTE + DQUOTE) + DQUOTE);
  }

  public void writeInteger(int x) {
    print(Integer.toString(x));
  }
}
