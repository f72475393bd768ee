// Stand-in for the platform: marks an object that can be an element of an IRogQueue.
package com.neeve.rog;

public interface IRogQueueElement {
}
