// Stand-in for the platform's object pool: hands out a returned object before it builds a new one.
package com.neeve.util;

import java.util.ArrayDeque;
import java.util.function.Function;

public final class ObjectPool<T, A> {
    private final ArrayDeque<T> free = new ArrayDeque<T>();
    private final Function<A, T> factory;

    public ObjectPool(final Function<A, T> factory) {
        this.factory = factory;
    }

    /** Returns a returned object, or one that the factory builds from the argument. */
    public synchronized T get(final A argument) {
        final T item = free.poll();
        return item != null ? item : factory.apply(argument);
    }

    public synchronized void put(final T item) {
        free.push(item);
    }
}
