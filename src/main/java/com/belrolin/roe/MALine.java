package com.belrolin.roe;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One moving-average line of a point: its periods, how many points it has averaged so far, and
 * the average.
 */
public final class MALine {
    @JsonProperty
    private int periods;
    @JsonProperty
    private int count;
    @JsonProperty
    private double ma;

    private MALine() {
    }

    /**
     * Creates a line with periods, count and ma all 0.
     *
     * @return	a MALine instance
     */
    public static MALine create() {
        return new MALine();
    }

    public void setPeriods(final int value) {
        periods = value;
    }

    public int getPeriods() {
        return periods;
    }

    public void setCount(final int value) {
        count = value;
    }

    public int getCount() {
        return count;
    }

    public void setMa(final double value) {
        ma = value;
    }

    public double getMa() {
        return ma;
    }
}
