/*
 * Opens the correction dialog on the correction selected in the active list so it can be edited.
 * doSomething requires a ListView with a selected Correction and rejects system-created
 * corrections with a user-facing error. It attaches the distributor currently in the object
 * storage and shows the dialog on that object. SaveCorrectionAction later reads the object back
 * from the dialog's main view.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.Correction;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.manager.finance.CorrectionDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ShowEditCorrectionDialogAction extends SimpleAction {

    public ShowEditCorrectionDialogAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        View view = application.getPaneContainer().getActivePane().getActiveForm().getMainView();
        if (view instanceof ListView) {
            BusinessObject bo = ((ListView) view).getSelectedObject();
            // A missing selection is a user message; the two plain Exceptions below cover view and
            // object types this action does not expect.
            if (bo == null)
                throw new AuErrorException("Выберите для редактирования корректировку из списка.");
            if (bo instanceof Correction) {
                Correction correction = (Correction) bo;
                // only manually created corrections (type 0) may be edited
                if (correction.getType().intValue() != 0)
                    throw new AuErrorException("Вы не можете изменять корректировки, созданные системой.");
                // The distributor is set from storage on every edit, so the dialog gets the
                // currently loaded distributor whatever the list row held before.
                Distributor distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName());
                correction.setDistributor(distributor);
                CorrectionDialog dialog = new CorrectionDialog(application);
                dialog.getMainView().setBusinessObject(correction);
                dialog.showDialog();
            } else {
                throw new Exception("System error. Unknown object.");
            }
        } else {
            throw new Exception("System error. Unknown view.");
        }
    }
}
