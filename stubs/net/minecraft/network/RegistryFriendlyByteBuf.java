// Stand-in for Minecraft: the bytes of a packet.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readIndex;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        // This writes three ints; Minecraft packs the position into one long.
        bytes.putInt(pos.getX()).putInt(pos.getY()).putInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = new BlockPos(bytes.getInt(readIndex), bytes.getInt(readIndex + 4), bytes.getInt(readIndex + 8));
        readIndex += 12;
        return pos;
    }
}
