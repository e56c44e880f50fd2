/*
 * Unchecked exception, so methods can throw it without declaring it.
 */
package cgc.cutenet.graphic.layout.layer;

public class TooManyTrialFailedException extends RuntimeException {
	public TooManyTrialFailedException(){
		super();
	}

	public TooManyTrialFailedException(String mes){
		super(mes);
	}
}
