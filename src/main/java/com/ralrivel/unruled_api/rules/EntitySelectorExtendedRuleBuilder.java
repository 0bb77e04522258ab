/*
 * Builder for entity-selector rules. entitySelectorBuilder parses the default from text and wires
 * the visitor acceptor. build then creates an EntitySelectorExtendedRule from the base builder's
 * category, default, features, callbacks and serverBound flag, together with a new
 * EntitySelectorCodec, the class_2186.method_9306 argument type and class_2300::method_9815 as the
 * command result.
 */
package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.EntitySelectorCodec;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.function.ToIntFunction;

import net.minecraft.class_2186;
import net.minecraft.class_2300;
import net.minecraft.class_2303;
import net.minecraft.class_5198;
import net.minecraft.class_1928;

public class EntitySelectorExtendedRuleBuilder extends ExtendedRuleBuilder<class_2300>
{
	/**
	 * Parses the string with class_2303 and wraps any CommandSyntaxException in an unchecked
	 * UnsupportedOperationException, so callers such as entitySelectorBuilder need not declare it.
	 */
	public static class_2300 buildSelectorFromStr(String str) throws UnsupportedOperationException
	{
		try
		{
			return new class_2303(new StringReader(str), true).method_9882();
		}
		catch(CommandSyntaxException e)
		{
			throw new UnsupportedOperationException(e);
		}
	}

	/**
	 * Package-private; outside this package, instances come from entitySelectorBuilder.
	 */
	EntitySelectorExtendedRuleBuilder(class_5198 category, ArgumentType<class_2300> argumentType, class_2300 defaultValue, class_1928.class_5199<class_2300> acceptor, ToIntFunction<class_2300> commandResultSupplier)
	{
		super(category, UnruledApi.TYPE_ENTITY_SELECTOR, argumentType, new EntitySelectorCodec(), defaultValue, acceptor, commandResultSupplier);
	}

	/**
	 * An invalid defaultValueStr throws here, before any builder exists.
	 */
	public static EntitySelectorExtendedRuleBuilder entitySelectorBuilder(class_5198 category, String defaultValueStr)
	{
		class_2300 defaultValue = buildSelectorFromStr(defaultValueStr);
		return new EntitySelectorExtendedRuleBuilder(category, class_2186.method_9306(), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitEntitySelector(r), class_2300::method_9815);
	}

	@Override
	public ExtendedRule<class_2300> build()
	{
		// build does not use the argument type, codec or command result function stored in the
		// builder; it creates new ones on every call.
		return new EntitySelectorExtendedRule(this.category, class_2186.method_9306(),
				new EntitySelectorCodec(), class_2300::method_9815, this.defaultValue, requiredFeatures,
				this.changeCallback, this.validator, this.adapter, serverBound);
	}
}
