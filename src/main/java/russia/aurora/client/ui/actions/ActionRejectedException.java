package russia.aurora.client.ui.actions;

import core.aurora.service.AuErrorException;

/**
 * The type Action rejected exception.
 */
public class ActionRejectedException extends AuErrorException {

    /**
     * The Action.
     */
    private ConfirmableAction action;

    /**
     * Constructor
     * @param action action to inform
     */
    public ActionRejectedException(ConfirmableAction action) {
        // Delegates to the no-argument constructor so the fixed message is set; the action is
        // stored only afterwards.
        this();
        this.action = action;
    }

    /**
     * Constructor
     */
    public ActionRejectedException() {
        super("Action rejected");
    }


}
