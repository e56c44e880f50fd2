/*
 * ASN.1 keywords: words for module structure, names of built-in and constructed types, and the
 * boolean value literals.
 */
package cgc.cutenet.io;

public interface Asn1WriterConstants 
{
  /**
   * Module-definition keywords; TAG_DEFINE is the assignment symbol placed between a name and its
   * definition.
   */
  public final static String TAG_DEFINITIONS = "DEFINITIONS";
  public final static String TAG_BEGIN       = "BEGIN";
  public final static String TAG_EXPORTS     = "EXPORTS";
  public final static String TAG_IMPORTS     = "IMPORTS";
  public final static String TAG_DEFINE      = "::=";
  public final static String TAG_END         = "END";

  public final static String TYPE_BOOLEAN    = "BOOLEAN";
  public final static String TYPE_INTEGER    = "INTEGER";
  public final static String TYPE_OCTET_STRING = "OCTET STRING";
  public final static String TYPE_NULL       = "NULL";
  public final static String TYPE_REAL       = "REAL";

  /**
   * Constructed and string type names; the multi-word names keep their single inner space, as they
   * are written in ASN.1.
   */
  public final static String TYPE_ENUMERATED = "ENUMERATED";
  public final static String TYPE_SEQUENCE   = "SEQUENCE";
  public final static String TYPE_SEQUENCE_OF= "SEQUENCE OF";
  public final static String TYPE_SET        = "SET";
  public final static String TYPE_SET_OF     = "SET OF";
  public final static String TYPE_CHOICE     = "CHOICE";
  public final static String TYPE_VISIBLESTRING = "VisibleString";

  /**
   * Printed by Asn1Writer.writeBoolean for true and for false.
   */
  public final static String VALUE_TRUE      = "TRUE";
  public final static String VALUE_FALSE     = "FALSE";
}
