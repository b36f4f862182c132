// Stand-in for NeoForge: marks a mod's entry point.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * Not kept at runtime, unlike NeoForge.
 */
public @interface Mod {
    String value();

    Dist[] dist() default {Dist.CLIENT, Dist.DEDICATED_SERVER};
}
