// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonObject;

/**
 * Notices and the app's update config, from the seed (MainV2Fragment, MainSSBFragment,
 * ConfigController).
 */
public class ConfigRoutes implements Route.Group {

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/config/notice/list", req -> {
            JsonObject data = new JsonObject();
            data.add("items", req.state.seed.getAsJsonArray("notices"));
            return Reply.ok(data);
        });
        server.route("POST", "api/config/take/android", req -> Reply.ok(req.state.seed.getAsJsonObject("appConfig")));
    }
}
