// Stand-in for Minecraft: a player's 36 slots, the hotbar being slots 0 to 8.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player player;

    public Inventory(Player player) {
        super(36);
        this.player = player;
    }

    /** Moves the stack into the first empty slot, hotbar first; false when the inventory is full. */
    public boolean add(ItemStack stack) {
        // Only empty slots are filled; Minecraft's add first merges into matching stacks.
        for (int i = 0; i < 36; i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack.split(stack.getCount()));
                return true;
            }
        }
        return false;
    }
}
