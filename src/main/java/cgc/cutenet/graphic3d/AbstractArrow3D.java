/*
 * Builds an arrow model from a cylinder body and a head supplied by a subclass, and keeps both
 * sized to an ArrowParameter. The constructor falls back to the subclass default when given null,
 * works on a clone of the parameter and registers itself as that clone's listener, then creates
 * the parts and sizes them. Each later parameter event reruns the sizing. Body shapes fill slots 0
 * to 2 of the shapes and geometries arrays, and head shapes follow from slot 3. The transform and
 * vector fields are scratch values shared by transformBody and the subclasses' transformHead.
 */
package cgc.cutenet.graphic3d;

import cgc.cutenet.graphic.ArrowParameter;
import cgc.cutenet.graphic.ModelParameter;
import cgc.cutenet.graphic.event.ModelParameterEvent;
import cgc.cutenet.graphic.event.ModelParameterListener;
import cgc.cutenet.j3d.PrimitiveCylinder;
import cgc.cutenet.util.event.Event;

import javax.media.j3d.Geometry;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

public abstract class AbstractArrow3D extends Model3D implements
        ModelParameterListener {
    /**
     * The body is built at unit size, so the scale factors in transformBody are the wanted radius
     * and length themselves.
     */
    protected final static float BODY_RADIUS = 1f;
    protected final static float BODY_LENGTH = 1f;
    protected final ArrowParameter parameter;
    protected PrimitiveCylinder body = null;
    protected final TransformGroup bodyTrans = new TransformGroup();
    protected final Transform3D transform = new Transform3D();
    protected final Vector3d vector = new Vector3d();
    /**
     * Slots of the body's three shapes; a subclass's head slots start right after BODY_TOP.
     */
    public final static int BODY_BODY = 0;
    public final static int BODY_BOTTOM = 1;
    public final static int BODY_TOP = 2;

    public abstract ArrowParameter getDefaultParameter();

    public abstract void transformHead(float totalLength, float length,
            float radius);

    public abstract int getHeadShapeCount();

    public abstract void createHead();

    protected void createBody() {
        // configure TransformGroup and PrimitiveCylinder .
        body = new PrimitiveCylinder(BODY_RADIUS, BODY_LENGTH);
        body.setCapability(3);
        bodyTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        bodyTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        bodyTrans.addChild(body);

        // Initialize the body entries of the shape and geometry arrays.
        shapes[BODY_BODY] = body.getShape(0);
        // Primitive part 2 is stored as the bottom and part 1 as the top, so the slot order
        // differs from the primitive's part order.
        shapes[BODY_BOTTOM] = body.getShape(2);
        shapes[BODY_TOP] = body.getShape(1);
        geometries[BODY_BODY] = shapes[BODY_BODY].getGeometry();
        geometries[BODY_BOTTOM] = shapes[BODY_BOTTOM].getGeometry();
        geometries[BODY_TOP] = shapes[BODY_TOP].getGeometry();

        // configure AbstractArrow3D.
        addChild(bodyTrans);
    }

    protected void createParts() {
        // Three body slots plus the head's; a head of 2 shapes gives arrays of length 5.
        int partsCount = 3 + getHeadShapeCount();
        shapes = new Shape3D[partsCount];
        geometries = new Geometry[partsCount];

        // Both arrays must exist before either create call, because each call writes into them;
        // the head is created and added as a child before the body.
        createHead();
        createBody();
    }

    protected void setSize() {
        float length = parameter.getLength();
        float headLength = parameter.getHeadLength();
        float headRadius = parameter.getHeadRadius();
        float bodyLength = parameter.getBodyLength();
        float bodyRadius = parameter.getBodyRadius();

        // Needs createParts to have run first, because subclass transformHead methods write to the
        // head's TransformGroup.
        transformHead(length, headLength, headRadius);
        transformBody(length, bodyLength, bodyRadius);
    }

    protected void transformBody(float totalLength, float length, float radius) {
        // The reset is needed because transform still holds whatever transformHead set just
        // before.
        transform.setIdentity();
        vector.set(radius, length, radius);
        transform.setScale(vector);
        // Shifts the body down by half the length it does not use: with a total of 10 and a body
        // of 7 the shift is -1.5, while the subclasses shift a head of 3 by +3.5.
        float move = -(totalLength - length) / 2f;
        vector.set(0, move, 0);
        transform.setTranslation(vector);
        try {
            bodyTrans.setTransform(transform);
        } catch (Exception x) {
            System.err.println("\nEXCEPTION : " + x.getClass());
            System.err
                    .println("  Possible reason : An action without valid upstream or downstream object.");
            System.err.println("  Lines below are information for debugging purpose :");
            System.err.println("    totalLength : " + totalLength);
            System.err.println("    length : " + length);
            System.err.println("    radius : " + radius);
        }
    }

    public void parameterChanged(ModelParameterEvent e) {
        setSize();
    }

    public void eventFired(Event e) {
        // Every Event is cast, so any other event type throws ClassCastException.
        parameterChanged((ModelParameterEvent) e);
    }

    public AbstractArrow3D(ArrowParameter param) {
        if (param == null) {
            param = getDefaultParameter();
        }

        // Later changes go through this clone, which is the object this arrow listens to.
        parameter = (ArrowParameter) param.createClone();
        parameter.addModelParameterListener(this);

        createParts();
        setSize();
    }

    public boolean setParameter(ModelParameter param) {
        // Copies the values into the private clone and returns true in every case.
        this.parameter.copyFrom(param);
        return true;
    }
}
