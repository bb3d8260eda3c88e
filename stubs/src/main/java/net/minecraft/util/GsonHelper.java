// Stand-in for Minecraft.
package net.minecraft.util;

import java.io.Reader;
import com.google.gson.*;

public class GsonHelper {
    public static JsonObject parse(Reader reader) { return JsonParser.parseReader(reader).getAsJsonObject(); }
    /**
     * No number check: a numeric string is read here, where Minecraft throws.
     */
    public static float getAsFloat(JsonObject json, String key, float fallback) { return json.has(key) ? json.get(key).getAsFloat() : fallback; }
    public static int getAsInt(JsonObject json, String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
}
