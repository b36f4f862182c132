// Stand-in for Minecraft: the sounds a block makes.
package net.minecraft.world.level.block;

public enum SoundType {
    STONE
}
