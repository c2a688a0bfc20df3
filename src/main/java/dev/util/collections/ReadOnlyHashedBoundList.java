/*
 * Makes a hashed bound list whose before-hooks all throw UnsupportedOperationException, so add,
 * addAll, remove, removeAll, retainAll, set and clear fail before the contained list changes or
 * any event fires. Lookups, contains and iteration behave as in HashedBoundList. Construction
 * still works on a non-empty list because the parent seeds its map without going through the
 * hooks.
 */
package dev.util.collections;

import dev.util.HashedListStrategy;
import dev.util.ReadOnlyHashedList;

import java.util.Collection;
import java.util.List;

public class ReadOnlyHashedBoundList extends HashedBoundList
    implements ReadOnlyHashedList
{
    public ReadOnlyHashedBoundList(HashedListStrategy hashedliststrategy)
    {
        super(hashedliststrategy);
    }

    public ReadOnlyHashedBoundList(List list, HashedListStrategy hashedliststrategy)
    {
        super(list, hashedliststrategy);
    }

    public ReadOnlyHashedBoundList(ContainedListProvider containedlistprovider, HashedListStrategy hashedliststrategy)
    {
        super(containedlistprovider, hashedliststrategy);
    }

    /**
     * moveToHead and moveToTail do not call these hooks, so they still reorder the contained list.
     */
    protected boolean beforeAddElement(Object obj)
    {
        throw new UnsupportedOperationException(messages);
    }

    protected boolean beforeAddElements(Collection collection)
    {
        throw new UnsupportedOperationException(messages);
    }

    protected boolean beforeRemoveElement(Object obj)
    {
        throw new UnsupportedOperationException(messages);
    }

    protected boolean beforeRemoveElements(Collection collection)
    {
        throw new UnsupportedOperationException(messages);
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
                mask = 41;
                break;
            case 1:
                mask = 29;
                break;
            case 2:
                mask = 21;
                break;
            case 3:
                mask = 106;
                break;
            default:
                mask = 5;
                break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    private static String messages = decode("");
}
