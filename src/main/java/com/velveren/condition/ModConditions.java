/*
 * Registers the tier_enabled resource condition codec under the arcane_disenchatable namespace
 * through a deferred register, which only takes effect once register is called with the mod event
 * bus.
 */
package com.velveren.condition;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers the arcane_disenchatable resource condition codecs.
 */
public class ModConditions {

    public static final DeferredRegister<MapCodec<? extends ICondition>> CONDITIONS =
            DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, "arcane_disenchatable");

    /**
     * The supplier hands back the shared TierEnabledCondition.CODEC instance.
     */
    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<TierEnabledCondition>> TIER_ENABLED =
            CONDITIONS.register("tier_enabled", () -> TierEnabledCondition.CODEC);

    public static void register(IEventBus modEventBus) {
        // Without this call the codec never reaches the condition codec registry.
        CONDITIONS.register(modEventBus);
    }
}
