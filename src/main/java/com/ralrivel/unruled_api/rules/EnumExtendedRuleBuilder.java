package com.ralrivel.unruled_api.rules;

import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.EnumCodec;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRuleType;
import net.minecraft.world.level.gamerules.GameRules;

public class EnumExtendedRuleBuilder<T extends Enum<T>> extends ExtendedRuleBuilder<T>
{
	private final Class<T> enumClass;

	public EnumExtendedRuleBuilder(GameRuleCategory category, GameRuleType type, Codec<T> codec, T defaultValue, GameRules.VisitorCaller<T> acceptor, ToIntFunction<T> commandResultSupplier, Class<T> enumClass)
	{
		// No argument type is given. The default value and enum class must be non-null.
		super(category, type, null, codec, Objects.requireNonNull(defaultValue), acceptor, commandResultSupplier);
		this.enumClass = Objects.requireNonNull(enumClass);
	}

	@Override
	public ExtendedRule<T> build()
	{
		return new EnumExtendedRule<>(this.category, this.type, this.argumentType, this.acceptor, this.codec, this.commandResultSupplier, this.defaultValue, this.requiredFeatures, this.changeCallback, this.validator, this.adapter, serverBound, this.enumClass);
	}

	public static <T extends Enum<T>> EnumExtendedRuleBuilder<T> enumRuleBuilder(GameRuleCategory category, T defaultValue, Class<T> enumClass)
	{
		// The command result is the constant's ordinal, so the third constant yields 2. The
		// visitor must implement IGameRulesVisitor.
		return new EnumExtendedRuleBuilder<T>(category, UnruledApi.TYPE_ENUM, new EnumCodec<>(enumClass), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitEnum((EnumExtendedRule<T>) r), Enum::ordinal, enumClass);
	}
}
