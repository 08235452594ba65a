package compass.aurora.client.newui.widget.commands;

/**
 * Implementations are called from BaseAction.checkIncomingData; a false result makes the action
 * fail with the insufficient-data error.
 */
public interface ActionChecker{
	
	/**
	 * This method performs just after finish of filling Document's fields.<br>
	 * If it returns <code>true</code> the action will be performed;
	 * in another case the action won't be performed in this time, and you are responsibly to show
	 * in your filters the reasons to client. 
	 */
	boolean check() throws Exception;

}
