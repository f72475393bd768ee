// Stand-in for the platform's buffer packet; only tested with instanceof.
package com.neeve.io;

public interface IOBufferPacket {
}
