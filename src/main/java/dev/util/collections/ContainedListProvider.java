package dev.util.collections;

import java.util.List;

/*
 * Hands a ListProxy the list it works on.
 */
public interface ContainedListProvider
{
	public List getList();
}
