/*
 * Exercises the codecs behind rule values: enum, static and dynamic registry entries, numeric
 * ranges, string lengths and entity selectors, all run through JsonOps. parse decodes a
 * JsonElement, error pulls the message out of a failed result, and encode writes a value back and
 * throws if encoding fails. Several assertions compare exact message text or its start, so
 * rewording an error in one of these codecs breaks them.
 */
package com.ralrivel.unruled_api.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;
import com.ralrivel.unruled_api.utils.DynamicRegistryEntryCodec;
import com.ralrivel.unruled_api.utils.EntitySelectorCodec;
import com.ralrivel.unruled_api.utils.EnumCodec;
import com.ralrivel.unruled_api.utils.StaticRegistryEntryCodec;

import java.util.stream.Stream;

import net.minecraft.class_2246;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7151;
import net.minecraft.class_7699;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class ValueCodecsTest {
    /**
     * Two constants, so ordinal 2 is the first one out of range.
     */
    enum Kind { A, B }

    private static <A> DataResult<A> parse(Codec<A> codec, JsonElement json) {
        return codec.parse(JsonOps.INSTANCE, json);
    }

    /**
     * orElseThrow fails the test with an exception if the result succeeded instead of failing.
     */
    private static String error(DataResult<?> result) {
        return result.error().orElseThrow().message();
    }

    @Test
    void enumCodecReadsANameOrAnOrdinalAndWritesTheName() {
        EnumCodec<Kind> codec = new EnumCodec<>(Kind.class);
        // Reading accepts the exact name "B", or the ordinal 0 for A. The ordinal 2 is out of
        // range, and lowercase "b" fails, so name matching is case-sensitive. Encoding B yields
        // the name "B", not its ordinal.
        assertEquals(Kind.B, parse(codec, new JsonPrimitive("B")).getOrThrow());
        assertEquals(Kind.A, parse(codec, new JsonPrimitive(0)).getOrThrow());
        assertTrue(error(parse(codec, new JsonPrimitive(2))).startsWith("Ordinal 2 out of range"));
        assertTrue(parse(codec, new JsonPrimitive("b")).isError());
        assertEquals(new JsonPrimitive("B"), codec.encodeStart(JsonOps.INSTANCE, Kind.B).getOrThrow());
    }

    @Test
    void staticRegistryEntryCodecReadsKnownIdsOnly() {
        // Reading "minecraft:dirt" must yield the same object as class_2246.field_10566, and that
        // entry encodes back to its id. The test expects "minecraft:stone" to be absent from the
        // registry as loaded here, with an error starting "No matching entry" plus the id.
        StaticRegistryEntryCodec<?> codec = new StaticRegistryEntryCodec<>(class_7923.field_41175);
        class_6880.class_6883<?> dirt = parse(codec, new JsonPrimitive("minecraft:dirt")).getOrThrow();
        assertSame(class_2246.field_10566, dirt.comp_349());
        assertTrue(error(parse(codec, new JsonPrimitive("minecraft:stone"))).startsWith("No matching entry minecraft:stone"));
        assertEquals(new JsonPrimitive("minecraft:dirt"), encode(codec, dirt));
    }

    @SuppressWarnings("unchecked")
    private static <A> JsonElement encode(Codec<A> codec, Object value) {
        return codec.encodeStart(JsonOps.INSTANCE, (A) value).getOrThrow();
    }

    @Test
    void dynamicRegistryEntryCodecLooksTheIdUpInTheRegistriesItWasGiven() {
        // Builds the registries by hand: a fresh registry under key field_41231 holding one
        // anonymous class_7151 as "igloo", a class_5455 whose only entry is that registry, and a
        // FullRegistryWrapperLookup over it. The id "igloo" reads back as "minecraft:igloo", so
        // method_60656 places it in that namespace.
        class_2370<class_7151<?>> structures = new class_2370<>(class_7924.field_41231);
        class_7151<?> igloo = class_2378.method_10230(structures, class_2960.method_60656("igloo"), new class_7151<>() { });
        class_5455 registries = () -> Stream.of(new class_5455.class_6892<>(class_7924.field_41231, structures));
        var lookup = new FullRegistryWrapperLookup(class_7699.method_45397(), registries);

        var codec = new DynamicRegistryEntryCodec<>(class_7924.field_41231, lookup);
        class_6880.class_6883<class_7151<?>> read = parse(codec, new JsonPrimitive("minecraft:igloo")).getOrThrow();
        assertSame(igloo, read.comp_349());
        assertEquals(new JsonPrimitive("minecraft:igloo"), encode(codec, read));
        // An id missing from the registry fails with "No entry ...". A registry key the lookup was
        // never given fails with "No such registry" instead.
        assertTrue(error(parse(codec, new JsonPrimitive("minecraft:fortress"))).startsWith("No entry minecraft:fortress"));
        class_5321<class_2378<class_7151<?>>> otherKey = class_5321.method_29180(class_2960.method_60656("other"));
        assertTrue(error(parse(new DynamicRegistryEntryCodec<>(otherKey, lookup), new JsonPrimitive("minecraft:igloo"))).startsWith("No such registry"));
    }

    @Test
    void rangeCodecRefusesValuesOutsideItsBoundsBothWays() {
        // Bounds 0.0 and 1.0 are inclusive, so 1.0 parses and 1.5 fails with the exact message
        // shown. Encoding -0.5 fails, so writes are checked too, and the text "x" is rejected
        // outright.
        Codec<Double> codec = PrimitiveRuleBuilder.rangeEncapsulate(Codec.DOUBLE, 0.0, 1.0);
        assertEquals(1.0, parse(codec, new JsonPrimitive(1.0)).getOrThrow());
        assertEquals("1.5 out of range [0.0;1.0]", error(parse(codec, new JsonPrimitive(1.5))));
        assertTrue(codec.encodeStart(JsonOps.INSTANCE, -0.5).isError());
        assertTrue(parse(codec, new JsonPrimitive("x")).isError());
    }

    @Test
    void lengthCodecRefusesLongerStringsAndTheRuleClampsItsLimit() {
        // With a limit of 3, "abc" fits and "abcd" fails on both read and write. rangeFit clamps a
        // limit into 1 to 128: 0 becomes 1 and 500 becomes 128.
        Codec<String> codec = StringExtendedRule.lengthEncapsulate(Codec.STRING, 3);
        assertEquals("abc", parse(codec, new JsonPrimitive("abc")).getOrThrow());
        assertEquals("Length 4 above limit 3", error(parse(codec, new JsonPrimitive("abcd"))));
        assertTrue(codec.encodeStart(JsonOps.INSTANCE, "abcd").isError());
        assertEquals(1, StringExtendedRule.rangeFit(0));
        assertEquals(128, StringExtendedRule.rangeFit(500));
    }

    @Test
    void entitySelectorCodecReadsSelectorText() {
        // The parsed "@e[limit=2]" selector gives 2 from method_9815. A JSON number fails with
        // "Expected a string value", and the text "@q" fails to parse as a selector.
        EntitySelectorCodec codec = new EntitySelectorCodec();
        assertEquals(2, parse(codec, new JsonPrimitive("@e[limit=2]")).getOrThrow().method_9815());
        assertEquals("Expected a string value", error(parse(codec, new JsonPrimitive(3))));
        assertTrue(parse(codec, new JsonPrimitive("@q")).isError());
    }
}
