/*
 * List view of sales with columns for channel short name, distributor code, amount and currency;
 * the channel column is 25 wide and the others 80.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.employee.DistributionChannelRender;

public class SaleListView extends AuObjectListView
{

	public void init()
	{
		new DistributionChannelRender();
		descriptor.addColumn("Канал сбыта","DistributionChannelShortName",false,25);
		descriptor.addColumn("Клиент","DistributorSapCode",false,80);
		descriptor.addColumn("Сумма", "Amount", false, 80);
		descriptor.addColumn("Валюта","CurrencySapCode",false,80);
	}

}
