/*
 * Holds an object's position, rotation and scale, and tells SceneCoordinateListeners which
 * attribute changed whenever a setter runs. With a TransformFeedback attached, the plain getters
 * first refresh the stored value from it, while the getNew variants return the value as last
 * stored without consulting feedback. Values go out by copying into the caller's object, so
 * callers never hold the internal fields.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.graphic.event.SceneCoordinateEvent;
import cgc.cutenet.graphic.event.SceneCoordinateEventSource;
import cgc.cutenet.graphic.event.SceneCoordinateListener;
import cgc.cutenet.util.event.EventSourceImpl;

public class SceneCoordinate implements SceneCoordinateEventSource {
    protected final Double1 scale = new Double1();
    protected final Double3 position = new Double3();
    protected final Double4 rotation = new Double4();
    protected EventSourceImpl eventSource = new EventSourceImpl();

    /**
     * Null means no feedback source; the stored values are then returned as last set.
     */
    protected TransformFeedback feedback = null;

    public SceneCoordinate() {
    }

    public Double3 getNewPosition(Double3 d3) {
        return d3.copyFrom(position);
    }

    public Double3 getPosition(Double3 d3) {
        // Overwrites the stored position from feedback without firing an event, so listeners are
        // not told about feedback-driven changes.
        if (feedback != null) {
            feedback.getPosition(position);
        }
        return d3.copyFrom(position);
    }

    public void setPosition(Double3 d3) {
        // Fires even when the new value equals the old one; copyFrom compares first to avoid that.
        position.copyFrom(d3);
        //fires event
        fireEvent(SceneCoordinateEvent.POSITION);
    }

    public void setPosition(double x, double y, double z) {
        position.set(x, y, z);
        //fires event
        fireEvent(SceneCoordinateEvent.POSITION);
    }

    public Double4 getNewRotation(Double4 d4) {
        return d4.copyFrom(rotation);
    }

    public Double4 getRotation(Double4 d4) {
        if (feedback != null) {
            feedback.getRotation(rotation);
        }
        return d4.copyFrom(rotation);
    }

    public void setRotation(Double4 d4) {
        rotation.copyFrom(d4);
        //fires event
        fireEvent(SceneCoordinateEvent.ROTATION);
    }

    public void setRotation(double x, double y, double z, double w) {
        rotation.set(x, y, z, w);
        //fires event
        fireEvent(SceneCoordinateEvent.ROTATION);
    }

    /**
     * Scale is kept as the single x component of a Double1.
     */
    public double getNewScale() {
        return scale.x;
    }

    public Double1 getNewScale(Double1 d1) {
        return d1.copyFrom(scale);
    }

    public double getScale() {
        if (feedback != null) {
            feedback.getScale(scale);
        }
        return scale.x;
    }

    public Double1 getScale(Double1 d1) {
        if (feedback != null) {
            feedback.getScale(scale);
        }
        return d1.copyFrom(scale);
    }

    public void setScale(double scale) {
        this.scale.x = scale;

        //fires event
        fireEvent(SceneCoordinateEvent.SCALE);
    }
    public void setScale(Double1 d1) {
        scale.copyFrom(d1);
        //fires event
        fireEvent(SceneCoordinateEvent.SCALE);
    }
    public SceneCoordinate copyFrom(SceneCoordinate from) {
        // Each attribute is assigned only when it differs, so copying an identical coordinate
        // fires nothing and copying one with only a new rotation fires a single ROTATION event.
        if (!position.equals(from.position)) {
            setPosition(from.position);
        }
        if (!rotation.equals(from.rotation)) {
            setRotation(from.rotation);
        }
        if (!scale.equals(from.scale)) {
            setScale(from.scale);
        }
        return this;
    }

    public void setTransformFeedback(TransformFeedback feedback) {
        this.feedback = feedback;
    }

    protected void fireEvent(int attribute) {
        eventSource.fireEvent(new SceneCoordinateEvent(this, attribute));
    }

    public void addSceneCoordinateListener(SceneCoordinateListener l) {
        eventSource.addEventListener(l);
    }
    public void removeSceneCoordinateListener(SceneCoordinateListener l) {
        eventSource.removeEventListener(l);
    }
    public void removeAllSceneCoordinateListeners() {
        eventSource.removeAllEventListeners();
    }
}
