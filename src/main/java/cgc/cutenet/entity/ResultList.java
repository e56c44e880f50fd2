/*
 * List of Result relations that adds a header-and-indent dump over the inherited list.
 */
package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

////////////////////////////////////////////////////////////////
///
///ResultList
///
///ネットワークにおける調節結果を表すリレーションのリスト
///
////////////////////////////////////////////////////////////////
public class ResultList extends BasicEntityList {

	////////////////////////////////////////////////////////////////
	///
	///                             Constructors
	///
	public ResultList() {
		
	}
	public ResultList(Collection entities) {
		// Passes the initial entities to the inherited list constructor.
		super(entities);
	}


	////////////////////////////////////////////////////////////////
	///
	///                          Operations
	///
	

	public void dump(DebugPrint printer) {

		printer.println("Results :");

		printer.indent();

		// Each element is cast to Result and dumped one indentation level below the "Results :"
		// header; a non-Result element throws ClassCastException.
		for(Iterator it = this.iterator();it.hasNext();){
			Result result = (Result)it.next();
			result.dump(printer);
		}

		printer.unindent();

	}

		
}
