package dev.util;

/*
 * Marks a HashedList view that refuses every change.
 */
public interface ReadOnlyHashedList extends HashedList
{
}
