// Stand-in for Minecraft 1.21.11's MappedRegistry (the host game, served by no registry here): the registry that class_2378's register fills.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    void add(class_2960 id, T value) {
        // Only a duplicate id throws here; the game also throws on a value added twice, which here
        // would replace its byValue entry and appear twice in byRawId.
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        class_6880.class_6883<T> reference = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
        byId.put(id, reference);
        byValue.put(value, reference);
        byRawId.add(value);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_46765() {
        return key;
    }

    @Override
    public Lifecycle method_46766() {
        return Lifecycle.stable();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> reference = byValue.get(value);
        return reference == null ? null : reference.method_40237().method_29177();
    }

    @Override
    public int method_10206(T value) {
        return byRawId.indexOf(value);
    }

    @Override
    public Stream<class_6880.class_6883<T>> method_42017() {
        return byId.values().stream();
    }

    @Override
    public Stream<class_6885.class_6888<T>> method_42020() {
        // This stub holds no tags, so both tag lookups come back empty, unlike the game's
        // registry.
        return Stream.empty();
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        return method_10223(key.method_29177());
    }

    @Override
    public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
        return Optional.empty();
    }
}
