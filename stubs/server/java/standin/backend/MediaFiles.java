/*
 * Part of the backend stand-in (see BackendServer): the audio and video the players play. GET /media/<name>
 * answers the file of that name in stubs/server/media (small tones made here with sox, a plain
 * one-colour video made with ffmpeg); the
 * catalog's "media" object names the file of each item ("session:101") and of each background
 * music track ("music:1"), and url() gives the address the app is handed.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class MediaFiles {
    private MediaFiles() {}

    static void register(BackendServer server) {
        server.route("/media/", MediaFiles::serve);
    }

    /** The address of the file the catalog names for an item ("session", 101), or null. */
    public static String url(BackendServer server, String type, int id) {
        var media = server.catalog.root.getAsJsonObject("media");
        var name = media == null ? null : media.get(type + ":" + id);
        return name == null ? null : server.root() + "/media/" + name.getAsString();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Path dir = Paths.get(System.getProperty("standin.media", "stubs/server/media"));
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = dir.resolve(name);
        // HEAD answers the headers only (DownloadManagerImpl reads the ETag and type before queueing).
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        boolean found = ("GET".equals(exchange.getRequestMethod()) || head) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : ("No such media: " + name).getBytes();
        exchange.getResponseHeaders().set("Content-Type", !found ? "text/plain" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
        if (found) exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.sendResponseHeaders(found ? 200 : 404, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
