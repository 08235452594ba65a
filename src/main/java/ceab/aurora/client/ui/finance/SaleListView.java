/*
 * Lists sales by distribution channel short name, distributor code, amount and currency, with each
 * column bound by property name at the given width.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.employee.DistributionChannelRender;

public class SaleListView extends AuObjectListView
{
    public void init()
    {
        new DistributionChannelRender();

        descriptor.addColumn("Канал сбыта", "DistributionChannelShortName", false, 25);
        descriptor.addColumn("Клиент", "DistributorSapCode", false, 80);
        descriptor.addColumn("Сумма", "Amount", false, 80);
        descriptor.addColumn("Валюта", "CurrencySapCode", false, 80);
    }
}
