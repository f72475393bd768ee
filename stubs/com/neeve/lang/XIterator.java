// Stand-in for the platform's reusable iterator.
package com.neeve.lang;

public interface XIterator<T> {
    T next();

    /** Goes back to the first element, and returns this iterator. */
    XIterator<T> toFirst();
}
