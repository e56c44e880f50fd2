/*
 * Registration contract for objects that notify ComplexListener callbacks of component changes.
 */
package cgc.cutenet.entity.event;

public interface ComplexEventSource {
	public void addComplexListener(ComplexListener l);
	public void removeComplexListener(ComplexListener l);
	public void removeAllComplexListeners();
}
