/*
 * Lets a gamerule store and expose an adapter and a validator for its value type.
 */
package com.ralrivel.unruled_api.utils;

public interface GameruleAccessor<T> { 
	
	void unruled_setAdapter(IGameruleAdapter<T> adapter);
	void unruled_setValidator(IGameruleValidator<T> validator);
	IGameruleAdapter<T> unruled_getAdapter();
	IGameruleValidator<T> unruled_getValidator();
	
}
