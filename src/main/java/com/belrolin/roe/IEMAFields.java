package com.belrolin.roe;

/**
 * Marks an entity that holds the fields of an EMA point. IHistoricalEMA declares its members.
 */
public interface IEMAFields {

}
