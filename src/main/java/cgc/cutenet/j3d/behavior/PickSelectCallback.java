package cgc.cutenet.j3d.behavior;

import javax.media.j3d.Node;

/**
 * If you have used this behavior to select nodes in a scene, you will need
 * a way to find out who was selected.
 * Java 3D's pickNode(SceneGraphPath,int) will give you what you look for,
 * but doesn't explain what was the nature of the selected object (whether
 * you picked a shape, a switch group or else).
 *
 */
public interface PickSelectCallback {

    /**
     * pickedNode is null when the click matched no node of the requested type.
     */
    public void selected( Node pickedNode );
}
