// Minecraft stand-in: packets wait in its connection.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Queued actions; Minecraft's connection sends packets.
     */
    public final List<Runnable> connection = new ArrayList<>();
    public Component disconnectReason;

    public void deliverPackets() {
        connection.forEach(Runnable::run);
        connection.clear();
    }
}
