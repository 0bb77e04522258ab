/*
 * Covers the helpers in the utils package: an ExtendedOps raw map re-encoded into JSON, loading a
 * default rules file, CommandAggregator, DevMixinPlugin and ClientUtils. The two tests that change
 * global state, a system property and the client's world field, undo the change in a finally block
 * so that later tests start from the same state.
 */
package com.ralrivel.unruled_api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SupportTest {
    @Test
    void overridesRawMapIsWrittenThroughTheOpsOfTheSave() {
        // Both values are strings, so the expected JSON holds "12" and "true" as strings.
        // Codec.PASSTHROUGH re-encodes the Dynamic built on ExtendedOps into JsonOps.
        Map<class_2960, String> raw = new LinkedHashMap<>();
        raw.put(class_2960.method_60654("unruled:test1"), "12");
        raw.put(class_2960.method_60654("minecraft:keep_inventory"), "true");
        var saved = Codec.PASSTHROUGH.encodeStart(JsonOps.INSTANCE, new Dynamic<>(ExtendedOps.INSTANCE, raw)).getOrThrow();
        assertEquals(JsonParser.parseString("{\"unruled:test1\":\"12\",\"minecraft:keep_inventory\":\"true\"}"), saved);
    }

    @Test
    void defaultRulesFileIsReadAsJsonAndAnAbsentOneAsAnEmptyObject(@TempDir Path dir) throws Exception {
        // The file is read once before it exists, which must give an empty JsonObject rather than
        // throw. It is read again after writing, when its JSON comes back as written.
        Path file = dir.resolve("default_gamerules.json");
        assertEquals(new JsonObject(), Utils.loadDynamicFromJsonFile(file.toString()).getValue());
        Files.writeString(file, "{\"minecraft:keep_inventory\": true}");
        assertEquals(JsonParser.parseString("{\"minecraft:keep_inventory\": true}"), Utils.loadDynamicFromJsonFile(file.toString()).getValue());
    }

    @Test
    void aggregatorAttachesEachCollectedBuilderOnce() {
        // The same builder instance is added twice alongside "set". The parent ends with two
        // children, so the repeated builder is attached only once.
        LiteralArgumentBuilder<class_2168> get = LiteralArgumentBuilder.literal("get");
        var parent = new CommandAggregator().add(get).add(get).add(LiteralArgumentBuilder.literal("set"))
                .aggregate(LiteralArgumentBuilder.literal("gamerule-override"));
        assertEquals(2, parent.getArguments().size());
    }

    @Test
    void devMixinsApplyOnlyInADevelopmentEnvironment() {
        var plugin = new DevMixinPlugin();
        // Without fabric.development the dev mixin is refused; with it set to "true" the mixin is
        // applied.
        assertFalse(plugin.shouldApplyMixin("net.minecraft.class_1928", "com.ralrivel.unruled_api.mixin.dev.TestRulesMixin"));
        System.setProperty("fabric.development", "true");
        try {
            assertTrue(plugin.shouldApplyMixin("net.minecraft.class_1928", "com.ralrivel.unruled_api.mixin.dev.TestRulesMixin"));
        } finally {
            System.clearProperty("fabric.development");
        }
    }

    @Test
    void clientWorldRegistryIsReadFromTheLoadedWorldOnly() {
        // Before the test assigns field_1687, asking for a registry throws
        // UnsupportedOperationException. The client world built below gets a class_5455 holding
        // only the static registry field_41175 under its own key. The lookup must then return that
        // same registry object.
        class_310 client = class_310.method_1551();
        assertThrows(UnsupportedOperationException.class, () -> ClientUtils.getClientWorldRegistryOrThrow(class_7924.field_41231));
        class_5455 registries = () -> Stream.of(new class_5455.class_6892<>(class_7923.field_41175.method_46765(), class_7923.field_41175));
        client.field_1687 = new class_638(null, null, registries, null, true, false, 0, 0);
        try {
            assertSame(class_7923.field_41175, ClientUtils.getClientWorldRegistryOrThrow(class_7923.field_41175.method_46765()));
        } finally {
            client.field_1687 = null;
        }
    }
}
