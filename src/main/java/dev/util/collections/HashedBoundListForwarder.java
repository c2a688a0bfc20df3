package dev.util.collections;

import java.util.Collection;

/*
 * forwards Events from a ContainerListener to the ReadOnlyHashedBoundList
 * within the HashedBoundList
*/
class HashedBoundListForwarder implements ContainerListener {

	private final HashedBoundList owner;
	
	HashedBoundListForwarder(HashedBoundList owner) {
		this.owner = owner;
	}
	
	public void elementAdded(Object obj, Object callback) {
		owner.fReadOnlyHashedBoundList.fireAddElement(obj);
	}

	public void elementRemoved(Object obj, Object callback) {
		owner.fReadOnlyHashedBoundList.fireRemoveElement(obj);
	}

	public void elementsAdded(Collection coll, Object callback) {
		owner.fReadOnlyHashedBoundList.fireAddElements(coll);
	}

	public void elementsRemoved(Collection coll, Object callback) {
		owner.fReadOnlyHashedBoundList.fireRemoveElements(coll);
	}
}
