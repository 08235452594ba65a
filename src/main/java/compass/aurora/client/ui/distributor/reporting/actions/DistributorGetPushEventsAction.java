/*
 * Distributor variant of the push-events action. It only binds the authorized user as the
 * distributor before the inherited action runs.
 */
package compass.aurora.client.ui.distributor.reporting.actions;

import compass.aurora.business.Distributor;
import compass.aurora.client.ui.reporting.actions.GetPushEventsAction;

public class DistributorGetPushEventsAction extends GetPushEventsAction {

	public DistributorGetPushEventsAction(String name) {
		super(name);
	}

	@Override
	protected void makeObjects() throws Exception {
		// Throws a plain Exception for a non-Distributor user, so the cast below cannot fail.
		if (!(getApplication().getObjectStorage().getAuthorizedUser() instanceof Distributor)) throw new Exception("Action shoud be used for Distributor authorization");
		setDistributor((Distributor) getApplication().getObjectStorage().getAuthorizedUser());
	}

}
