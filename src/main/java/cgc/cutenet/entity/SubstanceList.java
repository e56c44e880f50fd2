/*
 * List of named substances that dumps a title followed by each substance under a numbered heading.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;
import cgc.cutenet.util.debug.DebugPrintable;

import java.util.Iterator;

//
// [クラス]
// SubstanceList
//
// [機能]
// Substance インスタンスの弱いリスト.
// 同名のインスタンスを含まない.
// 必ず名前をもっていなければならない。
//
public class SubstanceList extends BasicNamedEntityList implements DebugPrintable {

	// ========================== Operations ===========================
	
    protected void dumpTitle(DebugPrint printer){
    	// Kept separate from dump so a subclass can change only the title line.
    	printer.println("Substance(s) :");
    }
    
    public void dump(DebugPrint printer) {

        this.dumpTitle(printer);
        
        printer.indent();

        int count = 1;

        for (Iterator it = this.iterator(); it.hasNext();) {
       
            Substance substance = (Substance)it.next();

            // Numbering starts at 1, and each substance's own dump is nested one level below its
            // heading, two levels below the title.
            printer.println("substance [" + count + "] :");

            printer.indent();

            substance.dump(printer);

            printer.unindent();
            
            ++count;
        }

        printer.unindent();

    }
	
}
