/*
 * Quota-package variant of the manager's distributor list action that only passes the name
 * through.
 */
package compass.aurora.client.ui.manager.quota.actions;

/** Получить список дистрибьюторов.
 * */
public class GetDistributorListAction extends compass.aurora.client.ui.manager.actions.GetDistributorListAction {

	public GetDistributorListAction(String name) {
		super(name);
	}

}
