/*
 * Checks that ticking a delivery type in the view of a distributor whose chosen type list is null
 * creates that list and adds the type to it.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import static org.junit.Assert.assertNotNull;

import ceab.aurora.business.DeliveryType;
import ceab.aurora.business.DeliveryTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuCheckBox;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class DeliveryViewTest {

    @Test
    public void tickingATypeOfADistributorWithoutATypeListRecordsIt() throws Exception {
        DeliveryType type = new DeliveryType(new OID(41));
        DeliveryTypeList possible = new DeliveryTypeList();
        possible.addBO(type);
        Distributor distributor = new Distributor(1001, "100001", "Distributor");
        distributor.setPossibleDeliveryTypeList(possible);
        // The null list is the edge case: the view must create a list rather than fail.
        distributor.setDeliveryTypeList(null);
        DeliveryView view = new DeliveryView();
        view.setBusinessObject(distributor);

        AuCheckBox box = new AuCheckBox(type);
        box.setSelected(true);
        // The checkbox is the event source, so the view learns the ticked type from it.
        view.actionPerformed(new ActionEvent(box, ActionEvent.ACTION_PERFORMED, ""));

        assertNotNull(distributor.getDeliveryTypeList().getBO(new OID(41)));
    }
}
