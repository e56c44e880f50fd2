/*
 * AWT panel that shows a progress value through one of two interchangeable indicators. It uses a
 * Swing JProgressBar when that class can be loaded, and otherwise a Label that prints the
 * percentage as text. The public setters forward to whichever indicator jbInit chose.
 */
package cgc.cutenet.gui;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

import javax.swing.JProgressBar;

/**
 * Indicate progress of something.
 */
public class ProgressIndicator extends Panel {
    private interface Indicator {
	void setMaximum(int n);

	void setMinimum(int n);

	void setValue(int v);

	Component getComponent();
    }

    private class SwingIndicator implements Indicator{
	JProgressBar bar;

	SwingIndicator() {
	    bar = new JProgressBar();
	}

	public void setMaximum(int n) {
	    bar.setMaximum(n);
	}

	public void setMinimum(int n) {
	    bar.setMinimum(n);
	}

	public void setValue(int v) {
	    bar.setValue(v);
	}

	public Component getComponent() {
	    return bar;
	}
    }

    /**
     * Static, so it holds no reference to the enclosing panel. It starts with the range 0 to 100
     * and the value 0.
     */
    private static class DummyIndicator extends Label implements Indicator {
	int maximum;
	int minimum;
	int value;

	DummyIndicator() {
	    this.maximum = 100;
	    this.minimum = 0;
	    this.value = 0;
	    this.setValue(0);
	}

	public void setMaximum(int n) {
	    this.maximum = n;
	}

	public void setMinimum(int n) {
	    this.minimum = n;
	}

	public void setValue(int v) {
	    this.value = v;
	    // Integer arithmetic truncates. For example, minimum 0, maximum 200 and value 50 give 50 *
	    // 100 / 200 = 25.
	    int percentage = (value - minimum) * 100 / (maximum - minimum);
	    setText("" + percentage + " %");
	}

	public Component getComponent() {
	    return this;
	}
    }

    Indicator indicator;

    /**
     * Creates an instance.
     */
    public ProgressIndicator() {
	indicator = null;

	// Any exception from jbInit is discarded, leaving the panel as far as setup got.
	try {
	    jbInit();
	} catch(Exception e) {
	}
    }

    private void jbInit() throws Exception {
	// falls back to a text label when Swing is not available
	try {
	    // Loading JProgressBar throws NoClassDefFoundError when Swing is absent, which selects the
	    // text fallback.
	    indicator = new SwingIndicator();
	} catch(NoClassDefFoundError e) {
	    System.err.println("JProgressBar not found.");
	    indicator = new DummyIndicator();
	}

	this.setLayout(new GridLayout());
	this.add(indicator.getComponent());
    }

    /**
     * Change maximum value.
     */
    public void setMaximum(int n) {
	indicator.setMaximum(n);
    }

    /**
     * Change minimum value.
     */
    public void setMinimum(int n) {
	indicator.setMinimum(n);
    }

    /**
     * Change current value.
     */
    public void setValue(int v) {
	indicator.setValue(v);
    }
}
