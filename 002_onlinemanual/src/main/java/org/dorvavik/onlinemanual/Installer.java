/*
 * Unpacks the bundled online manual archive into a fixed folder under the roaming
 * extracted-components folder and registers it with the core install handler and tool
 * configuration. On restore it registers itself and its module info, then calls the inherited
 * install with the module codename base. executeTasks rebuilds the folder from scratch: it deletes
 * any existing copy, creates it again, optionally updates the splash screen, then extracts the jar
 * resource into it. On uninstall the registrations are removed and the folder is deleted.
 * OpenManualAction opens index.html from this same folder as its offline manual.
 */
package org.dorvavik.onlinemanual;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.dorvavik.core.configuration.ToolConfiguration;
import org.dorvavik.core.install.handler.impl.InstallHandlerImpl;
import org.dorvavik.utilities.FileFolderUtils;
import org.dorvavik.utilities.datatypes.InstallerFile;
import org.dorvavik.utilities.install.ArchiveInstall;
import org.dorvavik.utilities.install.interfaces.IInstallerInfo;
import org.dorvavik.utilities.splashscreen.SplashScreen;
import org.dorvavik.utilities.system.SystemUtils;

public class Installer extends ArchiveInstall implements IInstallerInfo {

    private static final String MODULE_CODENAME_BASE = "org.dorvavik.onlinemanual";
    private static final String ONLINE_MANUAL_NAME = "online_manual";
    /**
     * Built once when the class loads, so a later change to the roaming folder does not move this
     * path.
     */
    private static final String ONLINE_MANUAL_PATH = ArchiveInstall.getRoamingExtractedComponentsFolder() + File.separator + ONLINE_MANUAL_NAME;
    private static final String ONLINE_MANUAL_FILENAME = ONLINE_MANUAL_NAME + ".jar";
    private static final String ONLINE_MANUAL_RESOURCE_PATH = "/org/dorvavik/onlinemanual";
    private static final String SPLASHSCREEN_MESSAGE = "Extracting - Online Manual - File: " + ONLINE_MANUAL_FILENAME;

    /**
     * Both registrations happen before install starts extraction.
     */
    public void restored() {
        InstallHandlerImpl.getDefault().addOnlineManualInstallInfo(this);
        ToolConfiguration.getInstance().registerModuleInfo(ToolConfiguration.DorvavikModuleName.MODULE_ONLINE_MANUAL, getModuleInfo());
        install(MODULE_CODENAME_BASE);
    }

    @Override
    public void uninstalled() {
        // The inherited uninstall runs first, then the registrations made in restored are undone
        // in matching order.
        super.uninstalled();
        InstallHandlerImpl.getDefault().removeOnlineManualInstallInfo(this);
        ToolConfiguration.getInstance().unregisterModuleInfo(ToolConfiguration.DorvavikModuleName.MODULE_ONLINE_MANUAL);
        try {
            // An IOException here is only logged, so uninstalled still finishes with the
            // registrations already removed.
            FileFolderUtils.deleteDirectory(new File(ONLINE_MANUAL_PATH));
        } catch (IOException ex) {
            SystemUtils.printStackTrace(ex, true);
        }
    }

    public ArrayList<InstallerFile> getInstallerFileList() {
        ArrayList<InstallerFile> installerList = new ArrayList<InstallerFile>();
        // The list holds one entry: the extraction folder itself.
        installerList.add(new InstallerFile(ONLINE_MANUAL_PATH));
        return installerList;
    }

    public String getInstallPath() {
        return ONLINE_MANUAL_PATH;
    }

    protected boolean checkFolders() {
        File onlineManualFolder = new File(ONLINE_MANUAL_PATH);
        return onlineManualFolder.exists();
    }

    protected boolean executeTasks(boolean showSplashScreenInfo) {
        boolean success = false;
        try {
            File onlineManualFolder = new File(ONLINE_MANUAL_PATH);
            // Clearing an existing folder first keeps files from an earlier extraction from mixing
            // with the new ones.
            if (onlineManualFolder.exists()) {
                FileFolderUtils.deleteDirectory(onlineManualFolder);
            }
            onlineManualFolder.mkdir();
            if (showSplashScreenInfo) {
                SplashScreen.getDefault().setMessage(SPLASHSCREEN_MESSAGE);
            }
            // The result comes only from extractResources; an IOException from the delete or the
            // extraction skips this and leaves false.
            success = extractResources(ONLINE_MANUAL_FILENAME, getClass(), ONLINE_MANUAL_RESOURCE_PATH, ONLINE_MANUAL_PATH);

        } catch (IOException ex) {
            SystemUtils.printStackTrace(ex, true);
        }
        return success;
    }
}
