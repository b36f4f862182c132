// Stand-in for Minecraft: a block's position in a level.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
}
