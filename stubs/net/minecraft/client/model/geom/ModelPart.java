// Stand-in for Minecraft: a model's parts, with no geometry.
package net.minecraft.client.model.geom;

public class ModelPart {
}
