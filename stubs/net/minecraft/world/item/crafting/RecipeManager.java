// Stand-in for Minecraft: loads the recipes whose NeoForge conditions pass.
package net.minecraft.world.item.crafting;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class RecipeManager {

    public static Map<Identifier, JsonObject> load() {
        Map<Identifier, JsonObject> recipes = ResourceManager.listResources("data", "recipe");
        recipes.values().removeIf(recipe -> !conditionsPass(recipe));
        return recipes;
    }

    private static boolean conditionsPass(JsonObject recipe) {
        if (!recipe.has("neoforge:conditions")) return true;
        Registry<MapCodec<? extends ICondition>> codecs = Registry.of(NeoForgeRegistries.Keys.CONDITION_CODECS.identifier());
        for (JsonElement element : recipe.getAsJsonArray("neoforge:conditions")) {
            JsonObject condition = element.getAsJsonObject();
            MapCodec<? extends ICondition> codec = codecs.getValue(Identifier.parse(condition.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("Unknown condition type " + condition.get("type"));
            // Conditions are tested against ICondition.IContext.EMPTY; NeoForge tests them with
            // the server's reload context.
            if (!codec.decode(condition).test(ICondition.IContext.EMPTY)) return false;
        }
        return true;
    }
}
