/*
 * Joins a server-aware test of a value with a server-aware transform that may return no value,
 * both for one type.
 */
package com.ralrivel.unruled_api.utils;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import net.minecraft.server.MinecraftServer;

public interface GameruleValidatorAdapter<T> extends BiPredicate<MinecraftServer, T>, BiFunction<MinecraftServer, T, Optional<T>> { }
