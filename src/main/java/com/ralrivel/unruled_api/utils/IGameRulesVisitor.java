package com.ralrivel.unruled_api.utils;

import com.ralrivel.unruled_api.rules.EnumExtendedRule;
import com.ralrivel.unruled_api.rules.StringExtendedRule;

import net.minecraft.class_12279;
import net.minecraft.class_2300;
import net.minecraft.class_6880;
import net.minecraft.class_7157;

/**
 * Visits of the extended rule types, which every class_4311 takes through GameRulesVisitorMixin.
 * Like class_4311's own typed visits, each one does nothing unless a visitor overrides it: the game
 * has already handed the rule to the generic visit.
 */
public interface IGameRulesVisitor {
    default void unruled_visitFloat(class_12279<Float> rule) {
    }

    default void unruled_visitLong(class_12279<Long> rule) {
    }

    default void unruled_visitDouble(class_12279<Double> rule) {
    }

    /**
     * Takes the enum rule itself, so a visitor can use its own members, such as values.
     */
    default <T extends Enum<T>> void unruled_visitEnum(EnumExtendedRule<T> rule) {
    }

    /**
     * String and text rules both hold a String; the distinct parameter types keep the two visits
     * apart.
     */
    default void unruled_visitString(StringExtendedRule rule) {
    }

    default void unruled_visitText(class_12279<String> rule) {
    }

    default void unruled_visitEntitySelector(class_12279<class_2300> rule) {
    }

    /**
     * Both static and dynamic registry-backed rules arrive here.
     */
    default <T> void unruled_visitRegistryEntry(class_12279<class_6880.class_6883<T>> rule) {
    }

    /**
     * Gives the visitor the command registry access before it visits registry-backed rules.
     */
    default void unruled_acceptRegistryAccessor(class_7157 access) {
    }
}
