// Stand-in for Minecraft: a registry's values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private static final Map<Identifier, Registry<?>> BY_NAME = new HashMap<>();
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(Identifier registryName) {
        return (Registry<T>) BY_NAME.computeIfAbsent(registryName, name -> new Registry<>());
    }

    public void register(Identifier id, T value) {
        // A repeated id replaces the old value; Minecraft's registries reject duplicate keys.
        values.put(id, value);
    }

    public T getValue(Identifier id) {
        return values.get(id);
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
