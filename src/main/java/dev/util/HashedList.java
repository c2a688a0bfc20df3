package dev.util;

/*
 * A list whose elements can also be found by the key of a HashedListStrategy.
 */
public interface HashedList
{
}
