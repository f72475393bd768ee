/*
 * Declares the accessors of an EMA history entry: a timestamp, price and macd value, four
 * MACrossOver crossover fields and three MALine lines. Extending IRogQueueElement marks entries as
 * queue elements, and HistoricalEMAs, the queue of HistoricalEMA that EntityFactory restores under
 * type id 101, holds them.
 */
package com.belrolin.analytics.entities;

import com.belrolin.roe.IEMAFields;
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
public interface IHistoricalEMA extends IRogNode, IEMAFields, IRogQueueElement {

    /**
     * Each scalar field offers a primitive setter and getter, a boxed AsObject pair, and clear and
     * has methods.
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
     * Crossover fields take MACrossOver values and, unlike the scalars, have no AsObject variants.
     */
    void setZeroCrossover(MACrossOver value);

    MACrossOver getZeroCrossover();

    void clearZeroCrossover();
    boolean hasZeroCrossover();
    void setSignalCrossover(MACrossOver value);

    MACrossOver getSignalCrossover();

    void clearSignalCrossover();
    boolean hasSignalCrossover();
    void setZeroLineCrossover(MACrossOver value);

    MACrossOver getZeroLineCrossover();

    void clearZeroLineCrossover();
    boolean hasZeroLineCrossover();
    void setLastZeroLineCrossover(MACrossOver value);

    MACrossOver getLastZeroLineCrossover();

    void clearLastZeroLineCrossover();
    boolean hasLastZeroLineCrossover();

    /**
     * Line fields hold MALine objects and, besides set and get, offer lend, a getTo that takes a
     * caller-supplied MALine, and take.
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

    /**
     * The signal line is a third MALine field that IHistoricalSMA does not declare.
     */
    void setSignalLine(MALine value);
    void lendSignalLine(MALine reflectionObject);

    MALine getSignalLine();
    void getSignalLineTo(MALine reflectionObject);

    MALine takeSignalLine();

    boolean hasSignalLine();
    void clearSignalLine();

}
