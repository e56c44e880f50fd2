package cgc.cutenet.graphic.layout;

/**
 * The interface between layouter and clients.<br>
 */
public interface Layouter
    extends java.rmi.Remote
{

 /**
  * Implemented by the client. Because it is Remote, the layouter may call finished from another
  * process.
  */
 public interface Callback
    extends java.rmi.Remote
 {
  /**
   * User defined method called when layout done.<br>
   * The user can call getLayout in this callback to get result
   * automatically.<br>
   * @param source (Layouter)
   */
  public void finished(Layouter source)
   throws java.rmi.RemoteException;
 }

 /**
  * Layouter should start layout.<br>
  * This function must return immediately.<br>
  * Layouter should report progress by the callback interface.<br>
  */
 public void layout()
  throws java.rmi.RemoteException;

 /* 
  * Clients should got layout result by this interface.
  */
 public Layout2D getLayout()
  throws java.rmi.RemoteException;

 /**
  * set the callback interface for reporting progress.<br>
  * This function must be called before layout().<br>
  * @param callback (Callback) the callback interface.
  */
 public void setCallback (Callback callback)
  throws java.rmi.RemoteException;

    /** printable info of the layouter */
    public String getPrintable()
        throws java.rmi.RemoteException;

}
