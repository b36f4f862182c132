// Stand-in for Minecraft: where vertices go; nothing is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
