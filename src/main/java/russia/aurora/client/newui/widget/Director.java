package russia.aurora.client.newui.widget;

import javax.swing.Action;

import russia.aurora.client.newui.apptree.UiNode;

public interface Director extends FormsParametersStoreable {
	
	/**
	 * Метод, осуществляющий инициализацию приложения,
	 * выполняется после того, как расставлены все обработчики команд.
	 */
	void initialize() throws Exception;

        Action getAction(String actionName);
	
	/* Добавляет новое действие
	 */
	void addAction(Action action);
		
	/**
	 * метод описывает все действия, выполняемые приложением.
	 */
	void setupActions();
	/**
	 * уничтожает все ссылки из контекстного дерева приложений, которые происходят из данного ControlDirector
	 */
	void destroy();
	/**
	 * The node this director belongs to in the application tree.
	 */
	UiNode getNode();
}
