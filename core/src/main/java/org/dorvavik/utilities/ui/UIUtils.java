/*
 * Returns the main window that the platform's window manager holds, for callers that need the
 * application frame.
 */
package org.dorvavik.utilities.ui;

import java.awt.Frame;

import org.openide.windows.WindowManager;

/**
 * User interface helpers.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * @return The main window of the application
     */
    public static Frame getRCPMainWindow() {
        return WindowManager.getDefault().getMainWindow();
    }
}
