package com.ralrivel.unruled_api;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The logger of the development-only checks in mixin/dev.
 */
public class UnruledTest {
	/**
	 * The name is the mod id plus "_test", so these messages stay apart from the mod's own logger.
	 */
	public static final Logger LOGGER = LogManager.getLogger(UnruledApi.MOD_ID + "_test");
}
