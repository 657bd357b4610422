/*
 * Menu action named Help that shows the product manual in the platform's HTML browser, choosing
 * the source by branding. With the WE branding it first tries the online manual, derived from the
 * branding's update-center URL and opened only if an HTTP test connection succeeds. If that fails
 * it shows a warning and falls back to the offline manual, the index.html in the folder Installer
 * extracts into. Any other branding goes straight to the offline manual. Whenever the offline
 * manual cannot be opened, an error dialog asks the user to contact support.
 */
package org.dorvavik.onlinemanual.action;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

import org.openide.awt.HtmlBrowser;
import org.dorvavik.core.branding.handler.api.IBrandingModuleHandler;
import org.dorvavik.core.branding.handler.impl.BrandingHandlerImpl;
import org.dorvavik.core.project.ProjectBaseAction;
import org.dorvavik.core.project.workflow.gui.WorkflowOptionPane;
import org.dorvavik.utilities.install.ArchiveInstall;
import org.dorvavik.utilities.io.IOUtils;
import org.dorvavik.utilities.system.SystemUtils;
import org.dorvavik.utilities.ui.UIUtils;

/**
 * <p>
 * OpenManualAction - The action for opening the online manual.
 * </p>
 */
public final class OpenManualAction extends ProjectBaseAction {

    public OpenManualAction() {
        this(true);
    }

    public OpenManualAction(boolean alwaysEnabled) {
        super(alwaysEnabled);
    }

    public String getName() {
        return "Help";
    }

    public void performAction() {

        String onlineManualDialogMessage = "The online manual is currently not available. It seems that your connection is broken "
                + "or our server is currently unavailable.\nThe offline manual will be started. Please note that the offline manual may not be up to date.";
        String onlineManualDialogTitle = "Cannot open Online Manual";
        int onlineManualDialogType = JOptionPane.WARNING_MESSAGE;
        String offlineManualDialogMessage = "The offline manual is not found on file system or another error is occured. Please contact support.";
        String offlineManualDialogTitle = "Cannot open Offline Manual";
        int offlineManualDialogType = JOptionPane.ERROR_MESSAGE;

        // Branding is an enum value, so it is compared by identity.
        if (BrandingHandlerImpl.getDefault().getBrandingModuleHandler().getBrandingName() == IBrandingModuleHandler.Branding.WE) {
            if (!openOnlineManual()) {
                WorkflowOptionPane.showMessageDialog(UIUtils.getRCPMainWindow(), onlineManualDialogMessage, onlineManualDialogTitle, onlineManualDialogType);
                // The warning dialog is shown before this fallback, so the user sees it even if
                // the offline manual then opens.
                if (!openOfflineManual()) {
                    WorkflowOptionPane.showMessageDialog(UIUtils.getRCPMainWindow(), offlineManualDialogMessage, offlineManualDialogTitle, offlineManualDialogType);
                }
            }
        } else {
            // Non-WE brandings never try the network.
            if (!openOfflineManual()) {
                WorkflowOptionPane.showMessageDialog(UIUtils.getRCPMainWindow(), offlineManualDialogMessage, offlineManualDialogTitle, offlineManualDialogType);
            }
        }

    }

    protected String iconResource() {
        return "org/dorvavik/onlinemanual/ressources/help-browser.png";
    }

    private boolean openOnlineManual() {
        boolean success = false;
        try {
            String updateCenterURLPath = BrandingHandlerImpl.getDefault().getBrandingModuleHandler().getUpdateCenterURL();
            // Swaps the feed file for the manual folder, e.g. an update-center URL ending in
            // /updates.xml becomes one ending in /online_manual; if the text holds no updates.xml
            // the URL stays unchanged.
            String onlineManualURLPath = updateCenterURLPath.replace("updates.xml", "online_manual");
            URL onlineManualURL = new URL(onlineManualURLPath);
            // The browser opens only after the test connection succeeds; otherwise success stays
            // false and the caller falls back.
            if (IOUtils.testHttpConnection(onlineManualURL)) {
                HtmlBrowser.URLDisplayer.getDefault().showURL(onlineManualURL);
                success = true;
            }
        } catch (IOException ex) {
            // A malformed URL is an IOException too, so it is caught here and also yields false.
            SystemUtils.printStackTrace(ex, false);
        }
        return success;
    }

    private boolean openOfflineManual() {
        boolean success = false;
        // Points at index.html inside the folder that Installer extracts the manual archive into.
        String offlineManualURLPath = ArchiveInstall.getRoamingExtractedComponentsFolder() + "/online_manual/index.html";
        File offlineManual = new File(offlineManualURLPath);
        try {
            // A missing file returns false with no exception, so performAction shows the error
            // dialog.
            if (offlineManual.exists()) {
                // Going through toURI produces a file: URL that the browser displayer can open.
                URL offlineManualURL = offlineManual.toURI().toURL();
                HtmlBrowser.URLDisplayer.getDefault().showURL(offlineManualURL);
                success = true;
            }
        } catch (MalformedURLException ex) {
            SystemUtils.printStackTrace(ex, true);
        }
        return success;
    }
}
