/*
 * Reads integers from standard input, one per line, and looks each up with BinaryArraySearcher in
 * a fixed array of IntMes ordered by key, printing the returned index and the matched message, or
 * "null". Five entries share key 11, so the output shows which of several equal keys the search
 * returns for the flag value passed.
 */
package cgc.cutenet.test;

import cgc.cutenet.util.search.BinaryArraySearcher;
import cgc.cutenet.util.search.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import jp.gr.java_conf.aao.util.sort.Comparator;

public class ArraySearcherTest {

    class IntMes {
	public final String mes;
	public final int v;
	IntMes(int v, String mes) {this.v = v; this.mes = mes;}
    }

    class IntMesComparator implements Comparator {
	public int compare(Object o1, Object o2) {
	    // Compared without subtraction, so any int key, including the extremes, gives the right sign.
	    int a = ((IntMes)o1).v, b = ((IntMes)o2).v;
	    return a < b ? -1 : (a > b ? 1 : 0);
	}
    }

    public void start() {
	// Entries are in ascending key order under IntMesComparator, which a binary search relies on;
	// reordering them would make results meaningless.
	IntMes[] set = {
	    new IntMes(2, "2"),
	    new IntMes(3, "3"),
	    new IntMes(7, "7"),
	    new IntMes(11, "11-1"),
	    new IntMes(11, "11-2"),
	    new IntMes(11, "11-3"),
	    new IntMes(11, "11-4"),
	    new IntMes(11, "11-5"),
	    new IntMes(31, "31"),
	    new IntMes(50, "50"),
	    new IntMes(55, "55"),
	    new IntMes(70, "70"),
	    new IntMes(77, "77"),
	    new IntMes(80, "80"),
	};

	System.out.println("start : ");
	BinaryArraySearcher searcher = new BinaryArraySearcher();

	int flag = 1;
	
	try {
	    IntMesComparator comparator = new IntMesComparator();
	    BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
	    String line;
	    // The loop ends at end of input or at the first non-integer line, whose
	    // NumberFormatException is swallowed before "finished." is printed.
	    while((line = reader.readLine()) != null) {
		int v = Integer.parseInt(line);
		// The probe carries a null message, which is harmless because the comparator reads only v.
		SearchResult result = searcher.search(set, new IntMes(v,null), comparator, flag);
		int index = result.getIndex();
		Object o = result.getObject();
		System.out.println("key : " + v + ", index = " + result.getIndex() + ", mes = " + (o != null? ((IntMes)o).mes : "null"));
	    }

	} catch(IOException ex1) {

	} catch(NumberFormatException ex2) {
	    
	}

	System.out.println("finished.");
    }

    public static void main(String[] args) {
	new ArraySearcherTest().start();
    }

}
