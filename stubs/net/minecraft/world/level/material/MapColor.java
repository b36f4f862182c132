// Stand-in for Minecraft: a block's colour on maps.
package net.minecraft.world.level.material;

/**
 * Only one colour here, unlike Minecraft's many.
 */
public enum MapColor {
    COLOR_PURPLE
}
