// Stand-in for Minecraft 1.21.11 (host): a packet buffer, bytes written then read in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readIndex;

    public class_2540 method_52964(boolean value) {
        written.write(value ? 1 : 0);
        readable = written.toByteArray();
        return this;
    }

    public boolean readBoolean() {
        if (readIndex >= readable.length) {
            throw new IndexOutOfBoundsException("Nothing left to read");
        }
        return readable[readIndex++] != 0;
    }

    public int readableBytes() {
        return readable.length - readIndex;
    }
}
