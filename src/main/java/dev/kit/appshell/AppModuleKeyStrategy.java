/*
 * Supplies the key a hashed list uses for an AppModule entry: the module's id, read after casting
 * the stored object.
 */
package dev.kit.appshell;

import dev.util.HashedListStrategy;

class AppModuleKeyStrategy implements HashedListStrategy {
	private final AppFrame appFrame;

	AppModuleKeyStrategy(AppFrame appFrame) {
		this.appFrame = appFrame;
	}
	
	public Object getKeyForObject(Object object) { return ((AppModule) object).getId(); }

}
