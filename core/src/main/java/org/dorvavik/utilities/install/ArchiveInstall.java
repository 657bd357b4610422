/*
 * Gives module installers a shared way to extract a zip resource into the user directory and to
 * decide when that extraction is due. install looks up the module's specification version and
 * compares it with the version stored in the platform preferences at the last successful
 * extraction. It calls the subclass's executeTasks when the folders are missing or the module is
 * newer, and only a successful run records the new version. Subclasses supply the folder check and
 * the tasks, and do the work with extractResources and the shared extraction folder.
 */
package org.dorvavik.utilities.install;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.prefs.Preferences;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.openide.modules.ModuleInfo;
import org.openide.modules.ModuleInstall;
import org.openide.modules.Modules;
import org.openide.modules.Places;
import org.openide.modules.SpecificationVersion;
import org.openide.util.NbPreferences;

/**
 * Base of the installers of modules that extract an archive into the user directory.
 */
public abstract class ArchiveInstall extends ModuleInstall {

    private static final String EXTRACTED_COMPONENTS_FOLDER = "extracted_components";

    /**
     * Returns the folder for extracted components in the user directory, created when missing.
     *
     * @return The path of the folder
     */
    public static String getRoamingExtractedComponentsFolder() {
        File folder = new File(Places.getUserDirectory(), EXTRACTED_COMPONENTS_FOLDER);
        // mkdirs also creates missing parents, and its result is ignored, so an existing folder is
        // fine and the path is returned even if creation failed.
        folder.mkdirs();
        return folder.getPath();
    }

    /**
     * Runs the installation tasks when the folders are missing or the module is newer than at
     * its last successful extraction.
     *
     * @param codeNameBase The code name base of the installed module
     */
    protected void install(String codeNameBase) {
        // Outside the module system, or for an unknown code name base, both module and version are
        // null. Then only missing folders can start a run, and nothing is recorded.
        ModuleInfo module = Modules.getDefault().findCodeNameBase(codeNameBase);
        SpecificationVersion version = module == null ? null : module.getSpecificationVersion();
        // Extracted versions live in the preferences node of this class's module, one key per code
        // name base, shared by every installer built on this class.
        Preferences extractedVersions = NbPreferences.forModule(ArchiveInstall.class);
        String extractedVersion = extractedVersions.get(codeNameBase, null);
        // Newer holds when nothing is stored yet or the stored version is lower. For example, with
        // 0.9 stored and a module at 1.2, 0.9 compares below 1.2, so the tasks run again.
        boolean newer = version != null
                && (extractedVersion == null || new SpecificationVersion(extractedVersion).compareTo(version) < 0);
        // executeTasks runs only if the folders are missing or the module is newer. The version is
        // stored only when it reports success, so a failed run is tried again at the next start.
        if ((!checkFolders() || newer) && executeTasks(true) && version != null) {
            extractedVersions.put(codeNameBase, version.toString());
        }
    }

    /**
     * Checks if the folders that the module needs exist.
     *
     * @return Whether every folder exists or not
     */
    protected abstract boolean checkFolders();

    /**
     * Executes the installation tasks.
     *
     * @param showSplashScreenInfo Whether splashscreen should be displayed or not
     *
     * @return Whether tasks have been executed successfully or not
     */
    protected abstract boolean executeTasks(boolean showSplashScreenInfo);

    /**
     * Extracts a zip archive, found as a resource beside a class, into a folder.
     *
     * @param fileName The archive's file name
     * @param clazz The class whose resources hold the archive
     * @param resourcePath The resource folder of the archive
     * @param targetPath The folder to extract into
     *
     * @return Whether the archive was found and extracted
     * @throws IOException When reading the archive or writing a file fails
     */
    protected boolean extractResources(String fileName, Class<?> clazz, String resourcePath, String targetPath) throws IOException {
        // Following Class.getResourceAsStream, the path is resolved against the class's package
        // unless resourcePath starts with a slash.
        InputStream archive = clazz.getResourceAsStream(resourcePath + "/" + fileName);
        // A missing archive returns false without touching the target folder.
        if (archive == null) {
            return false;
        }
        // Closing the zip stream also closes the resource stream it wraps.
        try (ZipInputStream zip = new ZipInputStream(archive)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Each entry's name, including its folders, is resolved below targetPath.
                File target = new File(targetPath, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are created for every file, because an archive need not list
                    // folder entries before the files in them.
                    target.getParentFile().mkdirs();
                    // Files.copy reads only the current entry's bytes from the zip stream and
                    // overwrites an existing file. A re-extraction replaces files in place but
                    // leaves files that are not in the archive.
                    Files.copy(zip, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return true;
    }

    /**
     * Returns the module that owns this installer.
     *
     * @return The module's info, or null outside the module system
     */
    protected ModuleInfo getModuleInfo() {
        // Looks up the module that owns the concrete subclass, which is not necessarily the module
        // of this base class.
        return Modules.getDefault().ownerOf(getClass());
    }
}
