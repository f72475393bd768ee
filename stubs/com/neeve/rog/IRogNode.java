// Stand-in for the platform: an object of the object graph, stored under its id.
package com.neeve.rog;

import com.eaio.uuid.UUID;
import com.neeve.ods.IStoreObject;

public interface IRogNode extends IStoreObject {
    UUID getOId();
}
