/*
 * Checks the client screen each table opens. The menu carries the table's tier on both sides, and
 * the screen draws that tier's texture and title. The menu stops being valid when the player walks
 * off or the table is removed, and the extract button acts on the server. Hovering a book shows
 * its merge cost, a ban or an invalid notice in colour.
 */
package com.velveren.screen;

import static com.velveren.Tables.*;
import static net.minecraft.world.item.Items.DIAMOND_SWORD;
import static net.minecraft.world.item.Items.ENCHANTED_BOOK;
import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import com.velveren.Config;
import com.velveren.menu.ArcaneTableMenu;

import example.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

class ArcaneTableScreenTest {

    private static ArcaneTableScreen screen() {
        // The screen that the right-click in Tables.open brought up on the client.
        return (ArcaneTableScreen) Minecraft.getInstance().screen;
    }

    /** Renders the screen with the mouse at x, y from its top left corner. */
    private static GuiGraphicsExtractor render(int x, int y) {
        // A fresh extractor per call, so its image and tooltip hold this frame only.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen().width, screen().height);
        screen().render(graphics, screen().getGuiLeft() + x, screen().getGuiTop() + y, 0.0f);
        return graphics;
    }

    @Test
    void rightClickOpensTheTiersMenuAndScreen() throws IOException {
        List<String> textures = List.of("arcane_table", "arcane_table_tier2", "arcane_table_tier3");
        ExampleHost host = null;
        for (int tier = 1; tier <= 3; tier++) {
            host = open(tier);
            assertEquals(tier, ((ArcaneTableMenu) host.serverPlayer.containerMenu).tier);
            assertEquals(tier, ((ArcaneTableMenu) host.clientPlayer.containerMenu).tier);
            // The expected pixel is read from the tier's texture at 188, 80 and compared with the
            // drawn pixel at the same offset from the screen's corner, so the background must be
            // drawn unscaled from guiLeft, guiTop.
            int texture = ImageIO.read(getClass().getResource(
                    "/assets/arcane_disenchatable/textures/gui/container/" + textures.get(tier - 1) + ".png")).getRGB(188, 80);
            GuiGraphicsExtractor graphics = render(0, 0);
            assertEquals(texture, graphics.image.getRGB(screen().getGuiLeft() + 188, screen().getGuiTop() + 80));
            // The title is drawn in white from 8, 6.
            assertTrue(IntStream.range(0, 600).anyMatch(i -> graphics.image.getRGB(
                    screen().getGuiLeft() + 8 + i % 60, screen().getGuiTop() + 6 + i / 60) == 0xFFFFFFFF));
        }
        // The host left from the loop is the tier 3 one.
        Player player = host.serverPlayer;
        assertTrue(player.containerMenu.stillValid(player));
        // Nine blocks from the table the menu is no longer valid; back within range, removing the
        // block invalidates it too.
        player.setPos(0.5, 64, 9.5);
        assertFalse(player.containerMenu.stillValid(player));
        player.setPos(0.5, 64, 1.5);
        host.serverLevel.removeBlock(POS, false);
        assertFalse(player.containerMenu.stillValid(player));
    }

    @Test
    void extractButtonExtractsOnTheServer() {
        ExampleHost host = open(1);
        put(host.serverPlayer, enchanted(DIAMOND_SWORD, SHARPNESS, 3, UNBREAKING, 1), 0);
        // Point 8, 35 from the corner is on the extract button; the click must reach the server's
        // menu, whose output slot 1 then holds both enchantments.
        screen().mouseClicked(screen().getGuiLeft() + 8, screen().getGuiTop() + 35, 0);
        assertEquals("sharpness 3, unbreaking 1", levels(host.serverPlayer.containerMenu.slots.get(1).getItem()));
    }

    /** The last tooltip line of the stack, hovered in the client's inventory slot 10 (menu slot 27). */
    private static Component hoverLine(Player player, ItemStack stack) {
        // Sets client inventory slot 10 and hovers one pixel inside its menu slot's corner so the
        // slot is under the mouse.
        player.getInventory().setItem(10, stack);
        Slot slot = player.containerMenu.slots.get(27);
        List<Component> tooltip = render(slot.x + 1, slot.y + 1).tooltip;
        return tooltip.get(tooltip.size() - 1);
    }

    @Test
    void bookTooltipShowsCostBanOrInvalid() {
        Player player = open(1).clientPlayer;
        put(player, enchanted(DIAMOND_SWORD, UNBREAKING, 1), 0);
        player.experienceLevel = 1;
        Component line = hoverLine(player, enchanted(ENCHANTED_BOOK, SHARPNESS, 2));
        // Tier 1, sharpness 2 onto a sword without sharpness costs ceil(1 x 2 x 0.5 x 1) = 1
        // level, which the player's 1 level covers, so it shows green.
        assertEquals("Cost: 1 level", line.getString());
        assertEquals(0x32CD32, line.getStyle().getColor());
        line = hoverLine(player, enchanted(ENCHANTED_BOOK, SHARPNESS, 2, UNBREAKING, 1));
        // Unbreaking 1 onto unbreaking 1 adds ceil(2 x 2 x 0.5 x 1) = 2, for 3 levels in all, more
        // than the 1 held, so it shows red.
        assertEquals("Cost: 3 levels", line.getString());
        assertEquals(0xFF3333, line.getStyle().getColor());
        player.getAbilities().instabuild = true;
        assertEquals(0x32CD32, hoverLine(player, enchanted(ENCHANTED_BOOK, SHARPNESS, 2, UNBREAKING, 1)).getStyle().getColor());

        line = hoverLine(player, enchanted(ENCHANTED_BOOK, PROTECTION, 1));
        // A sword can't take protection, so the book is marked as unable to improve it.
        assertEquals("This book can't improve the item", line.getString());
        assertEquals(0xFF3333, line.getStyle().getColor());
        Config.BAN_ENCHANTS.set(List.of("minecraft:mending"));
        // The ban list is shared config, so the finally clears it even if rendering throws.
        try {
            line = hoverLine(player, enchanted(ENCHANTED_BOOK, MENDING, 1));
        } finally {
            Config.BAN_ENCHANTS.set(List.of());
        }
        assertEquals("Banned enchantment", line.getString());
        assertEquals(0x8B0000, line.getStyle().getColor());
    }
}
