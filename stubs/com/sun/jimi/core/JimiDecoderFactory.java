// Stand-in for the Jimi imaging library (com.sun.jimi.core, no Maven registry serves it):
// a decoder plug-in; the program adds none.
package com.sun.jimi.core;

public interface JimiDecoderFactory {
}
