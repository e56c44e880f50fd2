/*
 * Stand-in for CyberVRML97's cv97.node.TextNode (no registry serves the library): the
 * VRML97 Text node with its strings.
 */
package cv97.node;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class TextNode extends GeometryNode {

    private final List strings = new ArrayList();

    public void addString(String value) {
        strings.add(value);
    }

    protected String getTypeName() {
        return "Text";
    }

    protected void outputFields(PrintWriter out, String indent) {
        StringBuffer buf = new StringBuffer(indent).append("string [");
        for (int i = 0; i < strings.size(); i++) {
            String s = (String)strings.get(i);
            buf.append(i == 0 ? " \"" : ", \"");
            for (int n = 0; n < s.length(); n++) {
                char c = s.charAt(n);
                // Quotes and backslashes are escaped with a backslash in VRML97 strings.
                if (c == '"' || c == '\\') {
                    buf.append('\\');
                }
                buf.append(c);
            }
            buf.append('"');
        }
        out.println(buf.append(" ]").toString());
    }
}
