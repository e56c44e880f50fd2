/*
 * Draws an Image into a PSGraphics to produce PostScript. The stream comes from the three-argument
 * constructor or the first encode call, and the PSGraphics is created once for it. encode(File)
 * then disposes the PSGraphics and closes the stream. drawString, setFont and setColor act on the
 * same PSGraphics, so they must come after it is created.
 */
package cgc.cutenet.image;

import cgc.cutenet.awt.PSGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image encoder, to make a postscript.
 */
public class PostscriptEncoder implements ImageEncoder {

  Graphics g;
  ImageObserver observer;
  OutputStream output;
  PSGraphics psgr;

  public PostscriptEncoder(Graphics g, ImageObserver observer) {
    this.g = g;
    this.observer = observer;
  }

  /**
   * Fixes the stream up front, so a later encode(File) ignores its file and writes here.
   */
  public PostscriptEncoder(Graphics g, ImageObserver observer, OutputStream output) {
    this.g = g;
    this.observer = observer;
    this.output = output;
    this.psgr = new PSGraphics(output);
  }

  public void encode(File file, Image image) throws ImageEncodingException {
    try {
      if (output==null) {
        output = new BufferedOutputStream(new FileOutputStream(file));
      }
      this.encode(output,image);
      // Ends the page and flushes; closes output even when it came from the constructor.
      psgr.dispose();
      output.close();
    } catch(IOException e) {
      throw new ImageEncodingException(e);
    }
  }

  /**
   * output をつかうPSGraphicsで描画。
   */
  public void encode(OutputStream output, Image image)
      throws ImageEncodingException {
    // The first stream given is kept; later calls write to it rather than to their own output
    // argument.
    if (this.output==null) {
      this.output = output;
    }
    if (psgr==null) {
      psgr = new PSGraphics(this.output);
    }
    this.encode(image);
  }

  /**
   * psgr must already exist, created by the three-argument constructor or by an earlier
   * two-argument encode.
   */
  public void encode(Image image) {
    psgr.drawImage(image,0,0,observer);
  }

  public void drawString(String str, int x, int y) {
    psgr.drawString(str, x, y);
  }

  public void setFont(Font font) {
    psgr.setFont(font);
  }

  public void setColor(Color color) {
    psgr.setColor(color);
  }
}
