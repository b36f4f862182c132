/*
 * Defines the mod's single config spec: an XP cost multiplier, two lists of enchantment ids and
 * two crafting toggles. The static block defines every value on one builder and then builds SPEC
 * from it. VelveRenMod registers SPEC as a COMMON config. The public value handles are what other
 * code reads at runtime.
 */
package com.velveren;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {

    /**
     * SPEC is built last, so it contains every value defined before it on the builder.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue XP_DISCOUNT;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> DISENCHANT_BLACKLIST;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BAN_ENCHANTS;
    public static final ModConfigSpec.BooleanValue TIER2_ENABLED;
    public static final ModConfigSpec.BooleanValue TIER3_ENABLED;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Bounded to 0.0–1.0 with a default of 0.5; the translation key labels the entry in the
        // in-game config screen.
        XP_DISCOUNT = builder
                .comment("XP cost multiplier compared to a regular anvil. 0.0 = free, 0.5 = normal cost, 1.00 = double cost.")
                .translation("config.arcane_disenchatable.xpDiscountPercent")
                .defineInRange("xpDiscountPercent", 0.5, 0.0, 1.0);

        // The validator accepts an element only if it is a String. The supplier gives "minecraft:"
        // as the starting text for a newly added entry. The default list holds three curse ids.
        DISENCHANT_BLACKLIST = builder
                .comment("Enchantments here cannot be removed from actual tools/weapons/armor (still removable from plain enchanted books). Can still be added normally. Format: enchantment id, e.g. minecraft:binding_curse")
                .translation("config.arcane_disenchatable.disenchantBlacklist")
                .defineList("disenchantBlacklist", List.of(
                        "minecraft:binding_curse",
                        "minecraft:vanishing_curse",
                        "minecraft:loss_curse"
                ), () -> "minecraft:", value -> value instanceof String);

        // defineListAllowEmpty accepts an empty list, which is also the default, so nothing is
        // banned unless configured.
        BAN_ENCHANTS = builder
                .comment("Enchantments here can neither be added nor removed at all, on any item or book. Stronger than disenchantBlacklist. Format: enchantment id, e.g. minecraft:mending")
                .translation("config.arcane_disenchatable.banEnchants")
                .defineListAllowEmpty("banEnchants", List.of(), () -> "minecraft:", value -> value instanceof String);

        // Both tier toggles are plain booleans that default to true.
        TIER2_ENABLED = builder
                .comment("Allow crafting the Arcane Table Tier 2. Disabling this also disables Tier 3 crafting.")
                .translation("config.arcane_disenchatable.tier2enabled")
                .define("tier2Enabled", true);

        TIER3_ENABLED = builder
                .comment("Allow crafting the Arcane Table Tier 3.")
                .translation("config.arcane_disenchatable.tier3enabled")
                .define("tier3Enabled", true);

        SPEC = builder.build();
    }
}
