/*
 * Registers three table blocks and a block item for each. The blocks share identical properties
 * and differ only in registry name and the tier passed to ArcaneTableBlock. register() attaches
 * both the block and item registers to the mod bus.
 */
package com.velveren.block;

import com.velveren.VelveRenMod;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(VelveRenMod.MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(VelveRenMod.MOD_ID);

    /**
     * Hardness 1.0 and blast resistance 1200. The block gives light level 7 in every state, and
     * noOcclusion stops it from hiding neighbouring faces.
     */
    public static final DeferredBlock<ArcaneTableBlock> ARCANE_TABLE = BLOCKS.registerBlock(
            "arcane_disenchatable",
            props -> new ArcaneTableBlock(props, 1),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(1.0f, 1200.0f)
                    .sound(SoundType.STONE)
                    .lightLevel(state -> 7)
                    .noOcclusion()
    );

    /**
     * Same properties as tier 1; only the name and tier 2 differ.
     */
    public static final DeferredBlock<ArcaneTableBlock> ARCANE_TABLE_TIER2 = BLOCKS.registerBlock(
            "arcane_disenchatable_tier2",
            props -> new ArcaneTableBlock(props, 2),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(1.0f, 1200.0f)
                    .sound(SoundType.STONE)
                    .lightLevel(state -> 7)
                    .noOcclusion()
    );

    /**
     * Same properties again, with tier 3.
     */
    public static final DeferredBlock<ArcaneTableBlock> ARCANE_TABLE_TIER3 = BLOCKS.registerBlock(
            "arcane_disenchatable_tier3",
            props -> new ArcaneTableBlock(props, 3),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(1.0f, 1200.0f)
                    .sound(SoundType.STONE)
                    .lightLevel(state -> 7)
                    .noOcclusion()
    );

    /**
     * Each item reuses its block's registry name, so item and block ids match.
     */
    public static final DeferredItem<BlockItem> ARCANE_TABLE_ITEM =
            ITEMS.registerSimpleBlockItem("arcane_disenchatable", ARCANE_TABLE);

    public static final DeferredItem<BlockItem> ARCANE_TABLE_TIER2_ITEM =
            ITEMS.registerSimpleBlockItem("arcane_disenchatable_tier2", ARCANE_TABLE_TIER2);

    public static final DeferredItem<BlockItem> ARCANE_TABLE_TIER3_ITEM =
            ITEMS.registerSimpleBlockItem("arcane_disenchatable_tier3", ARCANE_TABLE_TIER3);

    /**
     * Both registers must be attached; without ITEMS the tables could not be held as items.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
