/*
 * Exposes the OverridesManager held by the object that implements it.
 */
package com.ralrivel.unruled_api.utils;

import com.ralrivel.unruled_api.rules.OverridesManager;

public interface IGameruleOverridesProvider {

	OverridesManager unruled_getOverridesManager();
	
}
