/*
 * Bases the tool's actions on the platform's callable action. A call through performAction is
 * turned into an actionPerformed event named after the action, and the action runs synchronously
 * in the calling thread.
 */
package org.dorvavik.core.project;

import java.awt.event.ActionEvent;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

/**
 * Base of the tool's actions. A subclass overrides either {@link #performAction()} or
 * {@link #actionPerformed(ActionEvent)}; both run on the event thread.
 */
public abstract class ProjectBaseAction extends CallableSystemAction {

    /**
     * @param alwaysEnabled Whether the action is enabled
     */
    protected ProjectBaseAction(boolean alwaysEnabled) {
        setEnabled(alwaysEnabled);
    }

    /**
     * Performs the action as if chosen from a menu.
     */
    @Override
    public void performAction() {
        // Builds an ACTION_PERFORMED event with this action as source and its name as command, so
        // a subclass that only overrides actionPerformed still runs when the platform calls
        // performAction.
        actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getName()));
    }

    /**
     * @return The default help context
     */
    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * @return false: the action runs on the event thread
     */
    @Override
    protected boolean asynchronous() {
        // Returning false makes the platform run the action directly in the calling thread instead
        // of handing it to a background task.
        return false;
    }
}
