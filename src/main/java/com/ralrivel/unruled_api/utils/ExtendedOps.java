/*
 * Implements DynamicOps over untyped Java objects. Maps are Map (built as LinkedHashMap, so
 * insertion order is kept), lists are any Collection, numbers, booleans and strings are
 * themselves, and one shared empty map stands for the empty value. convertTo walks a value and
 * rebuilds it in another ops, while merges and removals return copies rather than changing their
 * input.
 */
package com.ralrivel.unruled_api.utils;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2960;

/**
 * Ops over plain Java values: maps, lists, numbers, booleans and strings, with identifiers read as
 * their string form. OverridesManager's raw map goes to the save's own ops through it.
 */
public final class ExtendedOps implements DynamicOps<Object> {
    public static final ExtendedOps INSTANCE = new ExtendedOps();

    /**
     * Checks against this value use identity, so only this instance counts as empty: mergeToList
     * accepts it as an empty list, but any other empty map fails there as not a list.
     */
    private static final Object EMPTY = Map.of();

    private ExtendedOps() {
    }

    @Override
    public Object empty() {
        return EMPTY;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Object input) {
        // This identity check must come before the Map test, because EMPTY is itself a Map.
        if (input == EMPTY)
            return outOps.empty();
        if (input instanceof Map)
            return convertMap(outOps, input);
        if (input instanceof Collection)
            return convertList(outOps, input);
        if (input instanceof Boolean b)
            return outOps.createBoolean(b);
        if (input instanceof Number n)
            return outOps.createNumeric(n);
        // Any other object, including an identifier, is written as its toString text.
        return outOps.createString(input.toString());
    }

    @Override
    public DataResult<Number> getNumberValue(Object input) {
        if (input instanceof Number n)
            return DataResult.success(n);
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public Object createNumeric(Number i) {
        return i;
    }

    @Override
    public DataResult<String> getStringValue(Object input) {
        // An identifier also reads as a string, in its toString form, so identifier values decode
        // through string codecs.
        if (input instanceof String || input instanceof class_2960)
            return DataResult.success(input.toString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public Object createString(String value) {
        return value;
    }

    @Override
    public DataResult<Object> mergeToList(Object list, Object value) {
        if (list != EMPTY && !(list instanceof Collection))
            return DataResult.error(() -> "Not a list: " + list);
        // The input is copied into a new list and never modified, so immutable lists such as those
        // from List.of work too.
        List<Object> merged = list == EMPTY ? new ArrayList<>() : new ArrayList<>((Collection<?>) list);
        merged.add(value);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Object> mergeToMap(Object map, Object key, Object value) {
        if (!(map instanceof Map<?, ?> m))
            return DataResult.error(() -> "Not a map: " + map);
        // The input is copied because it may be immutable, EMPTY included. A new key goes last,
        // and a repeated key keeps its place and takes the new value.
        Map<Object, Object> merged = new LinkedHashMap<>(m);
        merged.put(key, value);
        return DataResult.success(merged);
    }

    @Override
    public DataResult<Stream<Pair<Object, Object>>> getMapValues(Object input) {
        if (!(input instanceof Map<?, ?> m))
            return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(m.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue())));
    }

    @Override
    public Object createMap(Stream<Pair<Object, Object>> map) {
        // When two pairs share a key, the later value wins, and keys stay in stream order.
        return map.collect(Collectors.toMap(Pair::getFirst, Pair::getSecond, (a, b) -> b, LinkedHashMap::new));
    }

    @Override
    public DataResult<Stream<Object>> getStream(Object input) {
        if (!(input instanceof Collection<?> c))
            return DataResult.error(() -> "Not a list: " + input);
        // The identity map only widens the element type to Object.
        return DataResult.success(c.stream().map(o -> o));
    }

    @Override
    public Object createList(Stream<Object> input) {
        return input.collect(Collectors.toList());
    }

    @Override
    public Object remove(Object input, String key) {
        // A non-map is returned unchanged, not reported as an error.
        if (!(input instanceof Map<?, ?> m))
            return input;
        Map<Object, Object> removed = new LinkedHashMap<>(m);
        // Keys are compared by toString, so an identifier key is removed by its string form.
        removed.keySet().removeIf(k -> k.toString().equals(key));
        return removed;
    }
}
