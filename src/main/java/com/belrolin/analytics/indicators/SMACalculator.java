/*
 * Computes a fast and a slow simple moving average of a price stream, one point per call, from the
 * earlier points kept in a queue whose newest entry is at the tail. Both averages are built in a
 * single pass over the stored prices, sharing one running total, and their difference is stored as
 * MACD. A change of sign in MACD between the previous and current point is flagged as a crossover.
 * A first point, or a change of configured periods, restarts both lines from the current price.
 */
package com.belrolin.analytics.indicators;

import com.belrolin.analytics.entities.HistoricalSMA;
import com.belrolin.roe.MACrossOver;
import com.belrolin.roe.MALine;
import com.neeve.lang.XIterator;
import com.neeve.rog.IRogQueue;

public final class SMACalculator {
  private static final MALine createMALine (final int periods, final int count, final double ma) {
    final MALine line = MALine.create();
    line.setPeriods(periods);
    line.setCount(count);
    line.setMa(ma);
    return line;
  }
  
  
  /**
   * Both lines start at the price with count 1, so MACD is 0 and no crossover is reported for the
   * first point or after a restart.
   */
  private static final void initializeFirstSMA (
      final HistoricalSMA sma, final int smaSlowLinePeriods, final int smaFastLinePeriods, final double price) {
    sma.setSlowLine(createMALine(smaSlowLinePeriods, 1, price));
    sma.setFastLine(createMALine(smaFastLinePeriods, 1, price));
    sma.setMacd(0.0);
    sma.setCrossover(MACrossOver.None);
  }
  
  
  public static final HistoricalSMA onPricePoint (
      final long timestamp, final double price, final int smaSlowLinePeriods, final int smaFastLinePeriods,
      final IRogQueue<HistoricalSMA> smas) {
    final HistoricalSMA current = HistoricalSMA.create();
    current.setTimestamp(timestamp);
    current.setPrice(price);
    if (smas.size() == 0) {
      initializeFirstSMA(current, smaSlowLinePeriods, smaFastLinePeriods, price);
    } else {
      final XIterator<HistoricalSMA> iterator = smas.reusableReverseIterator();
      final HistoricalSMA last = iterator.next();
      final MALine lastFastLine = last.getFastLine();
      final MALine lastSlowLine = last.getSlowLine();
      if ((lastSlowLine.getPeriods() == smaSlowLinePeriods) && (lastFastLine.getPeriods() == smaFastLinePeriods)) {
        iterator.toFirst();
        // The window covers the current price plus at most periods - 1 earlier prices, and fewer
        // while the line is still filling. Example: 3 fast periods and a previous count of 5 give
        // 2 earlier prices, so i ends at 3.
        final int maxFastLineCount = Math.min(smaFastLinePeriods - 1, lastFastLine.getCount());
        double total = current.getPrice();
        int i = 1;
        for (; i <= maxFastLineCount; i++) {
          total += iterator.next().getPrice();
        }
        // After the loop i equals the number of prices summed, current one included, so this is an
        // exact mean.
        final double fastLineMA = total / i;
        current.setFastLine(createMALine(smaFastLinePeriods, lastFastLine.getCount() + 1, fastLineMA));
        // the slow line continues summing from where the fast line stopped
        final int maxSlowLineCount = Math.min(smaSlowLinePeriods - 1, lastSlowLine.getCount());
        while (i <= maxSlowLineCount) {
          total += iterator.next().getPrice();
          i++;
        }
        // Example: 5 slow periods after a 3-price fast window add 2 more prices, so i ends at 5
        // and the shared total is divided by 5.
        final double slowLineMA = total / i;
        current.setSlowLine(createMALine(smaSlowLinePeriods, lastSlowLine.getCount() + 1, slowLineMA));
        current.setMacd(fastLineMA - slowLineMA);
        // Unlike the EMA version, crossovers are reported from the second point on and repeats in
        // the same direction are not suppressed.
        if ((last.getMacd() < 0.0) && (current.getMacd() > 0.0)) {
          current.setCrossover(MACrossOver.Up);
        } else if ((last.getMacd() > 0.0) && (current.getMacd() < 0.0)) {
          current.setCrossover(MACrossOver.Down);
        } else {
          current.setCrossover(MACrossOver.None);
        }
      } else {
        initializeFirstSMA(current, smaSlowLinePeriods, smaFastLinePeriods, price);
      }
    }
    // Nothing is removed from the queue here, so it grows with every call.
    smas.offer(current);
    return current;
  }
}
