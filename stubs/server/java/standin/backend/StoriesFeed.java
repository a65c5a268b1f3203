/*
 * Part of the backend stand-in (see BackendServer): the stories widget's feed server
 * (com.fentavio.peltedor.PeltedorView; its real feed server can't be had). GET
 * /stories/feed?key=...&user=... answers the story groups of the instance from
 * stubs/stories/feed.json (or the file the system property "standin.stories" names); GET
 * /stories/media/<name>.png answers a plain placeholder picture, <name>.mp4 the video of that name
 * in stubs/stories/media (made here with ffmpeg). The feed carries an ETag (a hash
 * of its bytes); a request whose If-None-Match names it is answered 304 without a body. Calls and shapes:
 * stubs/stories/README.md.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

public final class StoriesFeed {
    /** The one widget instance the feed serves (the app's peltedor_instance_key). */
    public static final String INSTANCE_KEY = "tapping-stories";

    /** Who asked for the feed, per instance key ("" when the widget sent no user). */
    public final Map<String, List<String>> askedBy = new ConcurrentHashMap<>();
    private final byte[] feed;
    private final String etag;

    StoriesFeed() throws IOException {
        feed = Files.readAllBytes(Paths.get(System.getProperty("standin.stories", "stubs/stories/feed.json")));
        try {
            etag = "\"" + new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-1").digest(feed)).toString(16) + "\"";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/stories/feed")) {
            Map<String, String> query = BackendServer.parseForm(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
            String key = query.get("key");
            if (!INSTANCE_KEY.equals(key)) {
                send(exchange, 404, "application/json", "{\"message\":\"Unknown instance\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            askedBy.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(query.getOrDefault("user", ""));
            exchange.getResponseHeaders().set("ETag", etag);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", feed);
        } else if (path.startsWith("/stories/media/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", placeholder(URLDecoder.decode(path, StandardCharsets.UTF_8)));
        } else if (path.startsWith("/stories/media/") && path.endsWith(".mp4") && Files.isRegularFile(video(path))) {
            // the video layers' videos: the small files in stubs/stories/media beside the feed
            send(exchange, 200, "video/mp4", Files.readAllBytes(video(path)));
        } else {
            send(exchange, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The video file of a media path: its name in the media folder beside the feed file. */
    private static java.nio.file.Path video(String path) {
        String name = Paths.get(path).getFileName().toString();
        return Paths.get(System.getProperty("standin.stories", "stubs/stories/feed.json")).resolveSibling("media").resolve(name);
    }

    /** A plain picture in one colour taken from the name, so different media look different. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
