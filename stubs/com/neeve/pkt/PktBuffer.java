// Stand-in for the platform's packet buffer: a byte array.
package com.neeve.pkt;

public final class PktBuffer {
    private byte[] bytes = new byte[0];

    public int getLength() {
        return bytes.length;
    }

    public byte[] getBytes() {
        return bytes;
    }

    void setBytes(final byte[] bytes) {
        this.bytes = bytes;
    }
}
