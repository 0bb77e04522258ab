/*
 * Registers one rule of each extended type when the class loads, then checks that each rule sits
 * in the game-rule registry under its id and that its default reads back as given. It also checks
 * that visiting reaches the typed visit for each type, that string rules keep at most 128
 * characters, and that a bad selector or an unregistered block makes registration fail.
 */
package com.ralrivel.unruled_api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;
import com.ralrivel.unruled_api.rules.EntitySelectorExtendedRule;
import com.ralrivel.unruled_api.rules.EnumExtendedRule;
import com.ralrivel.unruled_api.rules.ExtendedRule;
import com.ralrivel.unruled_api.rules.StringExtendedRule;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.class_12279;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2300;
import net.minecraft.class_2960;
import net.minecraft.class_4311;
import net.minecraft.class_5198;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class UnruledApiTest {
    enum Mode { ON, OFF }

    private static final class_5198 MISC = class_5198.field_24100;

    /**
     * Registration runs in this static initialiser, so every test sees these eleven rules. Tests
     * read them by index: 0 to 7 hold plain values, 8 the selector, 9 the block and 10 the
     * structure.
     */
    private static final List<ExtendedRule<?>> RULES = List.of(
            UnruledApi.registerBoolean(id("boolean"), MISC, true),
            UnruledApi.registerInteger(id("integer"), MISC, 3),
            UnruledApi.registerFloat(id("float"), MISC, 1.5f),
            UnruledApi.registerLong(id("long"), MISC, 5L),
            UnruledApi.registerDouble(id("double"), MISC, 2.5),
            UnruledApi.registerEnum(id("enum"), MISC, Mode.OFF, Mode.class),
            UnruledApi.registerString(id("string"), MISC, "abc"),
            UnruledApi.registerText(id("text"), MISC, "hello"),
            UnruledApi.registerEntitySelector(id("selector"), MISC, "@e[limit=3]"),
            UnruledApi.registerStaticRegistryEntry(id("block"), MISC, class_2246.field_10566, class_7923.field_41175),
            UnruledApi.registerDynamicRegistryEntry(id("structure"), MISC, class_2960.method_60656("igloo"), class_7924.field_41231));

    private static class_2960 id(String path) {
        return class_2960.method_60654("unruled_api_test:" + path);
    }

    @Test
    void registersARuleOfEveryTypeUnderItsId() {
        // Looks each rule up by its own id and demands the very same instance back, not just an
        // equal one.
        for (ExtendedRule<?> rule : RULES)
            assertSame(rule, class_7923.field_64251.method_10223(rule.method_76148()).orElseThrow().comp_349());
        assertEquals(List.of(true, 3, 1.5f, 5L, 2.5, Mode.OFF, "abc", "hello"), RULES.subList(0, 8).stream().map(ExtendedRule::method_76156).toList());
        // The selector default is stored as a parsed selector, not as text, so it is checked
        // through the parsed object.
        assertEquals(3, ((class_2300) RULES.get(8).method_76156()).method_9815());
        // The block rule writes its default as a namespaced id; the cast only lets the
        // wildcard-typed rule accept its own value.
        assertEquals("minecraft:dirt", RULES.get(9).method_76146(cast(RULES.get(9).method_76156())));
        // The structure rule is written from a null value here and still yields the id it was
        // registered with.
        assertEquals("minecraft:igloo", RULES.get(10).method_76146(null));
        // The overload that takes an already built selector also yields an
        // EntitySelectorExtendedRule.
        assertInstanceOf(EntitySelectorExtendedRule.class, UnruledApi.registerEntitySelector(id("built_selector"), MISC, new class_2300(2)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    @Test
    void everyRuleHandsItselfToTheVisitOfItsType() {
        List<String> visits = new ArrayList<>();
        // Records which visit each rule reaches. The expected list has no generic entry, so no
        // rule may reach method_20762 through this visitor.
        class Visitor implements class_4311, IGameRulesVisitor {
            public <T> void method_20762(class_12279<T> rule) { visits.add("generic"); }
            public void method_27329(class_12279<Boolean> rule) { visits.add("boolean"); }
            public void method_27330(class_12279<Integer> rule) { visits.add("integer"); }
            public void unruled_visitFloat(class_12279<Float> rule) { visits.add("float"); }
            public void unruled_visitLong(class_12279<Long> rule) { visits.add("long"); }
            public void unruled_visitDouble(class_12279<Double> rule) { visits.add("double"); }
            public <T extends Enum<T>> void unruled_visitEnum(EnumExtendedRule<T> rule) { visits.add("enum"); }
            public void unruled_visitString(StringExtendedRule rule) { visits.add("string"); }
            public void unruled_visitText(class_12279<String> rule) { visits.add("text"); }
            public void unruled_visitEntitySelector(class_12279<class_2300> rule) { visits.add("selector"); }
            public <T> void unruled_visitRegistryEntry(class_12279<class_6880.class_6883<T>> rule) { visits.add("registry"); }
        }
        RULES.forEach(rule -> rule.method_76145(new Visitor()));
        // The static and the dynamic registry rule both land in the one registry visit, hence two
        // registry entries.
        assertEquals(List.of("boolean", "integer", "float", "long", "double", "enum", "string", "text", "selector", "registry", "registry"), visits);
    }

    @Test
    void stringRulesAreCutTo128CharactersAndRefuseLongerValues() {
        // A 200-character default is cut to 128 at registration, but encoding a 129-character
        // value is an error rather than a cut.
        ExtendedRule<String> rule = UnruledApi.registerString(id("long_string"), MISC, "x".repeat(200));
        assertEquals(128, rule.method_76156().length());
        assertTrue(rule.method_76155().encodeStart(JsonOps.INSTANCE, "x".repeat(129)).isError());
    }

    @Test
    void registrationFailsOnABadSelectorOrAnUnregisteredEntry() {
        // A selector that fails to parse surfaces as UnsupportedOperationException, with the
        // CommandSyntaxException as its cause.
        var e = assertThrows(UnsupportedOperationException.class, () -> UnruledApi.registerEntitySelector(id("bad_selector"), MISC, "@z"));
        assertInstanceOf(CommandSyntaxException.class, e.getCause());
        // A freshly built block was never added to the block registry, and registering it as a
        // default throws NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> UnruledApi.registerStaticRegistryEntry(id("bad_block"), MISC, new class_2248(), class_7923.field_41175));
    }
}
