/*
 * Adds ASN.1 value-notation helpers to BasicWriter: booleans, reals, tags, and brace methods that
 * also indent or unindent, so the indentation depth follows the braces.
 */
package cgc.cutenet.io;

import cgc.cutenet.util.IndentPrintWriter;

public class Asn1Writer extends BasicWriter implements Asn1WriterConstants
{
  protected Asn1Writer(IndentPrintWriter writer) {
    super(writer);
  }

  public void writeBoolean(boolean x) {
    writeString(x ? VALUE_TRUE : VALUE_FALSE);
  }

  /**
   * Multiplies x by 10 until it is whole or its magnitude reaches 10000, then casts it to an int
   * mantissa with a matching negative exponent. For example, 1.5 gives { 15, 10, -1 } and 2.0
   * gives { 2, 10, 0 }.
   */
  public void writeReal(double x) 	{
    int matissa = 0;
    int base = 10;
    int exponent = 0;

    while (x != (int) x && Math.abs(x) < 10000) {
      x *= 10.0;
      exponent ++;
    }
    exponent = -exponent;
    matissa = (int) x;
    print("{ " + matissa + "," + " " +
          base + "," + " " +
          exponent + " " + "}" );
  }

  public void writeCommaNl() {
    writeComma();
    writeNewline();
  }

  public void writeLBrace() {
    super.writeLBrace();
    indent();
  }

  public void writeLBraceNl() {
    writeLBrace();
    writeNewline();
  }

  public void writeRBrace() {
    unindent();
    super.writeRBrace();
  }

  public void writeNlRBrace() {
    writeNewline();
    writeRBrace();
  }

  public void writeTag(String x) {
    writeString(x + " ");
  }

  public void writeTagNl(String x) {
    writeString(x);
    writeNewline();
  }
}
