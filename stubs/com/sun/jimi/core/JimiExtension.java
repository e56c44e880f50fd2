// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// a plug-in added through JimiControl.addExtension.
package com.sun.jimi.core;

public interface JimiExtension {
  JimiDecoderFactory[] getDecoders();
  JimiEncoderFactory[] getEncoders();
}
