package org.dorvavik.onlinemanual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;
import org.dorvavik.onlinemanual.action.OpenManualAction;
import org.dorvavik.utilities.install.ArchiveInstall;
import org.junit.Test;
import org.openide.awt.HtmlBrowser;
import org.openide.util.NbPreferences;
import org.openide.util.SharedClassObject;
import org.openide.util.actions.SystemAction;

/**
 * The jobs of a part, through its Installer and its action as the platform calls them. One
 * source serves both parts.
 */
public class OnlineManualTest {

    /**
     * Order matters here: the installer is created after netbeans.user is set, and MANUAL_FOLDER
     * reads its install path only afterwards.
     */
    private static final Installer INSTALLER = createInstallerInFreshUserDirectory();
    private static final File MANUAL_FOLDER = new File(INSTALLER.getInstallPath());

    private static Installer createInstallerInFreshUserDirectory() {
        try {
            // netbeans.user must be set before anything asks Places for the user directory, so
            // that every extraction lands in the new temporary folder.
            System.setProperty("netbeans.user", Files.createTempDirectory("userdir").toString());
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        // Passing true creates the shared instance if none exists yet; it is the same instance the
        // platform would use.
        return SharedClassObject.findObject(Installer.class, true);
    }

    /**
     * Stands in the test's Lookup for the platform's browser and records what it is shown.
     */
    public static final class RecordingURLDisplayer extends HtmlBrowser.URLDisplayer {

        /**
         * Static so the test thread can read what the action recorded on the event thread;
         * chooseHelp clears it before each run.
         */
        static URL shown;

        @Override
        public void showURL(URL url) {
            shown = url;
        }
    }

    @Test
    public void installExtractsManualOnlyWhenMissingOrNewer() throws Exception {
        // Uninstalling first removes any folder left by an earlier test, so restored has to
        // extract.
        INSTALLER.uninstalled();
        INSTALLER.restored();
        assertTrue(new File(MANUAL_FOLDER, "index.html").isFile());

        // The marker is not in the archive, so it shows whether restored rebuilt the folder: it
        // survives only when nothing was redone.
        File marker = new File(MANUAL_FOLDER, "marker");
        assertTrue(marker.createNewFile());
        INSTALLER.restored();
        assertTrue("extracted again though the folder was in place", marker.exists());

        // A stored 0.9 under the module's code name base makes install see the module as newer, so
        // this restored must run the tasks again.
        NbPreferences.forModule(ArchiveInstall.class).put("org.dorvavik.onlinemanual", "0.9");
        INSTALLER.restored();
        assertFalse("not extracted again though the module is newer", marker.exists());
    }

    @Test
    public void uninstallDeletesManualFolder() {
        INSTALLER.restored();
        INSTALLER.uninstalled();
        assertFalse(MANUAL_FOLDER.exists());
    }

    @Test
    public void helpOpensOnlineManualForWE() throws Exception {
        // Port 0 lets the system pick a free port, and the handler answers 200 with no body, so a
        // probe of /online_manual succeeds.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/online_manual", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // The update center URL is the base plus updates.xml, and the test expects the action
            // to open the base plus online_manual.
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            URL shown = chooseHelp("WE", base + "updates.xml");
            assertEquals(new URL(base + "online_manual"), shown);
        } finally {
            // stop(0) shuts the server down at once, even if a previous test run failed.
            server.stop(0);
        }
    }

    @Test
    public void helpOpensOfflineManualForOtherBranding() throws Exception {
        // restored makes sure the offline manual exists before the action looks for it.
        INSTALLER.restored();
        // OTHER names no Branding constant, so getBrandingName returns null and the test expects
        // the local index.html.
        URL shown = chooseHelp("OTHER", "");
        assertEquals(new File(MANUAL_FOLDER, "index.html").toURI().toURL(), shown);
    }

    private URL chooseHelp(String branding, String updateCenterURL) throws Exception {
        System.setProperty("dorvavik.branding", branding);
        System.setProperty("dorvavik.updatecenter.url", updateCenterURL);
        // Cleared so that a run which opens nothing returns null instead of an earlier test's URL.
        RecordingURLDisplayer.shown = null;
        // invokeAndWait runs the action on the event thread and returns only after it finishes, so
        // shown is settled when it is read.
        EventQueue.invokeAndWait(() -> SystemAction.get(OpenManualAction.class)
                .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Help")));
        return RecordingURLDisplayer.shown;
    }
}
