/*
 * Sets up a local ad server with an SY exchange route and points the SDK's server settings and
 * both ApiUrls hosts at it. It then reads the slot list with Gson and builds the activity, whose
 * onCreate starts the SDK. loadAll gets a printer that records and prints each answer. The main
 * looper is then pumped until there are as many answers as slots or 30 seconds pass.
 */
package com.elvazo.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.stubs.server.StubAdServer;
import com.elvazo.stubs.server.SyExchange;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the example host under Robolectric against the stand-in server on 127.0.0.1, with the slots of
 * example/slots.json (or the file that the setting example.slots names), and prints what each load returned.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostRun {

    @Test
    public void run() throws Exception {
        StubAdServer server = StubAdServer.start();
        SyExchange.install(server, "/sy/ad.json", "demo-secret");
        System.setProperty("ltsdk.server", server.baseUrl());
        System.setProperty("ltadsdk.sy.server", server.baseUrl());
        // API_HOST is kept as UTF-8 bytes, and REPORT_HOST gets the same array, so reports go to
        // the same local server as ad requests.
        ApiUrls.API_HOST = server.baseUrl().getBytes(StandardCharsets.UTF_8);
        ApiUrls.REPORT_HOST = ApiUrls.API_HOST;
        List<ExampleHostActivity.Slot> slots;
        try (Reader reader = new FileReader(System.getProperty("example.slots", "example/slots.json"))) {
            slots = new Gson().fromJson(reader, new TypeToken<List<ExampleHostActivity.Slot>>() { }.getType());
        }
        List<String> lines = new CopyOnWriteArrayList<>();
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();
        host.loadAll(slots, line -> {
            lines.add(line);
            System.out.println("[example] " + line);
        });
        // Robolectric runs main-thread tasks only when the looper is idled, so callbacks posted to
        // the main thread arrive inside this loop. With 3 slots it stops at the third line or
        // after 30,000 ms, whichever comes first.
        long end = System.currentTimeMillis() + 30_000;
        while (lines.size() < slots.size() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("[example] " + lines.size() + " of " + slots.size() + " slots answered");
        server.stop();
    }
}
