// Stand-in for Minecraft: a baked model's parts; this stand-in holds no geometry.
package net.minecraft.client.model.geom;

public class ModelPart {
}
