/*
 * Stand-in for the servers this SDK talks to (the SDK's own mediation, bid and report server, the SY exchange and
 * the networks' servers), which are not rebuilt. A small HTTP server on 127.0.0.1 only: it answers a request from
 * the data file that stands at the request's path under its data folder (stubs/data), where ${base} in a JSON file
 * becomes the server's own address, or from a handler registered for a path, and it accepts and keeps every report
 * (POST) it gets.
 */
package com.elvazo.stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubAdServer {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Headers headers;
        public final byte[] body;

        Request(String method, String path, String query, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Answers one path; returns the reply body, or null for 404. */
    public interface Handler {
        byte[] handle(Request request) throws IOException;
    }

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();

    private StubAdServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on a free loopback port that answers from the files under dataDir. */
    public static StubAdServer start(File dataDir) throws IOException {
        return new StubAdServer(dataDir);
    }

    /** The default data folder, stubs/data of the project. */
    public static StubAdServer start() throws IOException {
        return start(new File(System.getProperty("ltsdk.stub.data", "stubs/data")));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The requests received so far, oldest first. */
    public List<Request> received() {
        return new ArrayList<>(received);
    }

    /** The requests received so far on one path. */
    public List<Request> received(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : received) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
        received.add(request);
        byte[] reply;
        Handler handler = handlers.get(request.path);
        if (handler != null) {
            reply = handler.handle(request);
        } else {
            reply = readData(request.path);
            if (reply == null && "POST".equals(request.method)) {
                reply = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            }
        }
        int status = reply == null ? 404 : 200;
        if (reply == null) {
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The data file at path (or path + ".json") under the data folder, or null; in JSON, ${base} is baseUrl(). */
    public byte[] readData(String path) throws IOException {
        File file = new File(dataDir, path);
        if (!file.isFile()) {
            file = new File(dataDir, path + ".json");
        }
        if (!file.isFile()) {
            return null;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        if (!file.getName().endsWith(".json")) {
            return data;
        }
        return new String(data, StandardCharsets.UTF_8).replace("${base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
    }
}
