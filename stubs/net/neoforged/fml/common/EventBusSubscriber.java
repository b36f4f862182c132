// Stand-in for NeoForge: marks a class of static event listeners.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/**
 * Not kept at runtime here, unlike NeoForge's annotation.
 */
public @interface EventBusSubscriber {
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    String modid();
}
