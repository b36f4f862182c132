// Stand-in for Minecraft: reads and changes a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        // Enchanted books' stored enchantments aren't told apart here; Minecraft reads those for
        // enchanted books.
        return stack.getEnchantments();
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getEnchantments());
        updater.accept(mutable);
        stack.setEnchantments(mutable.toImmutable());
        return stack.getEnchantments();
    }
}
