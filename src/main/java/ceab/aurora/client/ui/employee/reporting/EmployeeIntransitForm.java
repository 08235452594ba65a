package ceab.aurora.client.ui.employee.reporting;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.reporting.IntransitForm;

/**
 * Форма "Товар в процессе", доступная сотрудникам
 */
public class EmployeeIntransitForm extends IntransitForm {

	/**
	 * The toolbar has Back, Print and Export, and nothing from the parent toolbar is added.
	 */
	public EmployeeIntransitForm(AuPane ownerPane) {
		super(ownerPane);
	}
	
	@Override
	public void makeToolBar() throws Exception {
		// Кнопка "Назад"
		createToolBarButton(SystemActions.BACK);

		// возможность печати и экспорта
		createToolBarButton(SystemActions.PRINT);
		// Export is added last, so it stays the rightmost of the three buttons.
		createToolBarButton(SystemActions.EXPORT);
	}
}
