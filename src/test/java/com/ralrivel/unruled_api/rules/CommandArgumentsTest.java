/*
 * Tests the enum argument type and its serializer, the suggestions and valid values of an enum
 * rule, and a static-registry rule whose argument comes from Utils.registryAccess. That field is
 * static and shared, so the after-each reset keeps a value set by one test from reaching the
 * others.
 */
package com.ralrivel.unruled_api.rules;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.EnumArgumentType;
import com.ralrivel.unruled_api.utils.Utils;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2246;
import net.minecraft.class_5198;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandArgumentsTest {
    enum Kind { RED, GREEN, BLUE }

    @AfterEach
    void forgetRegistryAccess() {
        Utils.registryAccess = null;
    }

    @Test
    void enumArgumentParsesAConstantNameAndRefusesAnyOther() throws CommandSyntaxException {
        EnumArgumentType<Kind> argument = new EnumArgumentType<>(Kind.class);
        assertEquals(Kind.GREEN, argument.parse(new StringReader("GREEN")));
        // Matching is by exact constant name, so lower-case green is refused with the
        // argument.enum.invalid message key.
        var e = assertThrows(CommandSyntaxException.class, () -> argument.parse(new StringReader("green")));
        assertEquals("argument.enum.invalid", e.getRawMessage().getString());
    }

    @Test
    void enumArgumentSerializerWritesAndRebuildsTheType() throws CommandSyntaxException {
        var serializer = new EnumArgumentType.EnumArgumentTypeSerializer();
        // The properties taken from a type write unruled:enum as the type and the enum's binary
        // class name. They name their own serializer and rebuild a type that parses constants even
        // when given null.
        var properties = serializer.method_41726(new EnumArgumentType<>(Kind.class));
        JsonObject json = new JsonObject();
        serializer.method_10006(properties, json);
        assertEquals("unruled:enum", json.get("type").getAsString());
        assertEquals(Kind.class.getName(), json.get("class").getAsString());
        assertSame(serializer, properties.method_41728());
        assertEquals(Kind.BLUE, properties.method_41730(null).parse(new StringReader("BLUE")));
    }

    @Test
    void enumRuleSuggestsEveryConstantForAnEmptyPrefix() {
        var rule = (EnumExtendedRule<Kind>) UnruledApi.enumRuleBuilder(class_5198.field_24097, Kind.RED, Kind.class).build();
        // An empty prefix at position 0 matches every constant, and the suggestions come in
        // declaration order.
        List<Suggestion> suggestions = rule.suggest(null, new SuggestionsBuilder("", 0)).join().getList();
        assertEquals(List.of("RED", "GREEN", "BLUE"), suggestions.stream().map(Suggestion::getText).toList());
    }

    @Test
    void enumRuleValuesAreTheValidOnesOrElseTheCurrentOne() {
        // GREEN fails the validator, so values gives the remaining constants, RED and BLUE, in
        // declaration order.
        var some = (EnumExtendedRule<Kind>) UnruledApi.enumRuleBuilder(class_5198.field_24097, Kind.RED, Kind.class)
                .setValidator((server, v) -> v != Kind.GREEN).build();
        assertArrayEquals(new Kind[] {Kind.RED, Kind.BLUE}, some.values(Kind.GREEN));
        var none = (EnumExtendedRule<Kind>) UnruledApi.enumRuleBuilder(class_5198.field_24097, Kind.RED, Kind.class)
                .setValidator((server, v) -> false).build();
        // When no constant is valid, values falls back to the one passed in, here GREEN.
        assertArrayEquals(new Kind[] {Kind.GREEN}, none.values(Kind.GREEN));
        // An unknown name fails to decode, with the error message Failed to deserialize.
        assertEquals("Failed to deserialize", none.method_76147("PURPLE").error().orElseThrow().message());
    }

    @Test
    void staticRegistryRuleBuildsItsArgumentFromTheCommandRegistryAccess() throws CommandSyntaxException {
        // The rule is built before any registry access is set; its argument type is asked for only
        // afterwards, and at that point it uses the access set on the next line.
        var rule = (StaticRegistryBackedExtendedRule<?>) UnruledApi.staticRegistryEntryRuleBuilder(class_5198.field_24094, class_7923.field_41175, class_2246.field_10566).build();
        // This is a command registry access over only the block registry.
        Utils.registryAccess = class_7157.method_46722(class_7225.class_7874.method_46761(Stream.of(class_7923.field_41175)), class_7699.method_45397());
        assertSame(class_2246.field_10566, rule.method_76154().parse(new StringReader("minecraft:dirt")).comp_349());
        // The built argument parses dirt, the default, to the same block instance and refuses
        // stone with a syntax error.
        assertThrows(CommandSyntaxException.class, () -> rule.method_76154().parse(new StringReader("minecraft:stone")));
    }
}
