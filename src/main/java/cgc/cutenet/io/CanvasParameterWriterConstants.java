/*
 * Tags for the canvas width and height fields.
 */
package cgc.cutenet.io;

public interface CanvasParameterWriterConstants 
{
  public final static String TAG_WIDTH  = "width";
  public final static String TAG_HEIGHT = "height";
}
