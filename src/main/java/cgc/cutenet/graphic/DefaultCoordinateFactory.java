/*
 * Builds the default Coordinate for an Instance. A static block creates one CoordinateTemplate for
 * each entity class and each action-result class, keyed by Class objects loaded by name.
 * createCoordinate picks a template, first from an action's result classes and then by walking up
 * the entity's class hierarchy. It then builds a group coordinate (recursing into the complex's
 * components), an action coordinate or a plain coordinate. Plain coordinates also take the
 * preferred model types and, for text models, the instance's id name.
 */
package cgc.cutenet.graphic;

import cgc.cutenet.Preferences;
import cgc.cutenet.entity.Action;
import cgc.cutenet.entity.Entity;
import cgc.cutenet.entity.Result;
import cgc.cutenet.entity.ResultList;

import java.awt.Font;
import java.util.Hashtable;
import java.util.Iterator;

public class DefaultCoordinateFactory implements CoordinateFactory {

    //-------------------------------------------------------------------------
    // class (static) part
    //-------------------------------------------------------------------------

    /**
     * An instance of Hashtable to keep default
     * CoordinateTemplate instances for each Entity class.
     */
    final static Hashtable coordinateForEntityClass;

    /**
     * An instance of Hashtable to keep default
     * CoordinateTemplate instances for each Action's Result classes.
     */
    final static Hashtable coordinateForActionResult;

    /**
     * These start null, so each conditional in the static block takes its loading branch.
     * entityClass is loaded lazily the first time a lookup runs.
     */
    static Class proteinClass;
    static Class smallMoleculeClass;
    static Class geneClass;
    static Class complexClass;
    static Class effectClass;
    static Class actionClass;
    static Class activateClass;
    static Class inactivateClass;
    static Class undirectedClass;
    static Class passSignalClass;
    static Class entityClass;

    static {
        // The casts below rely on setModelType having given each template a parameter of the
        // matching class. Gene gets an ellipsoid parameter set to 1.5, 0.75, 0.75, complex gets a
        // box parameter of 0.35 on each axis, and effect gets a text model with bold italic style,
        // scaled by 1.5.
        CoordinateTemplate protein      = new CoordinateTemplate();
        protein.setModelType ( ModelType.sphere );
        CoordinateTemplate smallmolecule        = new CoordinateTemplate();
        smallmolecule.setModelType ( ModelType.sphere );
        smallmolecule.setScale ( 0.75 );
        CoordinateTemplate gene         = new CoordinateTemplate();
        gene.setModelType ( ModelType.ellipsoid );
        ((EllipsoidParameter)(gene.getModelParameter())).set ( 1.5, 0.75, 0.75 );
        CoordinateTemplate complex      = new CoordinateTemplate();
        complex.setModelType ( ModelType.box );
        ((BoxParameter)(complex.getModelParameter())).set ( 0.35f, 0.35f, 0.35f );
        complex.setColor(new Double3(0.5,1.0,0.5));
        CoordinateTemplate effect       = new CoordinateTemplate();
        effect.setScale ( 1.5 );
        effect.setModelType ( ModelType.text );
        ((TextParameter)(effect.getModelParameter())).setColor ( new Double3( 1.0, 0.5, 0.5));
        ((TextParameter)(effect.getModelParameter())).setFontStyle ( Font.BOLD | Font.ITALIC );
        CoordinateTemplate action      = new CoordinateTemplate();
        action.setModel ( ModelType.ovalarrow, new OvalArrowParameter() );
        // Lookups use the exact Class key; matching subclasses is left to the hierarchy walk in
        // the getters.
        coordinateForEntityClass = new Hashtable();
        coordinateForEntityClass.put( (proteinClass != null) ? proteinClass : (proteinClass = loadClass("cgc.cutenet.entity.Protein")), protein);
        coordinateForEntityClass.put( (smallMoleculeClass!= null) ? smallMoleculeClass : (smallMoleculeClass = loadClass("cgc.cutenet.entity.SmallMolecule")), smallmolecule);
        coordinateForEntityClass.put( (geneClass!= null) ? geneClass : (geneClass = loadClass("cgc.cutenet.entity.Gene")), gene);
        coordinateForEntityClass.put( (complexClass != null) ? complexClass : (complexClass= loadClass("cgc.cutenet.entity.Complex")), complex);
        coordinateForEntityClass.put( (effectClass != null) ? effectClass : (effectClass = loadClass("cgc.cutenet.entity.Effect")), effect);
        coordinateForEntityClass.put( (actionClass != null) ? actionClass : (actionClass = loadClass("cgc.cutenet.entity.Action")), action);

        // Default Coordinates for action results.
        CoordinateTemplate activate      = new CoordinateTemplate();
        activate.setModel ( ModelType.conearrow, new ConeArrowParameter() );
        CoordinateTemplate inactivate  = new CoordinateTemplate();
        inactivate.setModel ( ModelType.diskarrow, new DiskArrowParameter() );
        CoordinateTemplate passsignal = new CoordinateTemplate();
        passsignal.setModel ( ModelType.ovalarrow, new OvalArrowParameter() );
        CoordinateTemplate undirected    = new CoordinateTemplate();
        undirected.setModel ( ModelType.bluntarrow, new BluntArrowParameter() );
        // Activate maps to a cone arrow, Inactivate to a disk arrow, PassSignal to an oval arrow
        // and Undirected to a blunt arrow.
        coordinateForActionResult = new Hashtable();
        coordinateForActionResult.put( (activateClass == null) ? (activateClass = loadClass("cgc.cutenet.entity.Activate")) : activateClass, activate);
        coordinateForActionResult.put( (inactivateClass == null) ? (inactivateClass = loadClass("cgc.cutenet.entity.Inactivate")) : inactivateClass, inactivate);
        coordinateForActionResult.put( (undirectedClass == null) ? (undirectedClass = loadClass("cgc.cutenet.entity.Undirected")) : undirectedClass, undirected);
        coordinateForActionResult.put( (passSignalClass == null) ? (passSignalClass = loadClass("cgc.cutenet.entity.PassSignal")) : passSignalClass, passsignal);
   }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so a missing
     * class during the static block makes this class fail to initialize.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Tries the type and then each superclass in turn, stopping at the first hit or on reaching
     * Entity, which is never looked up itself. Example: a subclass of Protein with no entry
     * misses, moves up to Protein and gets the protein template. Passing Entity itself returns
     * null at once. The type is expected to be Entity or one of its subclasses.
     */
    public static CoordinateTemplate getDefaultCoordinateForEntityClass(Class type)
    {
        CoordinateTemplate template = null;

        while (type != ((entityClass != null) ? entityClass : (entityClass = loadClass("cgc.cutenet.entity.Entity"))) && template == null)
        {
            template = (CoordinateTemplate)
                coordinateForEntityClass.get(type);
            type = type.getSuperclass();
        }

        return template;
    }

    /**
     * A null entity gives null instead of a lookup.
     */
    public static CoordinateTemplate
        getDefaultCoordinateForEntityClass(Entity entity)
    {
        if (entity != null)
            return getDefaultCoordinateForEntityClass(entity.getClass());

        return null;
    }

    /**
     * Walks the result-class table the same way, also stopping at Entity.
     */
    public static CoordinateTemplate
        getDefaultCoordinateForActionResult(Class type)
    {
        CoordinateTemplate template = null;

        while (type != ((entityClass != null) ? entityClass : (entityClass = loadClass("cgc.cutenet.entity.Entity"))) && template == null)
        {
            template = (CoordinateTemplate)
                coordinateForActionResult.get(type);
            type = type.getSuperclass();
        }

        return template;
    }

    /**
     * Tries the results in list order and returns the first that has a template. An empty list or
     * no match gives null.
     */
    public static CoordinateTemplate
        getDefaultCoordinateForActionResult(Action action)
    {
        if (action != null)
        {
            CoordinateTemplate template = null;

            ResultList results = action.getResultList();
            
            for (Iterator i = results.iterator();
                 i.hasNext() && template == null;)
            {
                Result result = (Result) i.next();
                template = 
                    getDefaultCoordinateForActionResult(result.getClass());
            }

            return template;

        }

        return null;
    }

    //-------------------------------------------------------------------------
    // instance part
    //-------------------------------------------------------------------------

    protected Coordinate createDefaultCoordinate(CoordinateTemplate template,
                                                 Instance instance)
    {
        // With a null template the coordinate keeps Coordinate's own defaults.
        Coordinate coord = new Coordinate();
        if (template != null)
            template.copyTo(coord);

        // Proteins and small molecules take the model types chosen in the preferences.
        Entity entity = (instance != null) ? instance.getEntity() : null;
        // isInstance is false for null, so a null instance skips the preference. setModelType is
        // called only when the preferred type differs from the template's, so a matching template
        // keeps its cloned parameter.
        ModelType preferred = proteinClass.isInstance(entity) ? Preferences.model.getDefaultProteinModelType()
            : smallMoleculeClass.isInstance(entity) ? Preferences.model.getDefaultSmallMoleculeModelType() : null;
        if (preferred != null && preferred != coord.getModelType())
            coord.setModelType(preferred);

        // The instance is set after copyTo, so it replaces any instance the template supplied.
        coord.setInstance(instance);

        return coord;
    }

    protected Coordinate createActionCoordinate(CoordinateTemplate template,
                                                 ActionInstance instance)
    {
        // Action coordinates take only the template; no preference is applied here.
        ActionCoordinate coord = new ActionCoordinate();
        if (template != null)
            template.copyTo(coord);

        coord.setInstance(instance);

        return coord;
    }

    protected Coordinate createGroupCoordinate(CoordinateTemplate template,
                                               ComplexInstance instance)
    {
        GroupCoordinate coord = new GroupCoordinate();
        if (template != null)
            template.copyTo(coord);

        coord.setInstance(instance);

        // Each component goes back through createCoordinate, so components that are themselves
        // complexes become nested group coordinates.
        if (instance != null)
        {
            Instance[] components = instance.getAllComponents();
            for (int i = 0; i < components.length; i++)
            {
                Coordinate compCoord = createCoordinate(components[i]);
                coord.addSubCoordinate(compCoord);
            }
        }

        return coord;
    }

    /**
     * A null instance is reported on stderr and still processed, with a null entity and so a null
     * template.
     */
    public Coordinate createCoordinate(Instance instance)
    {
        Entity entity = null;
        if (instance != null)
            entity = instance.getEntity();
        else
            System.err.println("DefaultCoordinateFactory: given instance is null.");

        CoordinateTemplate template = null;

        // For an action the result classes are tried first; if none has a template, the
        // entity-class table below supplies the oval arrow template registered for Action.
        if (template == null && entity instanceof Action)
            template = getDefaultCoordinateForActionResult((Action)entity);

        if (template == null)
            template = getDefaultCoordinateForEntityClass(entity);

        // Group and action coordinates return here and skip the preference and text steps below.
        if (instance instanceof ComplexInstance)
            return createGroupCoordinate(template, (ComplexInstance)instance);
        else if (instance instanceof ActionInstance)
            return createActionCoordinate(template, (ActionInstance)instance);

        Coordinate coord = createDefaultCoordinate(template, instance);

        // Example: an Effect instance gets the effect template, whose model type is text, so its
        // text becomes the instance's id name.
        if (coord.getModelType() == ModelType.text)
        {
            ((TextParameter) coord.getModelParameter()).setText(instance.getIdName());
        }

        return coord;
    }

}
