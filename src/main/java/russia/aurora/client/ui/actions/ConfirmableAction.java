package russia.aurora.client.ui.actions;

/**
 * Интерфейс действий с настраиваемым сообщением при выполнении действия.
 * <br/>Перед выполнением такого действия у пользователя запрашивается подтверждение.
 *
 * @see russia.aurora.client.ui.actions.ActionConfirmation
 */
public interface ConfirmableAction extends SystemAction {


    /**
     * Returns the title confirmation text.
     *
     * @return the title of the confirmation message
     */
    public String getConfirmationTitle();


    /**
     * Sets the title confirmation text
     *
     * @param confirmationTitle the title to be shown in confirmation dialog
     */
    public void setConfirmationTitle(String confirmationTitle);

    /**
     * Returns the confirmation text.
     *
     * @return the confirmation message
     */
    public String getConfirmationMessage();


    /**
     * Sets the confirmation text.
     *
     * @param confirmationMessage the message to confirm
     */
    public void setConfirmationMessage(String confirmationMessage);
}
