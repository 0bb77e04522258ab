/*
 * Adds to the rules container a stored feature set, value checking on every set, and the lookup
 * and loading hooks exposed through IGameRulesProvider and IGamerulesInitializer. The constructor
 * tail stores the features the container was built with, and unruled_loadRegistryEntries later
 * pairs them with a registry manager so each DynamicRegistryBackedExtendedRule can load its
 * registry data. Sets of ExtendedRule values are validated, adapted when invalid, and followed by
 * onChange.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.ralrivel.unruled_api.impl.FullRegistryWrapperLookup;
import com.ralrivel.unruled_api.rules.DynamicRegistryBackedExtendedRule;
import com.ralrivel.unruled_api.rules.ExtendedRule;
import com.ralrivel.unruled_api.utils.IGameRulesProvider;
import com.ralrivel.unruled_api.utils.IGamerulesInitializer;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_12279;
import net.minecraft.class_12280;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7699;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1928.class)
public abstract class GameRulesMixin implements IGameRulesProvider, IGamerulesInitializer {

    @Unique
    private class_7699 unruled_enabledFeatures;

    @Inject(method = "<init>(Lnet/minecraft/class_7699;)V", at = @At("TAIL"))
    private void unruled_initRegisterRequiredFeatures(class_7699 enabledFeatures, CallbackInfo ci) {
        // Kept because later registry loading needs the same features this container was created
        // with; it is null until the constructor finishes.
        unruled_enabledFeatures = enabledFeatures;
    }

    @WrapMethod(method = "method_76186(Lnet/minecraft/class_12279;Ljava/lang/Object;Lnet/minecraft/server/MinecraftServer;)V")
    private <T> void unruled_setValueHandler(class_12279<T> rule, T value, @Nullable MinecraftServer server, Operation<Void> original) {
        // Only ExtendedRule values are checked: a value failing validate is replaced by adapt's
        // result, and when adapt returns empty the set is refused with
        // UnsupportedOperationException before anything is stored.
        if(rule instanceof ExtendedRule<T> extendedRule) {
            if(!extendedRule.validate(server, value)) {
                Optional<T> adapted = extendedRule.adapt(server, value);
                if(adapted.isEmpty()) throw new UnsupportedOperationException("Invalid value");
                value = adapted.get();
            }
            original.call(extendedRule, value, server);
            // onChange runs only after the original set returns and receives the stored value,
            // which may be the adapted one rather than what the caller passed.
            extendedRule.onChange(server, value);
        } else
            original.call(rule, value, server);
    }

    @Shadow
    public abstract Stream<class_12279<?>> method_76181();

    @Shadow @Final
    private class_12280 field_9196;

    @Override
    public Map<class_2960, class_12279<?>> unruled_getMatchingRules(Set<class_2960> names) {
        // Requested ids with no matching rule are simply absent from the map; the collector throws
        // IllegalStateException if two rules share an id.
        return field_9196.method_76172().stream().filter(k -> names.contains(k.method_76148())).collect(Collectors.toUnmodifiableMap(class_12279::method_76148, k -> k));
    }

    @Override
    public void unruled_loadRegistryEntries(class_5455 registryManager) {
        // One lookup is built per call and shared by all dynamic rules.
        final var lookup = new FullRegistryWrapperLookup(unruled_enabledFeatures, registryManager);
        this.method_76181().forEach(r -> {
            if (r instanceof DynamicRegistryBackedExtendedRule<?> dr) {
                // Each dynamic rule receives the manager, the shared lookup and this container's
                // rule registry field.
                dr.provide(registryManager, lookup, field_9196);
            }
        });
    }

    @Override
    public class_7699 unruled_getEnabledFeatures() {
        return unruled_enabledFeatures;
    }
}
