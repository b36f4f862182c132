// Stand-in for Minecraft: a count of one item with its enchantments.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private ItemEnchantments enchantments = ItemEnchantments.EMPTY;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        // An empty stack gives null here; Minecraft returns the air item.
        return isEmpty() ? null : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() {
        return count;
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void setEnchantments(ItemEnchantments enchantments) {
        this.enchantments = enchantments;
    }

    public boolean isDamageableItem() {
        return !isEmpty() && item.canBeDepleted();
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments = enchantments;
        return copy;
    }

    /** Takes up to amount off this stack and returns it as a new stack. */
    public ItemStack split(int amount) {
        ItemStack taken = copy();
        taken.count = Math.min(amount, count);
        count -= taken.count;
        return taken;
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        // Only item, count and enchantments are compared; Minecraft compares all components.
        return a.item == b.item && a.count == b.count && a.enchantments.equals(b.enchantments);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    /** The name and a line an enchantment, then whatever ItemTooltipEvent listeners add. */
    public List<Component> getTooltipLines() {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable(item.getDescriptionId()));
        // Each enchantment line is its raw id and level number; Minecraft shows the translated
        // name with Roman numerals.
        enchantments.keySet().forEach(enchantment -> lines.add(
                Component.literal(enchantment.unwrapKey().orElseThrow().identifier() + " " + enchantments.getLevel(enchantment))));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }
}
