package cgc.cutenet;

import static org.junit.Assert.*;

import cgc.cutenet.graphic.Caption;
import cgc.cutenet.graphic.CoordinateTemplate;
import cgc.cutenet.graphic.Double3;
import cgc.cutenet.graphic.ModelType;
import cgc.cutenet.graphic.ViewCoordinate;
import cgc.cutenet.graphic.ViewProjectionPolicy;
import cgc.cutenet.graphic.WindowResizingPolicy;

import org.junit.After;
import org.junit.Test;

public class PreferencesTest {

	final Double3 modelColor = Preferences.model.getDefaultColor(new Double3());
	final ModelType modelType = Preferences.model.getDefaultModelType();
	final Double3 captionColor = Preferences.caption.getDefaultColor(new Double3());
	final int captionSize = Preferences.caption.getDefaultFontSize();
	final ViewProjectionPolicy projection = Preferences.view.getDefaultProjectionPolicy();
	final WindowResizingPolicy resizing = Preferences.view.getDefaultResizingPolicy();

	@After
	public void restore() {
		Preferences.model.setDefaultColor(modelColor);
		Preferences.model.setDefaultModelType(modelType);
		Preferences.caption.setDefaultColor(captionColor);
		Preferences.caption.setDefaultFontSize(captionSize);
		Preferences.view.setDefaultProjectionPolicy(projection);
		Preferences.view.setDefaultResizingPolicy(resizing);
	}

	@Test
	public void changedDefaultsReachNewlyCreatedObjectsOnly() {
		CoordinateTemplate before = new CoordinateTemplate();
		Double3 red = new Double3(1, 0, 0);
		Preferences.model.setDefaultColor(red);
		Preferences.model.setDefaultModelType(ModelType.box);
		Preferences.caption.setDefaultColor(new Double3(0, 0, 1));
		Preferences.caption.setDefaultFontSize(24);
		Preferences.view.setDefaultProjectionPolicy(ViewProjectionPolicy.perspective);
		Preferences.view.setDefaultResizingPolicy(WindowResizingPolicy.physical);

		CoordinateTemplate coord = new CoordinateTemplate();
		assertEquals(red, coord.getColor(new Double3()));
		assertSame(ModelType.box, coord.getModelType());
		assertEquals(modelColor, before.getColor(new Double3()));
		assertSame(modelType, before.getModelType());

		Caption caption = new Caption();
		assertEquals(new Double3(0, 0, 1), caption.getColor(new Double3()));
		assertEquals(24, caption.getFontSize());

		ViewCoordinate view = new ViewCoordinate();
		assertSame(ViewProjectionPolicy.perspective, view.getProjectionPolicy());
		assertSame(WindowResizingPolicy.physical, view.getResizingPolicy());
	}

	@Test
	public void eachCoordinateOwnsItsColor() {
		Double3 d = Preferences.model.getDefaultColor(new Double3());
		CoordinateTemplate a = new CoordinateTemplate();
		CoordinateTemplate b = new CoordinateTemplate();
		a.setColor(new Double3(0, 1, 0));
		assertEquals(d, b.getColor(new Double3()));
		assertEquals(d, Preferences.model.getDefaultColor(new Double3()));
	}
}
