/*
 * Registers the arcane table menu type through a deferred register, which the mod event bus picks
 * up once register is called. The menu factory reads a block position from the opening data, looks
 * up the table tier at that position in the player's level, and builds the menu with that tier.
 */
package com.velveren.menu;

import com.velveren.block.ArcaneTableBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "arcane_disenchatable");

    public static final DeferredHolder<MenuType<?>, MenuType<ArcaneTableMenu>> ARCANE_TABLE_MENU =
            MENUS.register("arcane_disenchatable",
                    () -> IMenuTypeExtension.create((windowId, inv, buf) -> {
                        // The opening buffer must start with the block position, so whoever opens
                        // the menu has to write it first.
                        var pos = buf.readBlockPos();
                        int tier = ArcaneTableBlock.getTierAt(inv.player.level(), pos);
                        return new ArcaneTableMenu(windowId, inv, ContainerLevelAccess.NULL, tier);
                    }));

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
