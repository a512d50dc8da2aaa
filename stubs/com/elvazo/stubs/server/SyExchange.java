/*
 * Stand-in for the SY ad exchange's server side, on top of StubAdServer: answers the SY client's
 * ad request (/sy/ad) from the data file stubs/data/sy/ad.json with ${base} filled in with this
 * server's address, so that the ad's image, landing and tracking URLs point back at it. The other
 * SY paths (/sy/config, /sy/img/..., /sy/track/...) are plain data files; event and crash posts
 * are recorded by StubAdServer.
 */
package com.elvazo.stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class SyExchange {
    public static final String AD_PATH = "/sy/ad";

    private SyExchange() {
    }

    /** Routes the SY ad request of server to the given reply data file (e.g. "/sy/ad.json"). */
    public static void install(StubAdServer server, String replyFile) {
        server.route(AD_PATH, request -> reply(server, replyFile));
    }

    public static void install(StubAdServer server) {
        install(server, "/sy/ad.json");
    }

    private static byte[] reply(StubAdServer server, String replyFile) throws IOException {
        byte[] data = server.readData(replyFile);
        if (data == null) {
            return null;
        }
        String text = new String(data, StandardCharsets.UTF_8).replace("${base}", server.baseUrl());
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
