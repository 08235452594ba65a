/*
 * Reuses the quota distributor selection form with its own title and a single toolbar button for
 * assigning direct delivery lists.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.client.ui.AuPane;

public class DistributorListForm extends ceab.aurora.client.ui.manager.quota.DistributorListForm
{
	public DistributorListForm(AuPane pane)
	{
		super(pane, "Назначение прямых поставок - выбор дистрибьютора");
	}

	public void prepareButtons() throws Exception
	{
		createToolBarButton(InquiryActions.ASSIGN_DD_LISTS);
	}
}
