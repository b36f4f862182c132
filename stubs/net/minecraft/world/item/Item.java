// Stand-in for Minecraft: a kind of item, damageable when it has a durability.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class Item {
    private final int durability;

    public Item(Properties properties) {
        this.durability = properties.durability;
    }

    public boolean canBeDepleted() {
        return durability > 0;
    }

    /** The translation key of the item's name, from its registry id. */
    public String getDescriptionId() {
        Identifier id = Registry.<Item>of(Registries.ITEM.identifier()).getKey(this);
        return (this instanceof BlockItem ? "block." : "item.") + id.namespace() + "." + id.path();
    }

    public static class Properties {
        private int durability;

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
