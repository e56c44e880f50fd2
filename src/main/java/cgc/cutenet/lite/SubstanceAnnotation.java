package cgc.cutenet.lite;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
* <b>SubstanceAnnotation</b> - substance name, Boolean junk flag
*
*
*/
public class SubstanceAnnotation implements Serializable {

  private final String _name;
  private Boolean _junk;

  public SubstanceAnnotation (String name) {
   _name = name;
   _junk = new Boolean(false);
  }
  public SubstanceAnnotation (String name, Boolean junk) {
   _name = name;
   _junk = junk;
  }

  public String getName(){ return _name; }
  public Boolean getJunk(){ return _junk; }
  public void setJunk(Boolean b){ _junk = b; }

  // dump to String for output to user
  public String dump(){
    // Unboxes, so a null junk flag throws NullPointerException.
    if (_junk) {
      return new String(_name+" marked as junk");
    }
    else return (_name);
  }//dump

  // writes name and junk flag as one tab-separated line
  public void printObject(PrintWriter out) throws IOException {
	out.println(_name+"\t"+_junk.booleanValue());
  }

  // return SubstanceAnnotation or null if problems
  public static SubstanceAnnotation parseLine(String line){

	// Tab, CR and LF all split tokens, and runs of them count as one, so a name must not contain a
	// tab. Only the first two tokens are read.
	StringTokenizer st = new StringTokenizer(line, "\t\r\n");
	try {
		String name = st.nextToken();
		String junk = st.nextToken();
		// Any junk text other than "true" (in any case) gives false rather than an error.
		return new SubstanceAnnotation(name, new Boolean(junk));

	}
	catch (NoSuchElementException e){
		// print error message
		System.err.println(e.getMessage());
	}
	// Reached only when the line has fewer than two tokens.
	return null;
  }//parseLine

}//class
