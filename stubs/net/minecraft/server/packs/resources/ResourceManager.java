// Stand-in for Minecraft: reads JSON resources from the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public final class ResourceManager {

    /** Each ROOT/NAMESPACE/DIRECTORY/NAME.json (ROOT being assets or data), by the id NAMESPACE:NAME. */
    public static Map<Identifier, JsonObject> listResources(String root, String directory) {
        // Ids drop the directory and the .json ending, and values are parsed JSON; Minecraft's
        // listResources keeps the full path and gives Resource objects.
        Map<Identifier, JsonObject> resources = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try (Stream<Path> files = Files.walk(Path.of(ResourceManager.class.getResource("/" + root).toURI()), 3)) {
            for (Path file : files.filter(path -> path.getParent().getFileName().toString().equals(directory)
                    && path.toString().endsWith(".json")).toList()) {
                String name = file.getFileName().toString();
                try (Reader reader = Files.newBufferedReader(file)) {
                    resources.put(Identifier.fromNamespaceAndPath(file.getParent().getParent().getFileName().toString(),
                            name.substring(0, name.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the " + root + " resources", e);
        }
        return resources;
    }
}
