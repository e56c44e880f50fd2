/*
 * Describes an arrow as a total length and body radius plus a head length and head radius. The
 * body length is derived as total minus head. Subclasses decide the head size from length and
 * radius through two abstract methods, which the two-argument constructor uses. Every setter, set
 * and copyFrom notify listeners through fireEvent; the constructors do not.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

/**
 * This class has four parameters to express arrow-ish shape.
 * You can use this class to express arrow.
 * In the sub classes, you express simple rod by setting the head
 * parameters as zero.
 **/
public abstract class ArrowParameter extends ModelParameter {
  /**
   * These initial values are overwritten by every constructor; the no-argument one delegates with
   * length 2 and radius 0.25.
   */
  float headLength = 0.4f;
  float headRadius = 0.2f;
  float length = 2.0f;
  float radius = 0.1f;

  /**
   * Compares all four fields with ==, so NaN never equals itself and 0.0f equals -0.0f.
   */
  public boolean equals( Object obj ) {
    return
      obj instanceof ArrowParameter &&
      headLength == ((ArrowParameter)obj).headLength &&
      headRadius == ((ArrowParameter)obj).headRadius &&
      length == ((ArrowParameter)obj).length &&
      radius == ((ArrowParameter)obj).radius;
  }

  public ModelParameter copyFrom( ModelParameter p ) {
    // The argument must be an ArrowParameter or the cast throws; all fields are copied before one
    // event is fired.
    ArrowParameter param = (ArrowParameter)p;
    headLength = param.headLength;
    headRadius = param.headRadius;
    length = param.length;
    radius = param.radius;
    fireEvent();
    return this;
  }

  public ArrowParameter() {
    this( 2, 0.25f );
  }

  public ArrowParameter( float headLength, float headRadius,
			 float length, float radius ) {
    this.headLength = headLength;
    this.headRadius = headRadius;
    this.length = length;
    this.radius = radius;
  }

  /**
   * The abstract head methods run during construction, before any subclass fields are set, so they
   * get their inputs only from the arguments.
   */
  public ArrowParameter( float length, float radius ) {
    this.headLength = headLength( length, radius );
    this.headRadius = headRadius( length, radius );
    this.length = length;
    this.radius = radius;
  }

  abstract float headLength( float totalLength, float radius );

  abstract float headRadius( float totalLength, float radius );

  public float getHeadLength() {
    return headLength;
  }

  public void setHeadLength( float newHeadLength ) {
    headLength = newHeadLength;
    fireEvent();
  }

  public float getHeadRadius() {
    return headRadius;
  }

  public void setHeadRadius( float newHeadRadius ) {
    headRadius = newHeadRadius;
    fireEvent();
  }

  /**
   * This method returns length of all arrow, not length of body.
   **/
  public float getLength() {
    return length;
  }

  public void setLength( float newLength ) {
    length = newLength;
    fireEvent();
  }

  /**
   * Example: a total of 2.0 with a head of 0.4 gives a body of 1.6.
   */
  public float getBodyLength() {
    return length - headLength;
  }

  public float getBodyRadius() {    
    return radius;
  }

  public void setBodyRadius( float newRadius ) {
    radius = newRadius;
    fireEvent();
  }

  /**
   * Sets all four values and fires one event, where four separate setters would fire four.
   */
  public void set( float headLength, float headRadius,
		   float length, float radius ) {
    this.headLength = headLength;
    this.headRadius = headRadius;
    this.length = length;
    this.radius = radius;

    fireEvent();
  }

  public void dump( DebugPrint printer ) {
    dump( printer, "ArrowParameter :" );
  }

  public void dump( DebugPrint printer, String name ) {
    printer.println( name );
    printer.indent();
    
    printer.println( "Head length :" );
    printer.indent();
    printer.println( "" + headLength );
    printer.unindent();
    
    printer.println( "Head radius :" );
    printer.indent();
    printer.println( "" + headRadius );
    printer.unindent();
    
    printer.println( "Total length :" );
    printer.indent();
    printer.println( "" + length );
    printer.unindent();
    
    printer.println( "Body radius :" );
    printer.indent();
    printer.println( "" + radius );
    printer.unindent();

    printer.unindent();
  }
}
