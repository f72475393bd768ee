// Stand-in for the platform's native-memory packet; only tested with instanceof.
package com.neeve.io;

public interface IONativePacket {
}
