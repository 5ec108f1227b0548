package com.pelvara.lib.sdk.db;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Database access helper with a lock. All requests into the database can be dispatched
 * using the lock.
 */
public interface DatabaseHelper {

    /**
     * Callers should hold this lock around database work. It is reentrant, so the same thread may
     * take it again while already holding it.
     */
    ReentrantLock lock();

}
