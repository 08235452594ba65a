/*
 * Makes the general manager GetDistributorListAction available in the quota actions package,
 * adding only a pass-through constructor.
 */
package ceab.aurora.client.ui.manager.quota.actions;

public class GetDistributorListAction extends
		ceab.aurora.client.ui.manager.actions.GetDistributorListAction {

	public GetDistributorListAction(String name) {
		super(name);
	}
}
