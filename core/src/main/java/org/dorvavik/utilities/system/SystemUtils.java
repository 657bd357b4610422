/*
 * Reports a throwable in one of two ways: through the platform's exception handling, which can
 * show it to the user, or only to this class's logger at INFO level.
 */
package org.dorvavik.utilities.system;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

/**
 * System helpers.
 */
public final class SystemUtils {

    private static final Logger LOG = Logger.getLogger(SystemUtils.class.getName());

    private SystemUtils() {
    }

    /**
     * Reports a throwable with its stack trace.
     *
     * @param throwable The throwable
     * @param notifyUser Whether the platform notifies the user too, or it is only logged
     */
    public static void printStackTrace(Throwable throwable, boolean notifyUser) {
        if (notifyUser) {
            Exceptions.printStackTrace(throwable);
        } else {
            // With a null message the log record carries only the throwable, and the log handlers
            // print its stack trace.
            LOG.log(Level.INFO, null, throwable);
        }
    }
}
