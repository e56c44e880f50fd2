/*
 * Builds the caption for an instance. The text is the entity's preferred name when the entity is a
 * NamedEntity, otherwise its entity name. Captions of action instances start hidden; all others
 * start visible.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.NamedEntity;

public class DefaultCaptionFactory {
    public DefaultCaptionFactory() {}

    public Caption create(Instance instance)
    {
        Caption c = new Caption();

        Entity  entity = instance.getEntity();

        String  text;

        if (entity instanceof NamedEntity)
            text = ((NamedEntity)entity).getPreferredName();
        else
            text = entity.getEntityName();

        c.setText(text);

        if (instance instanceof ActionInstance)
            c.setVisible(false);
        else
            c.setVisible(true);

        return c;
    }
}
