// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// the exception its calls throw.
package com.sun.jimi.core;

public class JimiException extends Exception {
  public JimiException(String message) {
    super(message);
  }
}
