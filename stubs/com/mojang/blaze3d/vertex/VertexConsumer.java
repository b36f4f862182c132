// Stand-in for Minecraft: where a model's vertices go; this stand-in draws no pixels.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
