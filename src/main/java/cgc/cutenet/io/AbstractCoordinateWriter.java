/*
 * Writes a Coordinate as a braced block of tagged fields: instance name, scale, position,
 * rotation, color, visibility, an optional caption and the model. Each part goes to a sub-writer
 * taken from the WriterHive. All of those sub-writers share the hive's one Asn1Writer, so its
 * indentation depth carries through every nested value. Position, rotation and color are first
 * copied into buffers this object owns, and then written.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Coordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.Double4;
import cgc.cutenet.graphic.ModelParameter;

public abstract class AbstractCoordinateWriter 
  implements AbstractCoordinateWriterConstants
{
  /**
   * Kept after construction so the caption writer can be fetched the first time a caption is met.
   */
  final WriterHive hive;
  final Asn1Writer asnWriter;
  final ColorWriter colorWriter;
  /**
   * Stays null until writeCoordinateBody first sees a non-null caption; it is then fetched once
   * from the hive and reused.
   */
  CaptionWriter captionWriter = null;
  final ModelWriter modelWriter;
  final PointWriter pointWriter;
  final ScaleWriter scaleWriter;
  final RotationWriter rotationWriter;

  /**
   * Scratch buffers filled by the coordinate getters and reused on every call, so each call
   * overwrites what the previous one left.
   */
  final Double3 position = new Double3();
  final Double4 rotation = new Double4();
  final Double3 color = new Double3();

  static final String DEFAULT_MODEL = TAG_SPHERE;

  public AbstractCoordinateWriter(WriterHive hive) {
    this.hive = hive;
    asnWriter = hive.getAsn1Writer();
    colorWriter = hive.getColorWriter();
    modelWriter = hive.getModelWriter();
    scaleWriter = hive.getScaleWriter();
    pointWriter = hive.getPointWriter();
    rotationWriter = hive.getRotationWriter();
  }

  /**
   * Brackets the body between an opening brace plus newline and a newline plus closing brace;
   * Asn1Writer indents everything between them.
   */
  public void write(Coordinate coordinate) {
    asnWriter.writeLBraceNl();
    writeCoordinateBody(coordinate);
    asnWriter.writeNlRBrace();
  }

  /**
   * Fields come out in a fixed order, each followed by a comma and newline, except the model,
   * which is always last and so takes no trailing comma.
   */
  public void writeCoordinateBody(Coordinate coordinate) {
    String     instanceName = coordinate.getInstance().getIdName();
    asnWriter.writeTag(TAG_INSTANCE);
    asnWriter.writeText(instanceName);
    asnWriter.writeCommaNl();

    double     scale        = coordinate.getScale();
    asnWriter.writeTagNl(TAG_SCALE);
    asnWriter.indent();
    scaleWriter.write(scale);
    asnWriter.unindent();
    asnWriter.writeCommaNl();

    coordinate.getPosition(position);
    asnWriter.writeTagNl(TAG_POSITION);
    asnWriter.indent();
    pointWriter.write(position);
    asnWriter.unindent();
    asnWriter.writeCommaNl();

    coordinate.getRotation(rotation);
    asnWriter.writeTagNl(TAG_ROTATION);
    asnWriter.indent();
    rotationWriter.write(rotation);
    asnWriter.writeCommaNl();
    asnWriter.unindent();

    coordinate.getColor(color);
    asnWriter.writeTagNl(TAG_COLOR);
    colorWriter.write(color);
    asnWriter.writeCommaNl();

    boolean    visible      = coordinate.isVisible();
    asnWriter.writeTagNl(TAG_VISIBLE);
    asnWriter.indent();
    asnWriter.writeBoolean(visible);
    asnWriter.writeCommaNl();
    asnWriter.unindent();

    Caption    caption      = coordinate.getCaption();
    if (caption != null) {
      if (captionWriter == null)
        captionWriter = hive.getCaptionWriter();
      asnWriter.writeTag(TAG_CAPTION);
      captionWriter.write(caption);
      asnWriter.writeCommaNl();
    }

    String     modeltype    = coordinate.getModelType().getName();
    /** 
     *  Write default model if the model has no name
     */
    if (modeltype == null)
      modeltype = DEFAULT_MODEL;
   
    ModelParameter param    = coordinate.getModelParameter();

    asnWriter.writeTagNl(TAG_MODEL);
    modelWriter.write(modeltype, param);
 }
}
