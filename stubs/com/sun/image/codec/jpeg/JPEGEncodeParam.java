// Stand-in for Sun's old JPEG codec (com.sun.image.codec.jpeg, gone from the JDK, no Maven
// registry serves it): the settings of one encoding.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
  float quality = 0.75f;

  JPEGEncodeParam() {
  }

  /**
   * Quality from 0 (smallest file) to 1 (best picture). The tables javax.imageio makes are
   * always baseline ones, so forceBaseline changes nothing.
   */
  public void setQuality(float quality, boolean forceBaseline) {
    this.quality = quality;
  }
}
