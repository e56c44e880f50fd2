/*
 * Acts as a client-side proxy for LayerLayouter. Each of the five interface methods forwards its
 * call through the RemoteRef held by RemoteStub, passing a cached reflective Method, the arguments
 * and a fixed long, then casts any result back to the declared type. The static initializer
 * resolves every Method once, when the class loads. The Class fields are filled lazily during
 * those lookups and reused by them. Runtime and remote exceptions pass through unchanged, while
 * any other checked exception from the call is wrapped in UnexpectedException.
 */
package cgc.cutenet.graphic.layout.layer;

public final class LayerLayouterImpl_Stub extends java.rmi.server.RemoteStub implements cgc.cutenet.graphic.layout.layer.LayerLayouter, java.rmi.Remote {
    /**
     * Fixed serialization version. The side that writes a serialized stub and the side that reads
     * it must agree on this value.
     */
    private static final long serialVersionUID = 2;

    /**
     * These are null until the static block first needs them. Each conditional expression there
     * loads the class by name once and then reuses the cached object.
     */
    static Class layouterClass;//cgc.cutenet.graphic.layout.Layouter
    static Class layouterCallbackClass;//cgc.cutenet.graphic.layout.Layouter$Callback
    static Class layerLayouterClass;//cgc.cutenet.graphic.layout.layer.LayerLayouter
    static Class inspectorClass;//cgc.cutenet.graphic.layout.Inspector

    /**
     * Reflective handles for the remote methods, resolved once in the static block and shared by
     * all stub instances. Each one is passed to ref.invoke to name the call being made.
     */
    private static java.lang.reflect.Method $method_getLayout_0;
    private static java.lang.reflect.Method $method_getPrintable_1;
    private static java.lang.reflect.Method $method_layout_2;
    private static java.lang.reflect.Method $method_setCallback_3;
    private static java.lang.reflect.Method $method_setInspector_4;

    /**
     * Turns a missing class into NoClassDefFoundError, which is an Error, so the static block
     * needs no ClassNotFoundException clause. A failure here aborts class initialization.
     */
    static Class loadClass(String name){
        try{
            return Class.forName(name);
        }catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static {
        try {
            // getLayout, getPrintable, layout and setCallback are looked up on Layouter, while
            // setInspector is looked up on LayerLayouter. Only the first lookup actually loads
            // Layouter.
            $method_getLayout_0 = (layouterClass != null ? layouterClass : (layouterClass = loadClass("cgc.cutenet.graphic.layout.Layouter"))).getMethod("getLayout");
            $method_getPrintable_1 = (layouterClass != null ? layouterClass : (layouterClass = loadClass("cgc.cutenet.graphic.layout.Layouter"))).getMethod("getPrintable");
            $method_layout_2 = (layouterClass != null ? layouterClass : (layouterClass = loadClass("cgc.cutenet.graphic.layout.Layouter"))).getMethod("layout");
            $method_setCallback_3 = (layouterClass != null ? layouterClass : (layouterClass = loadClass("cgc.cutenet.graphic.layout.Layouter"))).getMethod("setCallback", new java.lang.Class[] {(layouterCallbackClass != null ? layouterCallbackClass : (layouterCallbackClass = loadClass("cgc.cutenet.graphic.layout.Layouter$Callback")))});
            $method_setInspector_4 = (layerLayouterClass != null ? layerLayouterClass : (layerLayouterClass = loadClass("cgc.cutenet.graphic.layout.layer.LayerLayouter"))).getMethod("setInspector", new java.lang.Class[] {(inspectorClass != null ? inspectorClass : (inspectorClass = loadClass("cgc.cutenet.graphic.layout.Inspector")))});
        } catch (java.lang.NoSuchMethodException e) {
            // If any method is absent at load time, this Error escapes class initialization and
            // the stub class cannot be used at all.
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    // constructors
    public LayerLayouterImpl_Stub(java.rmi.server.RemoteRef ref) {
        // Every method below calls invoke on the RemoteRef handed in here.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of getLayout()
    public cgc.cutenet.graphic.layout.Layout2D getLayout()
	throws java.rmi.RemoteException
    {
        try {
            // A null argument array is passed because getLayout takes no parameters. A result of
            // any type other than Layout2D throws ClassCastException at the cast.
            Object $result = ref.invoke(this, $method_getLayout_0, null, 5840015756768286690L);
            return ((cgc.cutenet.graphic.layout.Layout2D) $result);
        } catch (RuntimeException e) {
            // Runtime and remote exceptions are rethrown as they are. RemoteException is checked,
            // so it must be caught before the general Exception clause below.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception cannot pass the declared throws clause, so it is wrapped
            // with the original kept as the cause.
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }

    // implementation of getPrintable()
    public java.lang.String getPrintable()
	throws java.rmi.RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getPrintable_1, null, 6202187630623933602L);
            return ((java.lang.String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }

    // implementation of layout()
    public void layout()
	throws java.rmi.RemoteException
    {
        try {
            // Nothing is returned for a void remote method, so the value returned by invoke is
            // ignored.
            ref.invoke(this, $method_layout_2, null, -3083295789045764203L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }

    // implementation of setCallback(Layouter.Callback)
    public void setCallback(cgc.cutenet.graphic.layout.Layouter.Callback $param_Layouter_Callback_1)
	throws java.rmi.RemoteException
    {
        try {
            // The callback is sent as the only element of the argument array, matching the
            // one-parameter Method resolved for setCallback.
            ref.invoke(this, $method_setCallback_3, new java.lang.Object[] {$param_Layouter_Callback_1}, 4741850222285502636L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }

    // implementation of setInspector(Inspector)
    public void setInspector(cgc.cutenet.graphic.layout.Inspector $param_Inspector_1)
	throws java.rmi.RemoteException
    {
        try {
            // The inspector is sent as the only argument, matching the Method resolved on
            // LayerLayouter.
            ref.invoke(this, $method_setInspector_4, new java.lang.Object[] {$param_Inspector_1}, 2784224069143276156L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(
                "undeclared checked exception", e);
        }
    }
}
