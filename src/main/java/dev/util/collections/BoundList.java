/*
 * Wraps a contained list so that every change made through it can be vetoed beforehand and
 * announced afterwards. Each mutator takes the fLock monitor and asks the matching before-hook,
 * which returns true here and can be overridden by subclasses. It then applies the change to
 * getContainedList() and calls the matching fire method, which passes the element or collection,
 * with fEventSource, to each registered ContainerListener in registration order. Reads come
 * straight from ListProxy, and moveToHead and moveToTail reorder the list without hooks or events.
 */
package dev.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class BoundList extends ListProxy
{
    /**
     * Object handed to listeners as the event source; it starts as this list and setEventSource
     * can replace it for later events.
     */
    protected Object fEventSource;
    /**
     * Monitor that every mutator synchronizes on; it defaults to this list, and because setLock
     * can point it at any object, several lists can share one lock.
     */
    protected Object fLock;
    /**
     * Transient, so it is null after deserialization; addContainerListener recreates it, and the
     * fire methods return early while it is null.
     */
    private transient Vector listeners;
    public static final int INITIAL_LISTENERS_COUNT = 2;
    public static final long serialVersionUID = 3392510652753377744L;

    /**
     * ListProxy's no-arg constructor sets no provider, so getContainedList returns null until
     * setContainedList supplies a list.
     */
    public BoundList()
    {
        listeners = new Vector(INITIAL_LISTENERS_COUNT);
        fEventSource = this;
        fLock = this;
    }

    public BoundList(List list)
    {
        super(list);
        listeners = new Vector(INITIAL_LISTENERS_COUNT);
        fEventSource = this;
        fLock = this;
    }

    public BoundList(ContainedListProvider containedlistprovider)
    {
        super(containedlistprovider);
        listeners = new Vector(INITIAL_LISTENERS_COUNT);
        fEventSource = this;
        fLock = this;
    }

    /**
     * Returns false without touching the list when beforeAddElement vetoes, and fires only when
     * the contained list reports a change.
     */
    public boolean add(Object obj)
    {
        boolean flag = false;
        synchronized(fLock)
        {
            if(beforeAddElement(obj))
            {
                flag = getContainedList().add(obj);
                if(flag)
                    fireAddElement(obj);
            }
        }
        return flag;
    }

    /**
     * This form of add has no result to test, so once the hook passes, the event fires after any
     * add that does not throw; an out-of-range index throws from the contained list before any
     * event.
     */
    public void add(int i, Object obj)
    {
        synchronized(fLock)
        {
            if(beforeAddElement(obj))
            {
                getContainedList().add(i, obj);
                fireAddElement(obj);
            }
        }
    }

    /**
     * The event carries the whole argument collection and fires only when the contained list
     * reports a change; an empty collection returns false and fires nothing.
     */
    public boolean addAll(int i, Collection collection)
    {
        boolean flag = false;
        synchronized(fLock)
        {
            if(beforeAddElements(collection))
            {
                flag = getContainedList().addAll(i, collection);
                if(flag)
                    fireAddElements(collection);
            }
        }
        return flag;
    }

    public boolean addAll(Collection collection)
    {
        boolean flag = false;
        synchronized(fLock)
        {
            if(beforeAddElements(collection))
            {
                flag = getContainedList().addAll(collection);
                if(flag)
                    fireAddElements(collection);
            }
        }
        return flag;
    }

    /**
     * Synchronizes on this rather than fLock, so after setLock, registration and mutation use
     * different monitors. Adding the same listener twice stores it twice, and it then gets each
     * event twice.
     */
    public synchronized void addContainerListener(ContainerListener containerlistener)
    {
        if(listeners == null)
            listeners = new Vector(INITIAL_LISTENERS_COUNT);
        listeners.add(containerlistener);
    }

    /**
     * Veto hooks: returning false makes the matching mutator skip both the change and its event,
     * and a subclass may also throw to reject the change outright.
     */
    protected boolean beforeAddElement(Object obj)
    {
        return true;
    }

    protected boolean beforeAddElements(Collection collection)
    {
        return true;
    }

    protected boolean beforeRemoveElement(Object obj)
    {
        return true;
    }

    protected boolean beforeRemoveElements(Collection collection)
    {
        return true;
    }

    /**
     * Goes through removeAll so that hooks and events apply. The copy is needed because once
     * removeAll returns, the contained list itself is empty, and the event's collection must still
     * hold the removed elements.
     */
    public void clear()
    {
        removeAll(new ArrayList(getContainedList()));
    }

    /**
     * The listener count is read once before the loop and null entries are skipped; the mutators
     * here call this while still holding fLock, on the mutating thread.
     */
    protected void fireAddElement(Object obj)
    {
        if(listeners == null)
            return;
        int i = listeners.size();
        for(int j = 0; j < i; j++)
        {
            ContainerListener containerlistener = (ContainerListener)listeners.get(j);
            if(containerlistener == null)
                continue;
            containerlistener.elementAdded(obj, fEventSource);
        }

    }

    protected void fireAddElements(Collection collection)
    {
        if(listeners == null)
            return;
        int i = listeners.size();
        for(int j = 0; j < i; j++)
        {
            ContainerListener containerlistener = (ContainerListener)listeners.get(j);
            if(containerlistener == null)
                continue;
            containerlistener.elementsAdded(collection, fEventSource);
        }

    }

    protected void fireRemoveElement(Object obj)
    {
        if(listeners == null)
            return;
        int i = listeners.size();
        for(int j = 0; j < i; j++)
        {
            ContainerListener containerlistener = (ContainerListener)listeners.get(j);
            if(containerlistener == null)
                continue;
            containerlistener.elementRemoved(obj, fEventSource);
        }

    }

    protected void fireRemoveElements(Collection collection)
    {
        if(listeners == null)
            return;
        int i = listeners.size();
        for(int j = 0; j < i; j++)
        {
            ContainerListener containerlistener = (ContainerListener)listeners.get(j);
            if(containerlistener == null)
                continue;
            containerlistener.elementsRemoved(collection, fEventSource);
        }

    }

    /**
     * Sends plain iteration through listIterator, so every iterator comes from the
     * BoundListIterator wrapper and not from ListProxy's raw contained-list iterator.
     */
    public Iterator iterator()
    {
        return listIterator();
    }

    public ListIterator listIterator(int i)
    {
        return new BoundListIterator(this, this, i);
    }

    public ListIterator listIterator()
    {
        return new BoundListIterator(this, this, 0);
    }

    /**
     * Reorders without hooks or events: the first element equal to obj is removed and reinserted
     * at index 0, so [a, b, c] with c gives [c, a, b]; returns false when obj is absent.
     */
    public boolean moveToHead(Object obj)
    {
        synchronized(fLock)
        {
            List list = getContainedList();
            int i = list.indexOf(obj);
            if(i != -1)
            {
                list.remove(i);
                list.add(0, obj);
                return true;
            } else
            {
                return false;
            }
        }
    }

    /**
     * Works like moveToHead but appends instead: [a, b, c] with a gives [b, c, a].
     */
    public boolean moveToTail(Object obj)
    {
        synchronized(fLock)
        {
            int i = getContainedList().indexOf(obj);
            if(i != -1)
            {
                getContainedList().remove(i);
                getContainedList().add(obj);
                return true;
            } else
            {
                return false;
            }
        }
    }

    /**
     * get(i) runs before the hook, so a bad index throws IndexOutOfBoundsException from the
     * contained list before any veto; a vetoed removal returns null rather than the element.
     */
    public Object remove(int i)
    {
        Object obj = null;
        synchronized(fLock)
        {
            if(beforeRemoveElement(getContainedList().get(i)))
            {
                obj = getContainedList().remove(i);
                fireRemoveElement(obj);
            }
        }
        return obj;
    }

    /**
     * The hook sees obj even when it is not present. Only the first equal element is removed, and
     * the event fires only if one was found.
     */
    public boolean remove(Object obj)
    {
        boolean flag = false;
        synchronized(fLock)
        {
            if(beforeRemoveElement(obj))
            {
                flag = getContainedList().remove(obj);
                if(flag)
                    fireRemoveElement(obj);
            }
        }
        return flag;
    }

    /**
     * The event carries the argument collection, which may hold elements that were never in the
     * list, while the contained list drops every occurrence of each; the event fires only if
     * something was removed.
     */
    public boolean removeAll(Collection collection)
    {
        boolean flag = false;
        synchronized(fLock)
        {
            if(beforeRemoveElements(collection))
            {
                flag = getContainedList().removeAll(collection);
                if(flag)
                    fireRemoveElements(collection);
            }
        }
        return flag;
    }

    public synchronized void removeContainerListener(ContainerListener containerlistener)
    {
        if(listeners == null)
        {
            return;
        } else
        {
            listeners.remove(containerlistener);
            return;
        }
    }

    /**
     * Collects the elements that retainAll will drop before calling it, so the hook and the event
     * see exactly those, with one entry per dropped occurrence; for example, [a, b, b, c]
     * retaining {a} gives removed [b, b, c].
     */
    public boolean retainAll(Collection collection)
    {
        boolean flag = false;
        synchronized(fLock)
        {
            Collection removed = new ArrayList();
            Iterator iterator = getContainedList().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object obj = iterator.next();
                if(!collection.contains(obj))
                    removed.add(obj);
            } while(true);
            if(beforeRemoveElements(removed))
            {
                flag = getContainedList().retainAll(collection);
                if(flag)
                    fireRemoveElements(removed);
            }
        }
        return flag;
    }

    /**
     * Both hooks must pass before the slot is replaced, and the events fire as removal of the old
     * element, then addition of the new one. The old element is returned even when a hook vetoes
     * and nothing changed.
     */
    public Object set(int i, Object obj)
    {
        synchronized(fLock)
        {
            Object oldElement = getContainedList().get(i);
            if(beforeRemoveElement(oldElement) && beforeAddElement(obj))
            {
                getContainedList().set(i, obj);
                fireRemoveElement(oldElement);
                fireAddElement(obj);
            }
            return oldElement;
        }
    }

    public void setEventSource(Object obj)
    {
        fEventSource = obj;
    }

    /**
     * Only a lock still equal to this can be replaced, so the lock changes at most once and a
     * second call throws IllegalArgumentException. Mutators already inside synchronized(fLock)
     * keep the old monitor until they exit.
     */
    public void setLock(Object obj)
    {
        if(fLock != this)
        {
            throw new IllegalArgumentException(messages);
        } else
        {
            fLock = obj;
            return;
        }
    }

    // Stored strings are masked by XOR with a repeating five-value key
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 5)
            {
            case 0:
                mask = 8;
                break;
            case 1:
                mask = 12;
                break;
            case 2:
                mask = 113;
                break;
            case 3:
                mask = 46;
                break;
            default:
                mask = 108;
                break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    private static String messages = decode("");
}
