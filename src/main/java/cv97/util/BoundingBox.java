/*
 * Tracks an axis-aligned 3D box as a center and per-axis half-extent, growing it one point at a
 * time. addPoint reads the current corners, widens them to cover the point and stores them back
 * through set. A negative extent on any axis marks the box as empty; clear sets every axis to -1.
 */
package cv97.util;

public class BoundingBox {

    /**
     * Midpoint of the box on each axis.
     */
    private float[] mCenter = new float[3];
    /**
     * Half the box width per axis: max = center + size, min = center - size.
     */
    private float[] mSize = new float[3];

    public BoundingBox() {
        clear();
    }

    public void addPoint(float x, float y, float z) {

        float[] point = new float[3];
        point[0] = x; point[1] = y; point[2] = z;
        addPoint(point);

        return;
    }

    public void addPoint(float[] point) {

        float[] min = new float[3];
        float[] max = new float[3];

        getMinPosition(min);
        getMaxPosition(max);

        for (int i=0; i<3; i++) {
            if (point[i] < min[i]) {
                min[i] = point[i];
            }
            if (max[i] < point[i]) {
                max[i] = point[i];
            }
        }

        set(min, max);

        return;
    }

    public void clear() {
        for (int i=0; i<3; i++) {
            mCenter[i] = 0.0f;
            mSize[i] = -1.0f;
        }
        return;
    }

    public float[] getCenter() {
        float[] center = new float[3];
        getCenter(center);
        return center;
    }

    public void getCenter(float[] center) {
        for (int i=0; i<3; i++) {
            center[i] = mCenter[i];
        }
        return;
    }

    public void getMaxPosition(float[] max) {
        // a negative size marks an empty box; a zero size is a single point
        if (0.0f <= mSize[0]
         && 0.0f <= mSize[1]
         && 0.0f <= mSize[2]) {
            for (int i=0; i<3; i++) {
                max[i] = mCenter[i] + mSize[i];
            }
        } else {
            for (int i=0; i<3; i++) {
                max[i] = -Float.MAX_VALUE;
            }
        }
        return;
    }

    public void getMinPosition(float[] min) {
        // a negative size marks an empty box; a zero size is a single point
        if (0.0f <= mSize[0]
         && 0.0f <= mSize[1]
         && 0.0f <= mSize[2]) {
            for (int i=0; i<3; i++) {
                min[i] = mCenter[i] - mSize[i];
            }
        } else {
            for (int i=0; i<3; i++) {
                min[i] = Float.MAX_VALUE;
            }
        }
        return;
    }

    public float[] getSize() {
        float[] size = new float[3];
        getSize(size);
        return size;
    }

    public void getSize(float[] size) {
        for (int i=0; i<3; i++) {
            size[i] = mSize[i];
        }
        return;
    }

    public void set(float[] min, float[] max) {
        for (int i=0; i<3; i++) {
            mCenter[i] = 0.5f*(min[i]+max[i]);
            // The absolute value keeps the half-extent non-negative even if min and max are passed
            // in swapped order.
            mSize[i] = Math.abs(max[i]-mCenter[i]);
        }
        return;
    }

    public void setCenter(float x, float y, float z) {
        mCenter[0] = x;
        mCenter[1] = y;
        mCenter[2] = z;
        return;
    }

    public void setCenter(float[] center) {
        for (int i=0; i<3; i++) {
            mCenter[i] = center[i];
        }
        return;
    }

    public void setSize(float x, float y, float z) {
        mSize[0] = x;
        mSize[1] = y;
        mSize[2] = z;
        return;
    }

    /**
     * A negative component makes getMinPosition and getMaxPosition treat the whole box as empty.
     */
    public void setSize(float[] size) {
        for (int i=0; i<3; i++) {
            mSize[i] = size[i];
        }
        return;
    }
}
