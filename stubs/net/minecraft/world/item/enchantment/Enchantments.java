// Stand-in for Minecraft: some of the game's enchantments, with their real data.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Enchantments {
    /**
     * Only the diamond sword counts as a sword here; Minecraft's tags cover every sword, and more.
     */
    private static final Predicate<ItemStack> SWORDS = stack -> stack.is(Items.DIAMOND_SWORD);
    private static final Predicate<ItemStack> ARMOR = stack -> stack.is(Items.DIAMOND_CHESTPLATE);

    public static final Holder<Enchantment> SHARPNESS = register("sharpness", 1, 5, SWORDS, "damage");
    public static final Holder<Enchantment> SMITE = register("smite", 2, 5, SWORDS, "damage");
    public static final Holder<Enchantment> PROTECTION = register("protection", 1, 4, ARMOR, "armor");
    public static final Holder<Enchantment> UNBREAKING = register("unbreaking", 2, 3, ItemStack::isDamageableItem, null);
    public static final Holder<Enchantment> MENDING = register("mending", 4, 1, ItemStack::isDamageableItem, "infinity");
    public static final Holder<Enchantment> VANISHING_CURSE = register("vanishing_curse", 8, 1, ItemStack::isDamageableItem, null);

    private static Holder<Enchantment> register(String name, int anvilCost, int maxLevel, Predicate<ItemStack> items, String exclusiveSet) {
        return new Holder.Reference<>(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("minecraft", name)),
                new Enchantment(anvilCost, maxLevel, items, exclusiveSet));
    }
}
