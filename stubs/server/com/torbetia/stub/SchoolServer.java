/*
 * Stand-in for the school's servers (the master service and the school's service): an okhttp3
 * MockWebServer on localhost that answers each request by its endpoint, the last segment of the
 * request path (e.g. "Login1", "GetAllDownloads", "ImageUpload.php"), with the file
 * <data folder>/<endpoint>.json (200, application/json), or 404 where there is none. In an answer,
 * "SERVER/" stands for this server's own URL (the login answer's ServiceUrl/HostUrl point back here).
 * A request whose JSON body names a "Username" is answered from <data folder>/<username>/<endpoint>.json
 * where that file exists, so one data folder can log in several users.
 * It keeps every request it got (endpoint, method, headers, body, multipart parts) for whoever
 * runs it to read.
 */
package com.torbetia.stub;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class SchoolServer {

    /** One request the server got. */
    public static class Recorded {
        public final String endpoint;
        public final String method;
        public final String body;
        public final Headers headers;
        /** The parts of a multipart body; empty for other bodies. */
        public final List<Part> parts;

        Recorded(String endpoint, String method, String body, Headers headers, List<Part> parts) {
            this.endpoint = endpoint;
            this.method = method;
            this.body = body;
            this.headers = headers;
            this.parts = Collections.unmodifiableList(parts);
        }

        @Override
        public String toString() {
            return method + " " + endpoint + " " + body;
        }
    }

    /** One part of a multipart body; a file part's body is kept as ISO-8859-1 text (one char a byte). */
    public static class Part {
        public final String name;
        public final String filename;
        public final String body;

        Part(String name, String filename, String body) {
            this.name = name;
            this.filename = filename;
            this.body = body;
        }

        @Override
        public String toString() {
            return name + (filename != null ? " (" + filename + ")" : "") + ": " + body;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");

    private final File dataFolder;
    private final MockWebServer server = new MockWebServer();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());

    public SchoolServer(File dataFolder) {
        this.dataFolder = dataFolder;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts on localhost, on any free port. */
    public void start() {
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every request got so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this endpoint, or null. */
    public Recorded last(String endpoint) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).endpoint.equals(endpoint)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    private static final Pattern USERNAME = Pattern.compile("\"Username\"\\s*:\\s*\"([\\w.@-]+)\"");

    private MockResponse answer(RecordedRequest request) {
        String endpoint = endpointOf(request);
        byte[] bytes = request.getBody().readByteArray();
        String contentType = request.getHeader("Content-Type");
        requests.add(new Recorded(endpoint, request.getMethod(), new String(bytes, StandardCharsets.UTF_8),
                request.getHeaders(), parseParts(contentType, bytes)));

        File file = new File(dataFolder, endpoint + ".json");
        Matcher user = USERNAME.matcher(new String(bytes, StandardCharsets.UTF_8));
        if (user.find() && new File(new File(dataFolder, user.group(1)), endpoint + ".json").isFile()) {
            file = new File(new File(dataFolder, user.group(1)), endpoint + ".json");
        }
        if (endpoint.isEmpty() || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            return new MockResponse()
                    .setResponseCode(200)
                    .setHeader("Content-Type", "application/json")
                    .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("SERVER/", url()));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private static String endpointOf(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            List<String> segments = url.pathSegments();
            return segments.get(segments.size() - 1);
        }
        String path = request.getPath() != null ? request.getPath() : "";
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Splits a multipart body on the boundary of its Content-Type; other bodies have no parts. */
    private static List<Part> parseParts(String contentType, byte[] bytes) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return parts;
        }
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                boundary = param.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return parts;
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            pos += delimiter.length();
            if (text.startsWith("--", pos)) {
                break; // closing delimiter
            }
            int headersStart = text.indexOf("\r\n", pos);
            int headersEnd = headersStart < 0 ? -1 : text.indexOf("\r\n\r\n", headersStart);
            if (headersEnd < 0) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String name = null;
            String filename = null;
            String headers = text.substring(headersStart + 2, Math.max(headersStart + 2, headersEnd));
            headers = new String(headers.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    String value = line.substring("content-disposition:".length());
                    Matcher m = NAME.matcher(value);
                    if (m.find()) {
                        name = m.group(1);
                    }
                    m = FILENAME.matcher(value);
                    if (m.find()) {
                        filename = m.group(1);
                    }
                }
            }
            String body = text.substring(headersEnd + 4, next);
            if (filename == null) {
                body = new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            parts.add(new Part(name, filename, body));
            pos = next + 2;
        }
        return parts;
    }
}
