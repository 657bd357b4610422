/*
 * Holds the path of one installed file or folder exactly as given, without checking it.
 */
package org.dorvavik.utilities.datatypes;

/**
 * A file or folder that an installer has installed.
 */
public class InstallerFile {

    private final String path;

    /**
     * @param path The path of the installed file or folder
     */
    public InstallerFile(String path) {
        this.path = path;
    }
}
