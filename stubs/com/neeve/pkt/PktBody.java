// Stand-in for the platform's packet body: holds its bytes in one buffer.
package com.neeve.pkt;

public final class PktBody {
    private final PktBuffer buffer = new PktBuffer();

    public PktBuffer getBuffer() {
        return buffer;
    }

    /** Writes pending content to the buffer; here every write goes straight to it, so none is pending. */
    public void sync() {
    }

    /** Replaces this body's bytes with a copy of the other body's. */
    public void putFrom(final PktBody other) {
        buffer.setBytes(other.buffer.getBytes().clone());
    }
}
