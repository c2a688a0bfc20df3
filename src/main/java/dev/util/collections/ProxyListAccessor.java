/*
 * Supplies a ListProxy with the list passed at construction, and returns that same list object on
 * each getList() call.
 */
package dev.util.collections;

import java.util.List;

//for ListProxy
class ProxyListAccessor implements ContainedListProvider {
	private final ListProxy proxy;
	private final List list;
	
	ProxyListAccessor(ListProxy proxy, List list) {
		this.proxy = proxy;
		this.list = list;
	}
	
	public List getList() {
		return list;
	}
}
