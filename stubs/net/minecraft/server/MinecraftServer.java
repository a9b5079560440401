// Minecraft stand-in: only the world folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public record MinecraftServer(Path worldFolder) {
    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.path()); }
}
