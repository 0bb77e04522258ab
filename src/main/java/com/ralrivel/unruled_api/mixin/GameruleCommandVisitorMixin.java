/*
 * Extends the first anonymous class nested in class_3065. After its original method_20762 handles
 * a rule, the rule is also added to shared CommandAggregator instances, keyed by category and by
 * action. Each rule contributes two literals, one named by its full id string and one by its id's
 * method_12832 value. The get, set and unset actions act on the command source's own world, while
 * in-get, in-set and in-unset read a "dimension" argument. All six end in three shared helpers,
 * which use the world's OverridesManager, send feedback and return an int result.
 */
package com.ralrivel.unruled_api.mixin;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.ralrivel.unruled_api.rules.DynamicRegistryBackedExtendedRule;
import com.ralrivel.unruled_api.rules.EnumExtendedRule;
import com.ralrivel.unruled_api.rules.OverridesManager;
import com.ralrivel.unruled_api.utils.CommandAggregator;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;
import com.ralrivel.unruled_api.utils.IGameruleOverridesProvider;
import com.ralrivel.unruled_api.utils.LangFallbacks;
import com.ralrivel.unruled_api.utils.ServerBoundAccessor;
import com.ralrivel.unruled_api.utils.TriFunction;
import com.ralrivel.unruled_api.utils.Utils;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_12279;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2181;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7157;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_3065$1")
public abstract class GameruleCommandVisitorMixin implements IGameRulesVisitor {
    /**
     * Holds the accessor last passed to unruled_acceptRegistryAccessor. It is read only when a
     * DynamicRegistryBackedExtendedRule builds its value argument type, so it has to be in place
     * before such a rule is visited.
     */
    @Unique
    private class_7157 unruled_registryAccessor;

    /**
     * Replaces any previously stored accessor; rules visited afterwards build their argument types
     * from the new one.
     */
    @Override
    public void unruled_acceptRegistryAccessor(class_7157 access) {
        unruled_registryAccessor = access;
    }

    /**
     * Attaches the value-taking part of a set command to builder, binds its execution to target,
     * and returns the same builder for chaining. target receives the context, the rule and a
     * supplier. Enum constants pass a supplier of their own constant, while the "value" argument
     * branches pass null, which unruled_setOverride treats as a signal to read the value from the
     * context instead.
     */
    @Unique
    private <T> LiteralArgumentBuilder<class_2168> unruled_ruleArgBuilder(
            LiteralArgumentBuilder<class_2168> builder,
            class_12279<T> rule,
            TriFunction<CommandContext<class_2168>, class_12279<T>, Supplier<T>, Integer, CommandSyntaxException> target
    ) {
        // enum rules get one literal per constant instead of a value argument
        if (rule instanceof EnumExtendedRule<?> extendedRule) {
            // For an enum rule with constants A and B, builder gains children A and B. Running the
            // A literal calls target with a supplier that returns A cast to T.
            for (var e : extendedRule.values()) {
                builder.then(
                        class_2170.method_9247(e.name()).executes(c ->
                                target
                                        .apply(c, rule, () -> (T) e).intValue())
                );
            }
            // Returns before the generic branch, so an enum rule never also gets a "value"
            // argument.
            return builder;
        }
        // Registry-backed rules build their argument type from the stored registry accessor rather
        // than from the rule itself.
        if (rule instanceof DynamicRegistryBackedExtendedRule<?> dynamicRule) {
            return builder.then(
                            class_2170.method_9244(
                                            "value",
                                            dynamicRule.buildArgumentType(unruled_registryAccessor)
                                    )
                                    .executes(c -> target.apply(c, rule, null)
                                            .intValue()
                                    )
            );
        }
        // Any other rule uses the argument type from its own method_76154.
        return builder.then(
                class_2170.method_9244(
                                "value",
                                rule.method_76154()
                        )
                        .executes(c -> target.apply(c, rule, null).intValue())
        );
    }

    /**
     * TAIL runs this after the original body of method_20762 completes, once for each rule the
     * visitor is given.
     */
    @Inject(method = "method_20762(Lnet/minecraft/class_12279;)V", at = @At(value = "TAIL"))
    private <T> void setupOverridesSubArgs(class_12279<T> rule, CallbackInfo ci) {
        // categoryKey is both the category aggregator's key and the suffix of the per-category
        // action keys. A category whose string is c fills the keys c, get-c, set-c, unset-c,
        // in-get-c, in-set-c and in-unset-c.
        var category = rule.method_76152().comp_5174();
        var categoryKey = category.toString();

        // When the map is null, nothing at all is registered for this rule, including the plain
        // category branch.
        var map = Utils.aggregatorsMap.get();
        if (map == null) return;

        // computeIfAbsent with this factory creates an aggregator the first time a key appears;
        // later rules add into that same instance.
        Function<String, CommandAggregator> builder = (_a) -> new CommandAggregator();

        // Both spellings are registered for every branch below, so a command can name the rule
        // either way.
        var idString = rule.method_76148().toString();
        var idPath = rule.method_76148().method_12832();

        // The category branches are added before the server-bound check, so every rule,
        // server-bound or not, reaches its category aggregator.
        var aggregator = map.computeIfAbsent(categoryKey, builder);
        aggregator
                .add(GameruleCommandInvoker
                        .callAppendRule(rule, class_2170
                                .method_9247(idString)))
                .add(GameruleCommandInvoker
                        .callAppendRule(rule, class_2170
                                .method_9247(idPath)));


        // server-bound rules cannot be overridden per world
        if (((ServerBoundAccessor) rule).unruled_isServerBound()) return;

        {
            // The same two builder objects are handed to both the global "get" aggregator and
            // "get-" plus the category; each later block follows this pattern for its own action.
            var get = class_2170
                    .method_9247(idString)
                    .executes(c -> unruled_queryOverrideSimple(c, rule));
            var get2 = class_2170
                    .method_9247(idPath)
                    .executes(c -> unruled_queryOverrideSimple(c, rule));
            map
                    .computeIfAbsent("get", builder)
                    .add(get)
                    .add(get2);
            map
                    .computeIfAbsent("get-" + categoryKey, builder)
                    .add(get)
                    .add(get2);
        }

        {
            // Passing unruled_setOverrideSimple as the TriFunction makes the chosen value apply to
            // the command source's own world.
            var set = unruled_ruleArgBuilder(
                    class_2170.method_9247(idString),
                    rule,
                    GameruleCommandVisitorMixin::unruled_setOverrideSimple
            );

            var set2 = unruled_ruleArgBuilder(
                    class_2170.method_9247(idPath),
                    rule,
                    GameruleCommandVisitorMixin::unruled_setOverrideSimple
            );

            map
                    .computeIfAbsent("set", builder)
                    .add(set)
                    .add(set2);
            map
                    .computeIfAbsent("set-" + categoryKey, builder)
                    .add(set)
                    .add(set2);
        }

        {
            // Unset needs no value, so it is a bare literal that executes immediately.
            var unset = class_2170
                    .method_9247(idString)
                    .executes(c -> unruled_unsetOverrideSimple(c, rule));
            var unset2 = class_2170
                    .method_9247(idPath)
                    .executes(c -> unruled_unsetOverrideSimple(c, rule));
            map
                    .computeIfAbsent("unset", builder)
                    .add(unset)
                    .add(unset2);
            map
                    .computeIfAbsent("unset-" + categoryKey, builder)
                    .add(unset)
                    .add(unset2);
        }

        {
            // The in- variants defer the choice of world to execution time, resolving the
            // "dimension" argument from the context.
            var inGet = class_2170
                    .method_9247(idString)
                    .executes(c -> unruled_queryOverrideInWorld(c, rule));
            var inGet2 = class_2170
                    .method_9247(idPath)
                    .executes(c -> unruled_queryOverrideInWorld(c, rule));
            map
                    .computeIfAbsent("in-get", builder)
                    .add(inGet)
                    .add(inGet2);
            map
                    .computeIfAbsent("in-get-" + categoryKey, builder)
                    .add(inGet)
                    .add(inGet2);
        }

        {
            // Same value branches as set, but bound to unruled_setOverrideInWorld.
            var inSet = unruled_ruleArgBuilder(
                    class_2170.method_9247(idString),
                    rule,
                    GameruleCommandVisitorMixin::unruled_setOverrideInWorld
            );

            var inSet2 = unruled_ruleArgBuilder(
                    class_2170.method_9247(idPath),
                    rule,
                    GameruleCommandVisitorMixin::unruled_setOverrideInWorld
            );

            map
                    .computeIfAbsent("in-set", builder)
                    .add(inSet)
                    .add(inSet2);
            map
                    .computeIfAbsent("in-set-" + categoryKey, builder)
                    .add(inSet)
                    .add(inSet2);
        }

        {
            // Mirrors unset, but acts on the world named by the dimension argument.
            var inUnset = class_2170
                    .method_9247(idString)
                    .executes(c -> unruled_unsetOverrideInWorld(c, rule));
            var inUnset2 = class_2170
                    .method_9247(idPath)
                    .executes(c -> unruled_unsetOverrideInWorld(c, rule));
            map
                    .computeIfAbsent("in-unset", builder)
                    .add(inUnset)
                    .add(inUnset2);
            map
                    .computeIfAbsent("in-unset-" + categoryKey, builder)
                    .add(inUnset)
                    .add(inUnset2);
        }
    }

    /**
     * Resolves the world as the command source's method_9225 and defers to unruled_queryOverride.
     */
    @Unique
    private static <T> int unruled_queryOverrideSimple(CommandContext<class_2168> context, class_12279<T> key) {
        var world = context.getSource().method_9225();
        return unruled_queryOverride(context, key, world);
    }

    /**
     * Any CommandSyntaxException from resolving the "dimension" argument propagates out before any
     * override is read.
     */
    @Unique
    private static <T> int unruled_queryOverrideInWorld(CommandContext<class_2168> context, class_12279<T> key) throws CommandSyntaxException {
        return unruled_queryOverride(context, key, class_2181.method_9289(context, "dimension"));
    }

    /**
     * valueSupplier is null for value-argument branches and non-null for enum literals; it is
     * passed on unchanged.
     */
    @Unique
    private static <T> int unruled_setOverrideSimple(
            CommandContext<class_2168> context,
            class_12279<T> key,
            Supplier<T> valueSupplier
    ) {
        var world = context.getSource().method_9225();
        return unruled_setOverride(context, key, world, valueSupplier);
    }

    @Unique
    private static <T> int unruled_setOverrideInWorld(
            CommandContext<class_2168> context,
            class_12279<T> key,
            Supplier<T> valueSupplier
    ) throws CommandSyntaxException {
        return unruled_setOverride(context, key, class_2181.method_9289(context, "dimension"), valueSupplier);
    }

    @Unique
    private static <T> int unruled_unsetOverrideSimple(
            CommandContext<class_2168> context,
            class_12279<T> key
    ) {
        var world = context.getSource().method_9225();
        return unruled_unsetOverride(context, key, world);
    }

    @Unique
    private static <T> int unruled_unsetOverrideInWorld(
            CommandContext<class_2168> context,
            class_12279<T> key
    ) throws CommandSyntaxException {
        return unruled_unsetOverride(context, key, class_2181.method_9289(context, "dimension"));
    }

    /**
     * Reports and returns the world's override for key. Without an override it sends the none
     * message and returns 0. With one it returns method_76149 applied to manager.get(key). Both
     * messages pass false as the second method_9226 argument, whereas set and unset pass true.
     */
    @Unique
    private static <T> int unruled_queryOverride(
            CommandContext<class_2168> context,
            class_12279<T> key,
            class_3218 world
    ) {
        var manager = ((IGameruleOverridesProvider) world).unruled_getOverridesManager();
        var id = key.method_76148();
        var worldId = world.method_27983().method_29177();
        if (!manager.hasOverride(key)) {
            context.getSource().method_9226(
                    () -> class_2561.method_48322(
                            "commands.gamerule_override.none",
                            LangFallbacks.OVERRIDE_NONE.format(id, worldId),
                            id.toString(),
                            worldId.toString()
                    ),
                    false
            );
            // This 0 is fixed and not derived from any rule value.
            return 0;
        }
        var value = manager.get(key);
        // The displayed value comes from method_76200 on the manager's overrides, while the
        // returned int comes from manager.get; both are read for the same key.
        context.getSource().method_9226(
                () -> class_2561.method_48322(
                        "commands.gamerule_override.query",
                        LangFallbacks.OVERRIDE_QUERY.format(id, worldId, manager.getOverrides().method_76200(key)),
                        id.toString(),
                        worldId.toString(),
                        manager.getOverrides().method_76200(key)
                ),
                false
        );
        return key.method_76149(value);
    }

    /**
     * Applies an override and reports the outcome. It returns method_76149 of the world value on
     * success, or of the server-wide value when the manager refuses.
     */
    @Unique
    private static <T> int unruled_setOverride(
            CommandContext<class_2168> context,
            class_12279<T> key,
            class_3218 world,
            Supplier<T> valueSupplier
    ) {
        var manager = ((IGameruleOverridesProvider) world).unruled_getOverridesManager();
        var id = key.method_76148();
        var worldId = world.method_27983().method_29177();

        // With a null supplier the manager reads the value from the command context for the
        // "value" argument; otherwise the supplied enum constant is used. Either way, the boolean
        // says whether the override was accepted.
        var accepted = valueSupplier == null ? manager.override(key, context) : manager.override(key, valueSupplier.get());

        // override refused: report the server-wide value instead
        if (!accepted) {
            context.getSource().method_9226(
                    () -> class_2561.method_48322(
                            "commands.gamerule_override.server_bound",
                            LangFallbacks.OVERRIDE_SB.format(id),
                            id.toString()
                    ),
                    false
            );
            // The server-wide value is read through the source's
            // method_9211().method_27728().method_146() rules rather than through the world.
            return key.method_76149(context
                    .getSource().method_9211().method_27728().method_146()
                    .method_76185(key));
        }

        // Read back after the override, so the feedback and the result show what the manager now
        // holds.
        var value = manager.get(key);
        context.getSource().method_9226(
                () -> class_2561.method_48322(
                        "commands.gamerule_override.set",
                        LangFallbacks.OVERRIDE_SET.format(id, worldId, manager.getOverrides().method_76200(key)),
                        id.toString(),
                        worldId.toString(),
                        manager.getOverrides().method_76200(key)
                ),
                true
        );
        return key.method_76149(value);
    }

    /**
     * Removes any override of key in world and returns method_76149 of manager.get(key) after the
     * removal. Feedback is sent with true whether or not an override existed; only the message
     * changes.
     */
    @Unique
    private static <T> int unruled_unsetOverride(
            CommandContext<class_2168> context,
            class_12279<T> key,
            class_3218 world
    ) {
        var manager = ((IGameruleOverridesProvider) world).unruled_getOverridesManager();
        var id = key.method_76148();
        var worldId = world.method_27983().method_29177();
        var removed = manager.removeOverride(key);


        // For example, removed set to true selects commands.gamerule_override.unset with
        // OVERRIDE_UNSET. False selects commands.gamerule_override.none with OVERRIDE_NONE, which
        // takes the same id and world arguments.
        var translationKey = "commands.gamerule_override." + (removed ? "unset" : "none");
        var fallback = removed ? LangFallbacks.OVERRIDE_UNSET : LangFallbacks.OVERRIDE_NONE;

        // Read after removeOverride, so the result reflects the state the removal left.
        var value = manager.get(key);
        context.getSource().method_9226(
                () -> class_2561.method_48322(
                        translationKey,
                        fallback.format(id, worldId),
                        id.toString(),
                        worldId.toString()
                ),
                true
        );
        return key.method_76149(value);
    }
}
