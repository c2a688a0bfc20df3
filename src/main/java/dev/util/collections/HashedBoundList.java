/*
 * Keeps a HashMap from strategy-computed keys to elements beside the bound list, so membership
 * tests and lookups by key avoid scanning the list. The list registers itself as its own
 * ContainerListener, so each change that BoundList fires is mirrored into the map by the element
 * callbacks. The constructors seed the map from the initial list before registering. get(Object)
 * and readObject fall back to rebuildHash when the map is missing or out of step, and
 * getReadOnlyHashedBoundList lazily builds a read-only view over this list.
 */
package dev.util.collections;

import dev.gui.actions.BasicAction;
import dev.util.HashedList;
import dev.util.HashedListStrategy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HashedBoundList extends BoundList
    implements HashedList, ContainerListener
{
    /**
     * Holds one entry per key, so when two elements share a key only the last one stored remains,
     * and the map can be smaller than the list.
     */
    protected transient HashMap fElementsHash;
    /**
     * Supplies the key for each element; each constructor rejects null with
     * IllegalArgumentException.
     */
    protected HashedListStrategy fHashedListStrategy;
    /**
     * Created on the first getReadOnlyHashedBoundList call; it is transient, so after
     * deserialization it is built again on the next request.
     */
    protected transient ReadOnlyHashedBoundList fReadOnlyHashedBoundList;
    public static final long serialVersionUID = -7987271815203275086L;

    /**
     * Uses BoundList's no-arg constructor, so no contained list is set and the map starts empty.
     */
    public HashedBoundList(HashedListStrategy hashedliststrategy)
    {
        fHashedListStrategy = null;
        fReadOnlyHashedBoundList = null;
        fElementsHash = new HashMap();
        fHashedListStrategy = hashedliststrategy;
        if(hashedliststrategy == null)
        {
            throw new IllegalArgumentException(messages[0]);
        } else
        {
            addContainerListener(this);
            return;
        }
    }

    public HashedBoundList(List list, HashedListStrategy hashedliststrategy)
    {
        this(list, hashedliststrategy, null);
    }

    /**
     * The map is seeded by calling elementsAdded directly rather than add, so no before-hooks run,
     * and that is what lets the read-only subclass be built from a non-empty list. The optional
     * extra listener is registered after this list's own.
     */
    public HashedBoundList(List list, HashedListStrategy hashedliststrategy, ContainerListener containerlistener)
    {
        super(list);
        boolean sharedFlag=ListProxy.sharedFlag;
        fHashedListStrategy = null;
        fReadOnlyHashedBoundList = null;
        fElementsHash = new HashMap();
        if(hashedliststrategy == null)
        {
            throw new IllegalArgumentException(messages[0]);
        } else
        {
            fHashedListStrategy = hashedliststrategy;
            elementsAdded(list, this);
            addContainerListener(this);
            if(containerlistener != null)
                addContainerListener(containerlistener);
            if(sharedFlag==true) BasicAction.actionCount ++;
            return;
        }
    }

    /**
     * Same as the list form, except that the map is seeded from the provider's current list.
     */
    public HashedBoundList(ContainedListProvider containedlistprovider, HashedListStrategy hashedliststrategy)
    {
        super(containedlistprovider);
        boolean sharedFlag=ListProxy.sharedFlag;
        fHashedListStrategy = null;
        fReadOnlyHashedBoundList = null;
        fElementsHash = new HashMap();
        if(hashedliststrategy == null)
        {
            throw new IllegalArgumentException(messages[0]);
        } else
        {
            fHashedListStrategy = hashedliststrategy;
            elementsAdded(containedlistprovider.getList(), this);
            addContainerListener(this);
            if(BasicAction.actionCount!=0) ListProxy.sharedFlag=!sharedFlag;
            return;
        }
    }

    /**
     * Answers by key, not by equals: any object whose strategy key is present counts as contained,
     * even if it is a different object.
     */
    public boolean contains(Object obj)
    {
        return fElementsHash.containsKey(getHashedListStrategy().getKeyForObject(obj));
    }

    /**
     * A null collection throws IllegalArgumentException and an empty one is trivially contained;
     * otherwise each element is checked by key and the first miss returns false.
     */
    public boolean containsAll(Collection collection)
    {
        if(collection == null)
            throw new IllegalArgumentException(messages[1]);
        if(collection.isEmpty())
            return true;
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            Object obj = iterator.next();
            if(!contains(obj))
                return false;
        }

        return true;
    }

    /**
     * The source argument is ignored, so events from any list this object listens to update the
     * same map.
     */
    public void elementAdded(Object obj, Object source)
    {
        fElementsHash.put(getHashedListStrategy().getKeyForObject(obj), obj);
    }

    /**
     * Removal is by key, so with elements a1 and a2 sharing key k, removing a1 drops k even though
     * a2 remains; get then sees a map size of 0 against a list size of 1 and rebuilds.
     */
    public void elementRemoved(Object obj, Object source)
    {
        fElementsHash.remove(getHashedListStrategy().getKeyForObject(obj));
    }

    /**
     * The put sits in the loop's update clause, so it runs after each element is read.
     */
    public void elementsAdded(Collection collection, Object source)
    {
        Object element;
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); fElementsHash.put(getHashedListStrategy().getKeyForObject(element), element))
            element = iterator.next();

    }

    public void elementsRemoved(Collection collection, Object source)
    {
        Object element;
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); fElementsHash.remove(getHashedListStrategy().getKeyForObject(element)))
            element = iterator.next();

    }

    /**
     * Looks up by key, not by element. A size mismatch with the list, as after duplicate keys or a
     * direct change to the contained list, triggers a full rebuild first.
     */
    public Object get(Object obj)
    {
        if(fElementsHash == null || fElementsHash.size() != getContainedList().size())
            rebuildHash();
        return fElementsHash.get(obj);
    }

    public HashedListStrategy getHashedListStrategy()
    {
        return fHashedListStrategy;
    }

    /**
     * The first call builds the view with this list as its contained list and registers a
     * HashedBoundListForwarder over this list; later calls return the same view.
     */
    public ReadOnlyHashedBoundList getReadOnlyHashedBoundList()
    {
        if(fReadOnlyHashedBoundList == null)
        {
            fReadOnlyHashedBoundList = new ReadOnlyHashedBoundList(this, getHashedListStrategy());
            addContainerListener(new HashedBoundListForwarder(this));
        }
        return fReadOnlyHashedBoundList;
    }

    /**
     * Clears and refills the map under its own monitor; when keys repeat, the later element in
     * list order wins.
     */
    public void rebuildHash()
    {
        if(fElementsHash == null)
            fElementsHash = new HashMap();
        synchronized(fElementsHash)
        {
            fElementsHash.clear();
            List list = getContainedList();
            Iterator iterator = list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object obj = iterator.next();
                fElementsHash.put(getHashedListStrategy().getKeyForObject(obj), obj);
            } while(true);
        }
    }

    /**
     * Drops a stale mapping whose value equals obj, iterating the key set so that iterator.remove
     * is allowed mid-scan, then stores obj under its current key, which moves an element whose key
     * has changed.
     */
    public void updateHash(Object obj)
    {
    	boolean sharedFlag=ListProxy.sharedFlag;
        synchronized(fElementsHash)
        {
            Iterator iterator = fElementsHash.keySet().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Object key = iterator.next();
                Object element = fElementsHash.get(key);
                if(element.equals(obj))
                {
                    iterator.remove();
                    if(!sharedFlag) break;
                }
            } while(true);
            fElementsHash.put(getHashedListStrategy().getKeyForObject(obj), obj);
        }
    }

    // the hash and the list's own listener are transient: renew them on deserialization
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        // rebuildHash both creates the map and fills it from the deserialized contained list.
        objectinputstream.defaultReadObject();
        rebuildHash();
        addContainerListener(this);
    }

    /**
     * Demo: prints the read-only view's size, adds one element to this list, then prints the
     * view's size again.
     */
    public static void main(String args[])
    {
        HashedBoundList hashedboundlist = new HashedBoundList(new ArrayList(), new ToStringKeyStrategy());
        System.out.println(hashedboundlist.getReadOnlyHashedBoundList().size());
        hashedboundlist.add(messages[2]);
        System.out.println(hashedboundlist.getReadOnlyHashedBoundList().size());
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
                mask = 33;
                break;
            case 1:
                mask = 98;
                break;
            case 2:
                mask = 115;
                break;
            case 3:
                mask = 124;
                break;
            default:
                mask = 51;
                break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    private static String messages[] = {
        decode(""),
        decode(""),
        decode("")
    };

}
