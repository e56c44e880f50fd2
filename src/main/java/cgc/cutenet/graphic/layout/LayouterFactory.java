package cgc.cutenet.graphic.layout;

/**
 * The factory for Layouters.<br>
 */
public interface LayouterFactory
    extends java.rmi.Remote
{
 /**
  * Create the corresponding layouter.
  * Every time call this method, should result in a new instance.
  * @return instance of the layouter.
  */ 
 public Layouter createLayouter()
  throws java.rmi.RemoteException;
}
