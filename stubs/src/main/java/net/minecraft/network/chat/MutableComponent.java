// Stand-in for Minecraft's MutableComponent: literal text, or a lang key with its arguments.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraftforge.fml.loading.LoadingModList;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** withStyle: colours are for the renderer, which this host has not. */
    public MutableComponent m_130940_(ChatFormatting style) {
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        // String.format accepts any Java specifier and throws when one does not fit its argument;
        // Minecraft's translations understand only %s, %n$s and %%.
        return String.format(language().getOrDefault(text, text), shown);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String id : LoadingModList.INSTALLED) {
                try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (in != null) {
                        language.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Bad lang file of " + id, e);
                }
            }
        }
        return language;
    }
}
