// Stand-in for Minecraft: the sounds the mod plays.
package net.minecraft.sounds;

public enum SoundEvents {
    ENCHANTMENT_TABLE_USE, GRINDSTONE_USE
}
