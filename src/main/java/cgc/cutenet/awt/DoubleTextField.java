/*
 * A TextField that keeps a double parsed from its text, plus a flag telling whether the text
 * parses and passes an optional Tester. A text listener reparses on each text change, while
 * setValue stores a number and writes it back as text.
 */
package cgc.cutenet.awt;

import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class DoubleTextField extends TextField
{
  public interface Tester {
    public boolean isOk(double value);
  }

  protected boolean ok = true;
  protected double value = 0;
  protected Tester tester = null;

  public DoubleTextField()
  {
    super();
    // With no initial text the field shows the default value, as "0.0".
    updateView();
    setupAutoUpdate();
  }

  public DoubleTextField(int columns) {
    super(columns);
    updateView();
    setupAutoUpdate();
  }

  public DoubleTextField(String text) {
    super(text);
    updateValue();
    setupAutoUpdate();
  }

  public DoubleTextField(String text, int columns) {
    super(text,columns);
    updateValue();
    setupAutoUpdate();
  }

  public void setValue(double v) {
    value = v;
    ok = true;
    updateView();
  }

  protected void setupAutoUpdate() {
    addTextListener(new TextListener() {
      @Override
      public void textValueChanged(TextEvent e) {
        updateValue();
      }
    });
  }

  protected void updateView() {
    setText(Double.toString(value));
  }

  /**
   * On a parse failure the previous value is kept and only ok turns false, so callers should check
   * isOk before getValue.
   */
  protected void updateValue() {
    try {
      value = Double.valueOf(getText()).doubleValue();
      if (tester != null) {
        ok = tester.isOk(value);
      } else {
        ok = true;
      }
    } catch (NumberFormatException ex) {
        ok = false;
    }
  }

  public boolean isOk()
  {
    return ok;
  }

  public double getValue()
  {
    return value;
  }

  /**
   * Already-entered text is not rechecked; the tester first applies at the next text change.
   */
  public void setTester(Tester t) {
    tester = t;
  }
}
