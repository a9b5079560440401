// Minecraft stand-in.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /**
     * Adds no namespace, unlike Minecraft.
     */
    static <T extends CustomPacketPayload> Type<T> createType(String id) { return new Type<>(id); }

    record Type<T extends CustomPacketPayload>(String id) {}
}
