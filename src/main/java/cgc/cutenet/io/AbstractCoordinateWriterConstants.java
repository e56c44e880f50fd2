/*
 * Tag names for coordinate output, used unqualified by every class that implements this interface.
 * They include the field tags AbstractCoordinateWriter writes (instance, scale, position,
 * rotation, color, visible, caption, model) and further tags for geometry, files, text and model
 * shapes.
 */
package cgc.cutenet.io;

public interface AbstractCoordinateWriterConstants 
{
  public final static String TAG_POINT3D      = "point3d";
  public final static String TAG_COLOR3F      = "color3f";
  public final static String TAG_COLOR3I      = "color3i";

  public final static String TAG_DIRECTORY    = "directory";
  public final static String TAG_FILENAME     = "filename";

  public final static String TAG_RADIUS       = "radius";
  public final static String TAG_HEIGHT       = "height";
  public final static String TAG_TEXT         = "text"; 
  public final static String TAG_FONT         = "font";
  public final static String TAG_WIDTH        = "width";

  /**
   * Shape names for model types; TAG_SPHERE is the fallback that AbstractCoordinateWriter writes
   * when a model type has no name.
   */
  public final static String TAG_SPHERE       = "sphere";
  public final static String TAG_CYLINDER     = "cylinder";
  public final static String TAG_CUBE         = "cube";
  public final static String TAG_CONEARROW    = "coneArrow";
  public final static String TAG_DISKARROW    = "diskArrow";
  public final static String TAG_BLUNTARROW   = "bluntArrow";
  public final static String TAG_OVALARROW    = "ovalArrow";

  public final static String TAG_FILE         = "file";
  public final static String TAG_PRIMITIVE    = "primitive";

  public final static String TAG_SUBSTANCE    = "substance";

  /**
   * The order listed here is not the output order; writeCoordinateBody fixes the order in which
   * these fields are written.
   */
  public final static String TAG_POSITION     = "position";
  public final static String TAG_COLOR        = "color";
  public final static String TAG_SCALE        = "scale";
  public final static String TAG_VISIBLE      = "visible";
  public final static String TAG_CAPTION      = "caption";
  public final static String TAG_MODEL        = "model";
  public final static String TAG_ROTATION     = "rotation";
  public final static String TAG_INSTANCE     = "instance";
}
