/*
 * Provides the read side of java.util.List by forwarding each call to the list returned by the
 * current ContainedListProvider. The mutating List methods are left to subclasses, which is why
 * the class is abstract. The provider can be absent, set at construction, or replaced through
 * setContainedList. Only iterator() copes with a missing list, by returning an empty iterator; the
 * other forwarders need a list to be present.
 */
package dev.util.collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ListProxy
    implements List, Cloneable, Serializable
{
    /**
     * getContainedList asks this provider on every call, so swapping providers redirects all later
     * operations.
     */
    protected ContainedListProvider fListProvider;
    public static final long serialVersionUID = 1L;
public static boolean sharedFlag=false;

    public ListProxy()
    {
        fListProvider = null;
    }

    /**
     * Wraps the given list in a provider tied to this proxy.
     */
    public ListProxy(List list)
    {
        fListProvider = null;
        fListProvider = new ProxyListProvider(this, list);
    }

    public ListProxy(ContainedListProvider containedlistprovider)
    {
        fListProvider = null;
        fListProvider = containedlistprovider;
    }

    public boolean contains(Object obj)
    {
        return getContainedList().contains(obj);
    }

    public boolean containsAll(Collection collection)
    {
        return getContainedList().containsAll(collection);
    }

    public Object get(int i)
    {
        return getContainedList().get(i);
    }

    public List getContainedList()
    {
        if(fListProvider == null)
            return null;
        else
            return fListProvider.getList();
    }

    public int indexOf(Object obj)
    {
        return getContainedList().indexOf(obj);
    }

    public boolean isEmpty()
    {
        return getContainedList().isEmpty();
    }

    public Iterator iterator()
    {
        if(getContainedList() != null)
            return getContainedList().iterator();
        else
            return Collections.EMPTY_LIST.iterator();
    }

    public int lastIndexOf(Object obj)
    {
        return getContainedList().lastIndexOf(obj);
    }

    public ListIterator listIterator(int i)
    {
        return getContainedList().listIterator(i);
    }

    public ListIterator listIterator()
    {
        return getContainedList().listIterator();
    }

    /**
     * Replaces the provider outright; iterators obtained earlier still belong to the previous
     * list.
     */
    public void setContainedList(List list)
    {
        fListProvider = new ProxyListAccessor(this, list);
    }

    public int size()
    {
        return getContainedList().size();
    }

    public List subList(int i, int j)
    {
        return getContainedList().subList(i, j);
    }

    public Object[] toArray(Object array[])
    {
        return getContainedList().toArray(array);
    }

    public Object[] toArray()
    {
        return getContainedList().toArray();
    }

}
