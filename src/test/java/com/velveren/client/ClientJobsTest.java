/*
 * Covers two client jobs: the extra grey tooltip line on tier 2 and 3 table items, and the
 * floating book. The book must open and face a set way as the player comes near, then close when
 * they walk away.
 */
package com.velveren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.velveren.Tables;
import com.velveren.block.ArcaneTableBlockEntity;
import com.velveren.block.ModBlockEntities;
import com.velveren.block.ModBlocks;

import example.ExampleHost;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

class ClientJobsTest {

    @Test
    void tierTwoAndThreeItemsHaveAGreyTooltipLine() {
        ExampleHost.boot();
        // The tier 1 item shows only its name line.
        assertEquals(List.of("Arcane Table"), new ItemStack(ModBlocks.ARCANE_TABLE_ITEM.get()).getTooltipLines().stream().map(Component::getString).toList());
        for (int tier = 2; tier <= 3; tier++) {
            var item = tier == 2 ? ModBlocks.ARCANE_TABLE_TIER2_ITEM.get() : ModBlocks.ARCANE_TABLE_TIER3_ITEM.get();
            List<Component> lines = new ItemStack(item).getTooltipLines();
            assertEquals(2, lines.size());
            assertEquals(Component.translatable("tooltip.arcane_disenchatable.tier" + tier).getString(), lines.get(1).getString());
            // The second line must be the tier's translated text in grey 0xAAAAAA.
            assertEquals(0xAAAAAA, lines.get(1).getStyle().getColor());
        }
    }

    @Test
    void floatingBookOpensTowardANearPlayerAndCloses() {
        ExampleHost host = ExampleHost.boot();
        host.place(Tables.POS, ModBlocks.ARCANE_TABLE.get());
        ArcaneTableBlockEntity table = (ArcaneTableBlockEntity) host.clientLevel.getBlockEntity(Tables.POS);
        // Built through the registered factory, so this also checks that a renderer is registered
        // for the table's entity type.
        ArcaneTableRenderer renderer = (ArcaneTableRenderer) BlockEntityRenderers.create(ModBlockEntities.ARCANE_TABLE.get(),
                new BlockEntityRendererProvider.Context());
        // The player stands 2 blocks from the table's centre along +z.
        host.clientPlayer.setPos(0.5, 64, 2.5);
        for (int i = 0; i < 20; i++) host.clientLevel.tickBlockEntities();
        // Rendering runs setupAnim and the pose transforms, after which the model's open value and
        // pose can be read; the buffer source gives null for every render type.
        renderer.render(table, 0.5f, new PoseStack(), renderType -> null, 0, 0);
        assertEquals(1.0f, renderer.bookModel.open);
        // The book's local z axis, turned by -atan2(dz, dx) about y, points along -x.
        Vector3f facing = renderer.bookModel.pose.transformDirection(new Vector3f(0, 0, 1));
        // A facing along -x has atan2(x, z) = atan2(-1, 0) = -PI/2.
        assertEquals(-Math.PI / 2, Math.atan2(facing.x, facing.z), 0.01);

        // Nine blocks from the table's centre, and 11 ticks are enough for open to fall back to 0.
        host.clientPlayer.setPos(0.5, 64, 9.5);
        for (int i = 0; i < 11; i++) host.clientLevel.tickBlockEntities();
        renderer.render(table, 0.5f, new PoseStack(), renderType -> null, 0, 0);
        assertEquals(0.0f, renderer.bookModel.open);
    }
}
