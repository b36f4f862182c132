/*
 * Draws the arcane table's container screen on the client: a background chosen by the menu's tier,
 * the title, one extract button, and extra tooltip lines for enchanted books. The button goes to
 * the server as menu button 0. For tooltips, the screen asks the menu for a book preview and adds
 * a colored line for an XP cost, a banned book or an invalid book.
 */
package com.velveren.screen;

import com.velveren.menu.ArcaneTableMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class ArcaneTableScreen extends AbstractContainerScreen<ArcaneTableMenu> {
    private static final Identifier TEXTURE_T1 =
            Identifier.fromNamespaceAndPath("arcane_disenchatable", "textures/gui/container/arcane_table.png");
    private static final Identifier TEXTURE_T2 =
            Identifier.fromNamespaceAndPath("arcane_disenchatable", "textures/gui/container/arcane_table_tier2.png");
    private static final Identifier TEXTURE_T3 =
            Identifier.fromNamespaceAndPath("arcane_disenchatable", "textures/gui/container/arcane_table_tier3.png");

    /**
     * These are RGB tooltip colors. Lime means the XP cost can be paid, red means it can't or the
     * book is invalid, and dark red marks banned books.
     */
    private static final int LIME = 0x32CD32;
    private static final int RED = 0xFF3333;
    private static final int DARK_RED = 0x8B0000;

    public ArcaneTableScreen(ArcaneTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, ArcaneTableMenu.IMAGE_WIDTH, ArcaneTableMenu.IMAGE_HEIGHT);
    }

    @Override
    protected void init() {
        super.init();
        // Sends menu button 0 to the server
        this.addRenderableWidget(Button.builder(Component.literal("↓"), button -> {
            // The click is only forwarded while the client and its game mode exist; otherwise it
            // does nothing.
            if (this.minecraft != null && this.minecraft.gameMode != null) {
                this.minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0);
            }
        }).bounds(this.leftPos + ArcaneTableMenu.EXTRACT_BUTTON_X, this.topPos + ArcaneTableMenu.EXTRACT_BUTTON_Y, 18, 18).build());
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Tiers 2 and 3 have their own textures; any other tier value, including 1, falls back to
        // the first texture.
        Identifier texture = switch (menu.tier) {
            case 2 -> TEXTURE_T2;
            case 3 -> TEXTURE_T3;
            default -> TEXTURE_T1;
        };
        // The texture size passed equals the image size, so the whole texture maps one to one onto
        // the GUI at its top-left corner.
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture,
                this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight,
                this.imageWidth, this.imageHeight);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(this.font, this.title, 8, 6, 0xFFFFFFFF, false);
    }

    @Override
    protected List<Component> getTooltipFromContainerItem(ItemStack itemStack) {
        // The default tooltip is copied into a new list so lines can be appended to it.
        List<Component> tooltip = new ArrayList<>(super.getTooltipFromContainerItem(itemStack));

        // Only for slots from index 26 up showing normal books or enchanted books
        boolean isBook = itemStack.is(Items.BOOK) || itemStack.is(Items.ENCHANTED_BOOK);
        // The plain tooltip is returned unless several conditions all hold: a slot at or past the
        // player inventory start is hovered, the book has enchantments, and the menu holds a
        // target item.
        if (hoveredSlot == null || hoveredSlot.index < ArcaneTableMenu.PLAYER_INV_START || !isBook || menu.getTargetItem().isEmpty() ||
                EnchantmentHelper.getEnchantmentsForCrafting(itemStack).isEmpty()) {
            return tooltip;
        }

        ArcaneTableMenu.BookPreview preview = menu.previewBook(itemStack);
        switch (preview.state()) {
            case VALID -> {
                // Players with instabuild can always afford the cost. Otherwise the level must
                // reach it; for example, a cost of 3 at level 2 shows red.
                boolean canAfford = minecraft.player.experienceLevel >= preview.xpLevelCost() || minecraft.player.getAbilities().instabuild;
                int color = canAfford ? LIME : RED;
                // The second argument is a plural suffix: empty for a cost of 1 and "s" for any
                // other cost.
                tooltip.add(Component.translatable("tooltip.arcane_disenchatable.xp_cost", preview.xpLevelCost(), preview.xpLevelCost() == 1 ? "" : "s")
                        .withStyle(Style.EMPTY.withColor(color)));
            }
            case BANNED -> {
                tooltip.add(Component.translatable("tooltip.arcane_disenchatable.banned")
                        .withStyle(Style.EMPTY.withColor(DARK_RED)));
            }
            case INVALID -> {
                tooltip.add(Component.translatable("tooltip.arcane_disenchatable.invalid")
                        .withStyle(Style.EMPTY.withColor(RED)));
            }
            // Any other preview state adds no line.
            default -> {
            }
        }
        return tooltip;
    }
}
