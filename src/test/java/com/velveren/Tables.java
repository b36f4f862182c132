/*
 * Collects the steps the menu, screen and client tests share. These are booting the host with an
 * open table, building enchanted stacks, and clicking menu slots as the player. They also write
 * enchantments as sorted text so results compare as plain strings.
 */
package com.velveren;

import static java.util.stream.Collectors.joining;

import java.util.List;
import java.util.stream.IntStream;

import com.velveren.block.ModBlocks;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Opens tables through the example host and works their menus with the player's clicks. */
public final class Tables {
    /**
     * The one position every test places and opens its table at.
     */
    public static final BlockPos POS = new BlockPos(0, 64, 0);

    /** Boots the host, places a table of the tier and has the player, with 100 levels, right-click it. */
    public static ExampleHost open(int tier) {
        ExampleHost host = ExampleHost.boot();
        // Tier 1 to 3 picks the block at index tier minus one; any other tier throws.
        host.place(POS, List.of(ModBlocks.ARCANE_TABLE, ModBlocks.ARCANE_TABLE_TIER2, ModBlocks.ARCANE_TABLE_TIER3).get(tier - 1).get());
        host.rightClick(POS);
        // Set after the click and on the server player only, so merges have levels to pay from.
        host.serverPlayer.experienceLevel = 100;
        return host;
    }

    /** A stack of the item with enchantments given as pairs of holder and level. */
    @SuppressWarnings("unchecked")
    public static ItemStack enchanted(Item item, Object... levels) {
        ItemStack stack = new ItemStack(item);
        EnchantmentHelper.updateEnchantments(stack, enchantments -> {
            // Reads levels two at a time as holder then Integer; an odd count throws an index
            // error and other types throw a cast error.
            for (int i = 0; i < levels.length; i += 2) enchantments.set((Holder<Enchantment>) levels[i], (Integer) levels[i + 1]);
        });
        return stack;
    }

    public static void click(Player player, int slot, ClickType type) {
        player.containerMenu.clicked(slot, 0, type, player);
    }

    /** Puts the stack in inventory slot 9 (menu slot 26), picks it up and clicks it onto the menu slot. */
    public static void put(Player player, ItemStack stack, int slot) {
        // Overwrites inventory slot 9; the first click lifts the stack onto the cursor and the
        // second drops it on the menu slot, as a player would.
        player.getInventory().setItem(9, stack);
        click(player, 26, ClickType.PICKUP);
        click(player, slot, ClickType.PICKUP);
    }

    /** The stack's enchantments, such as "sharpness 3, unbreaking 1", or "none". */
    public static String levels(ItemStack stack) {
        // Sorting the joined name-and-level strings puts entries in name order, so the text
        // doesn't depend on the order the component stores them in.
        String levels = stack.getEnchantments().levels().entrySet().stream()
                .map(entry -> entry.getKey().unwrapKey().orElseThrow().identifier().path() + " " + entry.getValue())
                .sorted().collect(joining(", "));
        return levels.isEmpty() ? "none" : levels;
    }

    /** The books in the grid, in slot order, such as "sharpness 3 | unbreaking 1". */
    public static String grid(AbstractContainerMenu menu) {
        // Menu slots 2 to 25 are the grid; empty slots are skipped, so the text shows no gaps.
        return IntStream.range(2, 26).mapToObj(i -> menu.slots.get(i).getItem())
                .filter(stack -> !stack.isEmpty()).map(Tables::levels).collect(joining(" | "));
    }
}
