package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.manager.actions.MatdetActions;
import ceab.aurora.client.ui.manager.reporting.ManagerDistributorSelectionForm;

/**
 * Форма выбора дистрибьютора для работы с Матрицей детализации
 * Приложение Клиент Аврора
 * @see ceab.aurora.client.ui.manager.reporting.ManagerDistributorSelectionForm
 */
public class MatdetDistributorSelectionForm extends ManagerDistributorSelectionForm {

	/**
	 * Конструктор
	 * @param pane панель
	 */
	public MatdetDistributorSelectionForm(AuPane pane) {
		// The title passed to the parent is the fixed dialog caption for this selection form.
		super(pane, "Выбор Дистрибьютора");
	}

	/**
	 * Подготовка кнопок на тулбаре
	 */
	@Override
	public void prepareButtons() throws Exception {
		// Buttons come from the application-wide action container, so the same action instances
		// are shared with any other control bound to them.
		ActionContainer container = getPane().getApplication().getActionContainer();
		getToolBar().add( new AuButton(container.get(MatdetActions.TO_MATDET_SHIPTO_LIST_DIALOG)) );
		getToolBar().add( new AuButton(container.get(MatdetActions.TO_MATDET_SOLDTO_LIST_DIALOG)) );
	}

}
