/*
 * Contract for entities that expose a replaceable State and can dump it. Substance implements
 * dumpState by calling dump on getState, and its subclasses Rna and SmallMolecule supply the state
 * field.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

//
// [インタフェース]
// StatefulEntity
//
// [機能]
// 状態を操作するエンティティが実装するインタフェース
//
public interface StatefulEntity {


    ///////////////////////////////////////////////////////////////////
    //                      属性                            
    ///////////////////////////////////////////////////////////////////

  
    // [ プロパティ ] 
    // state
    //
    // [ 機能 ]
    // 持っている state 情報.
    //
    public State getState();
    
    public void setState(State newState);

    
    ///////////////////////////////////////////////////////////////////
    //                         ダンプ
    ///////////////////////////////////////////////////////////////////

    // ダンプ
    public void dumpState(DebugPrint printer);

  
	
}
