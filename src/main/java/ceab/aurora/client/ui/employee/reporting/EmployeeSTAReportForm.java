package ceab.aurora.client.ui.employee.reporting;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.reporting.actions.EmployeeReportingActions;
import ceab.aurora.client.ui.reporting.STAReportForm;
import ceab.aurora.client.ui.reporting.STAReportView;

/**
 * Форма документа "Выполнение плана отгрузки" для сотрудников.
 * Добавляется кнопка сохранения плана отгрузки.
 */
public class EmployeeSTAReportForm extends STAReportForm {

	/**
	 * Replaces the parent's view with one built with true, which goes with the save plan button on
	 * the toolbar.
	 */
	public EmployeeSTAReportForm(AuPane ownerPane) {
		super(ownerPane);
		view = new STAReportView(true);
	}

	/**
	 * Создание кнопок на форме.
	 */
	@Override
	protected void makeToolBar() throws Exception {
		// Кнопка "Назад"
		createToolBarButton(SystemActions.BACK);

		// запись планов отгрузки
		createToolBarButton(EmployeeReportingActions.SAVE_STA_REPORT);
	}

}
