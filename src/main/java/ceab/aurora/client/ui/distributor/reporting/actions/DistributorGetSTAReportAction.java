/*
 * Binds the STA report request to the signed-in user, who must be a Distributor; otherwise
 * makeObjects() throws before setDistributor() is reached. The rest of the request is left to
 * GetSTAReportAction.
 */
package ceab.aurora.client.ui.distributor.reporting.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.reporting.actions.GetSTAReportAction;

public class DistributorGetSTAReportAction extends GetSTAReportAction 
{
	public DistributorGetSTAReportAction(String name) {
		super(name);
	}
	
	@Override
	protected void makeObjects() throws Exception {
		if (!(getApplication().getObjectStorage().getAuthorizedUser() instanceof Distributor)) {
			throw new Exception("Action should be used for Distributor authorization");
		}
		setDistributor((Distributor) getApplication().getObjectStorage().getAuthorizedUser());
	}
}
