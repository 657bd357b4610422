/*
 * Holds one shared, insertion-ordered set of the Online Manual installers' install infos, added
 * and removed under the instance lock.
 */
package org.dorvavik.core.install.handler.impl;

import java.util.LinkedHashSet;
import java.util.Set;

import org.dorvavik.utilities.install.interfaces.IInstallerInfo;

/**
 * Keeps the install infos of the tool's installers.
 */
public final class InstallHandlerImpl {

    private static final InstallHandlerImpl DEFAULT = new InstallHandlerImpl();

    /**
     * LinkedHashSet keeps the order in which infos were added and ignores a second add of an equal
     * info; equality is whatever the IInstallerInfo implementation defines.
     */
    private final Set<IInstallerInfo> onlineManualInstallInfos = new LinkedHashSet<>();

    private InstallHandlerImpl() {
    }

    /**
     * @return The install handler
     */
    public static InstallHandlerImpl getDefault() {
        return DEFAULT;
    }

    /**
     * Registers the install info of the Online Manual module.
     *
     * @param installInfo The install info
     */
    public synchronized void addOnlineManualInstallInfo(IInstallerInfo installInfo) {
        onlineManualInstallInfos.add(installInfo);
    }

    /**
     * Removes the install info of the Online Manual module.
     *
     * @param installInfo The install info
     */
    public synchronized void removeOnlineManualInstallInfo(IInstallerInfo installInfo) {
        // Removing an info that was never added leaves the set unchanged.
        onlineManualInstallInfos.remove(installInfo);
    }
}
