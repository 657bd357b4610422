package org.dorvavik.utilities.install.interfaces;

import java.util.List;

import org.dorvavik.utilities.datatypes.InstallerFile;

/**
 * Tells the install handler what an installer has installed and where.
 */
public interface IInstallerInfo {

    /**
     * @return The files installed or extracted by the installer
     */
    List<InstallerFile> getInstallerFileList();

    /**
     * @return The complete installation path including installation folder
     */
    String getInstallPath();
}
