/*
 * Plays a whole session of the config API outside the game: it defines a client and a server
 * config for examplemod, registers the mods and posts setup events, then starts a server and logs
 * a player in. It resets server values and delivers the player's queued packets, edits the server
 * motd on the config screen, and prints both files after logout and server stop.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.neoforge.ConfigAPINeoForge;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class Example {
    enum Difficulty { EASY, HARD }

    public static void main(String[] args) throws IOException {
        IEventBus modBus = BusBuilder.builder().build();
        new ConfigAPINeoForge(modBus);
        ConfigBuilder client = new ConfigBuilder("examplemod", Config.ConfigType.CLIENT, "examplemod-client");
        // push and comment apply only to the next define, so this double value gets the path
        // hud.scale, the comment and the range 0.5 to 3.0.
        client.push("hud").comment("Scale of the HUD").defineInRange("scale", 1.0, 0.5, 3.0);
        // pop closes hud first, and the char literal picks the CharacterValue overload.
        client.pop().define("menuKey", 'm');
        client.defineList("zoomLevels", List.of(1, 2), Integer::parseInt);
        client.build();
        ConfigBuilder server = new ConfigBuilder("examplemod", Config.ConfigType.SERVER, "examplemod-server");
        server.translation("examplemod.motd").define("motd", "Welcome");
        server.worldRestart().define("pvp", true);
        server.defineEnum("difficulty", Difficulty.EASY);
        server.defineInRange("maxPlayers", 10, 1, 100);
        server.defineList("spawnItems", List.of("bread", "torch"), item -> item);
        server.build();
        ModContainer exampleMod = new ModContainer("examplemod", "Example Mod", Optional.of("logo.png"), new HashMap<>());
        ModList.get().mods().put("configapi", new ModContainer("configapi", "Config API", Optional.empty(), new HashMap<>()));
        ModList.get().mods().put("examplemod", exampleMod);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLClientSetupEvent());

        // Server configs resolve to world/serverconfig.
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(new MinecraftServer(Path.of("world"))));
        // Another player leaves first.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(new ServerPlayer()));
        ServerPlayer player = new ServerPlayer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Start the client from the defaults, as a remote one would.
        ConfigEvents.onUnloadServer();
        // Runs the actions queued on this player's connection after the reset, so any server
        // values they apply replace the defaults.
        player.deliverPackets();

        Minecraft minecraft = Minecraft.getInstance();
        // orElseThrow fails unless examplemod has an IConfigScreenFactory registered by now.
        minecraft.setScreen(exampleMod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(minecraft, null));
        // The second child pressed next is a type button, and the lines after it treat the opened
        // screen as the server config's.
        minecraft.screen.render(new GuiGraphics());
        ((Button) minecraft.screen.children().get(1)).onPress();
        minecraft.screen.render(new GuiGraphics());
        // ConfigScreen adds one box per value in definition order, so motd is index 0 and, after
        // five values, Done is index 5.
        EditBox motd = (EditBox) minecraft.screen.children().get(0);
        // A loaded Hi becomes Hi!, which ConfigAPITest checks.
        motd.setValue(motd.getValue() + "!");
        ((Button) minecraft.screen.children().get(5)).onPress();

        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        for (String file : List.of("config/examplemod-client.cfg", "world/serverconfig/examplemod-server.cfg"))
            System.out.print("\n" + file + ":\n" + Files.readString(Path.of(file)));
    }
}
