/*
 * Declares the accessors of an SMA history entry: timestamp, price, macd, one MACrossOver
 * crossover and the slow and fast MALine lines, extending ISMAFields where the EMA interface
 * extends IEMAFields. HistoricalSMAs, restored by EntityFactory under type id 100, is the matching
 * queue.
 */
package com.belrolin.analytics.entities;

import com.belrolin.roe.ISMAFields;
import com.belrolin.roe.MACrossOver;
import com.belrolin.roe.MALine;
import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.rog.IRogNode;
import com.neeve.rog.IRogQueueElement;

@AdmGenerated(
    compatLevel = "5.0.0",
    admVersion = "nvx-rumi-adm v4.0 (build 630)",
    date = "6/29/26, 6:01 AM",
    buildInfo = "belrolin-analytics-2.0.27 (Rumi ADM Maven Plugin)"
)
public interface IHistoricalSMA extends IRogNode, ISMAFields, IRogQueueElement {

    /**
     * Scalar fields pair primitive and boxed AsObject accessors with clear and has.
     */
    void setTimestamp(long value);
    void setTimestampAsObject(java.lang.Long value);

    long getTimestamp();
    java.lang.Long getTimestampAsObject();

    void clearTimestamp();
    boolean hasTimestamp();
    void setPrice(double value);
    void setPriceAsObject(java.lang.Double value);

    double getPrice();
    java.lang.Double getPriceAsObject();

    void clearPrice();
    boolean hasPrice();
    void setMacd(double value);
    void setMacdAsObject(java.lang.Double value);

    double getMacd();
    java.lang.Double getMacdAsObject();

    void clearMacd();
    boolean hasMacd();
    /**
     * The EMA entry has four crossover fields; this one has a single crossover.
     */
    void setCrossover(MACrossOver value);

    MACrossOver getCrossover();

    void clearCrossover();
    boolean hasCrossover();

    /**
     * Line fields add lend, getTo and take to set and get.
     */
    void setSlowLine(MALine value);
    void lendSlowLine(MALine reflectionObject);

    MALine getSlowLine();
    void getSlowLineTo(MALine reflectionObject);

    MALine takeSlowLine();

    boolean hasSlowLine();
    void clearSlowLine();

    void setFastLine(MALine value);
    void lendFastLine(MALine reflectionObject);

    MALine getFastLine();
    void getFastLineTo(MALine reflectionObject);

    MALine takeFastLine();

    boolean hasFastLine();
    void clearFastLine();

}
