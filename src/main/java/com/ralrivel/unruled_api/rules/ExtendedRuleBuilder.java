/*
 * Collects the parts of an ExtendedRule of value type T and then builds or registers it. The
 * constructor takes the required parts and null-checks most of them. The optional setters each
 * return the same builder, so calls can be chained before build or register. build copies the
 * builder's current settings into a new ExtendedRule. Each register call builds a fresh rule from
 * whatever settings are present at that moment.
 */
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

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7699;
import net.minecraft.class_12279;
import net.minecraft.class_5198;
import net.minecraft.class_11845;
import net.minecraft.class_1928;

import org.jspecify.annotations.Nullable;

public abstract class ExtendedRuleBuilder<T> {
    final class_5198 category;
    final class_11845 type;
    final ArgumentType<T> argumentType;
    final Codec<T> codec;
    final T defaultValue;
    final class_1928.class_5199<T> acceptor;
    final ToIntFunction<T> commandResultSupplier;

    /**
     * These stay null until their setters run; the setters reject null, so once set they cannot be
     * cleared again.
     */
    protected @Nullable RuleChangeCallback<T> changeCallback;
    protected @Nullable BiPredicate<MinecraftServer, T> validator;
    protected @Nullable BiFunction<MinecraftServer, T, Optional<T>> adapter;
    /**
     * Starts as the value from class_7699.method_45397() until setRequiredFeatures replaces it.
     */
    protected class_7699 requiredFeatures = class_7699.method_45397();
    protected boolean serverBound = false;

    ExtendedRuleBuilder(class_5198 category, class_11845 type, ArgumentType<T> argumentType, Codec<T> codec,
            T defaultValue, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResultSupplier) {

        // argumentType, defaultValue and commandResultSupplier are stored without a null check,
        // unlike the other parts.
        this.category = Objects.requireNonNull(category);
        this.type = Objects.requireNonNull(type);
        this.argumentType = argumentType;
        // useDynamicCodec runs inside this constructor, before any subclass fields are
        // initialised, so an override must not depend on subclass instance state.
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
     * One object fills both roles, so this overwrites any validator or adapter set earlier, and a
     * later setValidator or setAdapter overwrites it in turn.
     */
    public ExtendedRuleBuilder<T> setValidatorAdapter(GameruleValidatorAdapter<T> validatorAdapter) {
        Objects.requireNonNull(validatorAdapter);

        validator = validatorAdapter;
        adapter = validatorAdapter;
        return this;
    }

    /**
     * Same as the overload above, taking the impl package's adapter type.
     */
    public ExtendedRuleBuilder<T> setValidatorAdapter(com.ralrivel.unruled_api.impl.GameruleValidatorAdapter<T> validatorAdapter) {
        Objects.requireNonNull(validatorAdapter);

        validator = validatorAdapter;
        adapter = validatorAdapter;
        return this;
    }

    public ExtendedRuleBuilder<T> setRequiredFeatures(class_7699 requiredFeatures) {
        this.requiredFeatures = Objects.requireNonNull(requiredFeatures);
        return this;
    }

    public ExtendedRuleBuilder<T> setServerBound(boolean serverBound) {
        this.serverBound = serverBound;
        return this;
    }

    /**
     * Any callback, validator or adapter never set is passed as null, and the builder can be built
     * more than once.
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

    /**
     * Converts the string with class_2960.method_60654, then registers under that id.
     */
    public final class_12279<T> register(String name) {
        return register(class_2960.method_60654(name));
    }
    
    /**
     * Builds a new rule and passes it with the id to class_2378.method_10230, returning that
     * call's result.
     */
    public final class_12279<T> register(class_2960 id) {
        return class_2378.method_10230(class_7923.field_64251, id, build());
    }

    // When true, the codec is resolved later and may be null at construction
    protected boolean useDynamicCodec() {
        return false;
    }
}
