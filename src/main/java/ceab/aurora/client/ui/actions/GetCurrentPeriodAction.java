/*
 * Prepares criteria that ask for the current Period by giving zero as both year and number. No
 * doSomething is declared here, so the inherited one runs after these criteria are set.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetCurrentPeriodAction extends GetObjectAction implements ThreadableAction {

    public GetCurrentPeriodAction(String name) {
        super(name, ceab.aurora.business.Period.class.getName());
    }

    protected void beforeDoing(ActionEvent event) throws Exception {
        // The returned storage is not used.
        this.getApplication().getObjectStorage();

        // нулевые год и номер периода означают запрос текущего периода
        this.criteria = new AuCriteria();
        // A new criteria object replaces any earlier one on each run.
        this.criteria.setCriterion("PeriodYear", "0");
        this.criteria.setCriterion("PeriodNumber", "0");
    }

    public ProgressStepList createProgressStepList() {
        // Provides two steps for the progress watcher while the period and the related operations
        // are requested.
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Определение периода"));
        list.add(new ProgressStep("Получение списка операций дистрибьютора в этом периоде"));
        return list;
    }
}
