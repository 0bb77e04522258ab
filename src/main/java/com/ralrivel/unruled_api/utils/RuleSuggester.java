/*
 * A one-method interface that produces command suggestions asynchronously from a class_2168
 * context and a SuggestionsBuilder.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2168;

public interface RuleSuggester {
    CompletableFuture<Suggestions> suggest(CommandContext<class_2168> context, SuggestionsBuilder builder);
}
