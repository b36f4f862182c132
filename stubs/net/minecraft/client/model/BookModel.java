// Stand-in for Minecraft: the book model; it draws nothing and keeps what it was last given.
package net.minecraft.client.model;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public class BookModel {
    public float time, rightPageFlip, leftPageFlip, open;
    public Matrix4f pose;

    public BookModel(ModelPart root) {
    }

    public void setupAnim(float time, float rightPageFlip, float leftPageFlip, float open) {
        this.time = time;
        this.rightPageFlip = rightPageFlip;
        this.leftPageFlip = leftPageFlip;
        this.open = open;
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        // This copies the current matrix so it can be inspected; Minecraft's model writes its
        // vertices to the consumer.
        pose = new Matrix4f(poseStack.last());
    }
}
