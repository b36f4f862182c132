// Stand-in for Minecraft: an enchantment's anvil cost, max level, items and exclusive set (null for none).
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public record Enchantment(int getAnvilCost, int getMaxLevel, Predicate<ItemStack> supportedItems, String exclusiveSet) {

    public boolean isSupportedItem(ItemStack stack) {
        return supportedItems.test(stack);
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        String set = first.value().exclusiveSet;
        // Only the first enchantment's set is checked, by name; Minecraft checks both
        // enchantments' exclusive sets.
        return !first.equals(second) && (set == null || !set.equals(second.value().exclusiveSet));
    }
}
