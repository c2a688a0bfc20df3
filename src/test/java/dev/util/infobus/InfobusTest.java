/*
 * Checks Infobus, a bus fetched by name that delivers items to listeners registered for the item's
 * class. It records which source last reported each item and keeps items of each class available
 * until they are revoked. Each test uses its own bus name, so items and listeners from one test do
 * not reach another.
 */
package dev.util.infobus;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class InfobusTest {

	static class Recorder implements InfobusListener {
		final List events = new ArrayList();

		public void itemAvailable(Object src, Object item) {
			events.add("available " + item + " from " + src);
		}

		public void itemChanged(Object src, Object item) {
			events.add("changed " + item + " from " + src);
		}

		public void itemRevoked(Object src, Object item) {
			events.add("revoked " + item + " from " + src);
		}
	}

	@Test
	public void deliversItemsToListenersOfTheirClass() {
		Infobus bus = Infobus.getInstance("deliver");
		// The same name returns the same bus instance.
		assertSame(bus, Infobus.getInstance("deliver"));
		Recorder strings = new Recorder();
		Recorder numbers = new Recorder();
		bus.addInfobusListener(String.class, strings);
		bus.addInfobusListener(Integer.class, numbers);
		bus.itemAvailable("model", "item");
		bus.itemChanged("view", "item");
		// The source reported for an item is the one that announced it last, here "view" after the
		// change.
		assertEquals("view", bus.getSource("item"));
		assertEquals(Arrays.asList("item"), bus.getAvailableItems(String.class));
		bus.itemRevoked("view", "item");
		// Once the only String item is revoked, the lookup returns null rather than an empty list.
		assertNull(bus.getAvailableItems(String.class));
		assertEquals(Arrays.asList("available item from model", "changed item from view", "revoked item from view"), strings.events);
		// The Integer listener hears nothing, because every item here is a String.
		assertTrue(numbers.events.isEmpty());
	}

	@Test
	public void replaysAvailableItemsToALateListener() {
		Infobus bus = Infobus.getInstance("replay");
		bus.itemAvailable("model", "first");
		Recorder late = new Recorder();
		bus.addInfobusListener(String.class, late);
		// Registering alone delivers nothing; this call replays the items already available,
		// yielding exactly one event.
		bus.notifyAboutAvailables(String.class);
		assertEquals(Arrays.asList("available first from model"), late.events);
	}

	@Test
	public void removingAnotherListenerKeepsTheRegisteredOne() {
		Infobus bus = Infobus.getInstance("remove");
		Recorder registered = new Recorder();
		bus.addInfobusListener(String.class, registered);
		// Removing a listener that was never registered leaves the registered one in place.
		bus.removeInfobusListener(String.class, new Recorder());
		bus.itemAvailable("model", "kept");
		assertEquals(1, registered.events.size());
		bus.removeInfobusListener(String.class, registered);
		// After its removal, the recorder receives no further items, so its count stays at 1.
		bus.itemAvailable("model", "gone");
		assertEquals(1, registered.events.size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullItemIsRefused() {
		// The default bus rejects a null item with IllegalArgumentException.
		Infobus.getInstance().itemAvailable(this, null);
	}
}
