// Stand-in for DataFixerUpper's DynamicOps (not served here): only the members this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number i);

    DataResult<String> getStringValue(T input);

    T createString(String value);

    DataResult<T> mergeToList(T list, T value);

    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    T createMap(Stream<Pair<T, T>> map);

    DataResult<Stream<T>> getStream(T input);

    T createList(Stream<T> input);

    T remove(T input, String key);

    default T createBoolean(boolean value) {
        return createNumeric(value ? 1 : 0);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        // Checks doubleValue, so 0.5 reads true; DataFixerUpper checks byteValue, which gives
        // false.
        return getNumberValue(input).map(n -> n.doubleValue() != 0);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        // A non-list input gives empty(); DataFixerUpper builds an empty list.
        return getStream(input).result()
            .map(s -> outOps.createList(s.map(e -> convertTo(outOps, e))))
            .orElseGet(outOps::empty);
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return getMapValues(input).result()
            .map(s -> outOps.createMap(s.map(p -> Pair.of(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond())))))
            .orElseGet(outOps::empty);
    }
}
