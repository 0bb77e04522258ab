/*
 * Checks that the rule builders reached through UnruledApi and PrimitiveRuleBuilder produce rules
 * that keep what they were given: default, bounds, validator, adapter, change callback,
 * server-bound flag, string limit and visitor dispatch. Each test builds a rule and casts it to
 * ExtendedRule or StringExtendedRule. It then calls validate, adapt and onChange directly with a
 * null server. Only the first test calls register; the rest stop at build.
 */
package com.ralrivel.unruled_api.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.impl.BoundedIntRuleValidatorAdapter;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_12279;
import net.minecraft.class_2960;
import net.minecraft.class_4311;
import net.minecraft.class_5198;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class RuleBuildersTest {
    /**
     * Every builder below gets this one category, and no test reads it back.
     */
    private static final class_5198 CHAT = class_5198.field_24099;

    @Test
    void builtIntRuleIsRegisteredByNameAndKeepsWhatItWasGiven() {
        // Collects one [rule, value] pair per callback call, so the assertion below checks both
        // how many calls happened and what each was handed.
        List<Object> changes = new ArrayList<>();
        // Default 4 with bounds 0 to 10. The validator accepts even values and the adapter
        // proposes the value plus one. register files the rule under the id and returns it.
        class_12279<Integer> registered = UnruledApi.intRuleBuilder(CHAT, 4, 0, 10)
                .setValidator((server, v) -> v % 2 == 0)
                .setAdapter((server, v) -> Optional.of(v + 1))
                .setChangeCallback((server, rule, v) -> changes.add(List.of(rule, v)))
                .setServerBound(true)
                .register("unruled_api_test:built_int");

        // assertSame, not assertEquals: looking up the same id in the registry must give back the
        // very instance that register returned.
        assertSame(registered, class_7923.field_64251.method_10223(class_2960.method_60654("unruled_api_test:built_int")).orElseThrow().comp_349());
        ExtendedRule<Integer> rule = (ExtendedRule<Integer>) registered;
        assertEquals(4, rule.method_76156());
        // The codec from method_76155 enforces the bounds. 10 parses because the upper bound is
        // inclusive. 11 fails on parse and -1 fails on encode, so the check runs in both
        // directions.
        assertTrue(rule.method_76155().parse(JsonOps.INSTANCE, new JsonPrimitive(10)).isSuccess());
        assertTrue(rule.method_76155().parse(JsonOps.INSTANCE, new JsonPrimitive(11)).isError());
        assertTrue(rule.method_76155().encodeStart(JsonOps.INSTANCE, -1).isError());
        // The server argument is null in every call, and the lambdas above never read it. 6 is
        // even so it passes, 7 fails, and the adapter turns 7 into Optional.of(8).
        assertTrue(rule.validate(null, 6));
        assertFalse(rule.validate(null, 7));
        assertEquals(Optional.of(8), rule.adapt(null, 7));
        // onChange reaches the callback once, with the rule itself as its second argument, giving
        // the single pair [rule, 8].
        rule.onChange(null, 8);
        assertEquals(List.of(List.of(rule, 8)), changes);
        assertTrue(rule.isServerBound());
    }

    @Test
    void rulesWithoutCallbacksAcceptEveryValueAndAdaptNone() {
        // No validator, adapter, callback or server-bound flag is set, so the defaults show. Every
        // value validates, adapt gives an empty Optional, onChange runs without throwing, and the
        // rule is not server-bound.
        ExtendedRule<Boolean> rule = UnruledApi.booleanRuleBuilder(CHAT, true).build();
        assertTrue(rule.validate(null, false));
        assertEquals(Optional.empty(), rule.adapt(null, false));
        rule.onChange(null, false);
        assertEquals(0, rule.method_76149(false));
        assertFalse(rule.isServerBound());
    }

    @Test
    void aValidatorAdapterOfEitherNameSetsBothHalves() {
        // Only a default of 3 is given, and setValidatorAdapter installs one object as both
        // validator and adapter. With BoundedIntRuleValidatorAdapter(1, 64), 65 fails validation
        // and adapts down to 64.
        ExtendedRule<Integer> rule = UnruledApi.intRuleBuilder(CHAT, 3)
                .setValidatorAdapter(new BoundedIntRuleValidatorAdapter(1, 64))
                .build();
        assertFalse(rule.validate(null, 65));
        assertEquals(Optional.of(64), rule.adapt(null, 65));
    }

    @Test
    void stringBuilderKeepsItsLimitAndRefusesOneOutside0To128() {
        // A limit of 4 cuts the default "abcdef" to "abcd", and the codec refuses to encode the
        // five-character "abcde". Limits of 129 and -1 throw from stringRuleBuilder itself, before
        // build is reached.
        StringExtendedRule rule = (StringExtendedRule) UnruledApi.stringRuleBuilder(CHAT, "abcdef", 4).build();
        assertEquals(4, rule.getMaxLength());
        assertEquals("abcd", rule.method_76156());
        assertTrue(rule.method_76155().encodeStart(JsonOps.INSTANCE, "abcde").isError());
        assertThrows(UnsupportedOperationException.class, () -> UnruledApi.stringRuleBuilder(CHAT, "a", 129));
        assertThrows(UnsupportedOperationException.class, () -> UnruledApi.stringRuleBuilder(CHAT, "a", -1));
    }

    @Test
    void builtStringAndTextRulesVisitAsTheirType() {
        List<String> visits = new ArrayList<>();
        // A local class implementing both visitor interfaces. It overrides only the string and
        // text hooks, so each visit leaves a readable trace in visits.
        class Visitor implements class_4311, IGameRulesVisitor {
            @Override
            public void unruled_visitString(StringExtendedRule rule) {
                visits.add("string " + rule.getMaxLength());
            }

            @Override
            public void unruled_visitText(class_12279<String> rule) {
                visits.add("text");
            }
        }
        // method_76145 dispatches by rule type. The string rule reaches unruled_visitString with
        // its limit 16, and the text rule from textRuleBuilder reaches unruled_visitText, recorded
        // in call order.
        UnruledApi.stringRuleBuilder(CHAT, "a", 16).build().method_76145(new Visitor());
        PrimitiveRuleBuilder.textRuleBuilder(CHAT, Codec.STRING, "a").build().method_76145(new Visitor());
        assertEquals(List.of("string 16", "text"), visits);
    }
}
