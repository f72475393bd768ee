package com.belrolin.roe;

/**
 * Direction in which one line crossed another between two points, or None.
 */
public enum MACrossOver {
    None,
    Up,
    Down
}
