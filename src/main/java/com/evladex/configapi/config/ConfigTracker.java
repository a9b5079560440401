/*
 * Keeps a single registry of configs, grouped by mod id and then by type, which loading and
 * syncing query.
 */
package com.evladex.configapi.config;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigTracker {
    private static final ConfigTracker INSTANCE = new ConfigTracker();
    /**
     * The inner EnumMap iterates CLIENT, COMMON, SERVER; each set keeps registration order and
     * holds a config registered twice only once.
     */
    private final Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> configsByMod = new ConcurrentHashMap<>();

    public static ConfigTracker get() {
        return INSTANCE;
    }

    public void register(Config config) {
        configsByMod.computeIfAbsent(config.getModId(), modId -> new EnumMap<>(Config.ConfigType.class))
                .computeIfAbsent(config.getType(), type -> new LinkedHashSet<>()).add(config);
    }

    public Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> getConfigsByMod() {
        return configsByMod;
    }

    public List<Config> getConfigs(Config.ConfigType type) {
        // Flattens across mods, whose order follows the ConcurrentHashMap and is unspecified; the
        // returned list is unmodifiable.
        return configsByMod.values().stream().flatMap(byType -> byType.getOrDefault(type, new LinkedHashSet<>()).stream()).toList();
    }
}
