// Stand-in for Minecraft: how vertices are drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
    public static RenderType entitySolid(Identifier texture) {
        return new RenderType(texture);
    }
}
