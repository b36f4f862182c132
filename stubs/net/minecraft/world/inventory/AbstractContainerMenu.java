// Stand-in for Minecraft: a menu's slots, the cursor stack and slot clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public ItemStack getCarried() {
        return carried;
    }

    /** Picks up the slot's stack, or places the cursor's where mayPlace allows, or shift-clicks. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved;
            do {
                moved = quickMoveStack(player, slotId);
            } while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved));
        } else if (carried.isEmpty()) {
            if (slot.hasItem()) carried = slot.remove(slot.getItem().getCount());
        } else if (!slot.hasItem() && slot.mayPlace(carried)) {
            ItemStack placed = carried;
            carried = ItemStack.EMPTY;
            slot.set(placed);
        }
    }

    /** Into the empty slots from start to end (from the end when reverse) that accept it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // Only empty slots take the stack; Minecraft's version first tops up matching stacks.
        for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverse ? end - 1 - i : start + i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.set(stack.split(stack.getCount()));
                moved = true;
            }
        }
        return moved;
    }

    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }
}
