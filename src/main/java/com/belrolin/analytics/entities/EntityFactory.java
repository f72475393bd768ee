package com.belrolin.analytics.entities;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.io.IOBufferPacket;
import com.neeve.io.IONativePacket;
import com.neeve.ods.IStoreObject;
import com.neeve.ods.IStoreObjectFactory;
import com.neeve.pkt.PktPacket;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactory;

import java.nio.ByteBuffer;
import java.util.Properties;

/**
 * EntityFactory class.
 */
@AdmGenerated(
    encoding = "quark",
    compatLevel = "5.0.0",
    admVersion = "nvx-rumi-adm v4.0 (build 630)",
    date = "6/29/26, 6:01 AM",
    buildInfo = "belrolin-analytics-2.0.27 (Rumi ADM Maven Plugin)"
)
public final class EntityFactory implements IStoreObjectFactory, MessageViewFactory  {
    public static final short OFID = (short)-2700;
    public static final short VFID = (short)0;
    public static final short TFID = (short)0;
    /**
     * Type ids that the store create method dispatches on. The entity and collection classes
     * name them in their annotations, and the collections pass theirs in their constructors. A
     * stored type matching none of these makes create throw.
     */
    public static final short ID_HistoricalSMAs = (short)100;
    public static final short ID_HistoricalEMA = (short)2;
    public static final short ID_HistoricalSMA = (short)1;
    public static final short ID_HistoricalEMAs = (short)101;

    /**
     * Shared mapper, configured once when the class loads. With every auto-detect feature off,
     * only annotated members take part in JSON. Unknown properties are ignored and unknown enum
     * names read as null instead of failing. Indentation is read from nv.indent.json at load time,
     * so changing that setting later does not affect this mapper.
     */
    static final ObjectMapper mapper = new ObjectMapper();

    static {
        // Init Json mapper.
        mapper
        .configure(MapperFeature.USE_ANNOTATIONS, true)
        .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
        .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
        .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
        .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
        .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
        .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
        .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
        .configure(SerializationFeature.INDENT_OUTPUT, Config.getValue("nv.indent.json", false));
    }

    /**
     * One reusable pool-get argument per thread. Getting an entity allocates no argument object,
     * and concurrent threads never overwrite each other's init and wasCreated state between the
     * pool call and the check that follows it.
     */
    private static final ThreadLocal<HistoricalEMA.HistoricalEMAPoolFactoryItemCreateArgument> _historicalEMAPoolGetArgument = new ThreadLocal<HistoricalEMA.HistoricalEMAPoolFactoryItemCreateArgument>() {
        @Override
        protected final HistoricalEMA.HistoricalEMAPoolFactoryItemCreateArgument initialValue() {
            return new HistoricalEMA.HistoricalEMAPoolFactoryItemCreateArgument();
        }
    };

    /**
     * Same per-thread reuse as above, for HistoricalSMA.
     */
    private static final ThreadLocal<HistoricalSMA.HistoricalSMAPoolFactoryItemCreateArgument> _historicalSMAPoolGetArgument = new ThreadLocal<HistoricalSMA.HistoricalSMAPoolFactoryItemCreateArgument>() {
        @Override
        protected final HistoricalSMA.HistoricalSMAPoolFactoryItemCreateArgument initialValue() {
            return new HistoricalSMA.HistoricalSMAPoolFactoryItemCreateArgument();
        }
    };

    /**
     * Creates an entity factory instance with the supplied properties.
     *
     * @param  constructorProps      the factory properties (not used).
     * @return an EntityFactory instance
     */
    public static final EntityFactory create(Properties constructorProps) {
        // The properties are ignored. The factory holds no instance state, so every instance
        // behaves alike.
        return new EntityFactory();
    }

    /**
     * Creates a HistoricalSMAs collection instance.
     *
     * @param  id                    the id to initialize the collection with
     * @return a HistoricalSMAs collection instance
     */
    public static final HistoricalSMAs createHistoricalSMAs(UUID id) {
        return new HistoricalSMAs(id);
    }

    /**
     * Creates a HistoricalSMAs collection instance.
     *
     * @return a HistoricalSMAs collection instance
     */
    public static final HistoricalSMAs createHistoricalSMAs() {
        // The no-id form supplies a fresh UUID, so a collection never starts without an id.
        return createHistoricalSMAs(new UUID());
    }

    /**
     * Creates a HistoricalEMA instance.
     *
     * @param  id         the id to initialize the instance with
     * @return a HistoricalEMA instance
     */
    public static final HistoricalEMA createHistoricalEMA(final UUID id) {
        final HistoricalEMA.HistoricalEMAPoolFactoryItemCreateArgument getArgument = _historicalEMAPoolGetArgument.get();
        // The per-thread argument is initialised with id before the pool call. The pool either
        // builds a new entity or returns one it already held, and records which in wasCreated.
        final HistoricalEMA entity = HistoricalEMA._entityPool.get(getArgument.init(id));
        // Only an entity the pool did not newly create goes through undispose, which receives the
        // same id.
        if (!getArgument.wasCreated) {
            entity.undispose(id);
        }

        return entity;
    }

    /**
     * Creates a HistoricalEMA instance.
     *
     * @return a HistoricalEMA instance
     */
    public static final HistoricalEMA createHistoricalEMA() {
        // The entity is fetched with a null id, so ensureOId runs afterwards to give it one before
        // it is returned.
        final HistoricalEMA entity = createHistoricalEMA(null);
        entity.ensureOId();
        return entity;
    }

    public static final HistoricalEMA createHistoricalEMAFromJson(String jsonStr) {
        // The JSON is read into a freshly obtained instance that already has an id. The result is
        // whatever deserializeFromJson returns.
        return createHistoricalEMA().deserializeFromJson(jsonStr);
    }

    public static final HistoricalEMA createHistoricalEMAFromRawJson(String jsonStr) {
        return createHistoricalEMA().deserializeFromRawJson(jsonStr);
    }

    /**
     * Creates a HistoricalSMA instance.
     *
     * @param  id         the id to initialize the instance with
     * @return a HistoricalSMA instance
     */
    public static final HistoricalSMA createHistoricalSMA(final UUID id) {
        final HistoricalSMA.HistoricalSMAPoolFactoryItemCreateArgument getArgument = _historicalSMAPoolGetArgument.get();
        // Same pool steps as createHistoricalEMA(UUID): init the per-thread argument, get from the
        // pool, then undispose only if the pool did not create the entity.
        final HistoricalSMA entity = HistoricalSMA._entityPool.get(getArgument.init(id));
        if (!getArgument.wasCreated) {
            entity.undispose(id);
        }

        return entity;
    }

    /**
     * Creates a HistoricalSMA instance.
     *
     * @return a HistoricalSMA instance
     */
    public static final HistoricalSMA createHistoricalSMA() {
        // A null id goes to the pool, so ensureOId must follow to assign one.
        final HistoricalSMA entity = createHistoricalSMA(null);
        entity.ensureOId();
        return entity;
    }

    public static final HistoricalSMA createHistoricalSMAFromJson(String jsonStr) {
        return createHistoricalSMA().deserializeFromJson(jsonStr);
    }

    public static final HistoricalSMA createHistoricalSMAFromRawJson(String jsonStr) {
        return createHistoricalSMA().deserializeFromRawJson(jsonStr);
    }

    /**
     * Creates a HistoricalEMAs collection instance.
     *
     * @param  id                    the id to initialize the collection with
     * @return a HistoricalEMAs collection instance
     */
    public static final HistoricalEMAs createHistoricalEMAs(UUID id) {
        return new HistoricalEMAs(id);
    }

    /**
     * Creates a HistoricalEMAs collection instance.
     *
     * @return a HistoricalEMAs collection instance
     */
    public static final HistoricalEMAs createHistoricalEMAs() {
        return createHistoricalEMAs(new UUID());
    }


    /**
     * Returns the OFID supported by this factory.
     *
     * @return	            The ofid
     */
    @Override
    public final short getOfid() {
        return OFID;
    }

    /**
     * Creates an instance from the supplied object properties.
     *
     * @param  type                the instance type id
     * @param  oId                 the oid to assign to the instance
     * @param  encodingType        the encoding type of the serialized form
     * @param  properties          a PktPacket containing the instance as serialized form
     *
     * @return the deserialized instance
     */
    @Override
    public final IStoreObject create(final short type, final UUID oId, IStoreObject.EncodingType encodingType, PktPacket properties) {
        // Only Quark encoding is accepted, and the supplied oId is kept on the rebuilt object.
        // Checked exceptions are wrapped in RuntimeException and runtime ones pass through
        // unchanged, so callers only ever see unchecked exceptions.
        try {
            switch(encodingType) {
                case Quark: switch (type) {
                    case ID_HistoricalSMA: return createHistoricalSMA(oId).deserialize(properties);
                    case ID_HistoricalEMA: return createHistoricalEMA(oId).deserialize(properties);
                    case ID_HistoricalSMAs:  return createHistoricalSMAs(oId).deserialize(properties);
                    case ID_HistoricalEMAs:  return createHistoricalEMAs(oId).deserialize(properties);
                    default: throw new java.lang.RuntimeException("unknown object type: " + type);                }
                default: throw new java.lang.RuntimeException("unknown encoding type: " + encodingType);            }
        } catch (java.lang.Exception e) {
            if (e instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) e;
            }
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Returns the VFID supported by this factory.
     *
     * @return	            The vfid
     */
    @Override
    public final short getVfid() {
        return VFID;
    }

    /**
     * Creates a MessageView.
     *
     * @param  type       the message type id
     * @return a MessageView instance
     */
    @Override
    public final MessageView create(final short type) {
        // No message types are defined for this factory, so every call throws.
        try {
            switch(type) {
                default: throw new java.lang.RuntimeException("unknown messsage type: " + type);
            }
        } catch (java.lang.Exception e) {
            if (e instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) e;
            }
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Wraps a MessageView.
     *
     * @param  type        the MessageView type id
     * @param  encoding    the MessageView encoding type id
     * @param  serialized  the serialized form
     * @return a MessageView instance
     */
    @Override
    public final MessageView wrap(final short type, final int encoding, final Object serialized) {
        try {
            switch (encoding) {
                // Only encoding 6 is recognised. No message type is defined for any serialized
                // form, so every branch throws; an unrecognised form throws with its class name.
                case 6: {
                    if (serialized instanceof IONativePacket) {
                        switch(type) {
                            default: throw new java.lang.RuntimeException("unknown message type: " + type);
                        }
                    } else if (serialized instanceof IOBufferPacket) {
                        switch(type) {
                            default: throw new java.lang.RuntimeException("unknown message type: " + type);
                        }
                    } else if (serialized instanceof PktPacket) {
                        switch(type) {
                            default: throw new java.lang.RuntimeException("unknown message type: " + type);
                        }
                    } else if (serialized instanceof byte[]) {
                        switch(type) {
                            default: throw new java.lang.RuntimeException("unknown object type: " + type);
                        }
                    } else if (serialized instanceof ByteBuffer) {
                        switch(type) {
                            default: throw new java.lang.RuntimeException("unknown object type: " + type);
                        }
                    } else {
                        throw new java.lang.RuntimeException("unsupported serialized form '" + serialized.getClass().getName() + "' for XBUF encoded message");
                    }
                }

                default: throw new java.lang.RuntimeException("unknown encoding type: " + encoding);            }
        } catch (java.lang.Exception e) {
            if (e instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) e;
            }

            throw new java.lang.RuntimeException(e);
        }
    }
}
