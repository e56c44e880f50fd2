package cgc.cutenet.entity;

//
// [クラス]
// SmallMoleculeState
//
// [機能]
// SmallMolecule の状態を定義する。.
//
// [要約]
//    Entity - State -> SmallMoleculeState
//
public class SmallMoleculeState extends State {

    ////////////////////////////////////////////////////////////////
    ///
    ///                              Properties
    ///

    // エンティティ名定数
    public static final String entityName = "Small Molecule State";
    
    // getEntityName
    public String getEntityName() {
        // No fields of its own, so copyFrom copies only the concentration held by State.
        return entityName;
    }
    
    
    ////////////////////////////////////////////////////////////////
    ///
    ///                          Operations
    ///
    
    // コピーメソッド(ユニークな状態はなし。)
    public void copyUniqFrom(State state) {
    }

    
}
