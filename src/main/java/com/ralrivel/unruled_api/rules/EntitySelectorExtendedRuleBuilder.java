package com.ralrivel.unruled_api.rules;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.ralrivel.unruled_api.UnruledApi;
import com.ralrivel.unruled_api.utils.EntitySelectorCodec;
import com.ralrivel.unruled_api.utils.IGameRulesVisitor;

import java.util.function.ToIntFunction;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.world.level.gamerules.GameRuleCategory;
import net.minecraft.world.level.gamerules.GameRules;

public class EntitySelectorExtendedRuleBuilder extends ExtendedRuleBuilder<EntitySelector>
{
	/**
	 * Syntax errors are rethrown unchecked with the parse exception as cause, so a bad default
	 * selector fails when the builder is created.
	 */
	public static EntitySelector buildSelectorFromStr(String str) throws UnsupportedOperationException
	{
		try
		{
			return new EntitySelectorParser(new StringReader(str), true).parse();
		}
		catch(CommandSyntaxException e)
		{
			throw new UnsupportedOperationException(e);
		}
	}

	EntitySelectorExtendedRuleBuilder(GameRuleCategory category, ArgumentType<EntitySelector> argumentType, EntitySelector defaultValue, GameRules.VisitorCaller<EntitySelector> acceptor, ToIntFunction<EntitySelector> commandResultSupplier)
	{
		super(category, UnruledApi.TYPE_ENTITY_SELECTOR, argumentType, new EntitySelectorCodec(), defaultValue, acceptor, commandResultSupplier);
	}

	public static EntitySelectorExtendedRuleBuilder entitySelectorBuilder(GameRuleCategory category, String defaultValueStr)
	{
		EntitySelector defaultValue = buildSelectorFromStr(defaultValueStr);
		// The command result of this rule is the selector's maximum result count.
		return new EntitySelectorExtendedRuleBuilder(category, EntityArgument.entities(), defaultValue, (c, r) -> ((IGameRulesVisitor)c).unruled_visitEntitySelector(r), EntitySelector::getMaxResults);
	}

	@Override
	public ExtendedRule<EntitySelector> build()
	{
		// build always uses entities() as the argument type, getMaxResults as the command result
		// and a new codec, whatever the builder's own fields hold.
		return new EntitySelectorExtendedRule(this.category, EntityArgument.entities(),
				new EntitySelectorCodec(), EntitySelector::getMaxResults, this.defaultValue, requiredFeatures,
				this.changeCallback, this.validator, this.adapter, serverBound);
	}
}
