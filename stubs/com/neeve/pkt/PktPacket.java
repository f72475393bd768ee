// Stand-in for the platform's packet: a body of bytes.
package com.neeve.pkt;

public final class PktPacket {
    private final PktBody body = new PktBody();

    public PktPacket() {
    }

    public PktPacket(final byte[] bytes) {
        body.getBuffer().setBytes(bytes);
    }

    public PktBody getBody() {
        return body;
    }

    /** Releases the packet's bytes. */
    public void dispose() {
        body.getBuffer().setBytes(new byte[0]);
    }
}
