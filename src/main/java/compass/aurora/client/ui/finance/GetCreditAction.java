/*
 * Loads a DebtList through the generic object-fetching action, filtered by a numeric status type
 * fixed at construction. Before the load, it takes criteria from the active form of the active
 * pane and adds the type as the "Status" criterion. After the load, it sets the same type on the
 * stored DebtList before the base class finishes, so the list matches its query. One progress step
 * is reported.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.DebtList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.GetObjectAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.CriteriaMaker;

import java.awt.event.ActionEvent;

public class GetCreditAction 
    extends GetObjectAction
    implements ThreadableAction {

    /**
     * Sent as the "Status" criterion and copied onto the loaded DebtList. Subclasses use 1, 2 and
     * 3.
     */
    private int type;

    public GetCreditAction(String name, int type) {
        super(name);
        this.type = type;
        setObjectClassName(DebtList.class.getName());
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        // get distributor's id from the screen
        ObjectStorage store = getApplication().getObjectStorage();
        CriteriaMaker maker = getApplication().getPaneContainer().getActivePane().getActiveForm();
        criteria   = maker.getCriteria(10);
        criteria.setCriterion("Status", String.valueOf(type));

    }

    /**
     * The DebtList gets its type before super.afterDoing runs, so the base class handles an object
     * whose type is already set.
     */
    protected void afterDoing(ActionEvent e) throws Exception {
        // here we set necessary parameter for DebtList
        ObjectStorage store = getApplication().getObjectStorage();
        DebtList debtList = (DebtList)store.get(getObjectClassName());
        debtList.setType(type);
        super.afterDoing(e);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList stepList = new ProgressStepList();
        stepList.add(new ProgressStep("Загрузка кредитов"));
        return stepList;
    }
}
