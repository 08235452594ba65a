package ceab.aurora.client.newui.manager.matdetcontrol.data.impl;

/**
 * Outcome of checking a new or changed permission against the existing ones: whether it
 * overlaps any of them, and the text listing those that overlap.
 */
public class MatDetControlCheckResult {

    /**
     * Both fields are final, so a result cannot change after it is built.
     */
    private final boolean failure;

    /**
     * Not checked for null in the constructor.
     */
    private final String message;

    public MatDetControlCheckResult(boolean failure, String message) {
        this.failure = failure;
        this.message = message;
    }

    /**
     * @return true when existing permissions overlap the checked one
     */
    public boolean isFailure() {
        return failure;
    }

    public String getMessage() {
        return message;
    }
}
