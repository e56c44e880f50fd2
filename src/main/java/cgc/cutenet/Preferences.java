package cgc.cutenet;

import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;
import cgc.cutenet.graphic.WorldType;

/**
 * The user's preferences: defaults for new models, captions, views and worlds.
 * The defaults live in the statics of the classes that use them
 * (ModelType.defaultType, Caption.defaultColor, ...); the getters read them and the setters
 * write them, so a change reaches every object created afterwards.
 * Nothing here loads Coordinate, whose own initialiser reads these preferences.
 */
public class Preferences {

	/**
	 * Defaults of the models of new coordinates.
	 */
	public static class ModelPreferences {
		/**
		 * color of new coordinates; gray, the plain colour a substance returns to in the lite
		 * program, so that white captions show on it and a highlight can brighten it.
		 */
		protected final Double3 defaultColor = new Double3(0.5, 0.5, 0.5);
		/** model types for proteins and small molecules; spheres, as DefaultCoordinateFactory makes them. */
		protected ModelType defaultProteinModelType = ModelType.sphere;
		protected ModelType defaultSmallMoleculeModelType = ModelType.sphere;

		public ModelType getDefaultModelType() {
			return ModelType.defaultType;
		}
		public void setDefaultModelType(ModelType type) {
			ModelType.defaultType = type;
		}

		public ModelType getDefaultProteinModelType() {
			return defaultProteinModelType;
		}
		public void setDefaultProteinModelType(ModelType type) {
			defaultProteinModelType = type;
		}

		public ModelType getDefaultSmallMoleculeModelType() {
			return defaultSmallMoleculeModelType;
		}
		public void setDefaultSmallMoleculeModelType(ModelType type) {
			defaultSmallMoleculeModelType = type;
		}

		/** copies the default color into d3 and returns d3. */
		public Double3 getDefaultColor(Double3 d3) {
			return d3.copyFrom(defaultColor);
		}
		public void setDefaultColor(Double3 d3) {
			defaultColor.copyFrom(d3);
		}
		/** returns a new object holding the default color. */
		public Double3 createDefaultColor() {
			return new Double3(defaultColor);
		}
	}

	/**
	 * Defaults of new captions, kept in Caption's statics.
	 */
	public static class CaptionPreferences {
		public Double3 getDefaultColor(Double3 d3) {
			return d3.copyFrom(Caption.defaultColor);
		}
		public void setDefaultColor(Double3 d3) {
			Caption.defaultColor.copyFrom(d3);
		}

		public int getDefaultFontSize() {
			return Caption.defaultFontSize;
		}
		public void setDefaultFontSize(int size) {
			Caption.defaultFontSize = size;
		}
	}

	/**
	 * Defaults of new view coordinates.
	 */
	public static class ViewPreferences {
		public ViewProjectionPolicy getDefaultProjectionPolicy() {
			return ViewProjectionPolicy.defaultValue;
		}
		public void setDefaultProjectionPolicy(ViewProjectionPolicy policy) {
			ViewProjectionPolicy.defaultValue = policy;
		}

		public WindowResizingPolicy getDefaultResizingPolicy() {
			return WindowResizingPolicy.defaultValue;
		}
		public void setDefaultResizingPolicy(WindowResizingPolicy policy) {
			WindowResizingPolicy.defaultValue = policy;
		}
	}

	/**
	 * Default kind of world.
	 */
	public static class WorldPreferences {
		public WorldType getDefaultWorldType() {
			return WorldType.defaultValue;
		}
		public void setDefaultWorldType(WorldType type) {
			WorldType.defaultValue = type;
		}
	}

	public static final ModelPreferences model = new ModelPreferences();
	public static final CaptionPreferences caption = new CaptionPreferences();
	public static final ViewPreferences view = new ViewPreferences();
	public static final WorldPreferences world = new WorldPreferences();
}
