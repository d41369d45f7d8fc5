// Stand-in for Minecraft 1.21.11 (host): chat text, literal or translated through the assets' en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The plain string, with a translation key looked up in assets/<namespace>/lang/en_us.json. */
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    /**
     * Reads only the en_us.json of the namespace in the key's second dot-separated part, so
     * "item.foo.bar" looks in foo and a key with no dot looks in minecraft. The file is reread on
     * every call, unlike Minecraft, which translates through the language it has loaded.
     */
    private String translate() {
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonObject lang = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (lang.has(key)) {
                    Object[] strings = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        strings[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
                    }
                    return String.format(lang.get(key).getAsString(), strings);
                }
            }
        } catch (java.io.IOException ignored) {
            // An unreadable language file leaves the key as it is.
        }
        return key;
    }

    @Override
    public String toString() {
        return getString();
    }
}
