package com.elvazo.ltsdk.interfaces;

import java.nio.charset.StandardCharsets;

/**
 * The SDK server's hosts, as bytes. They come from the setting "ltsdk.server" (a system property, such as
 * http://127.0.0.1:8080), read when the class loads; the SDK start may set them again.
 */
public final class ApiUrls {

    public static byte[] API_HOST = System.getProperty("ltsdk.server", "").getBytes(StandardCharsets.UTF_8);
    public static byte[] REPORT_HOST = API_HOST;

    private ApiUrls() {
    }
}
