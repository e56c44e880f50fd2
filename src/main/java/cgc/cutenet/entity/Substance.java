/*
 * Abstract substance that assembles its dump from optional sections, deciding each one by which
 * marker interfaces the runtime object implements. Subclasses supply getState and add their own
 * header and state output.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

//
// [クラス]
// Substance
//
// [機能]
// 入力物質の概念を表す。
//
// [要約]
//    Entity - ActionAgent -> Substance -> StatefulEntity
//
public abstract class Substance extends ActionAgent implements StatefulEntity  {

    ///////////////////////////////////////////////////////////////////
    //                      プロパティ
    ///////////////////////////////////////////////////////////////////

    // エンティティ名定数
    public static final String entityName = "Substance";
    
    // getEntityName
    public String getEntityName() {
        return entityName;
    }

    
    ///////////////////////////////////////////////////////////////////
    //                          ダンプ
    ///////////////////////////////////////////////////////////////////

    // ダンプ（names の情報をダンプ）
    public void dumpNames(DebugPrint printer){
        names.dumpNames(printer);
    }
    
    // ダンプ（state の情報をダンプ）
    public void dumpState(DebugPrint printer){
        // Dereferences getState, so a null state throws NullPointerException here.
        this.getState().dump(printer);
    }
    
    // ダンプ（クラス単位の情報をダンプ）
    protected void dumpBody(DebugPrint printer){
    	// witching Name
    	if(this instanceof NamedEntity){
    		// The checks run in a fixed order: names, actions, publications, then sequences. Each
    		// section prints only when this object implements the matching interface.
    		this.dumpNames(printer);
    	}
    	// witching Active
    	if(this instanceof ActiveEntity){
    		this.dumpActions(printer);
    	}
    	
    	// witching Published
    	if(this instanceof PublishedEntity){
    		this.dumpPublications(printer);
    	}

    	// witching Sequence
    	if(this instanceof SequencesEntity){
    		((SequencesEntity)this).dumpSequences(printer);
    	}
    }
    
    // ダンプ
    public void dump(DebugPrint printer) {
        printer.println("Substance :");
        // Subclasses such as Rna and SmallMolecule replace this dump with their own header.
        printer.indent();
        this.dumpBody(printer);
        printer.unindent();
    }
    
}
