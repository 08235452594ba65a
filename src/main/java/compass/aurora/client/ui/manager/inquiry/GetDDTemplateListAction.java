/*
 * Loads the template list from object storage with a criteria built on OID 1, reports progress on
 * its single step, and then switches to the template-list form.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.orders.DDTemplateList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetDDTemplateListAction extends SimpleAction implements ThreadableAction {
    public GetDDTemplateListAction() {
        super("Создать/Редактировать");
        setActionCode(106);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The fetch comes before the form switch, so the form opens only after the load has
        // returned. A failed load throws and leaves the current form in place.
        getApplication().getObjectStorage().get(DDTemplateList.class.getName(),
                new AuCriteria(new OID(Integer.valueOf(1))), getNextProgressStep());
        getApplication().getPaneContainer().switchForm(DDTemplateListForm.class.getName());
    }

    /**
     * Declares exactly one step, which matches the single getNextProgressStep call in doSomething.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка прямых поставок"));
        return psList;
    }

}
