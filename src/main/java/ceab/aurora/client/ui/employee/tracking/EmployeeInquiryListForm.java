/*
 * Inquiry list form for employees; it puts a Back button ahead of the inherited toolbar buttons.
 */
package ceab.aurora.client.ui.employee.tracking;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.tracking.InquiryListForm;

public class EmployeeInquiryListForm  extends InquiryListForm{
    public EmployeeInquiryListForm(AuPane pane) {
        super(pane);
    }

    protected void initButtons() throws Exception {
        // Created before the superclass buttons so it is added ahead of them.
        createToolBarButton(SystemActions.BACK);
        super.initButtons();
    }
}
