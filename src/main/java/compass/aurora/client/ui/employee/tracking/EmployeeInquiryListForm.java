/*
 * Employee variant of the inquiry list form that puts a Back button on the toolbar ahead of the
 * buttons the parent form creates.
 */
package compass.aurora.client.ui.employee.tracking;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.tracking.InquiryListForm;

/**
 * Форма просмотра подобранных счетов заказов для сотрудника
 */
public class EmployeeInquiryListForm extends InquiryListForm {
    public EmployeeInquiryListForm(AuPane pane) {
        super(pane);
    }

    protected void initButtons() throws Exception {
		createToolBarButton(SystemActions.BACK);

		super.initButtons();
	}
}
