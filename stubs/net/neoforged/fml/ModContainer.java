// NeoForge stand-in, its own mod info.
package net.neoforged.fml;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public record ModContainer(String getModId, String getDisplayName, Optional<String> getLogoFile, Map<Class<?>, Supplier<?>> extensionPoints) {
    /**
     * Returns itself; NeoForge returns a separate mod info.
     */
    public ModContainer getModInfo() { return this; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensionPoints.put(point, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(extensionPoints.get(point)).map(extension -> point.cast(extension.get())); }
}
