// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

/**
 * One endpoint of the backend replacement: answers a request with a Reply. Throwing
 * Req.Unauthorized gives HTTP 401.
 */
public interface Route {

    Reply handle(Req req) throws Exception;

    /**
     * A group of endpoints registered together (one class per screen area).
     */
    interface Group {
        void register(BackendServer server);
    }
}
