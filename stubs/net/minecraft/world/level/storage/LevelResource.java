// Minecraft stand-in.
package net.minecraft.world.level.storage;

public record LevelResource(String path) {
    /**
     * Minecraft's is ".".
     */
    public static final LevelResource ROOT = new LevelResource("");
}
