package compass.aurora.client.ui.actions;

/**
 * хранит ссылку на следующий шаг в цепочке действий.
 * 
 * 
 */
public interface ChainAction {
	/**
	 * задать следующее действие в цепочке
	 * 
	 * @param action
	 */
	public void setNextAction(AuAction action);

	/**
	 * 
	 * @return ЗАДАННОЕ РАНЕЕ ДЕЙСТВИЕ
	 */
	public AuAction getNextAction();
}
