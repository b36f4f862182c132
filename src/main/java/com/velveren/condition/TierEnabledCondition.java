package com.velveren.condition;

import com.velveren.Config;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.neoforged.neoforge.common.conditions.ICondition;

/**
 * Resource condition: {@code tier_enabled} with {@code tier} int (2 or 3).
 * Any other tier is always enabled; tier 2 is tied to {@code Config.TIER2_ENABLED}; tier 3 requires both
 * {@code Config.TIER2_ENABLED} and {@code Config.TIER3_ENABLED}.
 */
public record TierEnabledCondition(int tier) implements ICondition {

    /**
     * The tier field is required and any int decodes; a value other than 2 or 3 makes test return
     * true.
     */
    public static final MapCodec<TierEnabledCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Codec.INT.fieldOf("tier").forGetter(TierEnabledCondition::tier)
    ).apply(inst, TierEnabledCondition::new));

    @Override
    public boolean test(IContext context) {
        if (tier == 2) return Config.TIER2_ENABLED.get();
        // Tier 3 also checks TIER2_ENABLED, so turning tier 2 off hides tier 3 content even when
        // TIER3_ENABLED is true.
        if (tier == 3) return Config.TIER2_ENABLED.get() && Config.TIER3_ENABLED.get();
        return true;
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
