// Stand-in for Minecraft: the game's items that the mod and tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item BOOK = register("book", new Item.Properties());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item.Properties().durability(1561));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new Item.Properties().durability(528));

    /**
     * Registers at class load and keeps only durability, with no stack size or other properties,
     * unlike Minecraft's items.
     */
    private static Item register(String name, Item.Properties properties) {
        Item item = new Item(properties);
        Registry.<Item>of(Registries.ITEM.identifier()).register(Identifier.fromNamespaceAndPath("minecraft", name), item);
        return item;
    }
}
