// Stand-in for Minecraft: what using a block did.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
