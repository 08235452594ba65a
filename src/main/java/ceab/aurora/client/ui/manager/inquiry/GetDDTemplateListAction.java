/*
 * Loads the DDTemplateList from the object storage and then switches the pane container to
 * DDTemplateListForm, with action code 106. The single progress step declared in
 * createProgressStepList is the one that getNextProgressStep hands to the storage fetch.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetDDTemplateListAction extends SimpleAction implements ThreadableAction {
    public GetDDTemplateListAction() {
        super("Создать/Редактировать");
        setActionCode(106);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception{
        // The fetch comes before the form switch, so if get throws, the form is never switched.
        getApplication().getObjectStorage().get(DDTemplateList.class.getName(), new AuCriteria(new OID(Integer.valueOf(1))), getNextProgressStep());
        getApplication().getPaneContainer().switchForm(DDTemplateListForm.class.getName());
    }

    /**
     * One step is declared because doSomething asks for exactly one step.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка прямых поставок"));
        return psList;
    }
}
