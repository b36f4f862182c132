/*
 * Registers the mod's one creative tab through a deferred register. register must attach that
 * register to the mod event bus during loading, or the tab is never created and ARCANE_TAB has no
 * value to get.
 */
package com.velveren.block;

import com.velveren.VelveRenMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    /**
     * Keyed by the mod id, so the tab's id is that namespace plus the path given below.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, VelveRenMod.MOD_ID);

    /**
     * One tab with the three tables in tier order. Its supplier runs when creative tabs register,
     * after items, so the item get() calls resolve.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ARCANE_TAB =
            CREATIVE_MODE_TABS.register("arcane_disenchatable",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.arcane_disenchatable"))
                            .icon(() -> new ItemStack(ModBlocks.ARCANE_TABLE_ITEM.get()))
                            .displayItems((parameters, output) -> {
                                // Accept order is the display order, which the creative tab test
                                // checks item by item.
                                output.accept(ModBlocks.ARCANE_TABLE_ITEM.get());
                                output.accept(ModBlocks.ARCANE_TABLE_TIER2_ITEM.get());
                                output.accept(ModBlocks.ARCANE_TABLE_TIER3_ITEM.get());
                            })
                            .build()
            );

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
