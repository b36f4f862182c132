// Stand-in for Minecraft: makes a menu, with its title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * menuConstructor() exists only here; Minecraft's class uses it inside createMenu.
 */
public record SimpleMenuProvider(MenuConstructor menuConstructor, Component getDisplayName) {

    @FunctionalInterface
    public interface MenuConstructor {
        AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
    }
}
