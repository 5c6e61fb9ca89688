// Stand-in for the company API server: its reference data, read from /server/data.json on the class path.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The data file and small typed look-ups on it. */
final class Data {

    final JsonObject root;

    Data() {
        try (InputStream in = Data.class.getResourceAsStream("/server/data.json")) {
            if (in == null) {
                throw new IllegalStateException("/server/data.json is not on the class path");
            }
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject obj(String key) {
        return root.getAsJsonObject(key);
    }

    JsonArray arr(String key) {
        return root.getAsJsonArray(key);
    }

    double num(String key) {
        return root.get(key).getAsDouble();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The element of array {@code key} whose {@code field} equals {@code value} (ignoring case), or null. */
    JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) {
            if (str(e.getAsJsonObject(), field).equalsIgnoreCase(value == null ? "" : value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The elements of array {@code key} as string maps holding only {@code fields}. */
    List<Map<String, Object>> rows(String key, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String f : fields) {
                row.put(f, str(e.getAsJsonObject(), f));
            }
            out.add(row);
        }
        return out;
    }
}
