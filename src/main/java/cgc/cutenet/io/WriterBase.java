package cgc.cutenet.io;

import cgc.cutenet.util.IndentPrintWriter;

// IndentPrintWriter 를 가져오는 getter와 Indent를 조절하는 setter를 가져감
public class WriterBase {
    private IndentPrintWriter writer;

    /**
     * Constructor
     * @param writer target writer
     */

    public WriterBase(IndentPrintWriter writer){
        // The writer is not checked here; a null one fails only when a method is called.
        this.writer = writer;
    }

    /**
     * get writer
     * @return target writer
     */
    public IndentPrintWriter getWriter(){
        return writer;
    }

    /**
     * indent를 하나 들임
     */
    public void indent() {
        writer.indent();
    }

    /**
     * indent를 하나 뺌
     */
    public void unindent() {
        writer.unindent();
    }
    
    public void print(String x) {
        writer.print(x);
    }

    public void println(String x) {
        writer.println(x);
    }

    // indent를 건너 뜀
    public void cancelIndent() {
        writer.cancelIndent();
    }

    public void reserveIndent() {
        writer.reserveIndent();
    }

    public void setIndent(int indent) {
        writer.setIndent(indent);
    }

}
