// Stand-in for Minecraft's ResourceManager: the data/ folders of the classpath, then of each data
// pack folder given; a later one wins where two hold the same file.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final List<Path> packs = new ArrayList<>();

    public ResourceManager(List<Path> datapacks) throws IOException, URISyntaxException {
        // Folders only: the mod and the tests run from class folders.
        for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
            if (url.getProtocol().equals("file")) {
                packs.add(Path.of(url.toURI()).getParent());
            }
        }
        // Folders join as packs without needing a pack.mcmeta, which Minecraft requires before it
        // lists a folder as a data pack.
        packs.addAll(datapacks);
    }

    /** getResource */
    public Optional<Resource> m_213713_(ResourceLocation id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            Path file = packs.get(i).resolve("data").resolve(id.namespace()).resolve(id.path());
            if (Files.isRegularFile(file)) {
                return Optional.of(new Resource(file));
            }
        }
        return Optional.empty();
    }

    /** Every file under data/<namespace>/<directory>, keyed namespace:directory/path. */
    public Map<ResourceLocation, Resource> listResources(String directory, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
        for (Path pack : packs) {
            // A pack with no data folder makes Files.list throw, rethrown below as
            // UncheckedIOException; Minecraft would just find no files in it.
            try (Stream<Path> namespaces = Files.list(pack.resolve("data"))) {
                for (Path namespace : namespaces.toList()) {
                    Path root = namespace.resolve(directory);
                    if (!Files.isDirectory(root)) {
                        continue;
                    }
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String path = directory + "/" + root.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = new ResourceLocation(namespace.getFileName().toString(), path);
                            if (filter.test(id)) {
                                found.put(id, new Resource(file));
                            }
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
