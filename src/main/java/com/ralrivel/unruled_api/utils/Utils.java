package com.ralrivel.unruled_api.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_7157;

/**
 * Shared static state and file helpers; no instances.
 */
public final class Utils {
    /**
     * The command registry access of the last command registration, read by registry-backed rules
     * to build their argument types and default values. Null before any registration.
     */
    public static class_7157 registryAccess;

    /**
     * The aggregators of one /gamerule-override registration pass, by key; set only while that
     * pass runs on this thread.
     */
    public static final ThreadLocal<Map<String, CommandAggregator>> aggregatorsMap = new ThreadLocal<>();

    /**
     * Static members only.
     */
    private Utils() {
    }

    /**
     * Reads a JSON file as a dynamic value. An absent file reads as an empty object.
     */
    public static Dynamic<JsonElement> loadDynamicFromJsonFile(String path) {
        Path file = Path.of(path);
        // Only absence reads as empty. A file that exists but cannot be read still throws.
        if (!Files.exists(file))
            return new Dynamic<>(JsonOps.INSTANCE, new JsonObject());
        try (Reader reader = Files.newBufferedReader(file)) {
            // Malformed JSON throws Gson's parse exception, not the IO wrapper.
            return new Dynamic<>(JsonOps.INSTANCE, JsonParser.parseReader(reader));
        } catch (IOException e) {
            // Unchecked, so callers need not declare IOException; the cause stays attached.
            throw new UncheckedIOException(e);
        }
    }
}
