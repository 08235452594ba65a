/*
 * Before switching forms, loads the actual distributor type list and the SAP distributor type list
 * into the object storage. Each load is one step of a two-step progress list.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.SapDistributorTypeList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchToDistributorTypesAction extends SwitchAction implements ThreadableAction {

    public SwitchToDistributorTypesAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка AURORA-типов"));
        psList.add(new ProgressStep("Получение списка SAP-типов"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        // ACTUAL_LIST is passed as the OID, which selects that variant of the type list.
        OID oid = new OID(DistributorTypeList.ACTUAL_LIST);
        application.getObjectStorage().get(DistributorTypeList.class.getName(), oid, application.getProgressWatcher().getNextProgressStep());
        // An empty AuCriteria requests the SAP list with no criterion set. This call consumes the
        // second progress step.
        application.getObjectStorage().get(SapDistributorTypeList.class.getName(), new AuCriteria(), application.getProgressWatcher().getNextProgressStep());
        // Switching happens only after both loads return without exception.
        super.doSomething(event);
    }

}
