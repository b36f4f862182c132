// Stand-in for Minecraft: text, literal or translated from the lang files, with a style.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.server.packs.resources.ResourceManager;

public class Component {
    private static Map<String, String> language;

    private final String text;
    private final Object[] args;
    private final boolean translated;
    private Style style = Style.EMPTY;

    private Component(String text, Object[] args, boolean translated) {
        this.text = text;
        this.args = args;
        this.translated = translated;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    public Component withStyle(ChatFormatting format) {
        style = style.withColor(format.getColor());
        return this;
    }

    public Component withStyle(Style style) {
        // This replaces the style; Minecraft's withStyle merges the given style over the current
        // one.
        this.style = style;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    /** The text with its arguments filled in; a key with no translation stands for itself. */
    public String getString() {
        if (!translated) return text;
        Object[] filled = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        // This accepts the full String.format syntax; Minecraft's translations accept only
        // %s-style arguments.
        return String.format(language().getOrDefault(text, text), filled);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            ResourceManager.listResources("assets", "lang").forEach((id, json) -> {
                if (id.path().equals("en_us")) json.entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
            });
        }
        return language;
    }
}
