// Stand-in for the platform: rebuilds store objects of one factory id from their serialized form.
package com.neeve.ods;

import com.eaio.uuid.UUID;
import com.neeve.pkt.PktPacket;

public interface IStoreObjectFactory {
    short getOfid();

    IStoreObject create(short type, UUID oId, IStoreObject.EncodingType encodingType, PktPacket properties);
}
