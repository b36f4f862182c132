// Stand-in for NeoForge: the kinds of mod config.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        /**
         * Only COMMON here; NeoForge has more types.
         */
        COMMON
    }
}
