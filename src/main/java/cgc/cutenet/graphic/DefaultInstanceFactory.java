/*
 * Creates the Instance that represents an entity. Actions get an ActionInstance, complexes get a
 * ComplexInstance, and every other entity gets a plain Instance. A ComplexInstance also has its
 * linked instances built by a link manager and is registered as a listener on the complex. Every
 * new instance then receives its own copy of the entity's state when the entity is stateful.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Complex;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.State;
import cgc.cutenet.entity.StatefulEntity;

public class DefaultInstanceFactory {

    public Instance create(Entity entity) {

        Instance instance = null;

        // Action is tested before Complex, so an entity that is both becomes an ActionInstance.
        if (entity instanceof Action)
            instance = new ActionInstance((Action)entity);
        else if (entity instanceof Complex)
        {
            Complex c = (Complex)entity;
            instance = new ComplexInstance(c);
            ComplexInstance i = (ComplexInstance)instance;
            ComplexInstanceLinkManager linkManager =
                new ComplexInstanceLinkManager(i);
            // The linked instances are created before the instance starts listening to the
            // complex.
            linkManager.createAllLinkedInstances();
            c.addComplexListener(i);
        }
        else
            instance = new Instance(entity);

        copyState(instance);

        return instance;
    }

    /**
     * An instance of a stateful entity starts with a state of its own, copied from the
     * entity's, so editing it changes that instance only.
     */
    public static void copyState(Instance instance) {
        Entity entity = instance.getEntity();
        if (entity instanceof StatefulEntity) {
            State from = ((StatefulEntity)entity).getState();
            try {
                // Requires a no-argument constructor on the state's runtime class. Any exception
                // is printed, and the instance is then left without a copied state.
                State state = (State)from.getClass().newInstance();
                state.copyFrom(from);
                instance.setState(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
