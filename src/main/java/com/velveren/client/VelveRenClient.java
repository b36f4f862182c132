/*
 * Client-only entry that registers NeoForge's generic ConfigurationScreen as the mod's config
 * screen. The values in Config can then be edited in-game, labelled by their translation keys.
 */
package com.velveren.client;

import com.velveren.VelveRenMod;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = VelveRenMod.MOD_ID, dist = Dist.CLIENT)
public class VelveRenClient {

    public VelveRenClient(ModContainer modContainer) {
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
