/*
 * Drives SMACalculator.onPricePoint with a slow window of 4 and a fast window of 2 over seven
 * prices, and checks partial windows, a downward crossover and a restart when the slow window
 * changes.
 */
package com.belrolin.analytics.indicators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belrolin.analytics.entities.HistoricalSMA;
import com.belrolin.analytics.entities.HistoricalSMAs;
import com.belrolin.roe.MACrossOver;
import org.junit.jupiter.api.Test;

class SMACalculatorTest {
    @Test
    void averagesTheNewestPricesOfEachWindowDetectsCrossoverAndRestarts() {
        final HistoricalSMAs smas = HistoricalSMAs.create();
        final double[] prices = {10, 20, 30, 40, 50};
        for (int i = 0; i < prices.length; i++) {
            SMACalculator.onPricePoint(i, prices[i], 4, 2, smas);
        }
        // Before four prices have arrived, the slow line averages every price it has, so the slow
        // mean at the third point covers three prices.
        final HistoricalSMA third = smas.stream().skip(2).findFirst().get();
        assertEquals(25, third.getFastLine().getMa(), 1e-9);   // (30 + 20) / 2
        assertEquals(20, third.getSlowLine().getMa(), 1e-9);   // (30 + 20 + 10) / 3
        assertEquals(MACrossOver.None, third.getCrossover());

        final HistoricalSMA sixth = SMACalculator.onPricePoint(5, 0, 4, 2, smas);
        assertEquals(25, sixth.getFastLine().getMa(), 1e-9);   // (0 + 50) / 2
        assertEquals(30, sixth.getSlowLine().getMa(), 1e-9);   // (0 + 50 + 40 + 30) / 4
        assertEquals(-5, sixth.getMacd(), 1e-9);
        // At the fifth point the MACD is 45 - 35 = 10, so the drop to -5 flips its sign, which
        // gives Down.
        assertEquals(MACrossOver.Down, sixth.getCrossover());
        assertEquals(6, sixth.getSlowLine().getCount());

        // Passing a slow window of 5 instead of 4 starts the counts over, so the lines rest on the
        // single price 7.
        final HistoricalSMA restarted = SMACalculator.onPricePoint(6, 7, 5, 2, smas);
        assertEquals(1, restarted.getFastLine().getCount());
        assertEquals(7, restarted.getSlowLine().getMa());
        assertEquals(0, restarted.getMacd());
        assertEquals(MACrossOver.None, restarted.getCrossover());
    }
}
