/*
 * Mod entry point: the constructor attaches each deferred register (blocks and items, block
 * entities, creative tabs, menus, conditions) to the mod event bus so their entries are created
 * during registration. It then registers Config.SPEC as a COMMON config.
 */
package com.velveren;

import com.velveren.block.ModBlockEntities;
import com.velveren.block.ModBlocks;
import com.velveren.block.ModCreativeTabs;
import com.velveren.condition.ModConditions;
import com.velveren.menu.ModMenuTypes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(VelveRenMod.MOD_ID)
public class VelveRenMod {
    public static final String MOD_ID = "arcane_disenchatable";

    public VelveRenMod(IEventBus modEventBus, ModContainer modContainer) {

        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModConditions.register(modEventBus);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
