package com.velveren.menu;

import com.velveren.Config;
import com.velveren.block.ArcaneTableBlock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Shared container logic for the Arcane Table screen.
 * <p>
 * Slot layout:
 * <ul>
 *   <li>Slot 0 (index 0): target item or enchanted book to work on</li>
 *   <li>Slot 1 (index 1): output for extracted enchantments</li>
 *   <li>Slots 2–25 (index 2–25): book grid (8 columns × 3 rows = 24 slots)</li>
 *   <li>Player inventory starts at index 26</li>
 * </ul>
 * <p>
 * System slots are identified by index (isSystemSlot[i] ↔ container slot 2+i). They hold
 * generated representation books.
 * <p>
 * <strong>Representation rules (per system slot):</strong><br>
 * <ul>
 *   <li>Each represented enchantment on the target gets a book at its level L.</li>
 *   <li>If the target has only one represented enchantment, its book shows level L - 1
 *       instead; if that is 0 the enchantment is not represented.</li>
 *   <li>Input books that don't help are not consumed.</li>
 * </ul>
 * <p>
 * If a player changes a representation slot in any way, the enchantment is taken off the
 * target (or lowered to the book's level for a single-enchantment target) and the slot is
 * freed. No tracker is used: comparison is done by item stack equality against a snapshot
 * taken at the last sync.
 */
public class ArcaneTableMenu extends AbstractContainerMenu {

   public static final int TARGET_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int BOOK_SLOTS_START = 2;
    public static final int BOOK_COLS = 8;
    public static final int BOOK_ROWS = 3;
    public static final int BOOK_SLOTS_COUNT = BOOK_COLS * BOOK_ROWS;
    /**
     * 26 container slots. This equals PLAYER_INV_START, so menu slot indices 0–25 are the same as
     * container indices.
     */
    public static final int TOTAL_SLOTS = BOOK_SLOTS_START + BOOK_SLOTS_COUNT;

    /**
     * isSystemSlot, isDecrementSlot and lastWritten are parallel arrays indexed by grid position
     * i, which is container slot 2+i. They are updated together.
     */
    private final boolean[] isSystemSlot = new boolean[BOOK_SLOTS_COUNT];
    private final boolean[] isDecrementSlot = new boolean[BOOK_SLOTS_COUNT];
    /**
     * A copy of what was last written to each system slot. The slot counts as untouched only while
     * its content still matches this copy.
     */
    private final ItemStack[] lastWritten = new ItemStack[BOOK_SLOTS_COUNT];
    /**
     * Reentrancy guard. reconcileAndSync calls setItem, which fires setChanged again, and without
     * this flag it would recurse without end.
     */
    private boolean processing = false;

    public final int tier;

    /**
     * Every change, including this class's own setItem calls, goes through setChanged and so into
     * reconcileAndSync.
     */
    private final Container inputContainer = new SimpleContainer(TOTAL_SLOTS) {
        @Override
        public void setChanged() {
            super.setChanged();
            onContentsChanged();
        }
    };

    private final ContainerLevelAccess access;
    private final Player player;

    /**
     * Defaults to tier 1. With ContainerLevelAccess.NULL, stillValid falls back to its default of
     * true.
     */
    public ArcaneTableMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL, 1);
    }

    public ArcaneTableMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        this(containerId, playerInventory, access, 1);
    }

    public ArcaneTableMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access, int tier) {
        super(ModMenuTypes.ARCANE_TABLE_MENU.get(), containerId);
        this.access = access;
        this.tier = tier;
        this.player = playerInventory.player;

        // Filled with EMPTY so ItemStack.matches in step 1 never compares against null.
        for (int i = 0; i < BOOK_SLOTS_COUNT; i++) {
            lastWritten[i] = ItemStack.EMPTY;
        }

        // Slot index 0: target item
        this.addSlot(new Slot(inputContainer, TARGET_SLOT, TARGET_X, TARGET_Y));
        // Slot index 1: output for extracted enchanted books
        this.addSlot(new SlotOutput(inputContainer, OUTPUT_SLOT, OUTPUT_X, OUTPUT_Y));

        // Slots 2–25: book grid
        for (int row = 0; row < BOOK_ROWS; row++) {
            for (int col = 0; col < BOOK_COLS; col++) {
                // Row-major order. For example, row 1, col 0 maps to container slot 2 + 8 = 10.
                int containerIdx = BOOK_SLOTS_START + row * BOOK_COLS + col;
                int x = BOOK_X + col * 18;
                int y = BOOK_Y + row * 18;
                this.addSlot(new SlotBook(inputContainer, containerIdx, x, y));
            }
        }

        // Player inventory: 3 rows of 9
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9–35 become menu slots 26–52. The hotbar (0–8) follows as
                // menu slots 53–61.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
            }
        }
        // Player hotbar
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, INV_X + col * 18, HOTBAR_Y));
        }
    }

    private static final int MARGIN       = 8;

    public static final int TARGET_X      = MARGIN;           // 8
    public static final int TARGET_Y      = MARGIN + 9;       // 17
    public static final int EXTRACT_BUTTON_X = MARGIN - 1;   // 7
    public static final int EXTRACT_BUTTON_Y = TARGET_Y + 17; // 34
    /**
     * The player slots follow the table's TOTAL_SLOTS. quickMoveStack uses it to tell table slots
     * from player slots.
     */
    public static final int PLAYER_INV_START = TOTAL_SLOTS;

    public static final int OUTPUT_X = MARGIN;            // 8
    public static final int OUTPUT_Y = TARGET_Y + 18 + 18; // 53

    // Book grid — 8 columns × 3 rows, same height as target/output column.
    public static final int BOOK_X = TARGET_X + 18 + 14;  // 40
    public static final int BOOK_Y = TARGET_Y;            // 17

    public static final int IMAGE_WIDTH = 192;
    public static final int INV_X = MARGIN + 7;               // 15
    public static final int INV_Y = TARGET_Y + 18 + 52;       // 87
    public static final int HOTBAR_Y = TARGET_Y + 18 + 110;   // 145
    public static final int IMAGE_HEIGHT = TARGET_Y + 18 + 128 + 8; // 171

    public ItemStack getTargetItem() {
        return inputContainer.getItem(TARGET_SLOT);
    }

    private void onContentsChanged() {
        if (processing) return;
        processing = true;
        try {
            reconcileAndSync();
        } finally {
            processing = false;
        }
    }

    private boolean isDisenchantBlacklisted(Holder<Enchantment> enchantment) {
        // orElseThrow means a holder without a registry key throws here. Ids are compared as full
        // namespaced strings.
        String id = enchantment.unwrapKey().orElseThrow().identifier().toString();
        return Config.DISENCHANT_BLACKLIST.get().contains(id);
    }

    private boolean isBanned(Holder<Enchantment> enchantment) {
        String id = enchantment.unwrapKey().orElseThrow().identifier().toString();
        return Config.BAN_ENCHANTS.get().contains(id);
    }

    private void playEnchantSound() {
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    private void playRemoveSound() {
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.GRINDSTONE_USE, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /**
     * Single source of truth for system slots. Every container change flows through here:
     * <ol>
     *   <li>Reconcile representations the player may have touched: any mismatch between
     *       the current slot content and the snapshot taken at the last sync takes that
     *       enchantment off the target and frees the slot.</li>
     *   <li>Clear a book target that has no enchantments left.</li>
     *   <li>Consume non-system books that help the target and compact the rest.</li>
     *   <li>Rebuild representation for every enchantment on the post-merge target.</li>
     * </ol>
     */
    private void reconcileAndSync() {
        // This is the live stack in the slot. updateEnchantments below changes it in place,
        // without a setItem.
        ItemStack target = inputContainer.getItem(TARGET_SLOT);
        boolean anyRemoved = false;

        // Step 1: detect any modification to system slots (vs. the last sync snapshot)
        // and take the represented enchantment off the target.
        for (int i = 0; i < BOOK_SLOTS_COUNT; i++) {
            if (!isSystemSlot[i]) continue;
            ItemStack actual = inputContainer.getItem(BOOK_SLOTS_START + i);
            // matches compares item, count and components. Any change to the stack, even its
            // count, counts as touching the slot.
            if (ItemStack.matches(actual, lastWritten[i])) continue;

            // Use the book as it was written, not as it is now, so tampering with the
            // slot content has no effect on what gets subtracted.
            if (!target.isEmpty()) {
                ItemEnchantments repEnchant = EnchantmentHelper.getEnchantmentsForCrafting(lastWritten[i]);
                // A decrement slot puts the target back at the representation's level, while other
                // slots set 0, which removes the enchantment. For example, a lone Sharpness V
                // shows a IV book, and taking that book leaves the target at Sharpness IV.
                boolean decrement = isDecrementSlot[i];
                for (Holder<Enchantment> e : repEnchant.keySet()) {
                    int repLevel = repEnchant.getLevel(e);
                    EnchantmentHelper.updateEnchantments(target, m -> {
                        m.set(e, decrement ? repLevel : 0);
                    });
                }
                anyRemoved = true;
            }
            // Free the slot entirely (the player walking off with the representation
            // book IS the cost of touching the slot).
            isSystemSlot[i] = false;
            isDecrementSlot[i] = false;
            lastWritten[i] = ItemStack.EMPTY;
        }
        if (anyRemoved) playRemoveSound();

        // Step 2: if the target is an enchanted book with no enchantments left, clear the target slot.
        if (!target.isEmpty() && target.is(Items.ENCHANTED_BOOK)) {
            if (EnchantmentHelper.getEnchantmentsForCrafting(target).isEmpty()) {
                inputContainer.setItem(TARGET_SLOT, ItemStack.EMPTY);
                target = ItemStack.EMPTY;
            }
        }

        // Step 3: consume non-system books that help the target.
        boolean anyConsumed = false;
        if (!target.isEmpty()) {
            for (int i = 0; i < BOOK_SLOTS_COUNT; i++) {
                // System slots are skipped so representation books are never merged back into the
                // target.
                if (isSystemSlot[i]) continue;
                ItemStack book = inputContainer.getItem(BOOK_SLOTS_START + i);
                if (book.isEmpty()) continue;
                ItemEnchantments bookEnchants = EnchantmentHelper.getEnchantmentsForCrafting(book);
                if (bookEnchants.isEmpty()) continue;
                if (applyBookToTarget(target, bookEnchants)) {
                    inputContainer.setItem(BOOK_SLOTS_START + i, ItemStack.EMPTY);
                    anyConsumed = true;
                }
            }
        }
        if (anyConsumed) {
            // Only non-system positions are rewritten, so system slots keep their indices until
            // syncRepresentation rebuilds them.
            compactNonSystemBookSlots();
        }

        // Step 3.5: re-read the target slot before rebuilding.
        target = inputContainer.getItem(TARGET_SLOT);

        // Step 4: rebuild representations from the post-merge target.
        syncRepresentation(target);
    }

    private void syncRepresentation(ItemStack target) {
        boolean targetIsBook = target.is(Items.BOOK) || target.is(Items.ENCHANTED_BOOK);

        // Build the ordered list of enchantments to represent (alphabetical by resource
        // key, for a deterministic slot-to-enchant mapping).
        List<Holder<Enchantment>> current = new ArrayList<>();
        // Placeholder so the variable is never null. With an empty target, current stays empty and
        // every system slot is simply cleared.
        ItemEnchantments targetEnchants = EnchantmentHelper.getEnchantmentsForCrafting(ItemStack.EMPTY);
        if (!target.isEmpty()) {
            targetEnchants = EnchantmentHelper.getEnchantmentsForCrafting(target);
            for (Holder<Enchantment> e : targetEnchants.keySet()) {
                if (isBanned(e)) continue;
                // Disenchant-blacklisted enchantments are still represented on book targets.
                if (!targetIsBook && isDisenchantBlacklisted(e)) continue;
                current.add(e);
            }
            // Sorted by the full id string, so the order does not depend on the enchantment order
            // on the item.
            current.sort(Comparator.comparing(h -> h.unwrapKey().orElseThrow().identifier().toString()));
        }

        // Capacity = slots that are either already a system slot OR currently empty.
        // Walk the pool in row-major order so the mapping is predictable (slot N → enchant N).
        List<Integer> availableSlots = new ArrayList<>();
        for (int i = 0; i < BOOK_SLOTS_COUNT; i++) {
            // Capacity is counted before old representations are cleared. Player books in occupied
            // non-system slots are never overwritten.
            if (isSystemSlot[i] || inputContainer.getItem(BOOK_SLOTS_START + i).isEmpty()) {
                availableSlots.add(i);
            }
        }

        // Free every existing system slot before re-assigning. Book slots carry no
        // per-slot data, so this simply empties them and clears the snapshot.
        for (int i = 0; i < BOOK_SLOTS_COUNT; i++) {
            if (isSystemSlot[i]) {
                isSystemSlot[i] = false;
                isDecrementSlot[i] = false;
                // This setItem fires setChanged again, and the processing flag suppresses it.
                inputContainer.setItem(BOOK_SLOTS_START + i, ItemStack.EMPTY);
                lastWritten[i] = ItemStack.EMPTY;
            }
        }

        // Fill from the available pool in order; enchantments beyond the pool's size are
        // not represented. Single-enchantment targets shift the representation down by one
        // level (N - 1); multi-enchant reps show the true level.
        boolean onlyOne = current.size() == 1;
        int slotCursor = 0;
        for (Holder<Enchantment> e : current) {
            int L = targetEnchants.getLevel(e);
            int repLevel = onlyOne ? L - 1 : L;
            if (onlyOne && repLevel < 1) continue; // level 1 gets no slot
            // If the grid is full, the remaining enchantments (in sorted order) have no
            // representation and cannot be pulled off by taking a book.
            if (slotCursor >= availableSlots.size()) break;
            ItemStack repBook = new ItemStack(Items.ENCHANTED_BOOK);
            EnchantmentHelper.updateEnchantments(repBook, m -> m.set(e, repLevel));
            int slot = availableSlots.get(slotCursor++);
            inputContainer.setItem(BOOK_SLOTS_START + slot, repBook);
            isSystemSlot[slot] = true;
            isDecrementSlot[slot] = onlyOne;
            // Stored as a copy so later changes to the stack in the slot cannot alter the
            // snapshot.
            lastWritten[slot] = repBook.copy();
        }
    }

    /**
     * Pack non-system books toward the start of the grid (preserving relative order).
     * Keeps a contiguous range of free slots for fresh representations.
     */
    private void compactNonSystemBookSlots() {
        List<ItemStack> loose = new ArrayList<>();
        List<Integer> nonSystemIndices = new ArrayList<>();
        for (int i = 0; i < BOOK_SLOTS_COUNT; i++) {
            if (isSystemSlot[i]) continue;
            nonSystemIndices.add(i);
            ItemStack stack = inputContainer.getItem(BOOK_SLOTS_START + i);
            // Empty positions drop out here, so books slide left. For example, books at grid
            // positions 0 and 3 end up at 0 and 1.
            if (!stack.isEmpty()) {
                loose.add(stack);
            }
        }
        for (int i = 0; i < nonSystemIndices.size(); i++) {
            inputContainer.setItem(BOOK_SLOTS_START + nonSystemIndices.get(i),
                    i < loose.size() ? loose.get(i) : ItemStack.EMPTY);
        }
    }

    /**
     * Shared merge evaluation used by both the real merge path ({@link #applyBookToTarget})
     * and the hover preview ({@link #previewBook}), so they can never disagree.
     * <p>
     * Returns the enchantments that would be placed on the target at their new levels.
     * Book levels are treated as absolute:
     * <ul>
     *   <li>If target does not have the enchantment → set to book's level.</li>
     *   <li>If target has the same enchantment at the same level → level up by 1 (max tier-scaled cap).</li>
     *   <li>If target has the same enchantment at a lower level → set to book's level (max tier-scaled cap).</li>
     *   <li>If target has the same enchantment at a higher level → no-op (no contribution).</li>
     * </ul>
     * Banned, unsupported and (at tier 1) incompatible enchantments are skipped, the others applied.
     */
    private Map<Holder<Enchantment>, Integer> computeMergeOutcome(ItemStack target, ItemEnchantments bookEnchants) {
        boolean isBookTarget = target.is(Items.BOOK) || target.is(Items.ENCHANTED_BOOK);
        ItemEnchantments currentEnchants = EnchantmentHelper.getEnchantmentsForCrafting(target);
        Map<Holder<Enchantment>, Integer> toApply = new HashMap<>();
        for (Holder<Enchantment> enchantment : bookEnchants.keySet()) {
            if (isBanned(enchantment)) continue;
            int bookLevel = bookEnchants.getLevel(enchantment);
            int currentLevel = currentEnchants.getLevel(enchantment);
            // Book targets have no gear slot to check support against, so any enchant merges.
            if (!isBookTarget && !enchantment.value().isSupportedItem(target)) continue;
            // Tier 1 respects Minecraft's pairwise anvil incompatibility rules, checked
            // against both the target's current enchantments AND the merge-outcome
            // accumulator. Higher tiers ignore this.
            if (!isBookTarget && tier == 1) {
                boolean compatibleWithOthers = true;
                // existing.equals skips the enchantment itself, so a same-enchantment upgrade is
                // never blocked by its own presence.
                for (Holder<Enchantment> existing : currentEnchants.keySet()) {
                    if (!existing.equals(enchantment) && !Enchantment.areCompatible(enchantment, existing)) {
                        compatibleWithOthers = false;
                        break;
                    }
                }
                if (compatibleWithOthers) {
                    // Also checked against the accumulator, so a single book cannot add two
                    // mutually exclusive enchantments at once.
                    for (Holder<Enchantment> accepted : toApply.keySet()) {
                        if (accepted.equals(enchantment)) continue;
                        if (!Enchantment.areCompatible(enchantment, accepted)) {
                            compatibleWithOthers = false;
                            break;
                        }
                    }
                }
                if (!compatibleWithOthers) continue;
            }

            int newLevel;
            boolean isIncrement = false;
            // For example, with a target at Sharpness III: a book at III gives IV, a book at V
            // gives V, and a book at II contributes nothing.
            if (currentLevel == 0) {
                newLevel = bookLevel;
            } else if (bookLevel == currentLevel) {
                newLevel = currentLevel + 1;
                isIncrement = true;
            } else if (bookLevel > currentLevel) {
                newLevel = bookLevel;
            } else {
                continue;
            }
            // Targets can't be raised past the cap. This is only checked when the
            // target already has the enchantment.
            int maxLevel = effectiveMaxLevel(enchantment);
            // For example, at tier 2 Protection (max 4) caps at 6, so a Protection VI book on a
            // Protection VI target is refused.
            if (currentLevel > 0 && newLevel > maxLevel) continue;
            // Reject a no-op. Never applied → never consumed.
            if (newLevel == currentLevel) continue;
            toApply.put(enchantment, newLevel);
        }
        return toApply;
    }

    private boolean applyBookToTarget(ItemStack target, ItemEnchantments bookEnchants) {
        Map<Holder<Enchantment>, Integer> toApply = computeMergeOutcome(target, bookEnchants);

        if (toApply.isEmpty()) return false;

        ItemEnchantments currentEnchants = EnchantmentHelper.getEnchantmentsForCrafting(target);

        // Compute returned book's enchantments first (cheap, no XP check yet):
        // every enchant from the book that is not applied.
        Map<Holder<Enchantment>, Integer> returned = new HashMap<>();
        for (Holder<Enchantment> enchantment : bookEnchants.keySet()) {
            if (!toApply.containsKey(enchantment)) {
                returned.put(enchantment, bookEnchants.getLevel(enchantment));
            }
        }

        // When a higher book level replaces the target's existing level, the replaced
        // level is given back as well.
        for (Map.Entry<Holder<Enchantment>, Integer> entry : toApply.entrySet()) {
            int oldLevel = currentEnchants.getLevel(entry.getKey());
            int bookLevel = bookEnchants.getLevel(entry.getKey());
            if (oldLevel > 0 && bookLevel > oldLevel) {
                returned.merge(entry.getKey(), oldLevel, Math::max);
            }
        }

        int totalCost = 0;
        for (Map.Entry<Holder<Enchantment>, Integer> entry : toApply.entrySet()) {
            // The cost is charged on the new level, not on the difference. For example, going
            // III→IV costs the same as adding IV fresh.
            totalCost += computeMergeCost(entry.getKey(), entry.getValue());
        }

        // Atomic cost check: lacking enough levels → reject the whole merge, consume nothing.
        if (!player.getAbilities().instabuild) {
            // The check and the deduction happen before the target changes, so a refusal leaves
            // both target and book untouched. Creative players pay nothing.
            if (player.experienceLevel < totalCost) {
                return false;
            }
            player.giveExperienceLevels(-totalCost);
        }

        EnchantmentHelper.updateEnchantments(target, m -> {
            for (Map.Entry<Holder<Enchantment>, Integer> entry : toApply.entrySet()) {
                m.set(entry.getKey(), entry.getValue());
            }
        });

        // Give the leftover enchants back to the player as a new book, dropping it if
        // the inventory is full.
        if (!returned.isEmpty()) {
            ItemStack returnedBook = new ItemStack(Items.ENCHANTED_BOOK);
            EnchantmentHelper.updateEnchantments(returnedBook, m -> {
                for (Map.Entry<Holder<Enchantment>, Integer> entry : returned.entrySet()) {
                    m.set(entry.getKey(), entry.getValue());
                }
            });
            if (!player.getInventory().add(returnedBook)) {
                player.drop(returnedBook, false);
            }
        }

        playEnchantSound();
        return true;
    }

    /**
     * Computes the XP cost for merging an enchantment onto a target, respecting
     * the global discount and tier multiplier.
     */
    public int computeMergeCost(Holder<Enchantment> enchantment, int newLevel) {
        double discount = Config.XP_DISCOUNT.get();
        int base = enchantment.value().getAnvilCost() * newLevel;
        // For example, anvil cost 4 at level 3 gives base 12. With discount 0.5 at tier 2: 12 ×
        // 0.5 × 0.5 = 3. Any fraction rounds up, so 13 × 0.25 = 3.25 becomes 4.
        return (int) Math.ceil(base * discount * tierCostMultiplier());
    }

    // Tier 1 costs the discount cost, tier 2 half cost and tier 3 quarter cost.
    private double tierCostMultiplier() {
        return switch (tier) {
            case 2 -> 0.5;
            case 3 -> 0.25;
            default -> 1.0;
        };
    }

    /**
     * Returns the effective maximum enchantment level for a target at this tier.
     *   - Tier 1: vanilla max (no effect).
     *   - Tier 2: vanilla max + 2  (e.g. Protection IV → VI).
     *   - Tier 3: 1000.
     * Single-level enchants are exempt and keep their max.
     */
    private int effectiveMaxLevel(Holder<Enchantment> enchantment) {
        int max = enchantment.value().getMaxLevel();
        // Returns max directly for single-level enchantments, so tiers never raise them.
        if (max <= 1) return max;
        return switch (tier) {
            case 2 -> max + 2;
            // A fixed ceiling that does not depend on the vanilla max.
            case 3 -> 1000;
            default -> max;
        };
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Button 0: extract all
        if (id != 0) return false;
        // Any button id other than 0 is ignored and reports false.
        return extractAll(player);
    }

    /**
     * Moves all extractable enchantments from the target onto a new enchanted book in
     * the output slot.
     * <p>
     * Behavior:
     *   - refuses when no target is loaded
     *   - refuses when the target is already an Enchanted Book
     *   - refuses when the output slot is occupied
     *   - refuses when nothing is extractable (banned or blacklisted)
     */
    private boolean extractAll(Player player) {
        ItemStack target = getTargetItem();
        if (target.isEmpty()) return false;
        if (target.is(Items.ENCHANTED_BOOK)) return false;
        if (!inputContainer.getItem(OUTPUT_SLOT).isEmpty()) return false;

        ItemEnchantments currentEnchants = EnchantmentHelper.getEnchantmentsForCrafting(target);
        if (currentEnchants.isEmpty()) return false;

        // Compute what would be extracted up-front so we can skip work if all blacklisted.
        Map<Holder<Enchantment>, Integer> extractable = new HashMap<>();
        for (Holder<Enchantment> enchantment : currentEnchants.keySet()) {
            // Banned and blacklisted enchantments stay on the target, which keeps them represented
            // afterwards.
            if (isBanned(enchantment) || isDisenchantBlacklisted(enchantment)) continue;
            extractable.put(enchantment, currentEnchants.getLevel(enchantment));
        }
        if (extractable.isEmpty()) return false;

        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        EnchantmentHelper.updateEnchantments(book, m -> {
            for (Map.Entry<Holder<Enchantment>, Integer> entry : extractable.entrySet()) {
                m.set(entry.getKey(), entry.getValue());
            }
        });

        // Clear the extracted enchantments from the target; writing the output slot
        // below then rebuilds the representations.
        EnchantmentHelper.updateEnchantments(target, m -> {
            for (Map.Entry<Holder<Enchantment>, Integer> entry : extractable.entrySet()) {
                m.set(entry.getKey(), 0);
            }
        });

        // Must come after the target is stripped. This setItem fires setChanged, and the rebuild
        // it triggers reads the updated target.
        inputContainer.setItem(OUTPUT_SLOT, book);
        playRemoveSound();
        return true;
    }

    /**
     * Output slot: the player can take from it but never place into it.
     */
    private static class SlotOutput extends Slot {
        public SlotOutput(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return false;
        }
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The item on the slot 0 and the output should both go in the player bag.
        if (!player.level().isClientSide()) {
            // Returns both slots including the output if an Enchanted Book was made.
            returnToPlayer(player, TARGET_SLOT);
            returnToPlayer(player, OUTPUT_SLOT);
        }
    }
    
    private void returnToPlayer(Player player, int slot) {
        ItemStack stack = inputContainer.getItem(slot);
        if (!stack.isEmpty()) {
            if (!player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
            inputContainer.setItem(slot, ItemStack.EMPTY);
        }
    }



    private class SlotBook extends Slot {
        public SlotBook(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Placement is checked against the menu's player, whose levels and creative flag
            // decide affordability.
            ItemStack target = inputContainer.getItem(TARGET_SLOT);
            if (target.isEmpty()) return false;
            // Same rules as a merge on drop: the book must bring something the target can
            // accept (cap-respecting) AND the player must afford the total XP cost.
            ItemEnchantments bookEnchants = EnchantmentHelper.getEnchantmentsForCrafting(stack);
            // Plain items and books without enchantments are refused outright.
            if (bookEnchants.isEmpty()) return false;
            Map<Holder<Enchantment>, Integer> outcome = computeMergeOutcome(target, bookEnchants);
            if (outcome.isEmpty()) return false;
            if (!player.getAbilities().instabuild) {
                int cost = 0;
                for (Map.Entry<Holder<Enchantment>, Integer> entry : outcome.entrySet()) {
                    cost += computeMergeCost(entry.getKey(), entry.getValue());
                }
                // The same cost rule as applyBookToTarget, so an accepted book is one whose merge
                // is expected to go through.
                if (player.experienceLevel < cost) return false;
            }
            return true;
        }
    }

    /**
     * Returns whether the given book has at least one enchantment that the target can
     * accept upon dropping.
     */
    private boolean wouldBookHelp(ItemStack target, ItemEnchantments bookEnchants) {
        return !computeMergeOutcome(target, bookEnchants).isEmpty();
    }

    /**
     * Predicted outcome of dropping a book onto the current target.
     */
    public enum PreviewState { VALID, INVALID, BANNED }

    /**
     * xpLevelCost is 0 whenever state is not VALID.
     */
    public record BookPreview(PreviewState state, int xpLevelCost) {
    }

    public BookPreview previewBook(ItemStack stack) {
        ItemStack target = getTargetItem();
        if (target.isEmpty()) return new BookPreview(PreviewState.INVALID, 0);
        ItemEnchantments bookEnchants = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        if (bookEnchants.isEmpty()) return new BookPreview(PreviewState.INVALID, 0);

        Map<Holder<Enchantment>, Integer> outcome = computeMergeOutcome(target, bookEnchants);
        if (outcome.isEmpty()) {
            // Flag banned enchants specifically; everything else is "this book
            // wouldn't help".
            boolean hasBanned = bookEnchants.keySet().stream()
                    .anyMatch(this::isBanned);
            return new BookPreview(hasBanned ? PreviewState.BANNED : PreviewState.INVALID, 0);
        }

        int totalCost = 0;
        for (Map.Entry<Holder<Enchantment>, Integer> entry : outcome.entrySet()) {
            totalCost += computeMergeCost(entry.getKey(), entry.getValue());
        }
        return new BookPreview(PreviewState.VALID, totalCost);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Menu indices below 26 belong to the table.
        if (index < PLAYER_INV_START) {
            // Only the target and output slots can be shift-clicked out; book slots cannot.
            if (index != TARGET_SLOT && index != OUTPUT_SLOT) return ItemStack.EMPTY;
            Slot slot = this.slots.get(index);
            if (!slot.hasItem()) return ItemStack.EMPTY;
            ItemStack stack = slot.getItem();
            ItemStack copy = stack.copy();
            // The final true fills from the end of the range, so the hotbar is tried first.
            if (!this.moveItemStackTo(stack, PLAYER_INV_START, this.slots.size(), true)) return ItemStack.EMPTY;
            if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
            else slot.setChanged();
            return copy;
        }

        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        // Gear here means any item with durability. Other items are not moved.
        boolean isGear = stack.isDamageableItem();
        boolean isEnchantedBook = stack.is(Items.ENCHANTED_BOOK);
        // Moves the whole stack into the target slot only when that slot is empty. Returning EMPTY
        // ends the shift-click loop after one move.
        if ((isGear || isEnchantedBook) && getTargetItem().isEmpty()) {
            inputContainer.setItem(TARGET_SLOT, stack.copy());
            slot.set(ItemStack.EMPTY);
        }
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // 64.0 is 8 blocks squared, measured to the block centre. The block must also still be an
        // ArcaneTableBlock.
        return access.evaluate((level, pos) ->
                player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0
                        && level.getBlockState(pos).getBlock() instanceof ArcaneTableBlock, true);
    }
}
