/*
 * Exercises a dynamic-registry rule against a small structure registry holding igloo and fortress.
 * Before registries are provided, the rule's default is null and its codec reads a stored value as
 * a bare id. provide then turns an id held in a rules map into an entry, falling back to the
 * default when the registry lacks that id, and afterwards the codec returns entries. Setting
 * Utils.registryAccess instead also resolves the default and the argument type, and the after-each
 * reset keeps that static field out of other tests.
 */
package com.ralrivel.unruled_api.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.StringReader;
import com.mojang.serialization.JsonOps;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;
import com.ralrivel.unruled_api.utils.Utils;

import java.util.stream.Stream;

import net.minecraft.class_12279;
import net.minecraft.class_12280;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5198;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_7157;
import net.minecraft.class_7699;
import net.minecraft.class_7924;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RegistryEntryRulesTest {
    /**
     * These are instance fields, so under JUnit's default lifecycle each test gets a fresh
     * registry and a rule that has not yet been given registries.
     */
    private final class_2370<class_7151<?>> structures = new class_2370<>(class_7924.field_41231);
    private final class_7151<?> igloo = class_2378.method_10230(structures, class_2960.method_60656("igloo"), new class_7151<>() { });
    private final class_7151<?> fortress = class_2378.method_10230(structures, class_2960.method_60656("fortress"), new class_7151<>() { });
    /**
     * A registry manager whose only registry is the structure one.
     */
    private final class_5455 registries = () -> Stream.of(new class_5455.class_6892<>(class_7924.field_41231, structures));
    private final DynamicRegistryBackedExtendedRule<class_7151<?>> rule = (DynamicRegistryBackedExtendedRule<class_7151<?>>)
            UnruledApi.dynamicRegistryEntryRuleBuilder(class_5198.field_24098, class_7924.field_41231, class_2960.method_60656("igloo")).build();

    @AfterEach
    void forgetRegistryAccess() {
        Utils.registryAccess = null;
    }

    /**
     * Raw types let the test put a bare identifier into the map for a rule that ends up holding
     * entries, which is the state before provide runs.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private class_12280 rulesHolding(Object value) {
        class_12280 rules = new class_12280();
        rules.method_76165((class_12279) rule, value);
        return rules;
    }

    @Test
    void providingRegistriesResolvesAStoredIdAndTheDefault() {
        assertNull(rule.method_76156());
        // Before provide, parsing a JSON string yields an identifier, not an entry.
        assertEquals(class_2960.method_60656("fortress"), rule.method_76155().parse(JsonOps.INSTANCE, new JsonPrimitive("minecraft:fortress")).getOrThrow());

        class_12280 rules = rulesHolding(class_2960.method_60656("fortress"));
        // After this call the asserts find the held id resolved to an entry, the default resolved,
        // and the codec returning entries.
        rule.provide(registries, new FullRegistryWrapperLookup(class_7699.method_45397(), registries), rules);

        assertSame(fortress, rules.method_76173(rule).comp_349());
        assertSame(igloo, rule.method_76156().comp_349());
        assertSame(fortress, rule.method_76155().parse(JsonOps.INSTANCE, new JsonPrimitive("minecraft:fortress")).getOrThrow().comp_349());
    }

    @Test
    void aStoredIdTheRegistryLacksFallsBackToTheDefault() {
        class_12280 rules = rulesHolding(class_2960.method_60656("mansion"));
        rule.provide(registries, new FullRegistryWrapperLookup(class_7699.method_45397(), registries), rules);
        // mansion is not registered, so the stored value becomes the default igloo entry.
        assertSame(igloo, rules.method_76173(rule).comp_349());
    }

    @Test
    void commandRegistryAccessResolvesTheDefaultAndTheArgumentType() throws Exception {
        // Only the command access is set here, with no provide call, and the default and the
        // argument type still resolve through it.
        Utils.registryAccess = class_7157.method_46722(registries, class_7699.method_45397());
        assertSame(igloo, rule.method_76156().comp_349());
        class_6880.class_6883<class_7151<?>> parsed = rule.method_76154().parse(new StringReader("minecraft:fortress"));
        assertSame(fortress, parsed.comp_349());
    }
}
