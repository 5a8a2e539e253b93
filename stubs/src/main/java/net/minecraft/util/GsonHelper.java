// Stand-in for Minecraft's GsonHelper: typed reads of JSON object members.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    /** getAsString: the member must be there. */
    public static String m_13906_(JsonObject json, String member) {
        if (!json.has(member) || !json.get(member).isJsonPrimitive()) {
            throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        }
        return json.get(member).getAsString();
    }

    /** getAsFloat, with a fallback for a missing member. */
    public static float m_13820_(JsonObject json, String member, float fallback) {
        return json.has(member) ? json.get(member).getAsFloat() : fallback;
    }
}
