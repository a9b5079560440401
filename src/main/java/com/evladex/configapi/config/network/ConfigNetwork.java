/*
 * Carries server config text from server to client. Each server config becomes one buffer holding
 * the mod id, name and serialized text, and the receiver finds the matching local config and
 * parses the text into it.
 */
package com.evladex.configapi.config.network;

import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigTracker;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public class ConfigNetwork {
    public static List<FriendlyByteBuf> getConfigSync() {
        return ConfigTracker.get().getConfigs(Config.ConfigType.SERVER).stream()
                .map(config -> new FriendlyByteBuf(Unpooled.buffer()).writeUtf(config.getModId()).writeUtf(config.getName()).writeUtf(config.serialize()))
                .toList();
    }

    public static void handleConfigSync(FriendlyByteBuf data) {
        String modId = data.readUtf();
        String name = data.readUtf();
        // Reads fields in the order they were written; a mod id and name with no matching config
        // throws IllegalStateException.
        String text = data.readUtf();
        ConfigTracker.get().getConfigs(Config.ConfigType.SERVER).stream()
                .filter(config -> config.getModId().equals(modId) && config.getName().equals(name))
                .findFirst().orElseThrow(() -> new IllegalStateException("Unknown config " + modId + ":" + name))
                .deserialize(text);
    }
}
