/*
 * Loads the claim list and switches to it. On ClaimsSelectionFormNew it checks that claim states
 * and distributors are chosen, then records the distributor ids, dates, states and interval as
 * form parameters and application properties. From any other form it rebuilds the search from the
 * distr_ids, claim_date_from and claim_date_to form parameters, the names that branch writes. Both
 * paths query ClaimList with DistributorIds, DateFrom and DateTo, set backNoticeLetter to list and
 * call switchIt.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.Distributor;
import compass.aurora.business.claims.ClaimList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.employee.DistributorSelectionForm;
import compass.aurora.client.ui.employee.actions.GetDistributorsObjectAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.DistributorNotSelectedException;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

public class GetClaimListActionNew extends GetDistributorsObjectAction
		implements ThreadableAction {
	public GetClaimListActionNew(String name) {
		super(name);
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuCriteria criteria = new AuCriteria();
		AuForm form = getApplication().getPaneContainer().getActivePane()
				.getActiveForm();
		if (form instanceof ClaimsSelectionFormNew) {
			Object[] claimStatesArray = ((ClaimsSelectionFormNew) form)
					.getSelectedClaimsStates();

			// An empty state selection, or an empty distributor array, stops the action before
			// anything is recorded or queried.
			if (claimStatesArray.length == 0) {
				throw new AuErrorException("Выберите состояние претензии");
			}

			Distributor[] distrs = getDistributors();
			if (distrs.length == 0) {
				throw DistributorNotSelectedException.newMultiple();
			}

			String distributorIDs = getDistributorIDs(distrs);
			addFormParameter("distr_ids", distributorIDs);
			addFormParameter("claim_date_from", getStartDate()
					.toString());
			addFormParameter("claim_date_to",
					getFinishDate().toString());
			// The selected states are stored as a LinkedList built from the array, under
			// ClaimListFormNew's CLAIM_STATES key; the interval is stored as a string under
			// INTERVAL_STRING.
			getApplication().putProperty(ClaimListFormNew.CLAIM_STATES,
					CollectionUtil.addAll(new LinkedList<Object>(),
							claimStatesArray));
			getApplication().putProperty(ClaimListFormNew.INTERVAL_STRING,
					getInterval().toString());

			criteria.setCriterion("DistributorIds", distributorIDs);
			criteria.setCriterion("DateFrom", getStartDate().toString());
			criteria.setCriterion("DateTo", getFinishDate().toString());
			// The same dates, the interval name from DistributorSelectionForm and the distributor
			// ids are also kept under DistributorSelectionForm-prefixed property keys.
			getApplication()
					.putProperty("DistributorSelectionForm.START_DATE",
							getStartDate().toString());
			getApplication().putProperty("DistributorSelectionForm.FINISH_DATE",
					getFinishDate().toString());
			getApplication().putProperty("DistributorSelectionForm.INTERVAL_NAME",
					DistributorSelectionForm.getIntervalName());
			getApplication().putProperty("DistributorSelectionForm.DISTRIBUTOR_IDs",
					getDistributorIDs(getDistributors()));
		}
		else {
			// Here the criteria hold whatever the three stored form parameters contain; nothing is
			// validated on this path.
			criteria.setCriterion("DistributorIds",
					getFormParameter("distr_ids"));
			criteria.setCriterion("DateFrom",
					getFormParameter("claim_date_from"));
			criteria.setCriterion("DateTo",
					getFormParameter("claim_date_to"));
		}

		getApplication().getObjectStorage().get(ClaimList.class.getName(),
				criteria, getApplication().getProgressWatcher().getNextProgressStep());
		addFormParameter("backNoticeLetter", "list");
		switchIt();
	}

	/**
	 * Lists the distributor step and then the claim list step.
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка дистрибьюторов."));
		psList.add(new ProgressStep("Получение списка претензий."));

		return psList;
	}
}
