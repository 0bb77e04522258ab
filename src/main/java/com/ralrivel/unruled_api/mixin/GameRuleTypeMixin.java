/*
 * Extends the rule-type enum during class initialization by appending up to eight constants (LONG,
 * FLOAT, DOUBLE, ENUM, STRING, TEXT, ENTITY_SELECTOR, REGISTRY_ENTRY) that the values array lacks.
 * The wrapper scans the original array by lowercased name, sizes a copy for the missing ones and
 * fills the new slots from the end with the invoked constructor, so each new constant's ordinal
 * equals its index.
 */
package com.ralrivel.unruled_api.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Arrays;

import net.minecraft.class_11845;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_11845.class)
public abstract class GameRuleTypeMixin {

    /**
     * Calls the enum's constructor with the constant name, its ordinal and its id string; used
     * only by the static initializer wrapper below.
     */
    @Invoker("<init>")
    private static class_11845 constructorInvoker(String internalName, int i, String id) {
        return null;
    }

    // Appends the missing custom types to the enum values
    @WrapOperation(method = "<clinit>()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11845;method_73877()[Lnet/minecraft/class_11845;"))
    private static class_11845[] unruled_customTypesWrapper(Operation<class_11845[]> original) {
        final var base = original.call();
        boolean has_long = false;
        boolean has_float = false;
        boolean has_double = false;
        boolean has_enum = false;
        boolean has_string = false;
        boolean has_text = false;
        boolean has_entity_selector = false;
        boolean has_registry_entry = false;
        // add counts the missing types: it starts at all eight and drops by one per type found,
        // and the has_ guards make a duplicated name count once, so add stays between 0 and 8.
        int add = 8;
        for (var type : base) {
            // Matching is on the lowercased constant name, so an existing Long or LONG counts as
            // present and is not added again.
            final var name = type.name().toLowerCase();
            if (!has_long && name.equals("long")) {
                has_long = true;
                add--;
            }
            if (!has_float && name.equals("float")) {
                has_float = true;
                add--;
            }
            if (!has_double && name.equals("double")) {
                has_double = true;
                add--;
            }
            if (!has_enum && name.equals("enum")) {
                has_enum = true;
                add--;
            }
            if (!has_string && name.equals("string")) {
                has_string = true;
                add--;
            }
            if (!has_text && name.equals("text")) {
                has_text = true;
                add--;
            }
            if (!has_entity_selector && name.equals("entity_selector")) {
                has_entity_selector = true;
                add--;
            }
            if (!has_registry_entry && name.equals("registry_entry")) {
                has_registry_entry = true;
                add--;
            }
        }
        // With five original constants including LONG and ENUM, add is 6, the copy has length 11
        // and the six new constants fill indices 5 to 10; since exactly add constants are created,
        // the last one written lands at base.length and no null slot remains.
        final var copy = Arrays.copyOf(base, base.length + add);
        // Because --slot is evaluated before the call, the ordinal passed equals the slot index. LONG
        // lands at base.length and REGISTRY_ENTRY at the last slot.
        int slot = base.length + add;
        if (!has_registry_entry)
            copy[--slot] = constructorInvoker("REGISTRY_ENTRY", slot, "registry_entry");
        if (!has_entity_selector)
            copy[--slot] = constructorInvoker("ENTITY_SELECTOR", slot, "entity_selector");
        if (!has_text)
            copy[--slot] = constructorInvoker("TEXT", slot, "text");
        if (!has_string)
            copy[--slot] = constructorInvoker("STRING", slot, "string");
        if (!has_enum)
            copy[--slot] = constructorInvoker("ENUM", slot, "enum");
        if (!has_double)
            copy[--slot] = constructorInvoker("DOUBLE", slot, "double");
        if (!has_float)
            copy[--slot] = constructorInvoker("FLOAT", slot, "float");
        if (!has_long)
            copy[--slot] = constructorInvoker("LONG", slot, "long");
        // The copy is what the static initializer receives in place of the original call's result.
        return copy;
    }
}
