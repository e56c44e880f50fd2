// Stand-in for the Jimi imaging library (com.sun.jimi.core.raster, no Maven registry serves it):
// an image handed to a plug-in encoder.
package com.sun.jimi.core.raster;

import java.awt.image.ImageProducer;

public interface JimiRasterImage {
  ImageProducer getImageProducer();
}
