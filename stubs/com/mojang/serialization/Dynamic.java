// Stand-in for DataFixerUpper's Dynamic (not served here): only the members this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value == null ? ops.empty() : value;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    public T getValue() {
        return value;
    }

    public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
        return new Dynamic<>(outOps, ops.convertTo(outOps, value));
    }

    public DataResult<String> asString() {
        return ops.getStringValue(value);
    }

    public <K, V> Map<K, V> asMap(Function<Dynamic<T>, K> keyDeserializer, Function<Dynamic<T>, V> valueDeserializer) {
        // A mutable map is returned, and a repeated key overwrites the earlier one; DataFixerUpper
        // builds an immutable map.
        Map<K, V> map = new LinkedHashMap<>();
        ops.getMapValues(value).result().ifPresent(entries -> entries.forEach(p ->
            map.put(keyDeserializer.apply(new Dynamic<>(ops, p.getFirst())), valueDeserializer.apply(new Dynamic<>(ops, p.getSecond())))));
        return map;
    }

    public <A> DataResult<Pair<A, T>> decode(Decoder<? extends A> decoder) {
        return decoder.decode(ops, value).map(p -> Pair.of(p.getFirst(), p.getSecond()));
    }
}
