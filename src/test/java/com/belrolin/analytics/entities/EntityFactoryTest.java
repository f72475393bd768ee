/*
 * Checks EntityFactory round trips: a collection or point written to its store form and rebuilt by
 * type id must give back the same JSON and point ids. A disposed point must come back from the
 * pool cleared and carrying the requested id, and unknown types, encodings or forms must throw.
 * Test data comes from EMACalculator and SMACalculator.
 */
package com.belrolin.analytics.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrolin.analytics.indicators.EMACalculator;
import com.belrolin.analytics.indicators.SMACalculator;
import com.eaio.uuid.UUID;
import com.fasterxml.jackson.databind.JsonNode;
import com.neeve.ods.IStoreObject;
import com.neeve.pkt.PktPacket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class EntityFactoryTest {
    private final EntityFactory factory = EntityFactory.create(new Properties());

    /**
     * Prices are 10 + i * i at timestamps 0 up to points - 1, so four points give 10, 11, 14 and
     * 19, with slow 3, fast 2, signal 2 and smoothing 2.
     */
    private static HistoricalEMAs emas(final int points) {
        final HistoricalEMAs emas = HistoricalEMAs.create();
        for (int i = 0; i < points; i++) {
            EMACalculator.onPricePoint(i, 10 + i * i, 3, 2, 2, 2, emas);
        }
        return emas;
    }

    /**
     * Keeps iteration order, so comparing two lists checks both the ids and their order.
     */
    private static List<UUID> ids(final Iterable<? extends com.neeve.rog.IRogNode> nodes) {
        final List<UUID> ids = new ArrayList<UUID>();
        nodes.forEach(node -> ids.add(node.getOId()));
        return ids;
    }

    @Test
    void rebuildsPointsAndCollectionsFromTheirStoreForm() throws Exception {
        final HistoricalEMAs emas = emas(4);
        final HistoricalEMAs storedEmas = (HistoricalEMAs) factory.create(EntityFactory.ID_HistoricalEMAs, emas.getOId(), IStoreObject.EncodingType.Quark, emas.serialize());
        assertEquals(emas.toJsonString(), storedEmas.toJsonString());
        assertEquals(ids(emas), ids(storedEmas));

        final HistoricalSMAs smas = HistoricalSMAs.create();
        SMACalculator.onPricePoint(1, 10, 3, 2, smas);
        SMACalculator.onPricePoint(2, 13, 3, 2, smas);
        // An empty packet filled by serializeTo tests the copy path rather than the packet that
        // serialize returns.
        final PktPacket packet = new PktPacket();
        smas.serializeTo(packet);
        final HistoricalSMAs storedSmas = (HistoricalSMAs) factory.create(EntityFactory.ID_HistoricalSMAs, smas.getOId(), IStoreObject.EncodingType.Quark, packet);
        assertEquals(smas.toJsonString(), storedSmas.toJsonString());
        assertEquals(ids(smas), ids(storedSmas));

        final HistoricalEMA point = emas.peek();
        // Clearing MACD checks that an unset field stays unset after the round trip instead of
        // coming back as 0.
        point.clearMacd();
        final UUID id = new UUID();
        // The point is rebuilt under a fresh id, and the stored point must carry that id.
        final HistoricalEMA storedPoint = (HistoricalEMA) factory.create(EntityFactory.ID_HistoricalEMA, id, IStoreObject.EncodingType.Quark, point.serialize());
        assertEquals(id, storedPoint.getOId());
        assertEquals(EntityFactory.mapper.writeValueAsString(point), EntityFactory.mapper.writeValueAsString(storedPoint));
        assertFalse(storedPoint.hasMacd());
        assertFalse(storedPoint.hasLastZeroLineCrossover());

        // Type id 7 is unknown to the factory, and a null encoding is rejected even for a known
        // type.
        assertEquals("unknown object type: 7", assertThrows(RuntimeException.class,
            () -> factory.create((short) 7, id, IStoreObject.EncodingType.Quark, point.serialize())).getMessage());
        assertThrows(RuntimeException.class, () -> factory.create(EntityFactory.ID_HistoricalEMA, id, null, point.serialize()));
    }

    @Test
    void writesCollectionsAsJsonAndReadsPointsBack() throws Exception {
        final HistoricalEMAs emas = emas(3);
        final JsonNode points = EntityFactory.mapper.readTree(emas.toJsonString());
        assertEquals(3, points.size());
        // The third point, read back alone, keeps price 14 (10 + 2 * 2), its signal average and a
        // slow count of 3.
        final HistoricalEMA last = EntityFactory.createHistoricalEMAFromJson(points.get(2).toString());
        assertEquals(14, last.getPrice());
        assertEquals(emas.stream().skip(2).findFirst().get().getSignalLine().getMa(), last.getSignalLine().getMa());
        assertEquals(3, last.getSlowLine().getCount());
        assertFalse(last.hasLastZeroLineCrossover());

        // Wrapped output puts the points under data and the metadata under the given key with the
        // collection type id 101.
        final JsonNode wrapped = EntityFactory.mapper.readTree(emas.toJsonString(true, "meta", null));
        assertEquals(101, wrapped.get("meta").get("typeId").asInt());
        assertEquals(points, wrapped.get("data"));
        assertFalse(emas.toString().contains("timestamp"));

        final HistoricalSMAs smas = HistoricalSMAs.create();
        SMACalculator.onPricePoint(1, 10, 3, 2, smas);
        final String smaJson = EntityFactory.mapper.readTree(smas.toJsonString()).get(0).toString();
        assertEquals(10, EntityFactory.createHistoricalSMAFromRawJson(smaJson).getFastLine().getMa());

        // The property makes the wrapped output indented, so it ends with a newline before the
        // closing brace; finally clears it so later tests see compact JSON.
        System.setProperty("nv.indent.json", "true");
        try {
            assertTrue(smas.toJsonString(true, null, null).endsWith("\n}"));
        } finally {
            System.clearProperty("nv.indent.json");
        }
    }

    @Test
    void handsOutADisposedPointAgainClearedWithItsNewId() {
        // The test expects the next request after dispose to return this same object, with the new
        // id and without the price 3.
        final HistoricalSMA disposed = HistoricalSMA.create();
        disposed.setPrice(3);
        disposed.dispose();
        final UUID id = new UUID();
        final HistoricalSMA reused = EntityFactory.createHistoricalSMA(id);
        assertSame(disposed, reused);
        assertEquals(id, reused.getOId());
        assertFalse(reused.hasPrice());
    }

    @Test
    void rejectsMessageViews() {
        // Message views are not supported: type 3 fails both as a message and as an object, and so
        // do encoding 1 and a string form.
        assertEquals("unknown messsage type: 3", assertThrows(RuntimeException.class, () -> factory.create((short) 3)).getMessage());
        assertEquals("unknown object type: 3", assertThrows(RuntimeException.class, () -> factory.wrap((short) 3, 6, new byte[0])).getMessage());
        assertEquals("unknown encoding type: 1", assertThrows(RuntimeException.class, () -> factory.wrap((short) 3, 1, new byte[0])).getMessage());
        assertTrue(assertThrows(RuntimeException.class, () -> factory.wrap((short) 3, 6, "text")).getMessage().startsWith("unsupported serialized form"));
    }
}
