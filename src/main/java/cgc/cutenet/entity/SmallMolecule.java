/*
 * Represents a small-molecule substance whose only added data is a state, initialized to a fresh
 * SmallMoleculeState per instance.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

//
// [クラス]
// SmallMolecule
//
// [機能]
// 低分子化合物のクラス
//
// [要約]
//  Entity - ActionAgent -> Substance -> SmallMolecule
//                                    -> StatefulEntity
//
public class SmallMolecule extends Substance implements StatefulEntity {


    ///////////////////////////////////////////////////////////////////
    //                          プロパティ
    ///////////////////////////////////////////////////////////////////

    // エンティティ名定数
    public static final String entityName = "Small Molecule";
    
    // getEntityName
    public String getEntityName() {
        return entityName;
    }


    // [プロパティ]
    // State
    //
    // [機能]
    // 低分子化合物状態を表す。.
    State state = new SmallMoleculeState();

    
    public State getState() {
        return this.state;
    }
    
    /**
     * Stores the argument as given; a null state makes dumpState, which calls getState().dump,
     * throw NullPointerException.
     */
    public void setState(State newState) {

        this.state = newState;

    }

    // ダンプ（クラス単位の情報をダンプ）
    protected void dumpBody(DebugPrint printer){
        // The inherited sections are printed before the state, so any names or actions output
        // comes first.
        super.dumpBody(printer);
        this.dumpState(printer);
    }
    
    // ダンプ
    public void dump(DebugPrint printer) {
        printer.println("SmallMolecule :");
        // Indentation nests the whole body under the "SmallMolecule :" header.
        printer.indent();
        this.dumpBody(printer);
        printer.unindent();
    }
    
}
