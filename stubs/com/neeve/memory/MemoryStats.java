// Stand-in for the platform's memory statistics; it keeps no statistics.
package com.neeve.memory;

public final class MemoryStats {
    public enum EntityType {
        Collection
    }

    private static final MemoryStats instance = new MemoryStats();

    public static MemoryStats getInstance() {
        return instance;
    }

    public void onEntityAllocated(final Class<?> type, final EntityType entityType, final boolean pooled) {
    }
}
