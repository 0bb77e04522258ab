/*
 * Turns a gamerule value into an optional replacement, and ignores the server it is applied on.
 */
package com.ralrivel.unruled_api.utils;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.server.MinecraftServer;

// T : Gamerule type
@FunctionalInterface
public interface IGameruleAdapter<T> extends BiFunction<MinecraftServer, T, Optional<T>> {

	Optional<T> adapt(T value);

	@Override
	default Optional<T> apply(MinecraftServer source, T currentValue) {
		return adapt(currentValue);
	}

	/**
	 * The chained adapter runs this one first and passes the result to other; an empty result
	 * stops the chain, so other is not called.
	 */
	default IGameruleAdapter<T> and(IGameruleAdapter<T> other) {
		return t -> {
			return this.adapt(t).flatMap(other::adapt);
		};
	}
	
}
