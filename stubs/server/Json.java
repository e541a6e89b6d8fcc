// Part of the backend replacement (see Server): JSON helpers shared by its handlers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from name/value pairs; values become JSON through Gson. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    /** The reply the app reads as success: it looks for "Success!" in it. */
    static JsonObject ok(String wrapper) {
        return obj(wrapper, obj("statusCode", 200, "message", "Success!"));
    }

    static JsonObject err(int statusCode, String message) {
        return obj("Err", obj("statusCode", statusCode, "message", message));
    }

    /** JSON text the app sent as a form field, parsed; text that is not JSON stays a string. */
    static JsonElement parse(String text) {
        if (text == null || text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            return new JsonPrimitive(text);
        }
    }

    static JsonElement copy(JsonElement element) {
        return element.deepCopy();
    }
}
