/*
 * Writes a background coordinate as a braced block. It writes the color through ColorWriter, then
 * an optional image file through FileWriter, then a fit tag that names how the image is fitted.
 * The color buffer belongs to this object and is refilled on each call.
 */
package cgc.cutenet.io;

import cgc.cutenet.graphic.BackgroundCoordinate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ImageFitting;
import cgc.cutenet.util.ImageFile;

public class BackgroundDataWriter implements BackgroundDataWriterConstants
{
  final Asn1Writer asnWriter;
  final ColorWriter colorWriter;
  final FileWriter fileWriter;

  Double3 color = new Double3();
  
  protected BackgroundDataWriter(WriterHive hive) {
    asnWriter = hive.getAsn1Writer();
    colorWriter = hive.getColorWriter();
    fileWriter = hive.getFileWriter();
  }

  public void write(BackgroundCoordinate param) {
    asnWriter.writeLBraceNl();

    param.getColor(color);
    asnWriter.writeTagNl(TAG_COLOR);
    colorWriter.write(color);
    ImageFile imageFile = param.getImageFile();
    // The image entry, with its leading comma, is written only when an image file is set.
    if (imageFile != null) {
      asnWriter.writeCommaNl();
      asnWriter.indent();
      asnWriter.writeTagNl(TAG_IMAGE);
      fileWriter.write(imageFile.getFile());
      asnWriter.unindent();
    }

    ImageFitting fit = param.getImageFitting(); 
    String fitstr = null;
    // Maps each ImageFitting constant to its tag by comparing references.
    if (fit == ImageFitting.none) {
      fitstr = TAG_NONE;
    } else
    if (fit == ImageFitting.width) {
      fitstr = TAG_WIDTH;
    } else
    if (fit == ImageFitting.height) {
      fitstr = TAG_HEIGHT;
    } else 
    if (fit == ImageFitting.both) {
      fitstr = TAG_BOTH;
    }
    
    asnWriter.writeCommaNl();
    asnWriter.writeTag(TAG_FIT);
    asnWriter.writeString(fitstr);
    
    asnWriter.writeNlRBrace();
  }
}
