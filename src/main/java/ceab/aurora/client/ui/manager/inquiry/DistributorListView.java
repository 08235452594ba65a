/*
 * Lists distributors with code, channel, name and default address columns. Before display, any
 * distributor with more than one address is split into one row per address.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributorListView extends AuObjectListView
{
	public void init()
	{
		descriptor.addColumn("Код", "SapCode", false, 22);
		descriptor.addColumn("Сбыт. канал", "DistrChannelShort", false, 25);
		descriptor.addColumn("Название", "Name", false, 120);
		descriptor.addColumn("Адрес", "DefaultAddress", false, 70);
	}

	@Override
	public void setBusinessObjectList(BusinessObjectList list)
	{
		// The distributors are copied into a new DistributorList, and the view is bound to that
		// list rather than to the one passed in.
		DistributorList newList = new DistributorList(new OID(Integer.valueOf(-2)));

		for (int i = 0; i < list.size(); i++)
		{
			Distributor d = (Distributor)list.getBO(i);
			//вываливаем дистрибьюторов с несколькими адресами
			if (d.getAddresses().size() > 1)
			{
				for (int i2 = 0; i2 < d.getAddresses().size(); i2++)
				{
					Distributor d1 = new Distributor(d.getOid());
					d1.setDistributionChannel(d.getDistributionChannel());
					d1.setName(d.getName());
					d1.setSapCode(d.getSapCode());
					d1.addAddress((Address)d.getAddresses().getBO(i2));
					newList.addBO(d1);
				}
			}
			else
				newList.addBO(d);
		}

		super.setBusinessObjectList(newList);
	}
}
