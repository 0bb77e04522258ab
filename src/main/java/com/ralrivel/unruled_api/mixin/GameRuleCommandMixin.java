/*
 * Reshapes how the wrapped command class builds its brigadier nodes for game rules, and adds a
 * separate gamerule-override command. While each rule node is built, registry-backed rules get
 * their argument type from Utils.registryAccess, RuleSuggester rules get custom suggestions, and
 * EnumExtendedRule rules get one literal per constant instead of an argument. In the register
 * method, unruled_visitorAcceptWrapper runs first: it creates the override root, shares it through
 * the "gamerule-overrides" @Share slot, sets a fresh Utils.aggregatorsMap and stores the registry
 * access, all before the rule visitor walks the rules. finalizeOverridesCommand then turns the
 * aggregators in that map into get/set/unset subtrees, registers the override command and clears
 * the map.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.ralrivel.unruled_api.rules.EnumExtendedRule;
import com.ralrivel.unruled_api.rules.OverridesManager;
import com.ralrivel.unruled_api.utils.CommandAggregator;
import com.ralrivel.unruled_api.utils.EncapsulatedException;
import com.ralrivel.unruled_api.utils.ICategoriesSupplier;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;
import com.ralrivel.unruled_api.utils.IGameruleOverridesProvider;
import com.ralrivel.unruled_api.utils.LangFallbacks;
import com.ralrivel.unruled_api.utils.RuleRegistryBackedArgumentType;
import com.ralrivel.unruled_api.utils.RuleSuggester;
import com.ralrivel.unruled_api.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_12279;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2181;
import net.minecraft.class_2561;
import net.minecraft.class_3065;
import net.minecraft.class_3218;
import net.minecraft.class_4311;
import net.minecraft.class_5198;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3065.class)
public abstract class GameRuleCommandMixin {

    // Part related to suggester and argument type

    @WrapOperation(method = "method_76682(Lnet/minecraft/class_12279;Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;)Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_12279;method_76154()Lcom/mojang/brigadier/arguments/ArgumentType;"))
    private static <T> ArgumentType<T> unruled_injectLateArgumentTypeCreator(class_12279<T> instance, Operation<ArgumentType<T>> original) {
        // Registry-backed rules need the registry access stored by unruled_visitorAcceptWrapper,
        // which is set before the visitor walks the rules and so before this node is built; any
        // other rule, or one whose build throws ClassCastException, falls through to the rule's
        // own argument type.
        if (instance instanceof RuleRegistryBackedArgumentType<?> registryBacked) {
            try {
                return ((RuleRegistryBackedArgumentType<T>)registryBacked).buildArgumentType(Utils.registryAccess);
            } catch(ClassCastException e) {
                // Let's assume the impl uses a more standard way of getting a type
            }
        }
        return original.call(instance);
    }

    @WrapOperation(method = "method_76682(Lnet/minecraft/class_12279;Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;)Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2170;method_9244(Ljava/lang/String;Lcom/mojang/brigadier/arguments/ArgumentType;)Lcom/mojang/brigadier/builder/RequiredArgumentBuilder;"))
    private static <T> RequiredArgumentBuilder<class_2168, T> unruled_injectExtendedRuleSuggestions(String name, ArgumentType<T> type, Operation<RequiredArgumentBuilder<class_2168, T>> original, @Local(argsOnly = true) class_12279<T> rule) {
        var builder = original.call(name, type);

        // Only rules implementing RuleSuggester get custom suggestions; for every other rule the
        // wrapped builder is returned unchanged.
        if (rule instanceof RuleSuggester suggester)
            return builder.suggests(suggester::suggest);

        return builder;
    }

    // Part related to EnumExtendedRule values as literals

    @WrapOperation(method = "method_76682(Lnet/minecraft/class_12279;Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;)Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;", at = @At(value = "INVOKE", target = "Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;then(Lcom/mojang/brigadier/builder/ArgumentBuilder;)Lcom/mojang/brigadier/builder/ArgumentBuilder;"))
    private static ArgumentBuilder<class_2168, ?> unruled_applyEnumRuleAsLiterals(LiteralArgumentBuilder<class_2168> instance, ArgumentBuilder<class_2168, ?> argumentBuilder,  Operation<ArgumentBuilder<class_2168, ?>> original, @Local(argsOnly = true) class_12279<?> rule) {
        // For an enum rule the given argument builder is dropped and never attached; each constant
        // becomes its own literal child instead, so constants A and B give the children A and B
        // under the rule's literal.
        if (rule instanceof EnumExtendedRule<?> extendedRule) {
            // Brigadier's then returns its receiver, so r always stays instance; an enum with no
            // constants therefore returns the rule literal with no value child at all.
            ArgumentBuilder<class_2168, ?> r = instance;
            for (Enum<?> e : extendedRule.values()) {
                // The literal text is the constant's exact name(), so players must type it in the
                // same case.
                r = instance.then(class_2170.method_9247(e.name())
                    .executes(c -> {
                        //noinspection unchecked,rawtypes
                        c.getSource().method_9225().method_64395().method_76186((class_12279)rule, e, c.getSource().method_9211());
                        // The set call just above goes through method_76186, which GameRulesMixin
                        // wraps, so validation, adaptation and onChange also apply to literal
                        // sets; an invalid value throws there and this feedback is never sent.
                        c.getSource().method_9226(() -> class_2561.method_43469("commands.gamerule.set", rule.method_76144(), e.name()), true);
                        //noinspection unchecked,rawtypes
                        return ((class_12279)extendedRule).method_76149(e);
                    }));
            }
            return r;
        }
        return original.call(instance, argumentBuilder);
    }

    // Part related to creating the /gamerule-override command tree

    @WrapOperation(method = "method_13392(Lcom/mojang/brigadier/CommandDispatcher;Lnet/minecraft/class_7157;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1928;method_20744(Lnet/minecraft/class_4311;)V"))
    private static void unruled_visitorAcceptWrapper(class_1928 instance, class_4311 visitor, Operation<Void> original,
                                                        @Share("gamerule-overrides") LocalRef<LiteralArgumentBuilder<class_2168>> ref, @Local(argsOnly = true) class_7157 registryAccess) {
        // Built once per register call; this same builder object is later filled and registered by
        // finalizeOverridesCommand through the shared ref.
        final var builder = class_2170.<class_2168>method_9247("gamerule-override")
            .requires(class_2170.method_71774(class_2170.field_31839));
        // Without this, ref.get() in finalizeOverridesCommand would return null, since @Share ties
        // both wrappers to one local slot of the same method call.
        ref.set(builder);

        // Initializes the command flow
        Utils.aggregatorsMap.set(new HashMap<>());

        // With no arguments the command lists the overrides of the source's own world; with a
        // dimension argument it lists those of that world.
        builder.executes(GameRuleCommandMixin::unruled_listOverridesSimple);
        builder.then(class_2170.method_9244("dimension", class_2181.method_9288())
            .executes(GameRuleCommandMixin::unruled_listOverridesInWorld));

        // Populates the commands from the visiting flow of the gamerule visitor
        Utils.registryAccess = registryAccess;
        ((IGameRulesVisitor)visitor).unruled_acceptRegistryAccessor(registryAccess);
        // The map and registry access must be in place before this call, because rule nodes built
        // during the walk read Utils.registryAccess and finalizeOverridesCommand reads the map
        // afterward.
        original.call(instance, visitor);
    }

    // Post processing the command with aggregators

    @WrapOperation(method = "method_13392(Lcom/mojang/brigadier/CommandDispatcher;Lnet/minecraft/class_7157;)V", at = @At(value = "INVOKE", target = "Lcom/mojang/brigadier/CommandDispatcher;register(Lcom/mojang/brigadier/builder/LiteralArgumentBuilder;)Lcom/mojang/brigadier/tree/LiteralCommandNode;"))
    private static LiteralCommandNode<class_2168> finalizeOverridesCommand(CommandDispatcher<class_2168> dispatcher, LiteralArgumentBuilder<class_2168> command, Operation<LiteralCommandNode<class_2168>> original,
                                                                           @Local(ordinal = 0) LiteralArgumentBuilder<class_2168> literalArgumentBuilder, @Share("gamerule-overrides") LocalRef<LiteralArgumentBuilder<class_2168>> ref) {
        final var builder = ref.get();

        // Keys choose where an aggregator's nodes go: get, set, unset, in-get, in-set and in-unset
        // fill the six subtree literals, the same prefixes plus '-' and a category id fill
        // per-category literals below them, and a bare category id targets the captured local root
        // builder.
        final var map = Utils.aggregatorsMap.get();
        final var get = class_2170.<class_2168>method_9247("get");
        final var set = class_2170.<class_2168>method_9247("set");
        final var unset = class_2170.<class_2168>method_9247("unset");
        // Separate builders with the same names are needed because the in variants hang under the
        // dimension argument and must not share children with the top-level ones.
        final var inGet = class_2170.<class_2168>method_9247("get");
        final var inSet = class_2170.<class_2168>method_9247("set");
        final var inUnset = class_2170.<class_2168>method_9247("unset");

        // A missing key leaves that subtree literal without children from aggregators; it is still
        // attached to the tree below.
        if (map.containsKey("get"))
            map.get("get").aggregate(get);
        if (map.containsKey("set"))
            map.get("set").aggregate(set);
        if (map.containsKey("unset"))
            map.get("unset").aggregate(unset);
        if (map.containsKey("in-get"))
            map.get("in-get").aggregate(inGet);
        if (map.containsKey("in-set"))
            map.get("in-set").aggregate(inSet);
        if (map.containsKey("in-unset"))
            map.get("in-unset").aggregate(inUnset);

        // Each category gives two literals, its full id and its path, both uppercased; for a
        // category whose id prints as ns:mobs with path mobs, the literals are NS:MOBS and MOBS,
        // each built by its own aggregate call.
        for (class_5198 c : ((ICategoriesSupplier) (Object) class_1928.field_19396.method_76152()).unruled_getCategories()) {
            String categoryKey = c.method_27328().toString();
            String fullLiteral = categoryKey.toUpperCase();
            String pathLiteral = c.method_27328().method_12832().toUpperCase();
            // Because then returns its receiver, the chained second then attaches to the same
            // parent rather than nesting under the first literal.
            if (map.containsKey(categoryKey))
                literalArgumentBuilder.then(map.get(categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get(categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
            if (map.containsKey("get-" + categoryKey))
                get.then(map.get("get-" + categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get("get-" + categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
            if (map.containsKey("set-" + categoryKey))
                set.then(map.get("set-" + categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get("set-" + categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
            if (map.containsKey("unset-" + categoryKey))
                unset.then(map.get("unset-" + categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get("unset-" + categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
            if (map.containsKey("in-get-" + categoryKey))
                inGet.then(map.get("in-get-" + categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get("in-get-" + categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
            if (map.containsKey("in-set-" + categoryKey))
                inSet.then(map.get("in-set-" + categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get("in-set-" + categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
            if (map.containsKey("in-unset-" + categoryKey))
                inUnset.then(map.get("in-unset-" + categoryKey).aggregate(class_2170.method_9247(fullLiteral))).then(map.get("in-unset-" + categoryKey).aggregate(class_2170.method_9247(pathLiteral)));
        }

        // Brigadier builds the node tree inside register, so every subtree must be complete by
        // now; children attached to these builders afterward would not reach the registered
        // command.
        dispatcher.register(builder
            .then(get)
            .then(set)
            .then(unset)
            .then(class_2170.method_9247("in")
                .then(class_2170.method_9244("dimension", class_2181.method_9288())
                    .then(inGet)
                    .then(inSet)
                    .then(inUnset))
            )
        );

        // Removing the map leaves nothing from this registration behind;
        // unruled_visitorAcceptWrapper sets a fresh one on the next run.
        Utils.aggregatorsMap.remove();

        // Runs last so the category literals attached above to the captured local builder are
        // already in place when the original command is registered.
        return original.call(dispatcher, command);
    }

    // Rethrows the exception wrapped in an EncapsulatedException while setting a rule

    @WrapOperation(method = "method_13394(Lcom/mojang/brigadier/context/CommandContext;Lnet/minecraft/class_12279;)I", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1928;method_76186(Lnet/minecraft/class_12279;Ljava/lang/Object;Lnet/minecraft/server/MinecraftServer;)V"))
    private static  <T> void executeSetGameRuleSetWrapper(class_1928 instance, class_12279<T> rule, T value, @Nullable MinecraftServer server,
                                                          Operation<Void> original) throws Exception {
        // Rule code can carry an exception out of the setter by wrapping it in
        // EncapsulatedException; unwrapping it here lets the command machinery see the inner
        // exception itself rather than the wrapper.
        try {
            original.call(instance, rule, value, server);
        } catch(EncapsulatedException ex) {
            throw ex.exception;
        }
    }

    // Helping list overrides command

    @Unique
    private static int unruled_listOverridesSimple(CommandContext<class_2168> context) {
        // Uses the world from the source's method_9225, the same world the enum literals write to.
        return unruled_listOverrides(context, context.getSource().method_9225());
    }

    @Unique
    private static int unruled_listOverridesInWorld(CommandContext<class_2168> context) throws CommandSyntaxException {
        // method_9289 may throw CommandSyntaxException, so this method declares it and brigadier
        // reports the failure to the caller.
        return unruled_listOverrides(context, class_2181.method_9289(context, "dimension"));
    }

    @Unique
    private static int unruled_listOverrides(CommandContext<class_2168> context, class_3218 world) {
        // The cast requires the world object to implement IGameruleOverridesProvider.
        OverridesManager overrides = ((IGameruleOverridesProvider)world).unruled_getOverridesManager();
        Set<class_12279<?>> overridden = overrides.getOverrides().getOverrides();
        StringBuilder sb = new StringBuilder();
        // Builds one line per overridden rule in set iteration order, so two overrides give "\n -
        // a: 1\n - b: true"; an empty set leaves the string empty.
        overridden.forEach(k -> sb.append("\n - ").append(k.method_76148()).append(": ").append(overrides.getOverrides().method_76200(k)));
        // Passes a translation key, the LangFallbacks.OVERRIDE_LIST text as fallback, and the
        // world id, count and list as arguments, the same three values also fed to the fallback
        // format.
        context.getSource().method_9226(() -> class_2561.method_48322("commands.gamerule_override.list", LangFallbacks.OVERRIDE_LIST.format(world.method_27983().method_29177(), overridden.size(), sb.toString()),
            world.method_27983().method_29177().toString(), overridden.size(), sb.toString()), false);
        // Returns the number of overridden rules, which is zero when none are set.
        return overridden.size();
    }
}
