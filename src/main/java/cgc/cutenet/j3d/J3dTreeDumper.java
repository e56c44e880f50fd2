package cgc.cutenet.j3d;

import cgc.cutenet.util.ClassNameStripper;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.media.j3d.Group;
import javax.media.j3d.Node;

/**
 *  A tool to dump a Java 3D scene-graph in ascii-format to a stream.
 *  Only class name; not class's contents; is shown.
 *  It is useful to debug.
 */
public class J3dTreeDumper {
    
    /**
     * Indent strings are cached by width and shared by all callers; the map grows one entry per
     * distinct width and is not synchronized.
     */
    protected static Map indentPool = new HashMap();
    
    /**
     * A negative width throws NegativeArraySizeException.
     */
    protected static String createIndent(int indent){
        char[] buf = new char[indent];
        for(int i = 0; i<buf.length; i++){
            buf[i] = ' ';
        }
        return new String(buf,0,buf.length);
    }
    
    protected static String indent(int indent){
        Integer key = new Integer(indent);
        String spaces = (String)indentPool.get(key);
        if(spaces == null){
            spaces = createIndent(indent);
            indentPool.put(key, spaces);
        }
        return spaces;
    }
    
    /**
     *  dump a specified scene-graph to a stream.
     *  @param out a stream to dump the scene-graph
     *  @param indent an integer number as indent width for entire scene-graph.
     *  @param node a Node of the scene-graph to dump
     */
    public static void dump(PrintStream out,  int indent, Node node){
        
	String className;
        // Short names are the default; see setStrip().
        if(strip) {
            ClassNameStripper stripper = ClassNameStripper.getInstance(node.getClass());
            className = stripper.getClassName();
        } else {
            className = node.getClass().getName();
        }
        // One line per node; each child level adds 2 spaces: root at 0, child at 2, grandchild at
        // 4.
        out.println(indent(indent) + className );
        
        if(node instanceof Group){
            Group g = ((Group)node);
            // if Group.isCompiled() or isLive(), and
            // if ! Group.getCapability(Group.ALLOW_CHILDREN_READ),
            // the getAllChildren() throws Exception!
            // so treat this case specially...
            boolean capabilityNecessary =
                g.isCompiled() || g.isLive();
            if (capabilityNecessary && ! g.getCapability(Group.ALLOW_CHILDREN_READ)){
                // A placeholder line is printed, so the rest of the tree is still dumped.
                out.println(indent(indent+2) + "<not allowed to read children>");
            } else {
                // Recursion depth equals the depth of the scene graph.
                for(Enumeration e = ((Group)node).getAllChildren(); e.hasMoreElements();){
                    dump(out, indent+2, (Node)e.nextElement());
                }
            }
        }
    }

    /**
     *  dump a specified scene-graph to a stream.
     *  @param out a stream to dump the scene-graph
     *  @param node a Node of the scene-graph.
     */
    public static void dump(PrintStream out, Node node){
        dump(out, 0, node);
    }
    
    /**
     *  dump a specified scene-graph to standard output stream.
     *  @param indent an integer number as indent width for entire scene-graph.
     *  @param node a Node of the scene-graph.
     */
    public static void dump(int indent, Node node){
        dump(System.out, indent, node);
    }
    
    /**
     *  dump a specified scene-graph to standard output stream.
     *  @param node a Node of the scene-graph.
     */
    public static void dump(Node node){
        dump(0, node);
    }

    /**
     * Static, so the setting applies to every dump in the process.
     */
    protected static boolean strip = true;
    
    /**
     *  turn whether to strip away qualifiers of java.lang.Class. 
     */
    public static void setStrip(boolean b) {
	strip = b;
    }
    
    /**
     *  return whether to strip away qualifiers of java.lang.Class. 
     */
    public static boolean isStrip() { 
	return strip;
    }
}
