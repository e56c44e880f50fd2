package cgc.cutenet.graphic.layout.spring;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;
import cgc.cutenet.graphic.layout.layer.LayerNodesManager;

/**
 * This is an override of the layer nodes manager that
 * only implements the method - swap.
 */
public class SwapLayerNodesManager extends LayerNodesManager {

    public SwapLayerNodesManager(Layout2D l) {
        super(l);
    }

    /**
     * Swap the two nodes.
     */
    public void update(int l, int i1, int i2) {
        // Swaps the two substances in layer l and updates indicesInALayer, which is indexed by
        // each substance's index. This keeps position lookups consistent. When i1 equals i2,
        // nothing changes.
        Substance2D s[] = getLayer(l);
        Substance2D s1 = s[i1];
        Substance2D s2 = s[i2];
        s[i1] = s2;
        s[i2] = s1;
        indicesInALayer[s1.index] = i2;
        indicesInALayer[s2.index] = i1;        
    }

    // The 4 methods defined below do not take any action.
    
    public void update(int s){}
    /**
     * These overrides replace the base-class updates with no-ops, so only the swap update changes
     * layer order.
     */
    public void update(Substance2D s){}
    public void update(int s, int i){}
    public void update(Substance2D s, int i1, int i2){}
}
