package russia.aurora.client.ui.actions;

/**
 * Поддержка цепочки действий.
 * для последовательного выполнения действий
 */
public interface ChainAction {

    /**
     * Sets an action at chain
     *
     * @param action next action at chain
     * @see #getNextAction()
     */
    public void setNextAction(AuAction action);

    /**
     * Gets next action in chain, that was passed through method {@link #setNextAction(russia.aurora.client.ui.actions.AuAction)}
     *
     * @return next action in chain
     */
    public AuAction getNextAction();
}
