/*
 * Adapts the employee distributor selection form for master data: a glossary title, fixed
 * constructor flags, no date filter and a single toolbar button for opening the chosen
 * distributor.
 */
package ceab.aurora.client.ui.manager.distributor;

import ceab.aurora.business.DistributorList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;

public class DistributorSelectionForm extends
        ceab.aurora.client.ui.employee.DistributorSelectionForm implements DistributorFilter {
    public DistributorSelectionForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.distributor_params"), false, false, true);
        includeDateFilter = false;
    }

    public void prepareButtons() throws Exception {
        createToolBarButton(MasterDataActions.GET_DISTRIBUTOR);
    }

    @Override
    public DistributorList getDistributorList(DistributorList distributors) {
        return distributors;
    }
    
    @Override
    public void combineDistributorProperty() {

    }
}
