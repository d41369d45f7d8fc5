// Stand-in for Fabric Loader (host): reads fabric.mod.json files and runs the mods' entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import squeek.appleskin.api.AppleSkinApi;

public final class Loader {
    private static boolean ran;

    private Loader() {
    }

    /** Runs the "main", then "client", then "appleskin" entrypoints of every mod, once. */
    public static synchronized void runEntrypoints() {
        if (ran) {
            return;
        }
        ran = true;
        List<JsonObject> mods = modJsons();
        for (Object o : entrypoints(mods, "main")) {
            ((ModInitializer) o).onInitialize();
        }
        for (Object o : entrypoints(mods, "client")) {
            ((ClientModInitializer) o).onInitializeClient();
        }
        for (Object o : entrypoints(mods, "appleskin")) {
            ((AppleSkinApi) o).registerEvents();
        }
    }

    /** Every fabric.mod.json on the class path, parsed. */
    static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            for (URL url : Collections.list(urls)) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(new JsonParser().parse(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    /** The entries of one list (e.g. "mixins") of one mod, or an empty array. */
    static JsonArray array(JsonObject mod, String name) {
        JsonElement e = mod.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String key) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }
        List<Object> instances = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonElement entrypoints = mod.get("entrypoints");
            if (entrypoints == null || !entrypoints.isJsonObject()) {
                continue;
            }
            for (JsonElement entry : array(entrypoints.getAsJsonObject(), key)) {
                // An entry is a class name, or an object whose "value" is one.
                String name = entry.isJsonObject()
                        ? entry.getAsJsonObject().get("value").getAsString()
                        : entry.getAsString();
                try {
                    // Each entry is built only through its public no-argument constructor, and any
                    // "adapter" field is ignored. Fabric Loader also accepts Class::member
                    // references to static fields or methods and can hand entries to other
                    // language adapters.
                    instances.add(Class.forName(name, true, cl).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return instances;
    }
}
