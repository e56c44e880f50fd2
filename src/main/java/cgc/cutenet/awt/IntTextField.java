/*
 * A TextField that keeps an int value in step with its text, reparsing on every text change and
 * recording in ok whether the text parsed and passed the optional tester.
 */
package cgc.cutenet.awt;

import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class IntTextField extends TextField {
  protected boolean ok = true;
  protected int value = 0;
  protected Tester tester = null;
  
  /**
   * Without initial text, the field shows the default value 0; the listener is added after that so
   * the first setText is not reparsed by it.
   */
  public IntTextField() {
    super();
    updateView();
    setupAutoUpdate();
  }
  
  public IntTextField(int columns) {
    super(columns);
    updateView();
    setupAutoUpdate();
  }
  
  public IntTextField(String text) {
    super(text);
    updateValue();
    setupAutoUpdate();
  }
  
  public IntTextField(String text, int columns) {
    super(text,columns);
    updateValue();
    setupAutoUpdate();
  }
  
  /**
   * Sets ok to true without asking the tester.
   */
  public void setValue(int v) {
    value = v;
    ok = true;
    updateView();
  }
  
  protected void setupAutoUpdate() {
    addTextListener(new TextListener() {
      public void textValueChanged(TextEvent e) { updateValue(); }
    });  
  }
    
  protected void updateView() {
    setText(Integer.toString(value));
  }
  
  /**
   * On a parse failure, value keeps its last good number and only ok turns false.
   */
  protected void updateValue() {
    try {
      value = Integer.parseInt(getText());
      if(tester!=null) ok = tester.isOk(value);
      else ok = true;
    }
    catch(NumberFormatException  e) { ok = false; }
  }
  
  public boolean isOk() { return ok; }
  public int getValue() { return value; }

  /**
   * Does not recheck the current value; the tester is applied on the next text change.
   */
  public void setTester(Tester tester) { this.tester = tester; }
  public interface Tester { boolean isOk(int value); }
}
