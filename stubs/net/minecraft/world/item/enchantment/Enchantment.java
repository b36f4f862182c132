// Stand-in for Minecraft: an enchantment's anvil cost, max level, supported items and exclusive set.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final int anvilCost;
    private final int maxLevel;
    private final Predicate<ItemStack> supportedItems;
    /** Enchantments that share an exclusive set can't be on one item; null for none. */
    private final String exclusiveSet;

    public Enchantment(int anvilCost, int maxLevel, Predicate<ItemStack> supportedItems, String exclusiveSet) {
        this.anvilCost = anvilCost;
        this.maxLevel = maxLevel;
        this.supportedItems = supportedItems;
        this.exclusiveSet = exclusiveSet;
    }

    public int getAnvilCost() {
        return anvilCost;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean isSupportedItem(ItemStack stack) {
        return supportedItems.test(stack);
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        String set = first.value().exclusiveSet;
        return !first.equals(second) && (set == null || !set.equals(second.value().exclusiveSet));
    }
}
