// Stand-in for Minecraft: a player, with position, inventory, levels and open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    public int experienceLevel;
    public AbstractContainerMenu containerMenu;
    /** What the player dropped into the world. */
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private double x, y, z;
    private int containerCounter;

    public Player(Level level) {
        this.level = level;
        level.players().add(this);
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        // Only records the stack; Minecraft spawns an item entity in the world.
        dropped.add(stack);
    }

    /** On the server: makes the menu and hands the opening bytes to the client, as the packet would. */
    public OptionalInt openMenu(SimpleMenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (level.isClientSide()) return OptionalInt.empty();
        // The open menu is replaced without its removed being called, unlike Minecraft, which
        // closes it first; ids here never wrap, as Minecraft's do after 100.
        containerMenu = provider.menuConstructor().createMenu(++containerCounter, inventory, this);
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(data);
        MenuScreens.create(containerMenu.getType(), Minecraft.getInstance(), containerMenu.containerId, provider.getDisplayName(), data);
        return OptionalInt.of(containerMenu.containerId);
    }

    public static class Abilities {
        public boolean instabuild;
    }
}
