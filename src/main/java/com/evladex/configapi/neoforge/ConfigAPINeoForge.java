/*
 * Wires the config library into NeoForge: the constructor initializes ConfigAPI and registers
 * listeners on the mod bus for client setup and payload registration, and on the game bus for
 * server start, login, logout and server stop. On the server, each player who logs in receives the
 * buffers from ConfigNetwork.getConfigSync as separate sync packets, which the client applies on
 * its main thread through ConfigNetwork.handleConfigSync. Client setup also registers a config
 * screen for each mod that has configs in ConfigTracker.
 */
package com.evladex.configapi.neoforge;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.configapi.config.network.ConfigNetwork;
import com.evladex.configapi.config.network.ConfigSyncPacket;
import com.evladex.configapi.platform.Services;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("configapi")
public class ConfigAPINeoForge {
    public ConfigAPINeoForge(IEventBus modEventBus) {
        ConfigAPI.init();

        modEventBus.addListener(this::onClientSetup);
        modEventBus.addListener(this::registerPayloadHandler);

        NeoForge.EVENT_BUS.addListener(this::onServerAboutToStart);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(this::onServerStopped);
    }

    private void registerPayloadHandler(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("configapi");

        // playToClient registers the payload for the server-to-client direction only.
        registrar.playToClient(ConfigSyncPacket.TYPE, ConfigSyncPacket.CODEC, (payload, context) -> {
            // enqueueWork moves handling off the network thread onto the main thread; if it
            // throws, the player is disconnected with the exception's message.
            context.enqueueWork(() -> ConfigNetwork.handleConfigSync(payload.data()))
            .exceptionally(e -> {
                context.disconnect(Component.literal("Failed ConfigSync: " + e.getMessage()));
                return null;
            });
        });
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        // onClientLoad runs before the screens are built from ConfigTracker's per-mod map.
        ConfigEvents.onClientLoad();
        createConfigScreens();
    }

    private void onServerAboutToStart(ServerAboutToStartEvent event) {
        ConfigEvents.onServerLoad(event.getServer());
    }

    /**
     * Runs onUnloadServer when the client logs out; onServerStopped does the same when a server
     * stops.
     */
    private void onPlayerLoggedOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ConfigEvents.onUnloadServer();
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The instanceof check limits sending to server-side players and binds the player that
        // sendToPlayer needs.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            List<FriendlyByteBuf> configData = ConfigNetwork.getConfigSync();
            if (!configData.isEmpty()) {
                for (FriendlyByteBuf data : configData) {
                    // Each buffer goes out as its own packet, in list order.
                    PacketDistributor.sendToPlayer(serverPlayer, new ConfigSyncPacket(data));
                }
            }
        }
    }

    private void onServerStopped(ServerStoppedEvent event) {
        ConfigEvents.onUnloadServer();
    }

    /**
     * Marked client-only and called only from onClientSetup, because it builds screens.
     */
    @OnlyIn(Dist.CLIENT)
    private static void createConfigScreens() {
        // Mods with no entry in ConfigTracker, or an empty map, get no config screen; display name
        // and textures are looked up once here and captured by the factory.
        ModList.get().forEachModContainer((modId, modContainer) -> {
            Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = ConfigTracker.get().getConfigsByMod().get(modId);
            if (modConfigs == null || modConfigs.isEmpty())
                return;

            String displayName = modContainer.getModInfo().getDisplayName();
            ResourceLocation background = Services.CONFIG_SCREEN.getBackgroundTexture(modId);
            ResourceLocation listBackground = Services.CONFIG_SCREEN.getListBackgroundTexture(modId);
            ResourceLocation logoLocation = Services.CONFIG_SCREEN.getModLogoLocation(modId);

            // The factory builds a new ConfigTypeSelectionScreen each time it is called, with the
            // screen that opened it as parent.
            modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                    () -> (minecraft, parentScreen) -> new ConfigTypeSelectionScreen(parentScreen, background, listBackground, logoLocation, Component.literal(displayName), modConfigs)
            );
        });
    }
}
