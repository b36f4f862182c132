// Stand-in for Mojang's serialization library: decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
    Codec<Integer> INT = JsonElement::getAsInt;

    /**
     * This decodes JSON directly, not through DynamicOps into a DataResult as the library does.
     */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return object -> decode(object.get(name));
    }
}
