package com.belrolin.analytics.entities;

import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.config.Config;
import com.neeve.memory.MemoryStats;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktPacket;
import com.neeve.rog.IRogJsonizable;
import com.neeve.rog.impl.RogQueue;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * HistoricalSMAs collection class.
 */
@AdmGenerated(
    encoding = "quark",
    compatLevel = "5.0.0",
    admVersion = "nvx-rumi-adm v4.0 (build 630)",
    date = "6/29/26, 6:01 AM",
    buildInfo = "belrolin-analytics-2.0.27 (Rumi ADM Maven Plugin)"
)
@AdmFactoryInfo(
    factoryClass = EntityFactory.class,
    vfid = -2700,
    ofid = EntityFactory.OFID,
    typeId = EntityFactory.ID_HistoricalSMAs
)
public final class HistoricalSMAs extends RogQueue<HistoricalSMA>
    implements IHistoricalSMAs,
               IRogJsonizable
 {
 private static final MemoryStats _memstats = MemoryStats.getInstance();

    /**
     * Package-private, so instances come from EntityFactory. The superclass receives
     * EntityFactory.OFID and ID_HistoricalSMAs, so stored instances route back here. Each
     * construction is counted in MemoryStats as a collection.
     */
    HistoricalSMAs(final UUID oId) {
        super(EntityFactory.OFID, EntityFactory.VFID, EntityFactory.ID_HistoricalSMAs, oId, true);
        _memstats.onEntityAllocated(HistoricalSMAs.class, MemoryStats.EntityType.Collection, false);
    }

    /**
     * Creates an instance of this entity.
     *
     * @return	an HistoricalSMAs instance.
     */
    public static HistoricalSMAs create() {
        // Delegates to EntityFactory so the collection gets a fresh UUID.
        return EntityFactory.createHistoricalSMAs();
    }

    /**
     * Returns the encoding type of the contents of the underlying PktPacket holding the serialized instance.
     *
     * @return	            The encoding type used by the underlying PktPacket to hold the serialized form of the instance.
     */
    @Override
    public final IStoreObject.EncodingType getContentEncodingType() {
        return IStoreObject.EncodingType.Quark;
    }

    /**
     * Serializes the instance into a new PktPacket instance.
     *
     * @return	            a PktPacket instance containing the serialized form
     */
    @Override
    public final PktPacket serialize() {
        return serializeForStoreCommit();
    }

    /**
     * Serializes the instance into the supplied PktPacket instance.
     *
     * @param  target                The packet to serialize to
     * @return	            the total number of bytes serialized
     */
    @Override
    public final int serializeTo(PktPacket target) {
        final PktPacket packet = serializeForStoreCommit();
        try {
            // The body is synced before copying so target receives the complete serialized form.
            // The return value is the length of the temporary packet, not of target. The temporary
            // is disposed in finally even when the copy throws.
            packet.getBody().sync();
            target.getBody().putFrom(packet.getBody());
            return packet.getBody().getBuffer().getLength();
        } finally {
            packet.dispose();
        }
    }

    /**
     * Deserializes from the supplied PktPacket.
     *
     * @param  properties          a PktPacket containing the instance as serialized form
     * @return	   this
     */
    @Override
    public final HistoricalSMAs deserialize(PktPacket properties) {
        // Returns this so EntityFactory.create can rebuild and return the collection in one
        // expression.
        deserializeFromStoreReplicationOrInit(properties);
        return this;
    }

    /**
     * Generates a JSON string representation of the entity.
     *
     * @param  includeMetadata   whether or not to include metadata about the instance
     * @param  metadataObjectName   the name of the metadata object, or null for "metadata"
     * @param  payloadObjectName   the name of the payload object, or null for "data"
     * @return	            the JSON string
     */
    public final String toJsonString(boolean includeMetadata, String metadataObjectName, String payloadObjectName) {
        // A new mapper is built on every call and nv.indent.json is read each time, so unlike
        // EntityFactory.mapper this output follows the current setting. Dates are written in GMT
        // as yyyyMMdd-HH:mm:ss.SSS.
        final ObjectMapper mapper = new ObjectMapper();
        final boolean indent = Config.getValue("nv.indent.json", false);
        mapper.configure(MapperFeature.USE_ANNOTATIONS, true)
              .configure(MapperFeature.AUTO_DETECT_GETTERS, false)
              .configure(MapperFeature.AUTO_DETECT_IS_GETTERS, false)
              .configure(MapperFeature.AUTO_DETECT_FIELDS, false)
              .configure(MapperFeature.AUTO_DETECT_SETTERS, false)
              .configure(MapperFeature.AUTO_DETECT_CREATORS, false)
              .configure(MapperFeature.USE_GETTERS_AS_SETTERS, true)
              .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
              .configure(SerializationFeature.INDENT_OUTPUT, indent);

        final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mapper.setDateFormat(dateFormat);

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // With metadata and no indentation the output is {"metadata":M, "data": P}. With
            // indentation, the space after the comma and after the payload colon become newlines,
            // and the closing brace goes on its own line. Null names fall back to metadata and
            // data.
            if (includeMetadata) {
                final StringBuffer sb = new StringBuffer();
                sb.append("{\"").append(metadataObjectName == null ? "metadata" : metadataObjectName).append("\":");
                sb.append(metadataToJsonString()).append(",");
                sb.append(indent ? "\n" : " ");
                sb.append("\"").append(payloadObjectName == null ? "data" : payloadObjectName).append("\":");
                sb.append(indent ? "\n" : " ");
                baos.write(sb.toString().getBytes("utf-8"));
            }
            mapper.writeValue(baos, this);
            if (includeMetadata) {
                baos.write((indent ? "\n}" : "}").getBytes("utf-8"));
            }
            // Prefix, payload and result all use UTF-8. Checked encoding and I/O exceptions are
            // wrapped in RuntimeException.
            return new String(baos.toByteArray(), "utf-8");
        } catch (java.lang.Exception e) {
            if (e instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException) e;
            }
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Generates a JSON string representation of the entity.
     *
     * @return	            the JSON string
     */
    public final String toJsonString() {
        return toJsonString(false, null, null);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Only the superclass description followed by empty braces; no elements are listed.
        builder.append(super.toString());
        builder.append(" {");
        builder.append("}");
        return builder.toString();
    }
}
