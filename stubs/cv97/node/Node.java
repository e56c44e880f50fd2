/*
 * Stand-in for CyberVRML97's cv97.node.Node (no registry serves the library): a VRML97 node
 * with child nodes, printed in the VRML97 text syntax.
 */
package cv97.node;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public abstract class Node {

    private final List children = new ArrayList();

    public void addChildNode(Node node) {
        children.add(node);
    }

    /** The VRML97 type name, such as "Transform". */
    protected abstract String getTypeName();

    /** Prints this node's own fields, one a line. */
    protected void outputFields(PrintWriter out, String indent) {
    }

    /**
     * The field that holds the given child in this node: "children" for grouping nodes;
     * nodes that hold single nodes (Shape, Appearance) override it.
     */
    protected String getChildFieldName(Node child) {
        return "children";
    }

    /**
     * Prints this node with its fields and children. Children that go in the "children"
     * field are listed together; the others are written as single-node fields.
     */
    public void output(PrintWriter out, String indent) {
        out.println(getTypeName() + " {");
        String inner = indent + "  ";
        outputFields(out, inner);
        List grouped = new ArrayList();
        for (int i = 0; i < children.size(); i++) {
            Node child = (Node)children.get(i);
            String field = getChildFieldName(child);
            if ("children".equals(field)) {
                grouped.add(child);
            } else {
                out.print(inner + field + " ");
                child.output(out, inner);
            }
        }
        if (!grouped.isEmpty()) {
            out.println(inner + "children [");
            for (int i = 0; i < grouped.size(); i++) {
                out.print(inner + "  ");
                ((Node)grouped.get(i)).output(out, inner + "  ");
            }
            out.println(inner + "]");
        }
        out.println(indent + "}");
    }

    protected static String format(float value) {
        return Float.toString(value);
    }

    protected static String format(float[] values) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                buf.append(' ');
            }
            buf.append(format(values[i]));
        }
        return buf.toString();
    }
}
