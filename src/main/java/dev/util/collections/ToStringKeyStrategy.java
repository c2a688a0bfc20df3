package dev.util.collections;

import dev.util.HashedListStrategy;

/*
 * HashedListStrategy which stores the objects inside the list by their 
 * toString()-result. 
*/
class ToStringKeyStrategy implements HashedListStrategy {

	public Object getKeyForObject(Object obj) {
		return obj.toString();
	}
}
