/*
 * Deletes a folder tree from the bottom up.
 */
package org.dorvavik.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * File and folder helpers.
 */
public final class FileFolderUtils {

    private FileFolderUtils() {
    }

    /**
     * Deletes a folder and all below it; a missing folder is left as it is.
     *
     * @param directory The folder
     * @throws IOException When a file or folder can't be deleted
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }
        // Files.walk lists the folder and everything below it; try-with-resources closes the
        // stream and releases its open directory handles.
        try (Stream<Path> paths = Files.walk(directory.toPath())) {
            // Reverse path order puts every child before its parent, so a/b/c.txt is deleted
            // before a/b and a/b before a, and each folder is empty when its turn comes.
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(path);
            }
        }
    }
}
