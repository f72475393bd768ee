// Stand-in for the platform: a queue of graph objects, newest last.
package com.neeve.rog;

import com.neeve.lang.XIterator;

import java.util.Queue;

public interface IRogQueue<T> extends Queue<T>, IRogNode {
    /** Returns the queue's one reverse iterator, reset to yield the newest element first. */
    XIterator<T> reusableReverseIterator();
}
