/*
 * Routes the workflows' message dialogs through one static helper that passes straight to Swing's
 * JOptionPane, which blocks until the user closes the dialog.
 */
package org.dorvavik.core.project.workflow.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Dialogs of the tool's workflows.
 */
public final class WorkflowOptionPane {

    private WorkflowOptionPane() {
    }

    /**
     * Shows a message dialog.
     *
     * @param parent The parent component
     * @param message The message
     * @param title The title
     * @param messageType A {@link JOptionPane} message type
     */
    public static void showMessageDialog(Component parent, String message, String title, int messageType) {
        // A null parent makes JOptionPane place the dialog over a default frame.
        JOptionPane.showMessageDialog(parent, message, title, messageType);
    }
}
