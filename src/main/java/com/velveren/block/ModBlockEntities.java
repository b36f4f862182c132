/*
 * Holds the deferred register for block entity types and its one entry. The tier 1, 2 and 3 table
 * blocks all share ARCANE_TABLE, so a single type, renderer and animation tick serve every tier.
 * register() must be called on the mod bus, or nothing is created.
 */
package com.velveren.block;

import com.velveren.VelveRenMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, VelveRenMod.MOD_ID);

    /**
     * The supplier runs at registration time, which is why it can call get() on ModBlocks'
     * deferred blocks.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ArcaneTableBlockEntity>> ARCANE_TABLE =
            BLOCK_ENTITIES.register("arcane_disenchatable",
                    () -> new BlockEntityType<>(
                            ArcaneTableBlockEntity::new,
                            ModBlocks.ARCANE_TABLE.get(),
                            ModBlocks.ARCANE_TABLE_TIER2.get(),
                            ModBlocks.ARCANE_TABLE_TIER3.get()
                    )
            );

    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
