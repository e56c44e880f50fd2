/*
 * Remote layouter interface for the layered layout that adds registration of an Inspector, which
 * observes intermediate states of a run.
 */
package cgc.cutenet.graphic.layout.layer;

import cgc.cutenet.graphic.layout.Inspector;
import cgc.cutenet.graphic.layout.Layouter;

import java.rmi.RemoteException;

public interface LayerLayouter extends Layouter {

    /**
     * アルゴリズムが実行された途中の中間状態を通知する Inspector を登録します。
     *
     * @param insp Inspector
     */
    public void setInspector(Inspector insp) throws RemoteException;

}
