// Stand-in for Minecraft: how a model's vertices are drawn, with which texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
    public static RenderType entitySolid(Identifier texture) {
        return new RenderType(texture);
    }
}
