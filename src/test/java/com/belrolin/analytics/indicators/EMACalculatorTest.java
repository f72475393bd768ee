/*
 * Checks EMACalculator.onPricePoint on small hand-worked numbers. It covers simple averages during
 * bootstrap, smoothing afterwards, MACD and signal, crossovers between consecutive points, the
 * queue held to slow-periods points, and the restart when periods change. queueEndingWith seeds a
 * single chosen last point so that one call yields the wanted MACD and signal.
 */
package com.belrolin.analytics.indicators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.belrolin.analytics.entities.HistoricalEMA;
import com.belrolin.analytics.entities.HistoricalEMAs;
import com.belrolin.roe.MACrossOver;
import com.belrolin.roe.MALine;
import com.eaio.uuid.UUID;
import org.junit.jupiter.api.Test;

class EMACalculatorTest {
    /**
     * Count 5 with periods 1 or 3 marks a line already past bootstrap.
     */
    private static MALine line(final int periods, final int count, final double ma) {
        final MALine line = MALine.create();
        line.setPeriods(periods);
        line.setCount(count);
        line.setMa(ma);
        return line;
    }

    /**
     * A point past bootstrap for slow 3, fast 1 and signal 3 with smoothing 2: the next price p
     * gives fast p, slow p / 2 (slow ma 0), MACD p / 2 and signal (MACD + signal) / 2.
     */
    private static HistoricalEMAs queueEndingWith(final double macd, final double signal, final MACrossOver lastZeroLine) {
        final HistoricalEMAs emas = HistoricalEMAs.create();
        final HistoricalEMA last = HistoricalEMA.create();
        last.setMacd(macd);
        // Slow and fast averages of 0 let the next price alone decide MACD, while the seeded MACD
        // and signal fix the side each starts on.
        last.setFastLine(line(1, 5, 0));
        last.setSlowLine(line(3, 5, 0));
        last.setSignalLine(line(3, 5, signal));
        last.setLastZeroLineCrossover(lastZeroLine);
        emas.offer(last);
        return emas;
    }

    @Test
    void bootstrapsWithSimpleAveragesThenSmoothsAndDerivesMacdAndSignal() {
        final HistoricalEMAs emas = HistoricalEMAs.create();
        EMACalculator.onPricePoint(1, 10, 3, 2, 2, 2, emas);
        final HistoricalEMA second = EMACalculator.onPricePoint(2, 12, 3, 2, 2, 2, emas);
        // Fast periods 2: the second point is still a simple average, (10 + 12) / 2 = 11.
        assertEquals(11, second.getFastLine().getMa(), 1e-9);
        assertEquals(2, second.getFastLine().getCount());
        final HistoricalEMA third = EMACalculator.onPricePoint(3, 14, 3, 2, 2, 2, emas);
        assertEquals(13, third.getFastLine().getMa(), 1e-9);   // 2/3 * 14 + 1/3 * 11
        assertEquals(12, third.getSlowLine().getMa(), 1e-9);   // (10 + 12 + 14) / 3
        // MACD is fast minus slow, 13 - 12 = 1; the signal smooths it from 0 with weight 2/3,
        // giving 2/3.
        assertEquals(1, third.getMacd(), 1e-9);
        assertEquals(2.0 / 3, third.getSignalLine().getMa(), 1e-9);
        assertEquals(MACrossOver.None, third.getZeroCrossover());
        final HistoricalEMA fourth = EMACalculator.onPricePoint(4, 20, 3, 2, 2, 2, emas);
        assertEquals(16, fourth.getSlowLine().getMa(), 1e-9);  // 1/2 * 20 + 1/2 * 12
        // Fast is 2/3 * 20 + 1/3 * 13 = 53/3, so MACD is 5/3 and the signal is 2/3 * 5/3 + 1/3 *
        // 2/3 = 4/3.
        assertEquals(53.0 / 3 - 16, fourth.getMacd(), 1e-9);
        assertEquals(4.0 / 3, fourth.getSignalLine().getMa(), 1e-9);
        assertEquals(4, fourth.getSlowLine().getCount());
        // Four points with slow periods 3 leave three, the oldest now at timestamp 2.
        assertEquals(3, emas.size());
        assertEquals(2, emas.peek().getTimestamp());
    }

    @Test
    void detectsCrossoversAndSuppressesARepeatedZeroLineCrossover() {
        // MACD -1 above signal -2 crosses zero upwards: MACD 1, signal -0.5
        HistoricalEMA current = EMACalculator.onPricePoint(2, 2, 3, 1, 3, 2, queueEndingWith(-1, -2, null));
        assertEquals(MACrossOver.Up, current.getZeroCrossover());
        assertEquals(MACrossOver.None, current.getSignalCrossover());
        assertEquals(MACrossOver.Up, current.getZeroLineCrossover());
        assertEquals(MACrossOver.Up, current.getLastZeroLineCrossover());

        // With Up already recorded as the last zero line crossover, the same move still shows the
        // zero crossover, but the zero line crossover is held back as None.
        current = EMACalculator.onPricePoint(2, 2, 3, 1, 3, 2, queueEndingWith(-1, -2, MACrossOver.Up));
        assertEquals(MACrossOver.Up, current.getZeroCrossover());
        assertEquals(MACrossOver.None, current.getZeroLineCrossover());
        assertEquals(MACrossOver.Up, current.getLastZeroLineCrossover());

        // below zero, MACD -1 crosses the signal line downwards: MACD -3, signal -2.5
        current = EMACalculator.onPricePoint(2, -6, 3, 1, 3, 2, queueEndingWith(-1, -2, MACrossOver.Up));
        assertEquals(MACrossOver.None, current.getZeroCrossover());
        assertEquals(MACrossOver.Down, current.getSignalCrossover());
        assertEquals(MACrossOver.Down, current.getZeroLineCrossover());
        assertEquals(MACrossOver.Down, current.getLastZeroLineCrossover());
    }

    @Test
    void restartsWhenPeriodsChangeAndPrunesReusingDisposedPoints() {
        // Seeding one point and then making two calls at slow 3 fills the queue to three points.
        final HistoricalEMAs emas = queueEndingWith(-1, -2, MACrossOver.Down);
        EMACalculator.onPricePoint(2, 2, 3, 1, 3, 2, emas);
        EMACalculator.onPricePoint(3, 4, 3, 1, 3, 2, emas);
        // Keeps the oldest object and its id so later asserts can show the pruned point reused
        // under another id.
        final HistoricalEMA oldest = emas.peek();
        final UUID oldestId = oldest.getOId();
        EMACalculator.onPricePoint(4, 6, 3, 1, 3, 2, emas);
        assertEquals(3, emas.size());
        assertFalse(emas.contains(oldest));

        // Slow periods 3 to 4 restart the series: counts are back at 1, fast equals the price 8,
        // MACD is 0, no last crossover carries over, and the queue grows to four.
        final HistoricalEMA restarted = EMACalculator.onPricePoint(5, 8, 4, 1, 3, 2, emas);
        assertSame(oldest, restarted);
        assertNotEquals(oldestId, restarted.getOId());
        assertFalse(restarted.hasLastZeroLineCrossover());
        assertEquals(1, restarted.getSlowLine().getCount());
        assertEquals(8, restarted.getFastLine().getMa());
        assertEquals(0, restarted.getMacd());
        assertEquals(4, emas.size());
    }
}
