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

import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.gamerules.GameRuleCategory;

/**
 * Rule holding an entity selector. Visits are dispatched through IGameRulesVisitor.
 */
public class EntitySelectorExtendedRule extends ExtendedRule<EntitySelector>
{
	public EntitySelectorExtendedRule(GameRuleCategory category, ArgumentType<EntitySelector> argumentType, Codec<EntitySelector> codec, ToIntFunction<EntitySelector> commandResultSupplier, EntitySelector defaultValue, FeatureFlagSet requiredFeatures, RuleChangeCallback<EntitySelector> changeCallback, BiPredicate<MinecraftServer, EntitySelector> validator, BiFunction<MinecraftServer, EntitySelector, Optional<EntitySelector>> adapter, boolean serverBound)
	{
		// The acceptor casts the visitor to IGameRulesVisitor, so any visitor handed to this rule
		// must implement it or a ClassCastException follows.
		super(category, UnruledApi.TYPE_ENTITY_SELECTOR, argumentType, (c, r) -> ((IGameRulesVisitor)c).unruled_visitEntitySelector(r), codec, commandResultSupplier, defaultValue, requiredFeatures, changeCallback, validator, adapter, serverBound);
	}

	@Override
	public String serialize(EntitySelector value)
	{
		// The selector must implement StringHolder, otherwise this cast throws. The returned
		// string is the selector's saved text.
		return ((StringHolder)value).holder_getString();
	}
}
