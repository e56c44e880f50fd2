/*
 * Abstract base for substance states, holding a concentration shared by all kinds while subclasses
 * add their own fields. copyFrom copies in two steps: the shared concentration first, then the
 * subclass-specific part. dump prints a header with an empty hook beneath it.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

//
// [クラス]
// State
//
// [機能]
// 実体の状態を表す。
//
// [要約]
//    Entity - State
//
public abstract class State extends Entity {

    ///////////////////////////////////////////////////////////////////
    //                          プロパティ
    ///////////////////////////////////////////////////////////////////

    // エンティティ名定数
    public static final String entityName = "State";
   
    // getEntityName
    public String getEntityName() {
        return entityName;
    }
                            

    // [プロパティ]
    // concentration
    //
    // [機能]
    // 濃度。.
    protected double concentration = 0.0;

    // getConcentration
    public double getConcentration() {
        return concentration;
    }
    
    // setConcentration
    public void setConcentration(double newConcentration) {
        this.concentration = newConcentration;
    }

    ///////////////////////////////////////////////////////////////////
    //                      Copy Methods
    ///////////////////////////////////////////////////////////////////

    // 共通の状態 (concentration) のコピー操作メソッド
    protected void copyCommonFrom(State state) {

        // Reads the other object's field directly, so a null argument throws NullPointerException
        // before copyUniqFrom is reached.
        this.concentration = state.concentration;

    }

    // concentration 以外のユニークな状態のコピーメソッド
    //   アブストラクトメソッド
    public abstract void copyUniqFrom(State state);

    // state の共通の属性と、クラスごとに独自にもつ属性をコピーするメソッド
    // 1. copyCommonFrom
    // 2. copyUniqFrom <- コピーしたい属性を定義し、コピーして実装する。
    public void copyFrom(State state) {

        // Common state is copied first, so copyUniqFrom sees this object with its concentration
        // already updated. For RnaState and SmallMoleculeState, whose copyUniqFrom is empty, only
        // the concentration is copied.
        this.copyCommonFrom(state);
        this.copyUniqFrom(state);

    }


    ///////////////////////////////////////////////////////////////////
    //                        ダンプ （共通部分）
    ///////////////////////////////////////////////////////////////////

    // 状態
    public void dumpBasicState(DebugPrint printer) {
	                
    }
   
    public void dump(DebugPrint printer) {
        printer.println("State :");
        printer.indent();
        // dumpBasicState is empty here, so unless a subclass overrides it the dump is just the
        // "State :" header.
        this.dumpBasicState(printer);
        printer.unindent();
    }
    

  
}
