package cgc.cutenet.entity;

//
// [クラス]
// RnaState
//
// [機能]
// RNA の状態を定義する。.
//
// [要約]
//    Entity - State -> RnaState
//
public class RnaState extends State {
	
	////////////////////////////////////////////////////////////////
	///
	///                              Properties
	///

	// エンティティ名定数
	public static final String entityName = "RNA State";
	
	// getEntityName
	public String getEntityName() {
		// RnaState has no fields of its own, so copyFrom copies only the concentration held by
		// State.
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
