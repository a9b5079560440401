/*
 * Carries a raw buffer of config sync data as a custom payload with id configapi:sync; the codec
 * copies the bytes through with no length prefix or structure of its own.
 */
package com.evladex.configapi.config.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.jetbrains.annotations.NotNull;

public record ConfigSyncPacket(FriendlyByteBuf data) implements CustomPacketPayload {
    public static final Type<ConfigSyncPacket> TYPE = CustomPacketPayload.createType("configapi:sync");
    /**
     * Decoding takes every remaining readable byte into a new buffer, so this payload must make up
     * the whole packet body.
     */
    public static final StreamCodec<FriendlyByteBuf, ConfigSyncPacket> CODEC = StreamCodec.of(ConfigSyncPacket::encode, buf -> new ConfigSyncPacket(new FriendlyByteBuf(buf.readBytes(buf.readableBytes()))));

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    private static void encode(FriendlyByteBuf buf, ConfigSyncPacket packet) {
        buf.writeBytes(packet.data());
    }
}
