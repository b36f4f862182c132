/*
 * Defines a table block that carries a fixed tier, creates an ArcaneTableBlockEntity for each
 * placed table, and opens the table's menu when it is used with an empty hand. Only the server
 * opens the menu, building it with this block's tier and a level access for the clicked position.
 * The client builds its own copy from the position it is sent. The block entity is ticked only on
 * the client, where it keeps the floating book's animation state.
 */
package com.velveren.block;

import com.velveren.menu.ArcaneTableMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class ArcaneTableBlock extends Block implements EntityBlock {

    /**
     * Set once per registered block, so each tier is its own block (the tests register tiers 1 to
     * 3). It is passed into every menu this block opens and read back by getTierAt.
     */
    private final int tier;

    public ArcaneTableBlock(Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }

    /**
     * The tier of the table at pos, or 1 where there is none, the same fallback as the block entity.
     */
    public static int getTierAt(Level level, BlockPos pos) {
        return level.getBlockState(pos).getBlock() instanceof ArcaneTableBlock tableBlock ? tableBlock.getTier() : 1;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ArcaneTableBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the client animates the floating book.
        if (!level.isClientSide() || type != ModBlockEntities.ARCANE_TABLE.get()) return null;
        // The inner cast fixes the method reference to the table's entity type; the outer
        // unchecked cast holds because the line above has already returned for any other type.
        return (BlockEntityTicker<T>) (BlockEntityTicker<ArcaneTableBlockEntity>) ArcaneTableBlockEntity::bookAnimationTick;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client returns SUCCESS too but builds no menu here; its copy is made when the
        // server's open request arrives. The access built from level and pos is what ties the
        // server's menu to this table's position.
        if (!level.isClientSide()) {
            // The opening buffer carries only the position; ModMenuTypes reads the tier from the client's level.
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, menuPlayer) -> new ArcaneTableMenu(containerId, inventory, ContainerLevelAccess.create(level, pos), tier),
                    Component.translatable("container.arcane_disenchatable.arcane_table")), buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.SUCCESS;
    }
}
