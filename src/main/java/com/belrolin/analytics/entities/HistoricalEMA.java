package com.belrolin.analytics.entities;

import com.belrolin.roe.MACrossOver;
import com.belrolin.roe.MALine;
import com.eaio.uuid.UUID;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.neeve.adm.runtime.annotations.AdmFactoryInfo;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktPacket;
import com.neeve.util.ObjectPool;

/**
 * HistoricalEMA entity class. A field that is not set is null, is left out of the JSON and the
 * store form, and reads as 0 through its primitive getter.
 */
@AdmFactoryInfo(
    factoryClass = EntityFactory.class,
    vfid = -2700,
    ofid = EntityFactory.OFID,
    typeId = EntityFactory.ID_HistoricalEMA
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class HistoricalEMA implements IHistoricalEMA {
    /**
     * Disposed entities wait here until EntityFactory hands them out again. An entity the pool
     * builds starts with the argument's id and sets its wasCreated.
     */
    static final ObjectPool<HistoricalEMA, HistoricalEMAPoolFactoryItemCreateArgument> _entityPool = new ObjectPool<HistoricalEMA, HistoricalEMAPoolFactoryItemCreateArgument>(argument -> {
        argument.wasCreated = true;
        return new HistoricalEMA(argument.id);
    });

    /**
     * The store form is the JSON mapping of the fields written in the binary Smile format.
     */
    private static final ObjectMapper _storeMapper = EntityFactory.mapper.copyWith(new SmileFactory());

    /**
     * The argument EntityFactory passes to the pool: init sets the id and clears wasCreated.
     */
    public static final class HistoricalEMAPoolFactoryItemCreateArgument {
        UUID id;
        boolean wasCreated;

        final HistoricalEMAPoolFactoryItemCreateArgument init(final UUID id) {
            this.id = id;
            this.wasCreated = false;
            return this;
        }
    }

    private UUID oId;
    @JsonProperty
    private Long timestamp;
    @JsonProperty
    private Double price;
    @JsonProperty
    private Double macd;
    @JsonProperty
    private MACrossOver zeroCrossover;
    @JsonProperty
    private MACrossOver signalCrossover;
    @JsonProperty
    private MACrossOver zeroLineCrossover;
    @JsonProperty
    private MACrossOver lastZeroLineCrossover;
    @JsonProperty
    private MALine slowLine;
    @JsonProperty
    private MALine fastLine;
    @JsonProperty
    private MALine signalLine;

    private HistoricalEMA(final UUID oId) {
        this.oId = oId;
    }

    /**
     * Creates an instance of this entity.
     *
     * @return	a HistoricalEMA instance.
     */
    public static HistoricalEMA create() {
        return EntityFactory.createHistoricalEMA();
    }

    /**
     * Gives a pooled entity the id it is handed out with.
     */
    final void undispose(final UUID id) {
        oId = id;
    }

    /**
     * Gives the entity a fresh id when it has none.
     */
    final void ensureOId() {
        if (oId == null) {
            oId = new UUID();
        }
    }

    /**
     * Clears the id and every field, and returns the entity to the pool. The caller must not use
     * it afterwards.
     */
    public final void dispose() {
        oId = null;
        timestamp = null;
        price = null;
        macd = null;
        zeroCrossover = null;
        signalCrossover = null;
        zeroLineCrossover = null;
        lastZeroLineCrossover = null;
        slowLine = null;
        fastLine = null;
        signalLine = null;
        _entityPool.put(this);
    }

    @Override
    public final UUID getOId() {
        return oId;
    }

    /**
     * Reads the fields set in the JSON into this entity.
     *
     * @param  jsonStr     the JSON of the fields, by their names
     * @return	this
     */
    public final HistoricalEMA deserializeFromJson(final String jsonStr) {
        try {
            return EntityFactory.mapper.readerForUpdating(this).readValue(jsonStr);
        } catch (java.io.IOException e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Same as deserializeFromJson: the raw JSON is the JSON of the fields.
     */
    public final HistoricalEMA deserializeFromRawJson(final String jsonStr) {
        return deserializeFromJson(jsonStr);
    }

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
        try {
            return new PktPacket(_storeMapper.writeValueAsBytes(this));
        } catch (java.io.IOException e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Serializes the instance into the supplied PktPacket instance.
     *
     * @param  target                The packet to serialize to
     * @return	            the total number of bytes serialized
     */
    @Override
    public final int serializeTo(final PktPacket target) {
        final PktPacket packet = serialize();
        try {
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
    public final HistoricalEMA deserialize(final PktPacket properties) {
        try {
            return _storeMapper.readerForUpdating(this).readValue(properties.getBody().getBuffer().getBytes());
        } catch (java.io.IOException e) {
            throw new java.lang.RuntimeException(e);
        }
    }

    /**
     * Copies a line's values into the caller's line; leaves it alone when the line is not set.
     */
    private static void copyLine(final MALine from, final MALine to) {
        if (from != null) {
            to.setPeriods(from.getPeriods());
            to.setCount(from.getCount());
            to.setMa(from.getMa());
        }
    }

    /*
     * Numeric fields: a null boxed value clears the field.
     */
    @Override
    public final void setTimestamp(final long value) {
        timestamp = value;
    }

    @Override
    public final void setTimestampAsObject(final java.lang.Long value) {
        timestamp = value;
    }

    @Override
    public final long getTimestamp() {
        return timestamp == null ? 0L : timestamp;
    }

    @Override
    public final java.lang.Long getTimestampAsObject() {
        return timestamp;
    }

    @Override
    public final void clearTimestamp() {
        timestamp = null;
    }

    @Override
    public final boolean hasTimestamp() {
        return timestamp != null;
    }

    @Override
    public final void setPrice(final double value) {
        price = value;
    }

    @Override
    public final void setPriceAsObject(final java.lang.Double value) {
        price = value;
    }

    @Override
    public final double getPrice() {
        return price == null ? 0d : price;
    }

    @Override
    public final java.lang.Double getPriceAsObject() {
        return price;
    }

    @Override
    public final void clearPrice() {
        price = null;
    }

    @Override
    public final boolean hasPrice() {
        return price != null;
    }

    @Override
    public final void setMacd(final double value) {
        macd = value;
    }

    @Override
    public final void setMacdAsObject(final java.lang.Double value) {
        macd = value;
    }

    @Override
    public final double getMacd() {
        return macd == null ? 0d : macd;
    }

    @Override
    public final java.lang.Double getMacdAsObject() {
        return macd;
    }

    @Override
    public final void clearMacd() {
        macd = null;
    }

    @Override
    public final boolean hasMacd() {
        return macd != null;
    }

    /*
     * Crossover fields: null when not set.
     */
    @Override
    public final void setZeroCrossover(final MACrossOver value) {
        zeroCrossover = value;
    }

    @Override
    public final MACrossOver getZeroCrossover() {
        return zeroCrossover;
    }

    @Override
    public final void clearZeroCrossover() {
        zeroCrossover = null;
    }

    @Override
    public final boolean hasZeroCrossover() {
        return zeroCrossover != null;
    }

    @Override
    public final void setSignalCrossover(final MACrossOver value) {
        signalCrossover = value;
    }

    @Override
    public final MACrossOver getSignalCrossover() {
        return signalCrossover;
    }

    @Override
    public final void clearSignalCrossover() {
        signalCrossover = null;
    }

    @Override
    public final boolean hasSignalCrossover() {
        return signalCrossover != null;
    }

    @Override
    public final void setZeroLineCrossover(final MACrossOver value) {
        zeroLineCrossover = value;
    }

    @Override
    public final MACrossOver getZeroLineCrossover() {
        return zeroLineCrossover;
    }

    @Override
    public final void clearZeroLineCrossover() {
        zeroLineCrossover = null;
    }

    @Override
    public final boolean hasZeroLineCrossover() {
        return zeroLineCrossover != null;
    }

    @Override
    public final void setLastZeroLineCrossover(final MACrossOver value) {
        lastZeroLineCrossover = value;
    }

    @Override
    public final MACrossOver getLastZeroLineCrossover() {
        return lastZeroLineCrossover;
    }

    @Override
    public final void clearLastZeroLineCrossover() {
        lastZeroLineCrossover = null;
    }

    @Override
    public final boolean hasLastZeroLineCrossover() {
        return lastZeroLineCrossover != null;
    }

    /*
     * Line fields: set and lend both hold the caller's line (lend leaves it the caller's), getTo
     * copies into the caller's line, and take returns the line and clears the field.
     */
    @Override
    public final void setSlowLine(final MALine value) {
        slowLine = value;
    }

    @Override
    public final void lendSlowLine(final MALine reflectionObject) {
        slowLine = reflectionObject;
    }

    @Override
    public final MALine getSlowLine() {
        return slowLine;
    }

    @Override
    public final void getSlowLineTo(final MALine reflectionObject) {
        copyLine(slowLine, reflectionObject);
    }

    @Override
    public final MALine takeSlowLine() {
        final MALine value = slowLine;
        slowLine = null;
        return value;
    }

    @Override
    public final boolean hasSlowLine() {
        return slowLine != null;
    }

    @Override
    public final void clearSlowLine() {
        slowLine = null;
    }

    @Override
    public final void setFastLine(final MALine value) {
        fastLine = value;
    }

    @Override
    public final void lendFastLine(final MALine reflectionObject) {
        fastLine = reflectionObject;
    }

    @Override
    public final MALine getFastLine() {
        return fastLine;
    }

    @Override
    public final void getFastLineTo(final MALine reflectionObject) {
        copyLine(fastLine, reflectionObject);
    }

    @Override
    public final MALine takeFastLine() {
        final MALine value = fastLine;
        fastLine = null;
        return value;
    }

    @Override
    public final boolean hasFastLine() {
        return fastLine != null;
    }

    @Override
    public final void clearFastLine() {
        fastLine = null;
    }

    @Override
    public final void setSignalLine(final MALine value) {
        signalLine = value;
    }

    @Override
    public final void lendSignalLine(final MALine reflectionObject) {
        signalLine = reflectionObject;
    }

    @Override
    public final MALine getSignalLine() {
        return signalLine;
    }

    @Override
    public final void getSignalLineTo(final MALine reflectionObject) {
        copyLine(signalLine, reflectionObject);
    }

    @Override
    public final MALine takeSignalLine() {
        final MALine value = signalLine;
        signalLine = null;
        return value;
    }

    @Override
    public final boolean hasSignalLine() {
        return signalLine != null;
    }

    @Override
    public final void clearSignalLine() {
        signalLine = null;
    }
}
