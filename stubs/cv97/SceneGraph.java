/*
 * Stand-in for CyberVRML97's cv97.SceneGraph (no registry serves the library): holds the top
 * VRML97 nodes of a scene and prints them as a VRML97 file.
 */
package cv97;

import cv97.node.Node;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class SceneGraph {

    private final List nodes = new ArrayList();

    public void addNode(Node node) {
        nodes.add(node);
    }

    /**
     * Writes the header line and every node, in UTF-8 as the header says.
     */
    public void save(File file) throws IOException {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        try {
            out.println("#VRML V2.0 utf8");
            for (int i = 0; i < nodes.size(); i++) {
                ((Node)nodes.get(i)).output(out, "");
            }
        } finally {
            out.close();
        }
        if (out.checkError()) {
            throw new IOException("cannot write " + file);
        }
    }
}
