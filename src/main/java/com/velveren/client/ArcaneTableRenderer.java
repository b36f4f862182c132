/*
 * Runs on the client each frame for every table, turning the block entity's tick-rate fields into
 * a smooth pose by interpolating each one between its previous and current value with partialTick.
 */
package com.velveren.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.velveren.block.ArcaneTableBlockEntity;

import net.minecraft.client.model.BookModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Draws the table's floating book the way the enchanting table draws its own, from the animation
 * state that ArcaneTableBlockEntity.bookAnimationTick keeps.
 */
public class ArcaneTableRenderer implements BlockEntityRenderer<ArcaneTableBlockEntity> {
    private static final Identifier BOOK_TEXTURE =
            Identifier.fromNamespaceAndPath("minecraft", "textures/entity/enchanting_table_book.png");

    /**
     * Package-private so the client test can read the model's open value and pose after a render.
     */
    final BookModel bookModel;

    public ArcaneTableRenderer(BlockEntityRendererProvider.Context context) {
        this.bookModel = new BookModel(context.bakeLayer(ModelLayers.BOOK));
    }

    @Override
    public void render(ArcaneTableBlockEntity table, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
            int packedLight, int packedOverlay) {
        // Tick count plus the part of the current tick already passed, feeding both the bob and
        // the model's animation.
        float time = table.time + partialTick;
        // Interpolates the rotation the short way round, as the ticker wraps it to -PI..PI.
        float turn = table.rot - table.oRot;
        while (turn >= Math.PI) turn -= (float) (Math.PI * 2);
        while (turn < -Math.PI) turn += (float) (Math.PI * 2);
        // The page positions below come from flip: at flip 0, frac 0.25 gives 0.25 x 1.6 - 0.3 =
        // 0.1 and frac 0.75 gives 0.9, and the clamp holds a page at 0 or 1 whenever its frac is
        // below 0.1875 or above 0.8125.
        float flip = Mth.lerp(partialTick, table.oFlip, table.flip);

        poseStack.pushPose();
        // Above the table's centre, bobbing slightly with time.
        poseStack.translate(0.5f, 0.85f + Mth.sin(time * 0.1f) * 0.01f, 0.5f);
        // Uses oRot plus the wrapped step rather than a plain lerp: with oRot 3.0 and rot -3.0 the
        // step is -6.0 + 2 PI = 0.28, so halfway is 3.14 instead of a spin back through 0.
        poseStack.mulPose(Axis.YP.rotation(-(table.oRot + turn * partialTick)));
        poseStack.mulPose(Axis.ZP.rotationDegrees(80.0f));
        // The two pages' positions, half a flip cycle apart, from 0 to 1.
        bookModel.setupAnim(time,
                Mth.clamp(Mth.frac(flip + 0.25f) * 1.6f - 0.3f, 0.0f, 1.0f),
                Mth.clamp(Mth.frac(flip + 0.75f) * 1.6f - 0.3f, 0.0f, 1.0f),
                Mth.lerp(partialTick, table.oOpen, table.open));
        bookModel.renderToBuffer(poseStack, bufferSource.getBuffer(RenderType.entitySolid(BOOK_TEXTURE)), packedLight, packedOverlay);
        poseStack.popPose();
    }
}
