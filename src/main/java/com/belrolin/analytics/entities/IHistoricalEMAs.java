/*
 * Types the HistoricalEMAs collection as a queue of HistoricalEMA entries, declaring no members
 * beyond IRogQueue.
 */
package com.belrolin.analytics.entities;

import com.neeve.adm.runtime.annotations.AdmGenerated;
import com.neeve.rog.IRogQueue;

@AdmGenerated(
    compatLevel = "5.0.0",
    admVersion = "nvx-rumi-adm v4.0 (build 630)",
    date = "6/29/26, 6:01 AM",
    buildInfo = "belrolin-analytics-2.0.27 (Rumi ADM Maven Plugin)"
)
public interface IHistoricalEMAs extends IRogQueue<HistoricalEMA> {

}
