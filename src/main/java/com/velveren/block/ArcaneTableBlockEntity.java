/*
 * Block entity that stores a table's tier and the state for its floating-book animation. The
 * constructor reads the tier from the block. bookAnimationTick advances the animation once per
 * tick: it turns the book toward the nearest player within 3 blocks, opens it and flips pages. The
 * o* fields keep the previous tick's values.
 */
package com.velveren.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ArcaneTableBlockEntity extends BlockEntity {

    public final int tier;

    // Animation state ( rendered in client )
    public int time;
    public float flip, oFlip, flipT, flipA;
    public float open, oOpen;
    public float rot, oRot, tRot;

    /**
     * One static random source is shared by every table instance.
     */
    private static final RandomSource RANDOM = RandomSource.create();

    public ArcaneTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ARCANE_TABLE.get(), pos, state);
        // Blocks other than ArcaneTableBlock fall back to tier 1.
        this.tier = state.getBlock() instanceof ArcaneTableBlock tableBlock ? tableBlock.getTier() : 1;
    }

    // Ticks in game.
    public static void bookAnimationTick(Level level, BlockPos pos, BlockState state, ArcaneTableBlockEntity be) {
        be.oOpen = be.open;
        be.oRot = be.rot;

        Player player = level.getNearestPlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 3.0, false);

        if (player != null) {
            double xd = player.getX() - (pos.getX() + 0.5);
            double zd = player.getZ() - (pos.getZ() + 0.5);
            // Angle in radians in (-π, π]; a player directly on +x gives 0.
            be.tRot = (float) Mth.atan2(zd, xd);
            be.open += 0.1f;
            // The flip target is picked again while open is below 0.5 (roughly the first five
            // ticks, at +0.1 per tick) or on a 1-in-40 chance. The loop repeats because nextInt(4)
            // - nextInt(4) spans -3..3 and can be 0.
            if (be.open < 0.5f || RANDOM.nextInt(40) == 0) {
                float oldFlip = be.flipT;
                do {
                    be.flipT += RANDOM.nextInt(4) - RANDOM.nextInt(4);
                } while (oldFlip == be.flipT);
            }
        } else {
            // With no player nearby, the target drifts 0.02 rad per tick and the book closes.
            be.tRot += 0.02f;
            be.open -= 0.1f;
        }

        while (be.rot >= Math.PI) be.rot -= (float)(Math.PI * 2);
        while (be.rot < -Math.PI) be.rot += (float)(Math.PI * 2);
        while (be.tRot >= Math.PI) be.tRot -= (float)(Math.PI * 2);
        while (be.tRot < -Math.PI) be.tRot += (float)(Math.PI * 2);

        // Wrapping gives the shortest turn; rot=-3.0 and tRot=3.0 give 6.0, which wraps to about
        // -0.28, so the book turns the short way.
        float rotDir = be.tRot - be.rot;
        while (rotDir >= Math.PI) rotDir -= (float)(Math.PI * 2);
        while (rotDir < -Math.PI) rotDir += (float)(Math.PI * 2);

        be.rot += rotDir * 0.4f;
        // Clamped after the ±0.1 steps so open stays within 0..1.
        be.open = Mth.clamp(be.open, 0.0f, 1.0f);

        be.time++;
        be.oFlip = be.flip;
        // Page movement is capped at ±0.2 per tick, and flipA eases 90% of the way toward that
        // value.
        float diff = Mth.clamp((be.flipT - be.flip) * 0.4f, -0.2f, 0.2f);
        be.flipA += (diff - be.flipA) * 0.9f;
        be.flip += be.flipA;
    }
}
