/*
 * Base result entity whose dump prints only a class header and whose toString returns
 * getEntityName, so a subclass that overrides the name or dumpClassName changes both outputs
 * without overriding dump.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

//
// [クラス]
// Result
//
// [機能]
// 全てのResultクラスの元になるクラス
//
// [要約]
//　　Entity - Result
//
public class Result extends Entity {

    ///////////////////////////////////////////////////////////////////
    //                      Property
    ///////////////////////////////////////////////////////////////////

    // エンティティ名定数
	public static final String entityName = "Result";
	
	// getEntityName
	public String getEntityName() {
		return entityName;
	}

    // ダンプ（クラス情報のみ表示）
    protected void dumpClassName(DebugPrint printer){
        printer.println("Result :");;
    }

    // ダンプ（クラス名のみ）
    public void dump(DebugPrint printer) {
        // Routing through dumpClassName lets a subclass change the header while reusing this dump.
        this.dumpClassName(printer);
    }

    // ダンプ（Result単位の情報をダンプ）
	protected void dumpBasicResult(DebugPrint printer) {
	}
	
    // toString
    public String toString(){
        return this.getEntityName();
    }

}
