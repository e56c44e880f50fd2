package cgc.cutenet.graphic.layout;

/**
 * The remote layout factory's names.<br>
 */
public interface RemoteLayoutConstants
{
    /**
     * Registry names the servers bind their factories under. RemoteLayoutGateway appends them to
     * its rmi URL.
     */
    public static final String ANNEALING_SERVER="AnnealingLayoutServer";
    public static final String LAYER_SERVER="LayerLayoutServer";
}
