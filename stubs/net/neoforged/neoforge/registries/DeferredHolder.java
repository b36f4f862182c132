// Stand-in for NeoForge: a registry entry, found once it is made.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        R value = Registry.<R>of(key.registry()).getValue(key.identifier());
        // An entry not yet made throws IllegalStateException here, while NeoForge throws
        // NullPointerException for an unbound holder.
        if (value == null) {
            throw new IllegalStateException("Registry entry not present yet: " + key.identifier());
        }
        return (T) value;
    }

    public Identifier getId() {
        return key.identifier();
    }
}
