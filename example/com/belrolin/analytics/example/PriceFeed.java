// Example that plays the platform's part: it feeds price points from standard input through both
// calculators, stores and rebuilds each collection as the store would, and prints the rebuilt ones.
package com.belrolin.analytics.example;

import com.belrolin.analytics.entities.EntityFactory;
import com.belrolin.analytics.entities.HistoricalEMAs;
import com.belrolin.analytics.entities.HistoricalSMAs;
import com.belrolin.analytics.indicators.EMACalculator;
import com.belrolin.analytics.indicators.SMACalculator;
import com.eaio.uuid.UUID;

import java.util.Properties;
import java.util.Scanner;

public final class PriceFeed {
    public static void main(final String[] args) {
        final UUID emasId = new UUID();
        final UUID smasId = new UUID();
        final HistoricalEMAs emas = EntityFactory.createHistoricalEMAs(emasId);
        final HistoricalSMAs smas = EntityFactory.createHistoricalSMAs(smasId);
        // one "timestamp price" pair a line
        final Scanner in = new Scanner(System.in);
        while (in.hasNextLong()) {
            final long timestamp = in.nextLong();
            final double price = Double.parseDouble(in.next());
            EMACalculator.onPricePoint(timestamp, price, 26, 12, 9, 2, emas);
            SMACalculator.onPricePoint(timestamp, price, 20, 5, smas);
        }
        final EntityFactory factory = EntityFactory.create(new Properties());
        final HistoricalEMAs storedEmas = (HistoricalEMAs) factory.create(EntityFactory.ID_HistoricalEMAs, emasId, emas.getContentEncodingType(), emas.serialize());
        final HistoricalSMAs storedSmas = (HistoricalSMAs) factory.create(EntityFactory.ID_HistoricalSMAs, smasId, smas.getContentEncodingType(), smas.serialize());
        System.out.println(storedEmas.toJsonString(true, null, null));
        System.out.println(storedSmas.toJsonString(true, null, null));
    }
}
