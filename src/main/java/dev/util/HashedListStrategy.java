package dev.util;

/*
 * Supplies the key under which a HashedList stores an object.
 */
public interface HashedListStrategy
{
	public Object getKeyForObject(Object obj);
}
