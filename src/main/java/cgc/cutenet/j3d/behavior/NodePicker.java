/*
 * Finds a node of the requested kinds on a pick's SceneGraphPath and returns the nth match,
 * walking from either end of the path. Callers pass an OR of the bit constants. If the path's end
 * object is a Shape3D or Morph that was asked for, it is returned at once. Otherwise the shared
 * forward or backward iterator visits the path indices and tests each node against the mask. The
 * pickNode overloads default to the first match and to the CLOSEST walk.
 */
package cgc.cutenet.j3d.behavior;

import cgc.cutenet.j3d.RotationTransformGroup;
import cgc.cutenet.j3d.ScaleTransformGroup;
import cgc.cutenet.j3d.TranslationTransformGroup;

import com.sun.j3d.utils.geometry.Primitive;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Group;
import javax.media.j3d.Link;
import javax.media.j3d.Morph;
import javax.media.j3d.Node;
import javax.media.j3d.SceneGraphPath;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;

/**
 * A better pickNode method that can be used both bottom-up or top-down.
 *   
 *
 */
public class NodePicker {

    /**
     * Each kind is one bit, so several kinds can be OR'd into a single nodeType mask.
     */
    public static final int BRANCH_GROUP = 0x001;
    public static final int GROUP = 0x002;
    public static final int LINK = 0x004;
    public static final int MORPH = 0x008;
    public static final int PRIMITIVE = 0x010;
    public static final int SHAPE3D = 0x020;
    public static final int SWITCH = 0x040;
    public static final int TRANSFORM_GROUP = 0x080;
    public static final int TRANSLATION_TRANSFORM_GROUP = 0x100;
    public static final int ROTATION_TRANSFORM_GROUP = 0x200;
    public static final int SCALE_TRANSFORM_GROUP = 0x400;

    /**
     * Steps over an inclusive index range; set must be called before next and end.
     */
    public abstract class Iterator {
	int min, max;
	int current;
	protected Iterator() {}
	public Iterator set( int min, int max ) {
	    this.min = min;
	    this.max = max;
	    return this;
	}
	abstract public int next();
	abstract public boolean end();
    }
    /**
     * The two iterators are fields reused by every pick, so a single NodePicker must not run two
     * picks at once.
     */
    protected Iterator forwarder = new Iterator() {
	    public Iterator set( int min, int max ) {
		current = min;
		return super.set(min,max);
	    }
	    public int next() { return current++; }
	    public boolean end() { return current > max; }
	};
    protected Iterator backwarder = new Iterator() {
	    public Iterator set( int min, int max ) {
		current =max;
		return super.set(min,max);
	    }
	    public int next() { return current--; }
	    public boolean end() { return current < min; }
	};

    public static final String CLOSEST = "closest";
    public static final String FARTHEST = "farthest";



    public Node pickNode( SceneGraphPath sgPath, int nodeType, int forWhateverTheApiNeedsThis ) {
        return this.doPickNode( sgPath, nodeType, forWhateverTheApiNeedsThis, CLOSEST );
    }

    public Node pickNode( SceneGraphPath sgPath, int nodeType ) {
        return this.doPickNode( sgPath, nodeType, 1, CLOSEST );
    }

    public Node pickNode( SceneGraphPath sgPath, int nodeType, 
			  int forWhateverTheApiNeedsThis, String direction ) {
        return this.doPickNode( sgPath, nodeType, forWhateverTheApiNeedsThis, direction );
    }

    public Node pickNode( SceneGraphPath sgPath, int nodeType, String direction ) {
        return this.doPickNode( sgPath, nodeType, 1, direction );
    }

    protected Node doPickNode( SceneGraphPath sgPath, int nodeType,
			    int forWhateverTheApiNeedsThis,
			    String direction ) {
	int curCnt = 0;
        if (sgPath != null) {
            Node pickedNode = sgPath.getObject();

            // the current node is our node type. Return current node.
            if (pickedNode instanceof Shape3D &&
		( ( nodeType & SHAPE3D ) != 0 ) )
                return pickedNode;
            if (pickedNode instanceof Morph &&
		( ( nodeType & MORPH ) != 0 ) )
                return pickedNode;

	    // Any direction other than the CLOSEST constant itself walks backward, starting from the
	    // highest index.
	    Iterator iterator = ( direction == CLOSEST ? forwarder : backwarder );
	    // An empty path gives the range 0 to -1, which ends either iterator at once, so null is
	    // returned.
	    iterator.set( 0, sgPath.nodeCount() -1 );
	    

            while ( !iterator.end() ) {
		int j = iterator.next();
                pickedNode = sgPath.getNode(j);

		// Branches are tried in order, and this first one matches any Group, so with GROUP set a
		// BranchGroup or TransformGroup is counted here.
		if ( ( pickedNode instanceof Group ) 
		     && ( ( nodeType & GROUP ) != 0 ) ){
		    // The count is 1-based. With forWhateverTheApiNeedsThis at 2 and two matching nodes,
		    // the first only raises curCnt to 1 and the second is returned; 0 or less never
		    // matches.
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof BranchGroup )
			   && ( ( nodeType & BRANCH_GROUP ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof TransformGroup ) 
			   && ( ( nodeType & TRANSFORM_GROUP ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof TranslationTransformGroup ) 
			   && ( ( nodeType & TRANSLATION_TRANSFORM_GROUP ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof RotationTransformGroup ) 
			   && ( ( nodeType & ROTATION_TRANSFORM_GROUP ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof ScaleTransformGroup ) 
			   && ( ( nodeType & SCALE_TRANSFORM_GROUP ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof Primitive ) 
			   && ( ( nodeType & PRIMITIVE ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}else if ( ( pickedNode instanceof Link )
			   && ( ( nodeType & LINK ) != 0 ) ) {
		    if ( ++curCnt == forWhateverTheApiNeedsThis )
			return pickedNode;
		}
            }
        }
        // This is reached for a null path, an empty walk, or fewer matches than requested.
        return null;
    }
}
