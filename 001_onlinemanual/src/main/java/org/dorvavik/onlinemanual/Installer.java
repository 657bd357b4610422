package org.dorvavik.onlinemanual;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.dorvavik.core.configuration.ToolConfiguration;
import org.dorvavik.core.install.handler.impl.InstallHandlerImpl;
import org.dorvavik.utilities.datatypes.InstallerFile;
import org.dorvavik.utilities.install.ArchiveInstall;
import org.dorvavik.utilities.install.interfaces.IInstallerInfo;
import org.dorvavik.utilities.splashscreen.SplashScreen;
import org.dorvavik.utilities.system.SystemUtils;

/**
 * Handles the installation of the Online Manual module.
 */
public class Installer extends ArchiveInstall implements IInstallerInfo {

    private static final String MODULE_CODENAME_BASE = "org.dorvavik.onlinemanual";
    private static final String ONLINE_MANUAL_NAME = "online_manual";
    /**
     * Evaluated once when the class loads. OpenManualAction rebuilds this folder from the same
     * components folder and the literal "online_manual", so renaming ONLINE_MANUAL_NAME alone
     * would break the offline manual lookup.
     */
    private static final String ONLINE_MANUAL_PATH = ArchiveInstall.getRoamingExtractedComponentsFolder() + File.separator + ONLINE_MANUAL_NAME;
    private static final String ONLINE_MANUAL_FILENAME = "online_manual.jar";
    private static final String ONLINE_MANUAL_RESOURCE_PATH = "/org/dorvavik/onlinemanual";
    private static final String SPLASHSCREEN_MESSAGE = "Extracting - Online Manual - File: " + ONLINE_MANUAL_FILENAME;

    /**
     * Installation work to do once the module has been restored
     * (between sessions or when first installed).
     *
     * Registers this installer and the module info, then calls install,
     * which runs the installation routines.
     */
    @Override
    public void restored() {
        // register this installer with the install handler
        InstallHandlerImpl.getDefault().addOnlineManualInstallInfo(this);

        // register module and name with tool configuration handler
        ToolConfiguration.getInstance().registerModuleInfo(ToolConfiguration.DorvavikModuleName.MODULE_ONLINE_MANUAL, this.getModuleInfo());
        // Runs only after this installer and the module info are registered above.
        install(MODULE_CODENAME_BASE);
    }

    /**
     * Does cleanup when the module is uninstalled.
     */
    @Override
    public void uninstalled() {
        // The handler and configuration entries are removed before the folder is deleted, so they
        // are gone even if the deletion below fails.
        super.uninstalled();
        InstallHandlerImpl.getDefault().removeOnlineManualInstallInfo(this);

        // unregister module and name from tool configuration handler
        ToolConfiguration.getInstance().unregisterModuleInfo(ToolConfiguration.DorvavikModuleName.MODULE_ONLINE_MANUAL);

        // A failed deletion is only logged; uninstall still completes and no exception reaches the
        // caller.
        try {
            FileUtils.deleteDirectory(new File(ONLINE_MANUAL_PATH));
        } catch (final IOException e) {
            SystemUtils.printStackTrace(e, true);
        }
    }

    /**
     * Checks if folders required for the Online Manual module exist.
     *
     * @return Whether every folder exists or not
     */
    @Override
    protected boolean checkFolders() {
        File onlineManualFolder = new File(ONLINE_MANUAL_PATH);
        // Only the top folder's existence is checked, so an empty or partly extracted folder still
        // counts as present.
        return onlineManualFolder.exists();
    }

    /**
     * Executes the necessary installation tasks when setting up the Online Manual module.
     *
     * Creates the folder needed for the installation.
     * Extracts the Online Manual archive.
     *
     * @param showSplashScreenInfo Whether splashscreen should be displayed or not
     *
     * @return Whether tasks have been executed successfully or not
     */
    @Override
    protected boolean executeTasks(boolean showSplashScreenInfo) {
        boolean success = false;

        // If deleting the old folder throws, extraction is never attempted and the method returns
        // false.
        try {
            // delete online manual folder and its subfolders
            File onlineManualFolder = new File(ONLINE_MANUAL_PATH);
            // Removing the old folder first ensures no files from an earlier extraction remain
            // alongside the new ones.
            if (onlineManualFolder.exists()) {
                FileUtils.deleteDirectory(onlineManualFolder);
            }

            // (re-)create folder - needed
            onlineManualFolder.mkdir();

            if (showSplashScreenInfo) {
                SplashScreen.getDefault().setMessage(SPLASHSCREEN_MESSAGE);
            }

            // extract from jar to installation path
            success = extractResources(ONLINE_MANUAL_FILENAME, this.getClass(), ONLINE_MANUAL_RESOURCE_PATH, ONLINE_MANUAL_PATH);
        } catch (IOException ex) {
            SystemUtils.printStackTrace(ex, true);
        }

        // True only when the extraction itself reports success.
        return success;
    }

    /**
     * Method to get a list of all files that are installed/extracted to a target-directory.
     *
     * Adds all installed/extracted files to the {@link ArrayList} installerList.
     *
     * @return {@link ArrayList} with the list of all installed files for the Online Manual module
     */
    @Override
    public ArrayList<InstallerFile> getInstallerFileList() {
        ArrayList<InstallerFile> installerList = new ArrayList<InstallerFile>();
        // Only the install folder is listed, not each extracted file.
        installerList.add(new InstallerFile(ONLINE_MANUAL_PATH));
        return installerList;
    }

    /**
     * Method to get the complete installation path including installation folder.
     *
     * @return {@link String} with the complete installation path for the Online Manual module
     */
    @Override
    public String getInstallPath() {
        return ONLINE_MANUAL_PATH;
    }
}
