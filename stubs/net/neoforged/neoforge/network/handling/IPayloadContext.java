// NeoForge stand-in: work runs at once.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;

public interface IPayloadContext {
    /**
     * Runs on the caller's thread; NeoForge schedules it on the game's main thread.
     */
    default CompletableFuture<Void> enqueueWork(Runnable task) { return CompletableFuture.runAsync(task, Runnable::run); }

    void disconnect(Component reason);
}
