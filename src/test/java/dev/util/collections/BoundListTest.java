/*
 * Checks BoundList and its hashed and read-only variants. Each change to a BoundList is reported
 * to its container listeners, bulk changes as one event carrying the collection. A HashedBoundList
 * looks elements up by a key from its strategy, keeps the key index current through additions,
 * removals, updateHash and serialization, and offers a read-only view that follows it.
 */
package dev.util.collections;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.junit.Test;

import dev.util.HashedListStrategy;

public class BoundListTest {

	/** records the container events as text */
	static class Recorder implements ContainerListener {
		/**
		 * Each event is stored as "+" or "-" followed by the element or collection text.
		 */
		final List events = new ArrayList();

		public void elementAdded(Object element, Object source) {
			events.add("+" + element);
		}

		public void elementRemoved(Object element, Object source) {
			events.add("-" + element);
		}

		public void elementsAdded(Collection elements, Object source) {
			events.add("+" + elements);
		}

		public void elementsRemoved(Collection elements, Object source) {
			events.add("-" + elements);
		}
	}

	/**
	 * The recorder is attached only after the list is built, so the starting elements produce no
	 * events.
	 */
	private BoundList list(Recorder recorder, String... elements) {
		BoundList list = new BoundList(new ArrayList(Arrays.asList(elements)));
		list.addContainerListener(recorder);
		return list;
	}

	@Test
	public void firesContainerEventsOnChanges() {
		Recorder recorder = new Recorder();
		BoundList list = list(recorder, "a");
		list.add("b");
		list.set(0, "c");
		list.remove("b");
		list.addAll(Arrays.asList("d", "e"));
		list.clear();
		// set reports the old element's removal before the new element's addition; addAll and
		// clear each report one bulk event.
		assertEquals(Arrays.asList("+b", "-a", "+c", "-b", "+[d, e]", "-[c, d, e]"), recorder.events);
		assertTrue(list.isEmpty());
	}

	@Test
	public void retainAllReportsTheRemovedElements() {
		final List vetoed = new ArrayList();
		BoundList list = new BoundList(new ArrayList(Arrays.asList("a", "b", "c"))) {
			// The hook receives the elements about to be removed; since it returns true, the
			// removal goes ahead.
			protected boolean beforeRemoveElements(Collection collection) {
				vetoed.addAll(collection);
				return true;
			}
		};
		Recorder recorder = new Recorder();
		list.addContainerListener(recorder);
		assertTrue(list.retainAll(Collections.singleton("b")));
		assertEquals(Arrays.asList("a", "c"), vetoed);
		// retainAll reports both removed elements in a single bulk event.
		assertEquals(Arrays.asList("-[a, c]"), recorder.events);
	}

	@Test
	public void iteratorRemovesAndSetsTheReturnedElement() {
		Recorder recorder = new Recorder();
		BoundList list = list(recorder, "a", "b", "c");
		ListIterator it = list.listIterator();
		assertEquals("a", it.next());
		assertEquals(1, it.nextIndex());
		it.remove();
		// Removing the element just returned moves the next index back by one.
		assertEquals(0, it.nextIndex());
		assertEquals("b", it.next());
		// set replaces b, the element returned last, firing -b then +x.
		it.set("x");
		// The new element is inserted after x and before c, so the next call to next returns c.
		it.add("y");
		assertEquals("c", it.next());
		it.remove();
		assertFalse(it.hasNext());
		assertEquals(Arrays.asList("x", "y"), new ArrayList(list));
		assertEquals(Arrays.asList("-a", "-b", "+x", "+y", "-c"), recorder.events);
	}

	@Test
	public void hashedListFindsByKeyAndFollowsChanges() {
		// The key is each element's toString, so keys of mutable StringBuffer elements change when
		// their text changes.
		HashedBoundList list = new HashedBoundList(new ArrayList(Arrays.asList(new StringBuffer("a"))), new ToStringKeyStrategy());
		StringBuffer b = new StringBuffer("b");
		list.add(b);
		assertSame(b, list.get("b"));
		// StringBuffer does not override equals, so this match is found through the key "b".
		assertTrue(list.contains(new StringBuffer("b")));
		assertTrue(list.containsAll(Collections.EMPTY_LIST));
		// containsAll is false as soon as one element, here "z", is missing.
		assertFalse(list.containsAll(Arrays.asList("a", "z")));
		list.remove(b);
		assertNull(list.get("b"));
		assertFalse(list.contains("b"));
		// b is changed while it is outside the list, so it is added under its new key "c".
		b.setLength(0);
		b.append("c");
		list.add(b);
		b.setLength(0);
		b.append("d");
		// b is changed while it is in the list; updateHash re-keys it so the lookup by "d" finds
		// it.
		list.updateHash(b);
		assertSame(b, list.get("d"));
	}

	/**
	 * The provider supplies the backing list, and being Serializable lets it be written along with
	 * the hashed list.
	 */
	static class Provider implements ContainedListProvider, Serializable {
		final List list = new ArrayList(Arrays.asList("a"));

		public List getList() {
			return list;
		}
	}

	static class Key implements HashedListStrategy, Serializable {
		public Object getKeyForObject(Object obj) {
			return obj.toString();
		}
	}

	@Test
	public void deserializedHashedListFindsAndFollows() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The list is serialized, then read back into a separate copy.
		new ObjectOutputStream(bytes).writeObject(new HashedBoundList(new Provider(), new Key()));
		HashedBoundList list = (HashedBoundList) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// The copy finds the element it was serialized with and keeps indexing elements added
		// afterwards.
		assertTrue(list.contains("a"));
		list.add("b");
		assertTrue(list.contains("b"));
	}

	@Test
	public void readOnlyViewFollowsOwnerAndRefusesChanges() {
		HashedBoundList owner = new HashedBoundList(new ArrayList(), new ToStringKeyStrategy());
		ReadOnlyHashedBoundList view = owner.getReadOnlyHashedBoundList();
		Recorder recorder = new Recorder();
		view.addContainerListener(recorder);
		owner.add("a");
		assertEquals(1, view.size());
		assertEquals("a", view.get("a"));
		// Changes made through the owner reach listeners registered on the view.
		assertEquals(Arrays.asList("+a"), recorder.events);
		try {
			view.add("b");
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		try {
			view.clear();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		// The refused calls left the owner unchanged.
		assertEquals(1, owner.size());
	}
}
