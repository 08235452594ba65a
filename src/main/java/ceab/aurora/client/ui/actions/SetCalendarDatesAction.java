/*
 * Handles a click on a calendar day: it sets the date range of the active DistributorCalendarView
 * from the clicked day and from the editable range of the view's finance operation list. The event
 * source must be a Calendar.Day, and the main view must be a DistributorCalendarView.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.FinanceOperationList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.Calendar;
import ceab.aurora.client.ui.DistributorCalendarView;

import java.awt.event.ActionEvent;

public class SetCalendarDatesAction extends SimpleAction implements ThreadableAction {
    public SetCalendarDatesAction(String text) {
        super(text);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        DistributorCalendarView view = (DistributorCalendarView) form.getMainView();
        view.setActionSource(true);
        FinanceOperationList bo = (FinanceOperationList) view.getBusinessObject();
        Calendar.Day source = (Calendar.Day) e.getSource();
        // If the editable range is incomplete or the day falls outside it, the range is that
        // single day. Otherwise it runs from the editable start to the clicked day: with an
        // editable range of days 3 to 20, clicking day 8 gives 3 to 8, and clicking day 25 gives
        // 25 to 25.
        if (null == bo.getEditableStartDate() || null == bo.getEditableFinishDate()
                || !source.getDate().between(bo.getEditableStartDate(), bo.getEditableFinishDate())) {
            view.setDateFrom(source.getDate());
            view.setDateTo(source.getDate());
        }
        else {
            view.setDateFrom(bo.getEditableStartDate());
            view.setDateTo(source.getDate());
        }
    }

    /**
     * A single progress caption.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList steps = new ProgressStepList();
        steps.add(new ProgressStep("Получение финансового отчета"));
        return steps;
    }
}
