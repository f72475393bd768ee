// Stand-in for the platform: an object that the store holds in serialized form.
package com.neeve.ods;

import com.neeve.pkt.PktPacket;

public interface IStoreObject {
    enum EncodingType {
        Quark
    }

    EncodingType getContentEncodingType();

    PktPacket serialize();

    int serializeTo(PktPacket target);

    IStoreObject deserialize(PktPacket packet);
}
