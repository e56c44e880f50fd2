/*
 * An arrow parameter whose head methods return zero. Built through the two-argument or no-argument
 * constructor, it is a plain rod whose body length equals its total length.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.util.debug.DebugPrint;

/**
 * So called rod.
 **/
public class BluntArrowParameter extends ArrowParameter {

  public boolean equals( Object obj ) {
    // Also requires the other object to be a BluntArrowParameter, so an ArrowParameter of another
    // subclass with equal values is not equal.
    return obj instanceof BluntArrowParameter && super.equals( obj );
  }

  public ModelParameter createClone() {
    return new BluntArrowParameter().copyFrom( this );
  }

  public BluntArrowParameter() {
    super();
  }

  public BluntArrowParameter( float headLength, float headRadius,
			      float length, float radius ) {
    super( headLength, headRadius, length, radius );
  }

  public BluntArrowParameter( float length, float radius ) {
    super( length, radius );
  }

  float headLength( float totalLength, float radius ) {
    return 0;
  }
  
  float headRadius( float totalLength, float radius ) {
    return 0;
  }

  public void dump( DebugPrint printer ) {
    dump( printer, "BluntArrowParameter :" );
  }
}
