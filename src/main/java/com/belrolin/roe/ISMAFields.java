package com.belrolin.roe;

/**
 * Marks an entity that holds the fields of an SMA point. IHistoricalSMA declares its members.
 */
public interface ISMAFields {

}
