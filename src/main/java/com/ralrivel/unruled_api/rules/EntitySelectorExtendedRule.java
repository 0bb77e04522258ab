/*
 * Rule holding a class_2300 value, typed as TYPE_ENTITY_SELECTOR, whose acceptor routes visits to
 * unruled_visitEntitySelector. The caller supplies the argument type, codec, default, callbacks
 * and flags; EntitySelectorExtendedRuleBuilder.build is the one shown caller.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;
import com.ralrivel.unruled_api.utils.RuleChangeCallback;
import com.ralrivel.unruled_api.utils.StringHolder;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.ToIntFunction;

import net.minecraft.class_2300;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_7699;
import net.minecraft.class_5198;

public class EntitySelectorExtendedRule extends ExtendedRule<class_2300>
{
	public EntitySelectorExtendedRule(class_5198 category, ArgumentType<class_2300> argumentType, Codec<class_2300> codec, ToIntFunction<class_2300> commandResultSupplier, class_2300 defaultValue, class_7699 requiredFeatures, RuleChangeCallback<class_2300> changeCallback, BiPredicate<MinecraftServer, class_2300> validator, BiFunction<MinecraftServer, class_2300, Optional<class_2300>> adapter, boolean serverBound)
	{
		// The acceptor casts the visitor to IGameRulesVisitor, so any visitor passed in must
		// implement that interface, or a ClassCastException follows.
		super(category, UnruledApi.TYPE_ENTITY_SELECTOR, argumentType, (c, r) -> ((IGameRulesVisitor)c).unruled_visitEntitySelector(r), codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, validator, adapter, serverBound);
	}

	@Override
	public String method_76146(class_2300 value)
	{
		// Serialises by reading back a string held on the selector itself; the class_2300 instance
		// must implement StringHolder at runtime, or the cast fails.
		return ((StringHolder)value).holder_getString();
	}
}
