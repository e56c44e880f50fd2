package cgc.cutenet.j3d;

import javax.media.j3d.SceneGraphObject;

/**
 *  A manager of capability, to automatically set capabilities.
 *  <P>
 *  It can set capability to Node or else. It checks whether
 *  a node has a capability of id before set the capability.
 *  <P>
 *  There are MODE_NONE, MODE_CHECK and MODE_FORCE for mode.
 *  <UL>
 *    <LI> MODE_NONE does noting to any node, and a user must
 *         set the capability to all nodes by himself.
 *    <LI> MODE_CHECK checks whether a node has a capability of id
 *         before set it.
 *    <LI> MODE_FORCE sets the capability to all nodes no matter
 *         who has it.
 *  </UL>
 */
public class CapabilityManager {
    
    public static final int MODE_NONE = 0;
    public static final int MODE_CHECK = 1;
    public static final int MODE_FORCE = 2;

    /**
     * MODE_CHECK unless set otherwise.
     */
    protected int mode = MODE_CHECK;

    protected boolean debugEnabled = false;

    /**
     *  enable or disable debug-struing output.
     */
    public void setDebugEnabled(boolean b){
	debugEnabled = b;
    }
    
    /**
     *  print a mes for debug.
     *  nothing to do when debugEnabled is false.
     */
    protected void debug(String mes){
	if(debugEnabled)   System.err.println(mes);
    }

    /**
     *  Create a manager. The mode is MODE_CHECK.
     */
    public CapabilityManager(){
    }
    
    /**
     *  create a manager.
     *  @param mode a mode can be MODE_NONE, MODE_CHECK and MODE_FORCE
     */
    public CapabilityManager(int mode){
        // An invalid mode throws IllegalArgumentException and leaves the default unchanged.
        setMode(mode);
    }

    /**
     *  set the mode.
     *  @param mode a mode can be MODE_NONE, MODE_CHECK and MODE_FORCE
     */
    public void setMode(int mode){
        // Any other value is rejected before assignment, so mode always holds one of the three
        // constants.
        if(mode != MODE_NONE && mode != MODE_CHECK && mode != MODE_FORCE){
            throw new IllegalArgumentException("invalid mode.");
        }
        this.mode = mode;
    }
    
    /**
     *  set capability.
     *  @param node Node to be capable.
     *  @param capability Node's capability id.
     *  @return true if capability is set correctly, and false otherwise.
     */
    public boolean setCapability(SceneGraphObject node, int capability){
        boolean ok = true;
        // MODE_NONE never sets anything; MODE_FORCE always sets; MODE_CHECK sets only bits not
        // already set.
        boolean needToBeSet =
            (mode == MODE_FORCE          )
          ||(mode == MODE_CHECK && ! node.getCapability(capability));
        // Java 3D allows setCapability only before a node is compiled or live; otherwise it throws
        // RestrictedAccessException.
        boolean canBeSet = ! node.isCompiled() && ! node.isLive();
         
        if(needToBeSet) {
          if(canBeSet){
	    debug("setCapability " + capability + " to " + node);
            node.setCapability(capability);
          } else {
	    debug("FAILED : setCapability " + capability + " to " + node);
            // Failure is reported as false, not thrown. A bit that needs no setting counts as
            // success, so MODE_NONE always returns true.
            ok = false;
          }
        }
        
        return ok;
    }

}
