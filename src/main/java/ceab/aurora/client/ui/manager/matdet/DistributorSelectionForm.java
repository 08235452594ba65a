/*
 * Reuses the distributor selection form under its own title and gives its toolbar two matdet
 * editing buttons, one for distributors and one for addresses.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.employee.reporting.VMIDistributorSelectionForm;
import ceab.aurora.client.ui.manager.actions.EditMatdetAction;

public class DistributorSelectionForm extends VMIDistributorSelectionForm {
    public DistributorSelectionForm(AuPane pane) {
        super(pane);
        setTitleText("Выбор дистрибьютора");
    }

    @Override
    public void prepareButtons() throws Exception {
        // Each action is built with the business class it edits, so the two buttons differ only by
        // that class.
        createToolBarButton(new EditMatdetAction(getApplication(), Distributor.class));
        createToolBarButton(new EditMatdetAction(getApplication(), Address.class));
    }
}
