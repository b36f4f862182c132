// Stand-in for Minecraft: the ways the GUI draws.
package net.minecraft.client.renderer;

public enum RenderPipelines {
    /**
     * Only GUI_TEXTURED exists, one of Minecraft's many pipelines.
     */
    GUI_TEXTURED
}
