/*
 * Works the table menu on the server as a player would and checks its rules. The grid lists the
 * target's enchantments as books, taking a book strips that enchantment, and a book dropped in the
 * grid merges into the target for levels, capped by tier. The extract button moves what it may to
 * the output, closing returns items, and shift-click takes gear and books only. Slot 0 is the
 * target, 1 the output, 2 to 25 the grid, and 26 onward the player's inventory.
 */
package com.velveren.menu;

import static com.velveren.Tables.*;
import static net.minecraft.world.inventory.ClickType.PICKUP;
import static net.minecraft.world.inventory.ClickType.QUICK_MOVE;
import static net.minecraft.world.item.Items.DIAMOND_SWORD;
import static net.minecraft.world.item.Items.ENCHANTED_BOOK;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.velveren.Config;
import com.velveren.block.ModBlocks;

import example.ExampleHost;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ArcaneTableMenuTest {

    /**
     * Config values are static and shared between tests, so each test gets the empty ban list and
     * the 0.5 discount back.
     */
    @AfterEach
    void resetConfig() {
        Config.BAN_ENCHANTS.set(List.of());
        Config.XP_DISCOUNT.set(0.5);
    }

    private static ArcaneTableMenu menu(ExampleHost host) {
        return (ArcaneTableMenu) host.serverPlayer.containerMenu;
    }

    /** Opens a table of the tier with a sword of the enchantments as its target. */
    private static ExampleHost withSword(int tier, Object... levels) {
        ExampleHost host = open(tier);
        put(host.serverPlayer, enchanted(DIAMOND_SWORD, levels), 0);
        return host;
    }

    /** Puts an enchanted book of the enchantments into the grid slot 4. */
    private static String merge(ExampleHost host, Object... levels) {
        // Dropping a book on a grid slot asks the menu to merge, and the target's enchantments
        // afterwards come back as text.
        put(host.serverPlayer, enchanted(ENCHANTED_BOOK, levels), 4);
        return levels(menu(host).getTargetItem());
    }

    @Test
    void gridShowsTheTargetsEnchantments() {
        ExampleHost host = withSword(1, UNBREAKING, 2, VANISHING_CURSE, 1, SHARPNESS, 3);
        // In id order; the blacklisted curse is not shown on gear.
        assertEquals("sharpness 3 | unbreaking 2", grid(menu(host)));
        click(host.serverPlayer, 0, QUICK_MOVE);
        assertEquals("", grid(menu(host)));
        // A lone sharpness 5 lists a sharpness 4 book, and a lone sharpness 1 would list level 0,
        // so nothing is shown.
        put(host.serverPlayer, enchanted(DIAMOND_SWORD, SHARPNESS, 5), 0);
        assertEquals("sharpness 4", grid(menu(host)));
        click(host.serverPlayer, 0, QUICK_MOVE);
        put(host.serverPlayer, enchanted(DIAMOND_SWORD, SHARPNESS, 1), 0);
        assertEquals("", grid(menu(host)));
        click(host.serverPlayer, 0, QUICK_MOVE);
        // Plain books put as the target stay there.
        put(host.serverPlayer, new ItemStack(Items.BOOK, 5), 0);
        assertEquals(5, menu(host).getTargetItem().getCount());
        click(host.serverPlayer, 0, QUICK_MOVE);
        // With unbreaking banned and a book as target, the banned entry is hidden while the curse
        // is listed, since the gear-only blacklist doesn't apply to books.
        Config.BAN_ENCHANTS.set(List.of("minecraft:unbreaking"));
        put(host.serverPlayer, enchanted(ENCHANTED_BOOK, UNBREAKING, 2, VANISHING_CURSE, 1, SHARPNESS, 3), 0);
        assertEquals("sharpness 3 | vanishing_curse 1", grid(menu(host)));
    }

    @Test
    void takingABookTakesItsEnchantmentOff() {
        ExampleHost host = withSword(1, SHARPNESS, 3, UNBREAKING, 2);
        // Slot 2 is the first grid slot, holding sharpness 3, the first entry in id order.
        click(host.serverPlayer, 2, PICKUP);
        assertEquals("sharpness 3", levels(menu(host).getCarried()));
        assertEquals("unbreaking 2", levels(menu(host).getTargetItem()));
        // A lone enchantment shows one level less, and taking it lowers the target to that level.
        assertEquals("unbreaking 1", grid(menu(host)));
        // Menu slot 27 is inventory slot 10; setting the carried book down there frees the cursor
        // for the next pick.
        click(host.serverPlayer, 27, PICKUP);
        click(host.serverPlayer, 2, PICKUP);
        assertEquals("unbreaking 1", levels(menu(host).getTargetItem()));
        assertEquals("", grid(menu(host)));
    }

    @Test
    void bookPutInTheGridMergesForXp() {
        ExampleHost host = withSword(1, SHARPNESS, 3, UNBREAKING, 1);
        // Two level 3 books combine to 4 as on an anvil, and the grid lists the new level at once.
        assertEquals("sharpness 4, unbreaking 1", merge(host, SHARPNESS, 3));
        assertEquals("sharpness 4 | unbreaking 1", grid(menu(host)));
        // ceil(anvil cost 1 x level 4 x 0.5 x tier 1 factor 1)
        assertEquals(98, host.serverPlayer.experienceLevel);
    }

    @Test
    void mergeLevelRules() {
        ExampleHost host = withSword(1, UNBREAKING, 1);
        // 2 onto nothing adds 2; 2 onto 2 raises it to 3; 5 onto 3 replaces it with 5; 4 onto 5
        // changes nothing.
        assertEquals("sharpness 2, unbreaking 1", merge(host, SHARPNESS, 2));
        assertEquals("sharpness 3, unbreaking 1", merge(host, SHARPNESS, 2));
        assertEquals("sharpness 5, unbreaking 1", merge(host, SHARPNESS, 5));
        // The replaced level comes back as a book; a lower book helps nothing and stays on the cursor.
        assertEquals("sharpness 3", levels(host.serverPlayer.getInventory().getItem(0)));
        assertEquals("sharpness 5, unbreaking 1", merge(host, SHARPNESS, 4));
        assertEquals("sharpness 4", levels(menu(host).getCarried()));
    }

    @Test
    void mergeCapsFollowTheTier() {
        // At tier 1 two level 5 books stay at 5. At tier 2, 6 and 6 make 7, and 7 and 7 stay at 7.
        // At tier 3, 999 and 999 make 1000, which then stays; creative mode means that player pays
        // nothing.
        assertEquals("sharpness 5, unbreaking 1", merge(withSword(1, SHARPNESS, 5, UNBREAKING, 1), SHARPNESS, 5));
        ExampleHost host = withSword(2, SHARPNESS, 6, UNBREAKING, 1);
        assertEquals("sharpness 7, unbreaking 1", merge(host, SHARPNESS, 6));
        assertEquals("sharpness 7, unbreaking 1", merge(host, SHARPNESS, 7));
        host = open(3);
        host.serverPlayer.getAbilities().instabuild = true;
        put(host.serverPlayer, enchanted(DIAMOND_SWORD, SHARPNESS, 999, MENDING, 1), 0);
        assertEquals("mending 1, sharpness 1000", merge(host, SHARPNESS, 999));
        assertEquals("mending 1, sharpness 1000", merge(host, SHARPNESS, 1000));
        // The refused book is still on the cursor; putting it down on menu slot 26 empties the
        // cursor before put lifts the next book from that slot.
        click(host.serverPlayer, 26, PICKUP);
        assertEquals("mending 1, sharpness 1000", merge(host, MENDING, 1));
    }

    @Test
    void incompatibleAndUnsupportedEnchantments() {
        // At tier 1 smite is refused beside sharpness. At tier 2 it is added, and protection,
        // which a sword doesn't take, comes back as a book in inventory slot 0. With a book as
        // target, protection is accepted.
        assertEquals("sharpness 2, unbreaking 1", merge(withSword(1, SHARPNESS, 2, UNBREAKING, 1), SMITE, 2));
        ExampleHost host = withSword(2, SHARPNESS, 2, UNBREAKING, 1);
        assertEquals("sharpness 2, smite 2, unbreaking 1", merge(host, SMITE, 2, PROTECTION, 2));
        assertEquals("protection 2", levels(host.serverPlayer.getInventory().getItem(0)));
        host = open(2);
        put(host.serverPlayer, enchanted(ENCHANTED_BOOK, SHARPNESS, 2, UNBREAKING, 1), 0);
        assertEquals("protection 2, sharpness 2, unbreaking 1", merge(host, PROTECTION, 2));
    }

    @Test
    void mergeCostAndWhoPays() {
        ExampleHost host = withSword(3, SHARPNESS, 1, UNBREAKING, 2);
        Player player = host.serverPlayer;
        player.experienceLevel = 1;
        // ceil(anvil cost 2 x level 3 x 0.5 x tier 3 factor 0.25) = ceil(0.75)
        assertEquals("sharpness 1, unbreaking 3", merge(host, UNBREAKING, 2));
        assertEquals(0, player.experienceLevel);
        // Without the level the slot refuses the book; in creative it costs nothing.
        assertEquals("sharpness 1, unbreaking 3", merge(host, SHARPNESS, 1));
        player.getAbilities().instabuild = true;
        // The refused book is still carried; with instabuild set, the same click merges it for
        // free.
        click(player, 4, PICKUP);
        assertEquals("sharpness 2, unbreaking 3", levels(menu(host).getTargetItem()));
        assertEquals(0, player.experienceLevel);
        // ceil(anvil cost 1 x level 5 x 1.0 x tier 2 factor 0.5) = ceil(2.5)
        Config.XP_DISCOUNT.set(1.0);
        host = withSword(2, SHARPNESS, 1, UNBREAKING, 1);
        merge(host, SHARPNESS, 5);
        assertEquals(97, host.serverPlayer.experienceLevel);
    }

    @Test
    void leftoverBookIsDroppedWhenTheInventoryIsFull() {
        ExampleHost host = withSword(2, SHARPNESS, 1, UNBREAKING, 1);
        Inventory inventory = host.serverPlayer.getInventory();
        // All 36 slots hold plain books, and slot 9 is filled again after its book is lifted, so
        // nothing can be returned to the inventory.
        for (int i = 0; i < 36; i++) inventory.setItem(i, new ItemStack(Items.BOOK));
        inventory.setItem(9, enchanted(ENCHANTED_BOOK, SHARPNESS, 3, PROTECTION, 1));
        click(host.serverPlayer, 26, PICKUP);
        inventory.setItem(9, new ItemStack(Items.BOOK));
        click(host.serverPlayer, 4, PICKUP);
        // Sharpness 3 replaces level 1 on the sword; the replaced sharpness 1 and the unusable
        // protection 1 come back together as one book, which has to be dropped.
        assertEquals("protection 1, sharpness 1", levels(host.serverPlayer.dropped.get(0)));
    }

    @Test
    void extractAllAndItsRefusals() {
        Config.BAN_ENCHANTS.set(List.of("minecraft:unbreaking"));
        ExampleHost host = open(1);
        Player player = host.serverPlayer;
        ArcaneTableMenu menu = menu(host);
        assertFalse(menu.clickMenuButton(player, 0));
        put(player, enchanted(DIAMOND_SWORD, SHARPNESS, 3, MENDING, 1, UNBREAKING, 2, VANISHING_CURSE, 1), 0);
        // Only button 0 extracts; 1 is refused even with a target in place.
        assertFalse(menu.clickMenuButton(player, 1));
        assertTrue(menu.clickMenuButton(player, 0));
        // Mending and sharpness move out, while the banned unbreaking and the blacklisted curse
        // stay on the sword.
        assertEquals("mending 1, sharpness 3", levels(menu.slots.get(1).getItem()));
        assertEquals("unbreaking 2, vanishing_curse 1", levels(menu.getTargetItem()));
        assertFalse(menu.clickMenuButton(player, 0));
        // Refused while the output is occupied, then for only banned and blacklisted left, then for a book.
        merge(host, SHARPNESS, 2);
        assertFalse(menu.clickMenuButton(player, 0));
        // Shift-clicking the output empties it, so the sharpness 2 just merged can be extracted.
        click(player, 1, QUICK_MOVE);
        assertTrue(menu.clickMenuButton(player, 0));
        click(player, 1, QUICK_MOVE);
        assertFalse(menu.clickMenuButton(player, 0));
        click(player, 0, QUICK_MOVE);
        // A book target is refused even with enchantments the gear rules would allow.
        put(player, enchanted(ENCHANTED_BOOK, SHARPNESS, 2, MENDING, 1), 0);
        assertFalse(menu.clickMenuButton(player, 0));
    }

    @Test
    void closingGivesBackTargetAndOutput() {
        ExampleHost host = withSword(1, SHARPNESS, 3, VANISHING_CURSE, 1);
        Player player = host.serverPlayer;
        menu(host).clickMenuButton(player, 0);
        for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(Items.BOOK));
        // Slots 1 to 35 are full and slot 0 is free. The target lands in slot 0, so it is returned
        // before the output, which then finds no room and is dropped.
        menu(host).removed(player);
        assertEquals("vanishing_curse 1", levels(player.getInventory().getItem(0)));
        assertEquals("sharpness 3", levels(player.dropped.get(0)));
    }

    @Test
    void shiftClickMovesGearAndBooksOnly() {
        ExampleHost host = open(1);
        Player player = host.serverPlayer;
        Inventory inventory = player.getInventory();
        inventory.setItem(9, new ItemStack(ModBlocks.ARCANE_TABLE_ITEM.get()));
        // A table item isn't gear or a book, so it doesn't move into the target slot.
        click(player, 26, QUICK_MOVE);
        assertTrue(menu(host).getTargetItem().isEmpty());
        inventory.setItem(10, enchanted(DIAMOND_SWORD, SHARPNESS, 3, UNBREAKING, 1));
        click(player, 27, QUICK_MOVE);
        inventory.setItem(11, enchanted(ENCHANTED_BOOK, MENDING, 1));
        click(player, 28, QUICK_MOVE);
        // With a sword as target the mending book doesn't move, and shift-clicking grid slot 2
        // leaves the grid as it was.
        click(player, 2, QUICK_MOVE);
        assertEquals("sharpness 3 | unbreaking 1", grid(menu(host)));
        assertEquals("mending 1", levels(inventory.getItem(11)));
        click(player, 0, QUICK_MOVE);
        assertEquals("sharpness 3, unbreaking 1", levels(inventory.getItem(8)));
        click(player, 28, QUICK_MOVE);
        // Once the target is empty, the enchanted book does move into it.
        assertEquals("mending 1", levels(menu(host).getTargetItem()));
    }
}
