/*
 * Maps each ModelType constant to a small creator object that builds a fresh parameter of the
 * matching shape, so callers can get a default parameter from a type alone. The table is filled
 * once in the static initializer; create looks the type up and turns a missing entry into an
 * IllegalArgumentException that names the type.
 */
package cgc.cutenet.graphic;

import java.util.HashMap;

public class ModelParameterFactory {
    /**
     * Each create call returns a new object, so callers never share parameter instances.
     */
    protected static interface ModelParameterCreator {
        public ModelParameter create();
    };
    protected static class SphereParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new SphereParameter();
        }
    };
    protected static class CylinderParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new CylinderParameter();
        }
    };
    protected static class ConeParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new ConeParameter();
        }
    };
    protected static class BoxParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new BoxParameter();
        }
    };
    protected static class TextParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new TextParameter();
        }
    };
    protected static class EllipsoidParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new EllipsoidParameter();
        }
    };
    protected static class ConeArrowParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new ConeArrowParameter();
        }
    };
    protected static class DiskArrowParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new DiskArrowParameter();
        }
    };
    protected static class BluntArrowParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new BluntArrowParameter();
        }
    };
    protected static class OvalArrowParameterCreator
        implements ModelParameterCreator {
        public ModelParameter create() {
            return new OvalArrowParameter();
        }
    };

    /**
     * Keyed by ModelType objects; ModelType does not override equals or hashCode, so lookup is by
     * identity and only the shared constants match.
     */
    protected static HashMap creators = new HashMap(10);

    static {
        // Ten entries, one for each constant ModelType defines; a new model type needs an entry
        // here or create rejects it.
        creators.put(ModelType.sphere, new SphereParameterCreator());
        creators.put(ModelType.cylinder, new CylinderParameterCreator());
        creators.put(ModelType.cone, new ConeParameterCreator());
        creators.put(ModelType.ellipsoid, new EllipsoidParameterCreator());
        creators.put(ModelType.box, new BoxParameterCreator());
        creators.put(ModelType.text, new TextParameterCreator());
        creators.put(ModelType.conearrow, new ConeArrowParameterCreator());
        creators.put(ModelType.diskarrow, new DiskArrowParameterCreator());
        creators.put(ModelType.bluntarrow, new BluntArrowParameterCreator());
        creators.put(ModelType.ovalarrow, new OvalArrowParameterCreator());
    }

    /**
     * creates default(empty) ModelParameter that matches to the passed ModelType.
     */
    public static ModelParameter create(ModelType type)
        throws IllegalArgumentException {
        try {
            // An unregistered type makes get return null, and the NullPointerException from
            // calling create on it is caught below.
            ModelParameterCreator creator = (ModelParameterCreator)creators.get(type);
            return creator.create();
        }catch(NullPointerException ex1) {
            throw new IllegalArgumentException("unknown model type ("
                                               + type.getName() + ").");
        }
    }
}
