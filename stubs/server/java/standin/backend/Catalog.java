/*
 * Part of the backend stand-in (see BackendServer): the catalog it serves, read once from
 * stubs/server/catalog.json (or the file the system property "standin.catalog" names).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class Catalog {
    public final JsonObject root;

    private Catalog(JsonObject root) {
        this.root = root;
    }

    static Catalog load() throws IOException {
        Path file = Paths.get(System.getProperty("standin.catalog", "stubs/server/catalog.json"));
        return new Catalog(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public JsonObject object(String name) {
        return root.getAsJsonObject(name).deepCopy();
    }

    public JsonArray array(String name) {
        return root.getAsJsonArray(name).deepCopy();
    }

    /** The entry of a catalog list with the given "id", or null. */
    public JsonObject byId(String list, int id) {
        for (JsonElement e : root.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsInt() == id) return o.deepCopy();
        }
        return null;
    }
}
