// Stand-in for the loader and the game: loads the mod as NeoForge does, places a table and opens it as a player would.
package example;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import com.velveren.VelveRenMod;
import com.velveren.block.ModBlocks;
import com.velveren.client.ClientEvents;
import com.velveren.client.VelveRenClient;
import com.velveren.menu.ArcaneTableMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleHost {
    public static final ModContainer CONTAINER = new ModContainer(VelveRenMod.MOD_ID);
    private static boolean loaded;

    public final Level serverLevel = new Level(false);
    public final Level clientLevel = new Level(true);
    public final Player serverPlayer = new Player(serverLevel);
    public final Player clientPlayer = new Player(clientLevel);

    /** Loads the mod once, then makes both sides' levels, with a player at 0.5, 64, 1.5. */
    public static ExampleHost boot() {
        if (!loaded) {
            loadMod();
            loaded = true;
        }
        ExampleHost host = new ExampleHost();
        host.serverPlayer.setPos(0.5, 64, 1.5);
        host.clientPlayer.setPos(0.5, 64, 1.5);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = host.clientPlayer;
        minecraft.gameMode = new MultiPlayerGameMode(host.serverPlayer);
        minecraft.screen = null;
        return host;
    }

    private static void loadMod() {
        // The bus library logs through log4j, which has no other backend here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus modBus = BusBuilder.builder().build();
        // Both @Mod classes, the client one too, as this host is a client.
        new VelveRenMod(modBus, CONTAINER);
        new VelveRenClient(CONTAINER);
        // The @EventBusSubscriber goes on both buses; each of its events is posted on one of them.
        modBus.register(ClientEvents.class);
        NeoForge.EVENT_BUS.register(ClientEvents.class);
        // Only these six registries get a RegisterEvent; NeoForge posts one for every registry.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU,
                Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.CONDITION_CODECS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
    }

    public void place(BlockPos pos, Block block) {
        serverLevel.setBlockAndUpdate(pos, block.defaultBlockState());
        clientLevel.setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /** Right-clicks on both sides; returns the screen the client opened. */
    public Screen rightClick(BlockPos pos) {
        // Both sides run the block's use directly, client first. In the game, the client sends a
        // packet and the server answers by opening the menu.
        BlockHitResult hit = new BlockHitResult(pos);
        clientLevel.getBlockState(pos).useWithoutItem(clientLevel, clientPlayer, hit);
        serverLevel.getBlockState(pos).useWithoutItem(serverLevel, serverPlayer, hit);
        return Minecraft.getInstance().screen;
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = boot();
        BlockPos pos = new BlockPos(0, 64, 0);
        host.place(pos, ModBlocks.ARCANE_TABLE_TIER2.get());
        Screen screen = host.rightClick(pos);

        ArcaneTableMenu menu = (ArcaneTableMenu) host.serverPlayer.containerMenu;
        System.out.println("Opened the Arcane Table menu of tier " + menu.tier + ", slots:");
        menu.slots.forEach(slot -> System.out.printf("  %d %s at %d,%d%n", slot.index, slot.getClass().getSimpleName(), slot.x, slot.y));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.render(graphics, 0, 0, 0.0f);
        File png = new File("target/arcane_table_screen.png");
        png.getParentFile().mkdirs();
        ImageIO.write(graphics.image, "png", png);
        System.out.println("Saved the opened " + screen.getClass().getSimpleName() + " to " + png);
    }
}
