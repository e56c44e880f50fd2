// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// the registry of plug-in encoders that Jimi.putImage consults.
package com.sun.jimi.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JimiControl {
  private static final List<JimiEncoderFactory> encoders = new ArrayList<JimiEncoderFactory>();

  public static synchronized void addExtension(JimiExtension extension) {
    JimiEncoderFactory[] factories = extension.getEncoders();
    for(int i = 0; i < factories.length; i++) encoders.add(factories[i]);
  }

  /** The factory added last for this extension, or null. */
  static synchronized JimiEncoderFactory getEncoderFactory(String extension) {
    for(int i = encoders.size() - 1; i >= 0; i--) {
      String[] exts = encoders.get(i).getFilenameExtensions();
      for(int j = 0; j < exts.length; j++) {
        if(exts[j].toLowerCase(Locale.ROOT).equals(extension)) return encoders.get(i);
      }
    }
    return null;
  }
}
