/*
 * Gives one shared entry point that forwards status text to the platform's start-up splash screen.
 */
package org.dorvavik.utilities.splashscreen;

import org.netbeans.core.startup.Splash;

/**
 * Shows messages on the platform's start-up splash screen.
 */
public final class SplashScreen {

    private static final SplashScreen DEFAULT = new SplashScreen();

    private SplashScreen() {
    }

    /**
     * @return The splash screen
     */
    public static SplashScreen getDefault() {
        return DEFAULT;
    }

    /**
     * Shows a message on the splash screen while it is displayed.
     *
     * @param message The message
     */
    public void setMessage(String message) {
        // Splash is fetched at each call rather than held, so the text goes to whatever splash
        // instance the platform has at that moment.
        Splash.getInstance().print(message);
    }
}
