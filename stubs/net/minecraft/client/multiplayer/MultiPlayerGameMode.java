// Stand-in for Minecraft: sends menu button clicks to the server player's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public record MultiPlayerGameMode(Player serverPlayer) {

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        // This calls the server's menu directly, where Minecraft sends a packet.
        if (serverPlayer.containerMenu != null && serverPlayer.containerMenu.containerId == containerId) {
            serverPlayer.containerMenu.clickMenuButton(serverPlayer, buttonId);
        }
    }
}
