/*
 * Lists distributors with one row per delivery address by rebuilding the incoming list before
 * handing it to the base view.
 */
package compass.aurora.client.ui.manager.inquiry;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Distributor list view showing one row per distributor address
 */
public class DistributorListView extends AuObjectListView {

    public void init() {
        descriptor.addColumn("Код", "SapCode", false, 22);
        descriptor.addColumn("Сбыт. канал", "DistrChannelShort", false, 25);
        descriptor.addColumn("Название", "Name", false, 120);
        descriptor.addColumn("Адрес", "DefaultAddress", false, 70);
    }

    /**
     * A distributor with two or more addresses is split into copies that keep its OID, channel,
     * name and sapCode but hold one address each; any other distributor is added as it is.
     * Example: a distributor with three addresses becomes three rows sharing one OID, while one
     * with a single address stays one row.
     */
    public void setBusinessObjectList(BusinessObjectList list) {
        DistributorList newList = new DistributorList(new OID(-2));
        for(int i = 0; i < list.size(); i++) {
            Distributor d = (Distributor)list.getBO(i);
            if(d.getAddresses().size()>1) {
                for (int j=0; j < d.getAddresses().size(); j++) {
                    Distributor d1 = new Distributor(d.getOid());
                    d1.setDistributionChannel(d.getDistributionChannel());
                    d1.setName(d.getName());
                    d1.setSapCode(d.getSapCode());
                    d1.addAddress((Address)d.getAddresses().getBO(j));
                    newList.addBO(d1);
                }

            } else {
                newList.addBO(d);
            }
                    

        }
        super.setBusinessObjectList(newList);
    }
}
