/*
 * Describes a box by its three dimensions, defaulting to a unit cube. Each setter, set and
 * copyFrom fire a change event after updating; the constructors do not.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

public class BoxParameter extends ModelParameter {

  float xdim = 1.0f;
  float ydim = 1.0f;
  float zdim = 1.0f;

  public boolean equals( Object obj ) {
    return
      obj instanceof BoxParameter &&
      xdim == ((BoxParameter)obj).xdim &&
      ydim == ((BoxParameter)obj).ydim &&
      zdim == ((BoxParameter)obj).zdim;
  }

  /**
   * Clones by copying into a new default box, which fires one event on the fresh object.
   */
  public ModelParameter createClone() {
    return new BoxParameter().copyFrom( this );
  }

  /**
   * The argument must be a BoxParameter, or the cast throws ClassCastException.
   */
  public ModelParameter copyFrom( ModelParameter p ) {
    BoxParameter param = (BoxParameter)p;
    xdim = param.xdim;
    ydim = param.ydim;
    zdim = param.zdim;
    fireEvent();
    return this;
  }

  public BoxParameter() {
  }

  public BoxParameter( float xdim, float ydim, float zdim ) {
    this.xdim = xdim;
    this.ydim = ydim;
    this.zdim = zdim;
  }

  public float getXdim() {
    return xdim;
  }

  public void setXdim( float newXdim ) {
    xdim = newXdim;
    fireEvent();
  }

  public float getYdim() {
    return ydim;
  }

  public void setYdim( float newYdim ) {
    ydim = newYdim;
    fireEvent();
  }

  public float getZdim() {
    return zdim;
  }

  public void setZdim( float newZdim ) {
    zdim = newZdim;
    fireEvent();
  }

  /**
   * Updates all three dimensions and fires once, where three setters would fire three events.
   */
  public void set( float newXdim, float newYdim, float newZdim ) {
    xdim = newXdim;
    ydim = newYdim;
    zdim = newZdim;
    fireEvent();
  }

  /**
   * Prints each dimension under its label, one indent level deeper than the header.
   */
  public void dump( DebugPrint printer ) {
    printer.println( "BoxParameter :" );
    printer.indent();

    printer.println( "X dimension :" );
    printer.indent();
    printer.println( "" + xdim );
    printer.unindent();

    printer.println( "Y dimension :" );
    printer.indent();
    printer.println( "" + ydim );
    printer.unindent();

    printer.println( "Z dimension :" );
    printer.indent();
    printer.println( "" + zdim );
    printer.unindent();

    printer.unindent();
  }
}
