/*
 * Opens the product manual in the browser when the action runs. Under the WE branding it first
 * tries an online manual whose address is derived from the update-center URL and checked over
 * HTTP. If that fails, it warns the user and falls back to the offline copy, an index.html in the
 * extracted online_manual components folder. Other brandings go straight to the offline copy. Each
 * failure ends in a message dialog over the main window.
 */
package org.dorvavik.onlinemanual.action;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;

import org.openide.awt.HtmlBrowser;
import org.dorvavik.core.branding.handler.api.IBrandingModuleHandler;
import org.dorvavik.core.branding.handler.impl.BrandingHandlerImpl;
import org.dorvavik.core.project.ProjectBaseAction;
import org.dorvavik.utilities.install.ArchiveInstall;
import org.dorvavik.utilities.io.IOUtils;
import org.dorvavik.utilities.system.SystemUtils;
import org.dorvavik.utilities.ui.UIUtils;

/**
 * Action which shows Online Manual.
 */
public final class OpenManualAction extends ProjectBaseAction {

    /**
     * The no-argument form passes true for alwaysEnabled.
     */
    public OpenManualAction() {
        this(true);
    }

    public OpenManualAction(boolean alwaysEnabled) {
        super(alwaysEnabled);
    }

    /**
     * Returns the display name of this action. This name is used as a tool tip
     * or text of a menu item.
     *
     * @return The display name.
     */
    @Override
    public String getName() {
        return "Help";
    }

    /**
     * Performs the action.
     *
     * @param actionEvent The action event which has occurred.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        final String onlineManualDialogMessage = "The online manual is currently not available. It seems that your connection is broken or our server is currently unavailable.\nThe offline manual will be started. Please note that the offline manual may not be up to date.";
        final String onlineManualDialogTitle = "Cannot open Online Manual";
        final int onlineManualDialogType = JOptionPane.WARNING_MESSAGE;
        
        final String offlineManualDialogMessage = "The offline manual is not found on file system or another error is occured. Please contact support.";
        final String offlineManualDialogTitle = "Cannot open Offline Manual";
        final int offlineManualDialogType = JOptionPane.ERROR_MESSAGE;
        
        // Only the WE branding attempts the online manual; enum constants are compared by
        // identity.
        if (BrandingHandlerImpl.getDefault().getBrandingModuleHandler().getBrandingName() == IBrandingModuleHandler.Branding.WE) {
            if (!openOnlineManual()) {
                // The warning is shown before the offline attempt, so if both fail the user sees
                // the warning and then the error dialog.
                JOptionPane.showMessageDialog(UIUtils.getRCPMainWindow(), onlineManualDialogMessage, onlineManualDialogTitle, onlineManualDialogType);
                
                if (!openOfflineManual()) {
                    JOptionPane.showMessageDialog(UIUtils.getRCPMainWindow(), offlineManualDialogMessage, offlineManualDialogTitle, offlineManualDialogType);
                }
            }
        } else {
            if (!openOfflineManual()) {
                JOptionPane.showMessageDialog(UIUtils.getRCPMainWindow(), offlineManualDialogMessage, offlineManualDialogTitle, offlineManualDialogType);
            }
        }
    }

    /**
     * @return The icon resource.
     */
    @Override
    protected String iconResource() {
        return "org/dorvavik/onlinemanual/ressources/help-browser.png";
    }

    /**
     * Opens online manual in browser, returns success.
     *
     * @return Whether the online manual was opened or not
     */
    private boolean openOnlineManual() {
        boolean success = false;

        try {
            final String updateCenterURLPath = BrandingHandlerImpl.getDefault().getBrandingModuleHandler().getUpdateCenterURL();
            // The online address is the update-center URL with every "updates.xml" replaced, for
            // example ".../updates.xml" becomes ".../online_manual"; a URL without that text is
            // used unchanged.
            final String onlineManualURLPath = updateCenterURLPath.replace("updates.xml", "online_manual");
            // A malformed address throws MalformedURLException, which is an IOException, so it is
            // logged below and the method returns false.
            URL onlineManualURL = new URL(onlineManualURLPath);

            // The browser is opened only if the connection test succeeds; an unreachable server
            // leaves success false without an exception.
            if (IOUtils.testHttpConnection(onlineManualURL)) {
                HtmlBrowser.URLDisplayer.getDefault().showURL(onlineManualURL);
                success = true;
            }
        } catch (IOException ex) {
            SystemUtils.printStackTrace(ex, true);
        }

        return success;
    }

    /**
     * Opens offline manual in browser, returns success.
     *
     * @return Whether the offline manual was opened or not
     */
    private boolean openOfflineManual() {
        boolean success = false;

        // This points at index.html inside the online_manual folder under the roaming
        // extracted-components folder.
        final String offlineManualURLPath = ArchiveInstall.getRoamingExtractedComponentsFolder() + "/online_manual/index.html";
        File offlineManual = new File(offlineManualURLPath);

        try {
            // A missing file returns false without logging anything, which triggers the error
            // dialog in the caller.
            if (offlineManual.exists()) {
                // Going through toURI yields a file URL with characters such as spaces escaped; a
                // conversion failure is logged as an IOException.
                URL offlineManualURL = offlineManual.toURI().toURL();
                HtmlBrowser.URLDisplayer.getDefault().showURL(offlineManualURL);
                
                success = true;
            }
        } catch (IOException ex) {
            SystemUtils.printStackTrace(ex, true);
        }

        return success;
    }
}
