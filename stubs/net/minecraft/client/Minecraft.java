// Stand-in for Minecraft: the client: player, game mode, screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens the screen in a GUI of 320 by 240. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        // A null screen throws here; Minecraft's setScreen takes null to close the current screen.
        screen.init(this, 320, 240);
    }
}
