/*
 * Boots the example host and checks what loading the mod leaves behind. That means the three tier
 * blocks with their items and shared block entity type, the menu type, creative tab, recipe
 * condition codec and common config. It also checks the config screen, the tab's item order, and
 * which table recipes load under the tier switches in Config.
 */
package com.velveren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.velveren.block.ArcaneTableBlock;
import com.velveren.block.ModBlockEntities;
import com.velveren.block.ModBlocks;
import com.velveren.block.ModCreativeTabs;

import example.ExampleHost;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

class ModLoadingTest {
    /**
     * Block, item and recipe paths of the tables, indexed by tier minus one.
     */
    private static final List<String> TABLES = List.of("arcane_disenchatable", "arcane_disenchatable_tier2", "arcane_disenchatable_tier3");

    private static Object registered(ResourceKey<? extends Registry<?>> registry, String path) {
        // Looks up the registry whose id matches the key, then the entry at that path under the
        // arcane_disenchatable namespace.
        return Registry.of(registry.identifier()).getValue(Identifier.fromNamespaceAndPath("arcane_disenchatable", path));
    }

    @Test
    void loadingRegistersTablesMenuConditionAndConfig() {
        ExampleHost host = ExampleHost.boot();
        for (int tier = 1; tier <= 3; tier++) {
            ArcaneTableBlock block = (ArcaneTableBlock) registered(Registries.BLOCK, TABLES.get(tier - 1));
            assertEquals(tier, block.getTier());
            assertInstanceOf(BlockItem.class, registered(Registries.ITEM, TABLES.get(tier - 1)));
            // Each tier is placed at the same position in turn, and every tier must produce a
            // block entity of the single arcane_disenchatable type.
            host.place(Tables.POS, block);
            assertSame(registered(Registries.BLOCK_ENTITY_TYPE, "arcane_disenchatable"), host.serverLevel.getBlockEntity(Tables.POS).getType());
        }
        assertNotNull(registered(Registries.MENU, "arcane_disenchatable"));
        assertNotNull(registered(Registries.CREATIVE_MODE_TAB, "arcane_disenchatable"));
        assertNotNull(registered(NeoForgeRegistries.Keys.CONDITION_CODECS, "tier_enabled"));
        // The mod's spec must be the one registered as its COMMON config.
        assertSame(Config.SPEC, ExampleHost.CONTAINER.getConfigs().get(ModConfig.Type.COMMON));
    }

    @Test
    void configScreenIsMadeForThisMod() {
        ExampleHost.boot();
        var screen = ExampleHost.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(ExampleHost.CONTAINER, null);
        assertInstanceOf(ConfigurationScreen.class, screen);
        // The config screen's title is the mod id itself.
        assertEquals(VelveRenMod.MOD_ID, screen.getTitle().getString());
    }

    @Test
    void creativeTabListsTheThreeTables() {
        ExampleHost.boot();
        assertEquals(List.of(ModBlocks.ARCANE_TABLE_ITEM.get(), ModBlocks.ARCANE_TABLE_TIER2_ITEM.get(), ModBlocks.ARCANE_TABLE_TIER3_ITEM.get()),
                ModCreativeTabs.ARCANE_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    private static List<String> loadedRecipes() {
        // Recipe paths in the order the manager loads them; the asserts compare whole ordered
        // lists, so an extra or reordered recipe fails too.
        return RecipeManager.load().keySet().stream().map(Identifier::path).toList();
    }

    @Test
    void tierRecipesFollowTheConfig() {
        ExampleHost.boot();
        // Config values are shared across tests, so the finally turns both tiers back on even when
        // an assert fails.
        try {
            assertEquals(TABLES, loadedRecipes());
            Config.TIER3_ENABLED.set(false);
            assertEquals(TABLES.subList(0, 2), loadedRecipes());
            Config.TIER3_ENABLED.set(true);
            Config.TIER2_ENABLED.set(false);
            // With tier 2 off only the tier 1 recipe loads, so the tier 3 recipe goes as well even
            // though its own switch is back on.
            assertEquals(TABLES.subList(0, 1), loadedRecipes());
        } finally {
            Config.TIER2_ENABLED.set(true);
            Config.TIER3_ENABLED.set(true);
        }
    }
}
