/*
 * Computes MACD-style indicators from a stream of prices, one point per call, keeping earlier
 * points in a queue whose newest entry is at the tail. Each call to onPricePoint reads the newest
 * stored point, advances the fast, slow and signal lines, and derives MACD as fast minus slow.
 * Each line starts with a plain average of the points seen so far, then switches to the
 * exponential update once its count reaches its period. Crossover flags are computed only after
 * all three lines have left that start-up phase. Finally the new point is appended and the queue
 * is optionally trimmed.
 */
package com.belrolin.analytics.indicators;

import com.belrolin.analytics.entities.HistoricalEMA;
import com.belrolin.roe.MACrossOver;
import com.belrolin.roe.MALine;
import com.neeve.lang.XIterator;
import com.neeve.rog.IRogQueue;

public final class EMACalculator {
  /**
   * Each line carries its configured period and the number of points it has absorbed; onPricePoint
   * uses the count to choose the averaging phase and the period to detect a change of settings.
   */
  private static final MALine createMALine (final int periods, final int count, final double ma) {
    final MALine line = MALine.create();
    line.setPeriods(periods);
    line.setCount(count);
    line.setMa(ma);
    return line;
  }

  
  /**
   * The periods stored on the previous point's lines identify the settings that produced them, so
   * any difference means the old averages cannot be continued.
   */
  private static final boolean linePeriodsMatch (
      final MALine fastLine, final MALine slowLine, final MALine signalLine, final int fastLinePeriods,
      final int slowLinePeriods, final int signalLinePeriods) {
    return (slowLine.getPeriods() == slowLinePeriods) && (fastLine.getPeriods() ==  fastLinePeriods) && (signalLine.getPeriods() == signalLinePeriods);
  }
  
  
  /**
   * Both price lines start at the price itself, so MACD starts at 0 and the signal line, which
   * averages MACD, also starts at 0 with count 1. It is used for the very first point and whenever
   * the configured periods change, which restarts every line's count.
   */
  private static final void initializeFirstEMA (
      final HistoricalEMA ema, final int emaSlowLinePeriods, final int emaFastLinePeriods,
      final int emaSignalLinePeriods, final double price) {
    ema.setSlowLine(createMALine(emaSlowLinePeriods, 1, price));
    ema.setFastLine(createMALine(emaFastLinePeriods, 1, price));
    ema.setMacd(0.0);
    ema.setSignalLine(createMALine(emaSignalLinePeriods, 1, ema.getMacd()));
    ema.setZeroCrossover(MACrossOver.None);
    ema.setSignalCrossover(MACrossOver.None);
    ema.setZeroLineCrossover(MACrossOver.None);
  }
  
  
  // Simple average of the current price and the previous 'count' prices, used until enough points exist
  private static final  double calculateMAFromPriceInBootstrapPhase (
      final HistoricalEMA current, final XIterator<HistoricalEMA> iterator, final int count) {
    // Example: count 2, current price 10 and earlier prices 8 and 6 give (10 + 8 + 6) / 3 = 8. The
    // iterator is shared with onPricePoint and rewound here, so each call starts from the same
    // position.
    double total = current.getPrice();
    iterator.toFirst();
    for (int i = 1; i <= count; i++) {
      total += iterator.next().getPrice();
    }
    return total / (count + 1);
  }
  
  
  // Simple average of the current MACD and the previous 'count' MACD values, used until enough points exist
  private static final  double calculateMAFromMacdInBootstrapPhase (
      final HistoricalEMA current, final XIterator<HistoricalEMA> iterator, final int count) {
    // Earlier points carry MACD values whose first value is the 0 written by initializeFirstEMA,
    // so that 0 takes part in these early signal averages.
    double total = current.getMacd();
    iterator.toFirst();
    for (int i = 1; i <= count; i++) {
      total += iterator.next().getMacd();
    }
    return total / (count + 1);
  }
  
  
  /**
   * Example: smoothing 2 and 9 periods give a multiplier of 2 / 10 = 0.2, so a previous average of
   * 10 and a new value of 15 yield 15 * 0.2 + 10 * 0.8 = 11.
   */
  private static final double calculateMAInNormalPhase (
      final double ma, final double val, final int emaLinePeriods, final int smoothing) {
    final double weightedMultiplier = ((double)smoothing) / (1 + emaLinePeriods);
    return (val * weightedMultiplier) + (ma * (1 - weightedMultiplier));
  }
  
  
  /**
   * The comparisons are strict, so a MACD of exactly 0 on either point reports no zero crossover.
   */
  private static final MACrossOver detectZeroCrossover (final HistoricalEMA last, final HistoricalEMA current) {
    if ((last.getMacd() < 0.0) && (current.getMacd() > 0.0)) {
      return MACrossOver.Up;
    } else if ((last.getMacd() > 0.0) && (current.getMacd() < 0.0)) {
      return MACrossOver.Down;
    } else {
      return MACrossOver.None;
    }
  }
  
  
  /**
   * Compares MACD with the signal line stored on the same point; as above, an exact tie on either
   * point yields None.
   */
  private static final MACrossOver detectSignalCrossover (final HistoricalEMA last, final HistoricalEMA current) {
    if ((last.getMacd() < last.getSignalLine().getMa()) && (current.getMacd() > current.getSignalLine().getMa())) {
      return MACrossOver.Up;
    } else if ((last.getMacd() > last.getSignalLine().getMa()) && (current.getMacd() < current.getSignalLine().getMa())) {
      return MACrossOver.Down;
    } else {
      return MACrossOver.None;
    }
  }
  
  
  private static final boolean macdWasAboveZeroInLastAndCurrent (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() > 0.0) && (current.getMacd() > 0.0);
  }
  
  
  private static final boolean macdWasBelowZeroInLastAndCurrent (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() < 0.0) && (current.getMacd() < 0.0);
  }
  
  
  private static final boolean macdCrossedSignalLineUpwards (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() < last.getSignalLine().getMa()) && (current.getMacd() > current.getSignalLine().getMa());
  }
  
  
  private static final boolean macdCrossedSignalLineDownwards (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() > last.getSignalLine().getMa()) && (current.getMacd() < current.getSignalLine().getMa());
  }
  
  
  private static final boolean macdWasAboveSignalLineInLastAndCurrent (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() > last.getSignalLine().getMa()) && (current.getMacd() > current.getSignalLine().getMa());
  }
  
  
  private static final boolean macdWasBelowSignalLineInLastAndCurrent (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() < last.getSignalLine().getMa()) && (current.getMacd() < current.getSignalLine().getMa());
  }
  
  
  private static final boolean macdCrossedZeroUpwards (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() < 0.0) && (current.getMacd() > 0.0);
  }
  
  
  private static final boolean macdCrossedZeroDownwards (final HistoricalEMA last, final HistoricalEMA current) {
    return (last.getMacd() > 0.0) && (current.getMacd() < 0.0);
  }
  
  
  // A crossover in the same direction as the previous zero-line crossover is not reported again
  private static final MACrossOver detectZeroLineCrossover (final HistoricalEMA last, final HistoricalEMA current) {
    final MACrossOver lastCrossover = last.getLastZeroLineCrossover();
    // Up is reported when MACD stays above zero while crossing the signal line upward, or stays
    // above the signal line while crossing zero upward; Down mirrors this below zero. The
    // direction is checked against the last reported zero-line crossover, which is carried forward
    // by onPricePoint.
    if ((EMACalculator.macdWasAboveZeroInLastAndCurrent(last, current) && EMACalculator.macdCrossedSignalLineUpwards(last, current)) ||
          (EMACalculator.macdWasAboveSignalLineInLastAndCurrent(last, current) && EMACalculator.macdCrossedZeroUpwards(last, current))) {
      return lastCrossover == MACrossOver.Up ? MACrossOver.None : MACrossOver.Up;
    } else if ((EMACalculator.macdWasBelowZeroInLastAndCurrent(last, current) && EMACalculator.macdCrossedSignalLineDownwards(last, current)) ||
          (EMACalculator.macdWasBelowSignalLineInLastAndCurrent(last, current) && EMACalculator.macdCrossedZeroDownwards(last, current))) {
      return lastCrossover == MACrossOver.Down ? MACrossOver.None : MACrossOver.Down;
    } else {
      return MACrossOver.None;
    }
  }
  
  
  /**
   * Expects the queue to hold earlier results of this method with the newest at the tail, since
   * offer appends and the reverse iterator's first element is treated as the previous point.
   */
  public static final HistoricalEMA onPricePoint (
      final long timestamp, final double price, final int emaSlowLinePeriods, final int emaFastLinePeriods,
      final int emaSignalLinePeriods, final int smoothing, final IRogQueue<HistoricalEMA> emas, final boolean prune) {
    final HistoricalEMA current = HistoricalEMA.create();
    current.setTimestamp(timestamp);
    current.setPrice(price);
    if (emas.size() == 0) {
      initializeFirstEMA(current, emaSlowLinePeriods, emaFastLinePeriods, emaSignalLinePeriods, price);
    } else {
      // The same reusable iterator is handed to the bootstrap helpers after the newest point has
      // been read from it.
      final XIterator<HistoricalEMA> iterator = emas.reusableReverseIterator();
      final HistoricalEMA last = iterator.next();
      final MALine lastFastLine = last.getFastLine();
      final MALine lastSlowLine = last.getSlowLine();
      final MALine lastSignalLine = last.getSignalLine();
      if (linePeriodsMatch(lastFastLine, lastSlowLine, lastSignalLine, emaFastLinePeriods, emaSlowLinePeriods, emaSignalLinePeriods)) {
        final double fastLineMA;
        // Example with 12 periods: points 2 to 12 see previous counts 1 to 11 and take plain
        // averages, so the 12th point holds the average of 12 prices; from the 13th point on the
        // exponential update continues from that average.
        if (lastFastLine.getCount() >= emaFastLinePeriods) {
          fastLineMA = calculateMAInNormalPhase(lastFastLine.getMa(), price, emaFastLinePeriods, smoothing);
        } else {
          fastLineMA = calculateMAFromPriceInBootstrapPhase(current, iterator, lastFastLine.getCount());
        }
        current.setFastLine(createMALine(emaFastLinePeriods, lastFastLine.getCount() + 1, fastLineMA));
        final double slowLineMA;
        if (lastSlowLine.getCount() >= emaSlowLinePeriods) {
          slowLineMA = calculateMAInNormalPhase(lastSlowLine.getMa(), price, emaSlowLinePeriods, smoothing);
        } else {
          slowLineMA = calculateMAFromPriceInBootstrapPhase(current, iterator, lastSlowLine.getCount());
        }
        current.setSlowLine(createMALine(emaSlowLinePeriods, lastSlowLine.getCount() + 1, slowLineMA));
        // MACD must be stored before the signal line is computed, because the signal line averages
        // MACD values, including the current one.
        current.setMacd(fastLineMA - slowLineMA);
        final double signalLineMA;
        if (lastSignalLine.getCount() >= emaSignalLinePeriods) {
          signalLineMA = calculateMAInNormalPhase(lastSignalLine.getMa(), current.getMacd(), emaSignalLinePeriods, smoothing);
        } else {
          signalLineMA = calculateMAFromMacdInBootstrapPhase(current, iterator, lastSignalLine.getCount());
        }
        current.setSignalLine(createMALine(emaSignalLinePeriods, lastSignalLine.getCount() + 1, signalLineMA));
        // Tests the previous point's counts, so signals begin only on the point after every line
        // has reached its period.
        if ((lastFastLine.getCount() >= emaFastLinePeriods) && (lastSlowLine.getCount() >= emaSlowLinePeriods) && 
            (lastSignalLine.getCount() >= emaSignalLinePeriods)) {
          current.setZeroCrossover(detectZeroCrossover(last, current));
          current.setSignalCrossover(detectSignalCrossover(last, current));
          current.setZeroLineCrossover(detectZeroLineCrossover(last, current));
          // Remembering the most recent non-None zero-line crossover lets the repeat suppression
          // in detectZeroLineCrossover reach across any number of points without a crossover.
          current.setLastZeroLineCrossover(
              current.getZeroLineCrossover() == MACrossOver.None ? last.getLastZeroLineCrossover() : current.getZeroLineCrossover());
        } else {
          current.setZeroCrossover(MACrossOver.None);
          current.setSignalCrossover(MACrossOver.None);
          current.setZeroLineCrossover(MACrossOver.None);
        }
      } else {
        initializeFirstEMA(current, emaSlowLinePeriods, emaFastLinePeriods, emaSignalLinePeriods, price);
      }
    }
    emas.offer(current);
    if (prune) {
      // keep only as many points as the longest line needs
      final int maxPeriod = Math.max(emaSlowLinePeriods, Math.max(emaFastLinePeriods, emaSignalLinePeriods));
      while (emas.size() > maxPeriod) {
        // The oldest points leave from the head of the queue and are disposed; with periods 26, 12
        // and 9 the queue keeps 26 points.
        emas.poll().dispose();
      }
    }
    return current;
  }
  
  
  public static final HistoricalEMA onPricePoint (
      final long timestamp, final double price, final int emaSlowLinePeriods, final int emaFastLinePeriods,
      final int emaSignalLinePeriods, final int smoothing, final IRogQueue<HistoricalEMA> emas) {
    // This overload always trims the queue to the longest period.
    return EMACalculator.onPricePoint(timestamp, price, emaSlowLinePeriods, emaFastLinePeriods, emaSignalLinePeriods, smoothing, emas, true);
  }
}
