// Stand-in for Minecraft: makes a block entity renderer.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        public ModelPart bakeLayer(Identifier layer) {
            // This gives an empty part; Minecraft's context bakes the layer's geometry.
            return new ModelPart();
        }
    }
}
