/*
 * Lets a Swing JTextArea act as a character Writer. Every write overload turns its input into a
 * String and passes it to write(String), which appends the text and, when autoScroll is on, moves
 * the caret to the end.
 */
package belsalor.util;

import java.io.Writer;

import javax.swing.JTextArea;

public class JTextAreaWriter extends Writer{
    boolean autoScroll = true;
    JTextArea textArea;

    public JTextAreaWriter(JTextArea textArea){
	this.textArea = textArea;
    }

    public void setAutoScroll(boolean autoScroll){
	this.autoScroll = autoScroll;
    }

    public boolean isAutoScroll(){
	return this.autoScroll;
    }

    public void close(){
	// nothing to close.
    }

    public void flush(){
	// don't do anything because this is not buffered.
    }

    public void write(char[] cbuf){
	this.write(new String(cbuf));
    }

    public void write(char[] cbuf, int off, int len){
	this.write(new String(cbuf, off, len));
    }

    public void write(int c){
	char[] cbuf = {(char)c};
	this.write(new String(cbuf));
    }

    public void write(String str){
	textArea.append(str);
	
	if(autoScroll){
	    // A caret at the text length scrolls the view to the newest line.
	    textArea.setCaretPosition(textArea.getText().length());
	}
    }

    public void write(String str, int off, int len){
	this.write(str.substring(off, off+len));
    }
}
