package dev.util.collections;

import java.util.Collection;

/*
 * Notified by a BoundList about added and removed elements.
 * source is the event source of the list.
 */
public interface ContainerListener
{
	public void elementAdded(Object element, Object source);

	public void elementRemoved(Object element, Object source);

	public void elementsAdded(Collection elements, Object source);

	public void elementsRemoved(Collection elements, Object source);
}
