/*
 * Opens the correction dialog on a new correction for the distributor currently held in the object
 * storage. doSomething fills a fresh Correction with defaults: zero total, the distributor and its
 * currency, the logged-in user's full name as author, an empty remark and the current date. It
 * then hands that object to the dialog's main view and shows the dialog.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.Correction;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.manager.finance.CorrectionDialog;

import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ShowCreateCorrectionDialogAction extends SimpleAction {

    public ShowCreateCorrectionDialogAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        Distributor distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName());
        // -1 marks a new, not yet saved object
        Correction correction = new Correction(-1);
        // Type 0 is the only type ShowEditCorrectionDialogAction lets users edit later, so new
        // corrections start editable.
        correction.setType(0);
        correction.setTotalAmount(0.0);
        correction.setDistributor(distributor);
        correction.setCurrency(distributor.getCurrency());
        correction.setAuthor(application.getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
        correction.setRemark("");
        // The date is supplied in the dd.MM.yyyy pattern.
        correction.setDate(AuDate.getCurrentDate("dd.MM.yyyy"));
        CorrectionDialog dialog = new CorrectionDialog(application);
        dialog.getMainView().setBusinessObject(correction);
        dialog.showDialog();
    }
}
