// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// a plug-in's encoder for the files with its extensions.
package com.sun.jimi.core;

public interface JimiEncoderFactory {
  JimiEncoder createEncoder();
  /** Extensions without the dot, lower case. */
  String[] getFilenameExtensions();
}
