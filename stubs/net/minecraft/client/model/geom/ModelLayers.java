// Stand-in for Minecraft: the model layers the game bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    /**
     * This is an Identifier here; Minecraft's layers are ModelLayerLocations.
     */
    public static final Identifier BOOK = Identifier.fromNamespaceAndPath("minecraft", "book");
}
