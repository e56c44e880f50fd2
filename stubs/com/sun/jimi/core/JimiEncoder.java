// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// an encoder made by a plug-in's JimiEncoderFactory.
package com.sun.jimi.core;

import java.awt.Image;
import java.io.IOException;
import java.io.OutputStream;

public interface JimiEncoder {
  /** Writes the image to out, which is left open. */
  void encode(Image image, OutputStream out) throws JimiException, IOException;
}
