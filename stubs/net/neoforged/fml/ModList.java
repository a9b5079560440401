// NeoForge stand-in, filled by whoever plays the loader.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

/**
 * Public mutable map; NeoForge's ModList exposes no such map.
 */
public record ModList(Map<String, ModContainer> mods) {
    private static final ModList INSTANCE = new ModList(new LinkedHashMap<>());

    public static ModList get() { return INSTANCE; }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }

    public void forEachModContainer(BiConsumer<String, ModContainer> action) { mods.forEach(action); }
}
