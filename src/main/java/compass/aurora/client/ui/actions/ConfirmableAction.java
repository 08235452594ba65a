package compass.aurora.client.ui.actions;

/** Действие, требующее подтверждения
 * @see AuAction
 * 
 */
public interface ConfirmableAction extends SystemAction {
	/**
	 * установить заголовок диалога подтверждения
	 * 
	 * @param confirmationTitle
	 */
	public void setConfirmationTitle(String confirmationTitle);

	/**
	 * 
	 * @return заголовок диалога подтверждения
	 */
	public String getConfirmationTitle();
	/**
	 * установить сообщение диалога подтверждения
	 * 
	 * @param confirmationMessage
	 */
	public void setConfirmationMessage(String confirmationMessage);

	/**
	 * 
	 * @return сообщение диалога подтверждения
	 */
	public String getConfirmationMessage();
}
