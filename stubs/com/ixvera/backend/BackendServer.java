// Stand-in for the shop's backend server (the real one can't be had): a plain local HTTP server on the JDK's
// com.sun.net.httpserver. It answers <base>/api/v1/<id> (GET or POST; form, multipart or JSON body) with the
// whole reply in the class path file com/ixvera/backend/data/<id>.json, where {BASE} stands for its own base
// URL and {PORT} for its port; an id with no data file gets a plain acknowledgement {"code":1,"msg":"操作成功","data":""}.
// It is also the cloud object storage that videos are put to (USER_GET_OOS names it as http://localhost:{PORT}):
// a PUT to any other path stores the body under that path as its key. It serves
// the site's pages <base>/index/.../<file> from data/<file>,
// <base>/img/<name>.png as a solid-colour placeholder PNG that it makes itself, logs every request with its
// method, id and parameters on stdout and keeps the last ones in memory for tests to read.
// Start: main [port] (default 18080), or start(port) / stop() in-process (port 0 = any free port).
package com.ixvera.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    /** One request the app sent: method, endpoint id, parameters (query, form or multipart) and raw body. */
    public static class Request {
        public final String method;
        public final String id;
        public final Map<String, String> params;
        public final String body;

        Request(String method, String id, Map<String, String> params, String body) {
            this.method = method;
            this.id = id;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + id + " " + params + (params.isEmpty() && !body.isEmpty() ? " " + body : "");
        }
    }

    private static final String ACKNOWLEDGEMENT = "{\"code\":1,\"msg\":\"操作成功\",\"data\":\"\"}";
    private static final int KEPT_REQUESTS = 200;

    private final HttpServer server;
    private final String baseUrl;
    private final LinkedList<Request> requests = new LinkedList<>();
    private final Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/api/v1/", this::answerApi);
        server.createContext("/img/", this::answerImage);
        server.createContext("/index/", this::answerPage);
        server.createContext("/", this::answerObject);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        System.out.println("[backend] serving on " + backend.baseUrl);
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, ending in "/", that the app's NetUrlUtils.HTTP is pointed at. */
    public String baseUrl() {
        return baseUrl;
    }

    /** Answers the endpoint id with this whole reply instead of its data file, until reset(). */
    public void answer(String id, String reply) {
        answers.put(id, reply);
    }

    /** Forgets the answers set with answer() and the requests kept so far. */
    public synchronized void reset() {
        answers.clear();
        requests.clear();
    }

    /** The last requests, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void answerApi(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType, params);
        }
        record(new Request(exchange.getRequestMethod(), id, params,
                params.isEmpty() ? new String(body, StandardCharsets.UTF_8) : ""));
        String reply = answers.getOrDefault(id, ACKNOWLEDGEMENT);
        InputStream data = answers.containsKey(id) ? null : BackendServer.class.getResourceAsStream("data/" + id + ".json");
        if (data != null) {
            try (InputStream in = data) {
                reply = new String(readAll(in), StandardCharsets.UTF_8).replace("{BASE}", baseUrl)
                        .replace("{PORT}", String.valueOf(server.getAddress().getPort()));
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void record(Request request) {
        requests.add(request);
        if (requests.size() > KEPT_REQUESTS) {
            requests.removeFirst();
        }
        System.out.println("[backend] " + request);
    }

    /** The object that a PUT stored under this key, or null. */
    public byte[] object(String key) {
        return objects.get(key);
    }

    /** Object storage: a PUT stores its body under the path without the leading "/"; the request is kept as PUT key. */
    private void answerObject(HttpExchange exchange) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String key = exchange.getRequestURI().getPath().substring(1);
        objects.put(key, readAll(exchange.getRequestBody()));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
        record(new Request("PUT", key, params, ""));
        send(exchange, 200, "text/plain", new byte[0]);
    }

    /** The site's own pages (e.g. NetUrlUtils.PRIVATE_AGREE) from data/<file name>. */
    private void answerPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        InputStream page = BackendServer.class.getResourceAsStream("data/" + path.substring(path.lastIndexOf('/') + 1));
        if (page == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        try (InputStream in = page) {
            send(exchange, 200, "text/html; charset=utf-8", readAll(in));
        }
    }

    private void answerImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        if (!name.endsWith(".png")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // One colour per name, so that different placeholders can be told apart.
        int hash = name.hashCode();
        send(exchange, 200, "image/png", solidPng(96, 96, 0x40 + (hash & 0x7f), 0x40 + (hash >> 8 & 0x7f), 0x40 + (hash >> 16 & 0x7f)));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part is noted by its file name and size. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so that part contents can be cut out as bytes again.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern disposition = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            Matcher header = disposition.matcher(part.substring(0, headersEnd));
            if (!header.find()) {
                continue;
            }
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            params.put(header.group(1), header.group(2) != null
                    ? "<file " + header.group(2) + ", " + content.length() + " bytes>"
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** A width x height PNG of one RGB colour. */
    static byte[] solidPng(int width, int height, int red, int green, int blue) {
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            int row = y * (1 + width * 3);
            for (int x = 0; x < width; x++) {
                rows[row + 1 + x * 3] = (byte) red;
                rows[row + 2 + x * 3] = (byte) green;
                rows[row + 3 + x * 3] = (byte) blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // 8 bits per sample, colour type 2 (RGB), default compression, filter and no interlace
        writeChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        writeChunk(png, "IDAT", compressed.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }
}
