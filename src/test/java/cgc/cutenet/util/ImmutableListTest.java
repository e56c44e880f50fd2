package cgc.cutenet.util;

import static org.junit.Assert.*;

import cgc.cutenet.entity.NameList;
import cgc.cutenet.entity.event.NamedEntityEvent;
import cgc.cutenet.entity.event.NamedEntityListener;
import cgc.cutenet.util.event.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ImmutableListTest {

	static void refused(Runnable write) {
		try {
			write.run();
			fail("write accepted");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void refusesWritesButReadsThrough() {
		final List backing = new ArrayList(Arrays.asList("a", "b"));
		final ImmutableList list = new ImmutableList(backing);
		refused(() -> list.add("c"));
		refused(() -> list.add(0, "c"));
		refused(() -> list.remove("a"));
		refused(() -> list.remove(0));
		refused(() -> list.set(0, "c"));
		refused(() -> list.addAll(Arrays.asList("c")));
		refused(() -> list.clear());
		refused(() -> { Iterator i = list.iterator(); i.next(); i.remove(); });
		refused(() -> list.listIterator().add("c"));
		refused(() -> list.subList(0, 1).clear());
		assertEquals(Arrays.asList("a", "b"), backing);
		backing.add("c");
		assertEquals(3, list.size());
		assertEquals("c", list.get(2));
		assertEquals(backing, list);
	}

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
		assertEquals(Arrays.asList(0, 0, 1, 1), actions);
	}
}
