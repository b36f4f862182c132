/*
 * Client-only event handlers. They bind ArcaneTableRenderer to the shared block entity type, map
 * the table menu type to ArcaneTableScreen, and add a grey translated tooltip line to the tier 2
 * and tier 3 items. Dist.CLIENT keeps this class from loading on a dedicated server.
 */
package com.velveren.client;

import com.velveren.VelveRenMod;
import com.velveren.block.ModBlockEntities;
import com.velveren.block.ModBlocks;
import com.velveren.menu.ArcaneTableMenu;
import com.velveren.menu.ModMenuTypes;
import com.velveren.screen.ArcaneTableScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = VelveRenMod.MOD_ID)
public class ClientEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // One call covers all three tiers because they share one block entity type.
        event.registerBlockEntityRenderer(ModBlockEntities.ARCANE_TABLE.get(), ArcaneTableRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(
                ModMenuTypes.ARCANE_TABLE_MENU.get(),
                (ArcaneTableMenu menu, Inventory inventory, Component title) -> new ArcaneTableScreen(menu, inventory, title)
        );
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // The check compares Item identity. Tier 1 and every other item get no extra line.
        Item item = event.getItemStack().getItem();
        if (item == ModBlocks.ARCANE_TABLE_TIER2_ITEM.get()) {
            event.getToolTip().add(Component.translatable("tooltip.arcane_disenchatable.tier2").withStyle(ChatFormatting.GRAY));
        } else if (item == ModBlocks.ARCANE_TABLE_TIER3_ITEM.get()) {
            event.getToolTip().add(Component.translatable("tooltip.arcane_disenchatable.tier3").withStyle(ChatFormatting.GRAY));
        }
    }
}
