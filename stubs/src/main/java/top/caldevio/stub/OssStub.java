package top.caldevio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in object store for tests and tries by hand, NOT a real OSS or MinIO server. It answers the
 * path-style requests (/bucket, /bucket/key) that the Aliyun OSS and MinIO clients send for create
 * bucket, bucket exists, put, get, head and delete object, keeps the bytes in memory, checks no
 * signature and answers missing buckets and keys with a 404 and an S3/OSS-style XML error.
 * Run: java -cp stubs/target/oss-stub-1.0.0.jar top.caldevio.stub.OssStub [port, default 9007]
 */
public final class OssStub {

    private final Map<String, Map<String, byte[]>> buckets = new ConcurrentHashMap<>();
    private final HttpServer server;

    private OssStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange);
            }
        });
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static OssStub start(int port) throws IOException {
        return new OssStub(port);
    }

    public static void main(String[] args) throws IOException {
        OssStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 9007);
        System.out.println("OSS stand-in listening on http://127.0.0.1:" + stub.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        String bucket = parts[0];
        String key = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null;
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (key == null && "PUT".equals(method)) {
            buckets.putIfAbsent(bucket, new ConcurrentHashMap<>());
            reply(exchange, 200, null);
            return;
        }
        Map<String, byte[]> objects = buckets.get(bucket);
        if (objects == null) {
            error(exchange, "NoSuchBucket", "/" + bucket);
        } else if (key == null) {
            // HEAD is "bucket exists"; GET is only asked for the bucket's location (empty = default region)
            reply(exchange, 200, "GET".equals(method) ? "<LocationConstraint/>".getBytes(StandardCharsets.UTF_8) : null);
        } else if ("PUT".equals(method)) {
            objects.put(key, body);
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
            reply(exchange, 200, null);
        } else if ("DELETE".equals(method)) {
            objects.remove(key);
            reply(exchange, 204, null);
        } else if (!objects.containsKey(key)) {
            error(exchange, "NoSuchKey", "/" + bucket + "/" + key);
        } else {
            byte[] data = objects.get(key);
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(data)) + "\"");
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            reply(exchange, 200, data);
        }
    }

    private static void error(HttpExchange exchange, String code, String resource) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><Resource>" + resource + "</Resource><RequestId>stub</RequestId><HostId>stub</HostId></Error>";
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        reply(exchange, 404, xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("x-oss-request-id", "stub");
        exchange.getResponseHeaders().set("x-amz-request-id", "stub");
        boolean empty = body == null || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
