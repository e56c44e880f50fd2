/*
 * Groups the layout's substances into layers by point.y and keeps each layer sorted by point.x. It
 * also holds a reverse index from each substance's index to its position within its layer. The
 * constructor buckets the substances and then calls updateAll, which sorts every layer and
 * rebuilds the reverse index. After one substance's x changes, update moves just that substance to
 * its sorted place, fixes the indices of the shifted entries and records the move in a single
 * shared UpdateResult. Callers such as NodesDistanceEnergy read that result right afterwards to
 * learn which neighbours changed.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Layout2D;
import cgc.cutenet.graphic.layout.Substance2D;

import jp.gr.java_conf.aao.util.sort.ArraySorter;
import jp.gr.java_conf.aao.util.sort.Comparator;
import jp.gr.java_conf.aao.util.sort.MergeArraySorterX;

public class LayerNodesManager  {
    
    /**
     * Describes the most recent move made by update. One instance is reused, so each call to
     * update overwrites it. The direction constants are instance fields and are read through an
     * instance, as in updateResult.RIGHT.
     */
    public static class UpdateResult {
        public final int ERROR = -1;

        /**
         * No changes
         */
        public final int SAME = 0;


        public final int LEFT = 1;
        public final int RIGHT = 2;

        /**
         * Starts as SAME (0). oldP and newP are the substance's positions within its layer before
         * and after the move.
         */
        public int direction = 0;
        public int oldP;
        public int newP;
    }
    
    private static class XComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			// Orders substances by ascending point.x. Substances with equal x compare as 0.
			return ((Substance2D)obj1).point.x - ((Substance2D)obj2).point.x;
		}
    }

    ArraySorter sorter = new MergeArraySorterX();
    Comparator xComparator = new XComparator();
    UpdateResult updateResult = new UpdateResult();
    Layout2D layout;
    /**
     * data[y] holds the substances whose point.y is y. Each layer is sorted by x once updateAll
     * has run.
     */
    Substance2D[][] data = null;
    /**
     * Indexed by Substance2D.index and giving that substance's position inside its layer. The
     * array is sized to the substance count, so every index must lie in 0..size-1.
     */
    protected int[] indicesInALayer = null;
    
/**
 * (re)構築します。
 * オーナー（インスタンスの生成者）のみが呼び出して構いません。
 * 一度構築した後にそのインデックスに誤りがある（ソートされていない）場合は、
 * そのオーナーが updateAll を呼び出し、整合性を正してください。
 */
    public LayerNodesManager(Layout2D l) {
        // Requires every point.y to be 0 or more. With no substances, max stays -1 and no layers
        // are allocated.
        layout = l;
        int max = -1;
        int min = Integer.MAX_VALUE;
        for (int i = l.substances.size() - 1; i >= 0; i--) {
            int y = l.substances.getSubstance(i).point.y;
            max = (y > max) ? y : max;
            min = (y < min) ? y : min;
        }
        // The first pass counts layer sizes so each layer array gets its exact length. The
        // counters are then reset and reused as fill cursors. Example: y values 0, 2, 2 give max 2
        // and counters [1, 0, 2], so layer 1 becomes an empty array.
        final int[] counterForEachLayer = new int[max + 1];
        for (int i = l.substances.size() - 1; i >= 0; i--) {
            int y = l.substances.getSubstance(i).point.y;
            counterForEachLayer[y]++;
        }
        
        data = new Substance2D[max + 1][];
        for (int i = 0; i < counterForEachLayer.length; i++)
            data[i] = new Substance2D[counterForEachLayer[i]];
            
        for (int i = 0; i < counterForEachLayer.length; i++)
            counterForEachLayer[i] = 0;
            
        // The fill order here does not matter, because updateAll sorts each layer next.
        for (int i = l.substances.size() - 1; i >= 0; i--) {
            Substance2D sub = l.substances.getSubstance(i);
                int y = sub.point.y;
            data[y][counterForEachLayer[y]] = sub;
            counterForEachLayer[y]++;
        }

        indicesInALayer = new int[l.substances.size()];
        // This must run after indicesInALayer is allocated, because updateAll writes into it.
        updateAll();
    }
    
    public int getMinimumLayer() {
        return 0;
    }
    
    public int getMaximumLayer() {
        // Returns one past the highest layer index: layers 0..3 give 4. Use it as an exclusive
        // bound in loops.
        return data.length;
    }
    
    public Substance2D[][] getData() {
        return data;
    }
    
    public Substance2D[] getLayer(int l) {
        return data[l];
    }

    public Substance2D[] getLayer(Substance2D s) {
        return data[getLayerIndex(s)];
    }
    
    /**
     * 内部データ構造を再構築した後にその整合性を取り戻すために、オーナーのみが使用します。
     */
    public void updateAll() {
        for (int i = 0; i < data.length; i++) {
            sorter.sort(data[i], xComparator);
        }
        
        // Rebuilds the reverse index so that getIndexInALayer matches the freshly sorted arrays.
        for (int i = data.length - 1; i >= 0; i--) {
            final Substance2D[] layer = data[i];
            for (int j = layer.length - 1; j >= 0; j--) {
                Substance2D sub = layer[j];
                indicesInALayer[sub.index] = j;
            }
        }
    }
    
    public UpdateResult getUpdateResult() {
        return updateResult;
    }
    
    /**
     * まあこの実装では、point.yを返すに過ぎないわけです。
     */
    public int getLayerIndex(Substance2D s) {
        return s.point.y;
    }
    
    public int getCountInALayer(Substance2D s) {
        final Substance2D[] l = getLayer(s);
        return (l != null) ? l.length : 0;
    }
    
    public int getIndexInALayer(Substance2D s) {
        // The result is correct only while the reverse index is current, that is, after updateAll
        // or after update has run for each moved substance.
        return indicesInALayer[s.index];
    }
    
    public void update(int s) {
        update(layout.substances.getSubstance(s));
    }

/**
 * 内部データをupdateします。
 * しかし、オーナー以外はこのメソッドを呼び出して構わないのです。
 * そして、オーナーはこのupdateの結果で内部データの整合性を保証してください。
 */
    public void update(final Substance2D s) {
        int l = getLayerIndex(s);
        int i = getIndexInALayer(s);
        update(s, l, i);
    }
        
    public void update(int l, int i) {
        final Substance2D s = data[l][i];
        update(s, l, i);
    }

    /**
     * Assumes layer l is sorted except for s, which sits at position i. It moves s in one
     * direction only, like a single insertion-sort step. Because the comparisons are strict, s
     * does not move past a neighbour with equal x.
     */
    public void update(final Substance2D s, int l, int i) {
        final Substance2D[] layer = data[l];
        int oldP = i;
        int newP;
        updateResult.oldP = oldP;
        // Example: layer x values [1, 5, 3, 4, 9] with s at position 1 (x = 5). Its right
        // neighbour has x 3 < 5, so s moves right. The search stops at position 4 (x = 9), giving
        // newP = 3, and the layer becomes [1, 3, 4, 5, 9].
        if (oldP < layer.length - 1 && layer[oldP + 1].point.x < s.point.x) {
            updateResult.direction = updateResult.RIGHT;
            for (newP = oldP + 1; newP < layer.length && layer[newP].point.x < s.point.x; newP++) {
            }
            // The loop stops at the first entry that is not left of s, or at the end of the layer.
            // Stepping back one gives the last entry with a smaller x.
            newP--;
            updateResult.newP = newP;
            // Shifts positions oldP+1..newP one place left over s's old slot, then puts s at newP.
            // Only positions oldP..newP changed, so only those indices are rewritten.
            System.arraycopy(layer, oldP + 1, layer, oldP, newP - oldP);
            layer[newP] = s;
            for (int p = oldP; p <= newP; p++) {
                Substance2D sub = layer[p];
                indicesInALayer[sub.index] = p;
            }
        } else if (oldP > 0 && layer[oldP - 1].point.x > s.point.x) {
            updateResult.direction = updateResult.LEFT;
            for (newP = oldP - 1; newP >= 0 && layer[newP].point.x > s.point.x; newP--) {
            }
            newP++;
            updateResult.newP = newP;
            System.arraycopy(layer, newP, layer, newP + 1, oldP - newP);
            layer[newP] = s;
            for (int p = newP; p <= oldP; p++) {
                Substance2D sub = layer[p];
                indicesInALayer[sub.index] = p;
            }
        } else {
            // SAME also covers an s whose x equals a neighbour's x.
            updateResult.direction = updateResult.SAME;
            updateResult.newP = oldP;
        }
    }
    
    public Substance2D getSubstance(int l, int i) {
        return data[l][i];
    }
}
