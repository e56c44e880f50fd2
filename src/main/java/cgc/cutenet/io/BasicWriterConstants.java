/*
 * Single-character tokens printed by BasicWriter; DQUOTE both delimits text and, when doubled,
 * escapes a quote inside it.
 */
package cgc.cutenet.io;

public interface BasicWriterConstants 
{
  public final static String LBRACE  = "{";
  public final static String RBRACE  = "}";
  public final static String COMMA   = ",";
  public final static String SPACE   = " ";
  public final static String TAB     = "\t";
  public final static String SHARP   = "#";
  public final static String DQUOTE  = "\"";
}
