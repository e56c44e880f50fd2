// Stand-in for Sun's old JPEG codec (com.sun.image.codec.jpeg, gone from the JDK, no Maven
// registry serves it): makes the encoder, which hands the work to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
  public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
    return new JPEGImageEncoder(dest);
  }
}
