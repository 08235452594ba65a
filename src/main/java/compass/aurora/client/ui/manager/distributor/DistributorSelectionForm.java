/*
 * Manager-side version of the employee DistributorSelectionForm. It passes the distributor-params
 * title and fixed flags to the parent and turns off the date filter. It offers only the
 * GET_DISTRIBUTOR toolbar button, returns the distributor list unchanged, and leaves the filter
 * hook empty.
 */
package compass.aurora.client.ui.manager.distributor;

import compass.aurora.business.DistributorList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.manager.actions.MasterDataActions;

public class DistributorSelectionForm
		extends compass.aurora.client.ui.employee.DistributorSelectionForm implements DistributorFilter {
	public DistributorSelectionForm(final AuPane pane) {
		super(pane, Glossary.get("glossary.title.distributor_params"), false, false, true);
		includeDateFilter = false;
	}

	@Override
	public void prepareButtons() throws Exception {
		createToolBarButton(MasterDataActions.GET_DISTRIBUTOR);
	}

	@Override
	public DistributorList getDistributorList(DistributorList distributors) {
		// Returns the given list as is, so no further filtering is applied here.
		return distributors;
	}

	@Override
	public void combineDistributorProperty() {
	}
}
