// Stand-in for Minecraft: reads the JSON resources of every namespace from the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public final class ResourceManager {

    /** Each ROOT/NAMESPACE/DIRECTORY/NAME.json (ROOT being assets or data), by the id NAMESPACE:NAME. */
    public static Map<Identifier, JsonObject> listResources(String root, String directory) {
        Map<Identifier, JsonObject> resources = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        try {
            Path rootPath = Path.of(ResourceManager.class.getResource("/" + root).toURI());
            List<Path> files;
            try (Stream<Path> walk = Files.walk(rootPath, 3)) {
                files = walk.map(rootPath::relativize).filter(path -> path.getNameCount() == 3
                        && path.getName(1).toString().equals(directory) && path.toString().endsWith(".json")).toList();
            }
            for (Path file : files) {
                String name = file.getFileName().toString();
                try (Reader reader = Files.newBufferedReader(rootPath.resolve(file))) {
                    resources.put(Identifier.fromNamespaceAndPath(file.getName(0).toString(), name.substring(0, name.length() - 5)),
                            JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the " + root + " resources", e);
        }
        return resources;
    }
}
