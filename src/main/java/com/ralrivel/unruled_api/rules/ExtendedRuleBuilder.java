package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.utils.GameruleValidatorAdapter;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRules;

import org.jspecify.annotations.Nullable;

/**
 * Fluent builder for an ExtendedRule. Category, type, codec and acceptor are required; the
 * callbacks stay null unless set.
 */
public abstract class ExtendedRuleBuilder<T> {
    final GameRuleCategory category;
    final GameRuleType type;
    final ArgumentType<T> argumentType;
    final Codec<T> codec;
    final T defaultValue;
    final GameRules.VisitorCaller<T> acceptor;
    final ToIntFunction<T> commandResultSupplier;

    protected @Nullable RuleChangeCallback<T> changeCallback;
    protected @Nullable BiPredicate<MinecraftServer, T> validator;
    protected @Nullable BiFunction<MinecraftServer, T, Optional<T>> adapter;
    protected FeatureFlagSet requiredFeatures = FeatureFlagSet.of();
    protected boolean serverBound = false;

    ExtendedRuleBuilder(GameRuleCategory category, GameRuleType type, ArgumentType<T> argumentType, Codec<T> codec,
            T defaultValue, GameRules.VisitorCaller<T> acceptor, ToIntFunction<T> commandResultSupplier) {

        this.category = Objects.requireNonNull(category);
        this.type = Objects.requireNonNull(type);
        // The argument type, default value and command result function are not null-checked:
        // registry-backed builders pass null for the argument type, and the dynamic one also
        // passes null for the default.
        this.argumentType = argumentType;
        // useDynamicCodec is called from this constructor, before any subclass field is assigned,
        // so overrides must not read subclass state.
        this.codec = useDynamicCodec() ? codec : Objects.requireNonNull(codec);
        this.defaultValue = defaultValue;
        this.acceptor = Objects.requireNonNull(acceptor);
        this.commandResultSupplier = commandResultSupplier;
    
    }

    public ExtendedRuleBuilder<T> setChangeCallback(RuleChangeCallback<T> changeCallback) {
        this.changeCallback = Objects.requireNonNull(changeCallback);
        return this;
    }

    public ExtendedRuleBuilder<T> setValidator(BiPredicate<MinecraftServer, T> validator) {
        this.validator = Objects.requireNonNull(validator);
        return this;
    }

    public ExtendedRuleBuilder<T> setAdapter(BiFunction<MinecraftServer, T, Optional<T>> adapter) {
        this.adapter = Objects.requireNonNull(adapter);
        return this;
    }

    /**
     * Sets validator and adapter to the same object, replacing both earlier values. A later
     * setValidator or setAdapter replaces only its own half. The overload below does the same for
     * the impl type.
     */
    public ExtendedRuleBuilder<T> setValidatorAdapter(GameruleValidatorAdapter<T> validatorAdapter) {
        Objects.requireNonNull(validatorAdapter);

        validator = validatorAdapter;
        adapter = validatorAdapter;
        return this;
    }

    public ExtendedRuleBuilder<T> setValidatorAdapter(com.ralrivel.unruled_api.impl.GameruleValidatorAdapter<T> validatorAdapter) {
        Objects.requireNonNull(validatorAdapter);

        validator = validatorAdapter;
        adapter = validatorAdapter;
        return this;
    }

    public ExtendedRuleBuilder<T> setRequiredFeatures(FeatureFlagSet requiredFeatures) {
        this.requiredFeatures = Objects.requireNonNull(requiredFeatures);
        return this;
    }

    public ExtendedRuleBuilder<T> setServerBound(boolean serverBound) {
        this.serverBound = serverBound;
        return this;
    }

    /**
     * Each call builds a new rule from the current settings. Subclasses override this to build
     * their own rule types.
     */
    public ExtendedRule<T> build() {
        return new ExtendedRule<>(
            category, 
            type, 
            argumentType, 
            acceptor, 
            codec, 
            commandResultSupplier, 
            defaultValue,
            requiredFeatures,
            changeCallback,
            validator,
            adapter,
            serverBound
        );
    }

    public final GameRule<T> register(String name) {
        return register(Identifier.parse(name));
    }
    
    /**
     * Final, so every subclass registers through its own build().
     */
    public final GameRule<T> register(Identifier id) {
        return Registry.register(BuiltInRegistries.GAME_RULE, id, build());
    }

    // When true, the codec is resolved later and may be null at construction
    protected boolean useDynamicCodec() {
        return false;
    }
}
