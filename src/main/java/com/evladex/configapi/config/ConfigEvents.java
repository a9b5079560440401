/*
 * Loads registered configs by type from disk when each side starts, and resets server values when
 * a server unloads.
 */
package com.evladex.configapi.config;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public class ConfigEvents {
    public static void onClientLoad() {
        load(Config.ConfigType.CLIENT, Path.of("config"));
        load(Config.ConfigType.COMMON, Path.of("config"));
    }

    /**
     * Loads common configs too, as a dedicated server has no client setup.
     */
    public static void onServerLoad(MinecraftServer server) {
        load(Config.ConfigType.COMMON, Path.of("config"));
        // With the world folder at world, server files land in world/serverconfig.
        load(Config.ConfigType.SERVER, server.getWorldPath(LevelResource.ROOT).resolve("serverconfig"));
    }

    public static void onUnloadServer() {
        // Resets in memory only; nothing is saved here.
        ConfigTracker.get().getConfigs(Config.ConfigType.SERVER).forEach(config -> config.getValues().forEach(ConfigValueTypes.ConfigValue::setToDefault));
    }

    private static void load(Config.ConfigType type, Path folder) {
        ConfigTracker.get().getConfigs(type).forEach(config -> config.load(folder));
    }
}
