// Stand-in for DataFixerUpper's JsonOps (not served here): only the members this project calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }

    @Override
    public JsonElement empty() {
        return JsonNull.INSTANCE;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, JsonElement input) {
        if (input == null || input.isJsonNull()) {
            return outOps.empty();
        }
        if (input.isJsonObject()) {
            return convertMap(outOps, input);
        }
        if (input.isJsonArray()) {
            return convertList(outOps, input);
        }
        JsonPrimitive p = input.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return outOps.createBoolean(p.getAsBoolean());
        }
        if (p.isNumber()) {
            // The Number passes through unchanged; DataFixerUpper narrows it to the smallest
            // fitting byte, short, int, long, float or double.
            return outOps.createNumeric(p.getAsNumber());
        }
        return outOps.createString(p.getAsString());
    }

    @Override
    public DataResult<Number> getNumberValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isNumber()) {
            return DataResult.success(p.getAsNumber());
        }
        // A boolean primitive is an error here; DataFixerUpper reads it as 1 or 0.
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public JsonElement createNumeric(Number i) {
        return new JsonPrimitive(i);
    }

    @Override
    public JsonElement createBoolean(boolean value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isBoolean()) {
            return DataResult.success(p.getAsBoolean());
        }
        // A number is an error here; DataFixerUpper reads a nonzero byte value as true.
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(JsonElement input) {
        if (input instanceof JsonPrimitive p && p.isString()) {
            return DataResult.success(p.getAsString());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public JsonElement createString(String value) {
        return new JsonPrimitive(value);
    }

    @Override
    public DataResult<JsonElement> mergeToList(JsonElement list, JsonElement value) {
        if (list != null && !list.isJsonNull() && !list.isJsonArray()) {
            return DataResult.error(() -> "Not a list: " + list);
        }
        JsonArray result = new JsonArray();
        if (list != null && list.isJsonArray()) {
            result.addAll(list.getAsJsonArray());
        }
        result.add(value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
        if (map != null && !map.isJsonNull() && !map.isJsonObject()) {
            return DataResult.error(() -> "Not a map: " + map);
        }
        if (!(key instanceof JsonPrimitive k && k.isString())) {
            return DataResult.error(() -> "Key is not a string: " + key);
        }
        JsonObject result = new JsonObject();
        if (map != null && map.isJsonObject()) {
            map.getAsJsonObject().entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        }
        result.add(k.getAsString(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
        if (input instanceof JsonObject o) {
            // JsonNull values pass on as JsonNull; DataFixerUpper hands them on as null.
            return DataResult.success(o.entrySet().stream()
                .map(e -> Pair.of(new JsonPrimitive(e.getKey()), e.getValue())));
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    /** Throws IllegalArgumentException on a non-string key, since this method cannot return an error result. */
    @Override
    public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> map) {
        JsonObject result = new JsonObject();
        map.forEach(p -> {
            if (!(p.getFirst() instanceof JsonPrimitive k && k.isString())) {
                throw new IllegalArgumentException("Key is not a string: " + p.getFirst());
            }
            result.add(k.getAsString(), p.getSecond());
        });
        return result;
    }

    @Override
    public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
        if (input instanceof JsonArray a) {
            // JsonNull elements pass on as JsonNull; DataFixerUpper hands them on as null.
            return DataResult.success(StreamSupport.stream(a.spliterator(), false));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public JsonElement createList(Stream<JsonElement> input) {
        JsonArray result = new JsonArray();
        input.forEach(result::add);
        return result;
    }

    @Override
    public JsonElement remove(JsonElement input, String key) {
        if (input instanceof JsonObject o) {
            JsonObject result = new JsonObject();
            o.entrySet().stream().filter(e -> !e.getKey().equals(key)).forEach(e -> result.add(e.getKey(), e.getValue()));
            return result;
        }
        return input;
    }
}
