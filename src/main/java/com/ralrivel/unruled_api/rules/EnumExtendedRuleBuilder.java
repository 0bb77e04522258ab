/*
 * Builder for enum rules. enumRuleBuilder supplies TYPE_ENUM, an EnumCodec for the class, an
 * acceptor that calls unruled_visitEnum, and the ordinal as the command result. build passes the
 * builder's accumulated state on to EnumExtendedRule.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.EnumCodec;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.class_5198;
import net.minecraft.class_11845;
import net.minecraft.class_1928;

public class EnumExtendedRuleBuilder<T extends Enum<T>> extends ExtendedRuleBuilder<T>
{
	private final Class<T> enumClass;

	public EnumExtendedRuleBuilder(class_5198 category, class_11845 type, Codec<T> codec, T defaultValue, class_1928.class_5199<T> acceptor, ToIntFunction<T> commandResultSupplier, Class<T> enumClass)
	{
		// No argument type is given, so build passes null on. The default value and enumClass are
		// both required to be non-null.
		super(category, type, null, codec, Objects.requireNonNull(defaultValue), acceptor, commandResultSupplier);
		this.enumClass = Objects.requireNonNull(enumClass);
	}

	@Override
	public ExtendedRule<T> build()
	{
		return new EnumExtendedRule<>(this.category, this.type, this.argumentType, this.acceptor, this.codec, this.commandResultSupplier, this.defaultValue, this.requiredFeatures, this.changeCallback, this.validator, this.adapter, serverBound, this.enumClass);
	}

	public static <T extends Enum<T>> EnumExtendedRuleBuilder<T> enumRuleBuilder(class_5198 category, T defaultValue, Class<T> enumClass)
	{
		// The command result is the ordinal; for example, the second constant yields 1. The
		// acceptor's cast to EnumExtendedRule holds for rules made by build.
		return new EnumExtendedRuleBuilder<T>(category, UnruledApi.TYPE_ENUM, new EnumCodec<>(enumClass), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitEnum((EnumExtendedRule<T>) r), Enum::ordinal, enumClass);
	}
}
