package cgc.cutenet.graphic;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Model type class
 */
public class ModelType {
	// model name
	public static final String		SPHERE = "sphere";
	public static final String		CYLINDER = "cylinder";
	public static final String		BOX = "box";
	public static final String		CONE = "cone";
	public static final String		DISKARROW = "disk arrow";
	public static final String		CONEARROW = "cone arrow";
	public static final String		BLUNTARROW = "blunt arrow";
	public static final String      OVALARROW = "oval arrow";
	public static final String		ELLIPSOID = "ellipsoid";
	public static final String		TEXT = "text";

	// dictionary to convert name to instance.
	// contents are consistent with contents of names and types.
	static Map dict = new HashMap();
	// types and names stores the types and names in same order.
	static Vector types = new Vector(10);
	static Vector names = new Vector(10);

	// fresh model type instance.
	public static final ModelType	sphere = new ModelType(SPHERE);
	public static final ModelType	cylinder = new ModelType(CYLINDER);
	public static final ModelType box = new ModelType(BOX);
	public static final ModelType cone = new ModelType(CONE);
	public static final ModelType diskarrow = new ModelType(DISKARROW);
	public static final ModelType conearrow = new ModelType(CONEARROW);
	public static final ModelType bluntarrow = new ModelType(BLUNTARROW);
	public static final ModelType ovalarrow = new ModelType(OVALARROW);
	public static final ModelType ellipsoid = new ModelType(ELLIPSOID); 
	public static final ModelType text = new ModelType(TEXT);
	
	/**
	 * Mutable and shared by all callers; it starts as one of the constants above.
	 */
	public static ModelType defaultType = sphere;

	/**
	 * register. call automatically by constructer.
	 */
	protected static void register(ModelType type) {
		types.add(type);
		names.add(type.name);
		dict.put(type.name, type);
	}

	/**
	 * get ModelType instance by name.
	 * if fail to find instance, returns null.
	 */
	public static ModelType ofName(String name) {
		// Names must match exactly, e.g. "disk arrow" with its space.
		return (ModelType)dict.get(name);
	}

	/**
	 * get array of names
	 */
	public static String[] getNames() {
		String[] array = new String[names.size()];
		names.toArray(array);
		return array;
	}

	/**
	 * get ModelType array.
	 */
	public static ModelType[] getTypes() {
		ModelType[] array = new ModelType[types.size()];
		types.toArray(array);
		return array;
	}

	private final String name;

	/**
	 * Every new instance, including one made by a subclass, is registered at once. Two instances
	 * with the same name both go into types and names, but dict keeps only the later one.
	 */
	protected ModelType(String name) {
		this.name = name;
		register(this);
	}
    
	/**
	 * get name.
	 */
	public String getName() {
		return name;
	}
	public String toString() {
		return name;
	}
}
