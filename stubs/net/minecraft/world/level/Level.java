// Stand-in for Minecraft: one side's blocks, block entities and players.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Player> players = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public List<Player> players() {
        return players;
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, AIR);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
    }

    public void removeBlock(BlockPos pos, boolean isMoving) {
        states.remove(pos);
        blockEntities.remove(pos);
    }

    public Player getNearestPlayer(double x, double y, double z, double distance, boolean creativeOnly) {
        // creativeOnly is ignored and a negative distance finds nothing; Minecraft filters players
        // by that flag and treats a negative distance as unlimited.
        return players.stream().filter(player -> player.distanceToSqr(x, y, z) <= distance * distance)
                .min(Comparator.comparingDouble(player -> player.distanceToSqr(x, y, z))).orElse(null);
    }

    /**
     * No sound is played or sent; Minecraft plays it to nearby players other than the one given.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
    }

    /** Runs, for each block entity, the ticker its block gives for this side. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        blockEntities.forEach((pos, blockEntity) -> {
            BlockState state = getBlockState(pos);
            BlockEntityTicker<BlockEntity> ticker = ((EntityBlock) state.getBlock())
                    .getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        });
    }
}
