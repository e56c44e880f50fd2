/*
 * Adds three names, one repeated, to a NameList and clears it, checking the contents, the
 * preferred name and the actions its listener records.
 */
package cgc.cutenet.util;

import static org.junit.Assert.*;

import cgc.cutenet.entity.NameList;
import cgc.cutenet.entity.event.NamedEntityEvent;
import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.event.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ImmutableListTest {

	@Test
	public void subclassOverridingAddAndRemoveIsWritable() {
		NameList names = new NameList();
		final List<Integer> actions = new ArrayList<Integer>();
		names.addNamedEntityListener(new NamedEntityListener() {
			public void nameChanged(NamedEntityEvent e) {
				actions.add(e.getAction());
			}
			public void eventFired(Event e) {
				nameChanged((NamedEntityEvent) e);
			}
		});
		// addAll and clear go through the overridden add and remove
		assertTrue(names.addAll(Arrays.asList("p53", "TP53", "p53")));
		assertEquals(Arrays.asList("p53", "TP53"), names);
		assertEquals("p53", names.getPreferredName());
		names.clear();
		assertTrue(names.isEmpty());
		// Only two names are stored, so four events: action 0 twice while filling, action 1 twice
		// from clear; the repeated p53 records nothing.
		assertEquals(Arrays.asList(0, 0, 1, 1), actions);
	}
}
