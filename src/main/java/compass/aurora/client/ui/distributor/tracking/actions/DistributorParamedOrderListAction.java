/*
 * Asks the user for order-list parameters before the order list is fetched. A modal
 * OrderListFilter, built with the distributor's isICB flag and its addresses, collects dates, an
 * address and the chosen statuses. On OK, these and the distributor replace the TrackingProperty
 * library; on cancel, ActionRejectedException is thrown.
 */
package compass.aurora.client.ui.distributor.tracking.actions;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.distributor.tracking.OrderListFilter;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuSystemException;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DistributorParamedOrderListAction extends SimpleAction {

    public DistributorParamedOrderListAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        if (!showDialog()) {
            throw new ActionRejectedException();
        }
    }

    private boolean showDialog() throws Exception {

        // Fails with AuSystemException when no Distributor was put in storage under its class
        // name.
        Distributor distributor = (Distributor) getStorage().get(Distributor.class.getName());
        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }

        OrderListFilter filter = new OrderListFilter(distributor.isICB());
        filter.setAddressList(distributor.getAddresses());
        int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), filter, Glossary.get("glossary.title.order_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (result == JOptionPane.OK_OPTION) {
            // Cleared first so that no value from a previous query survives, such as the single
            // status written by the inquiry list action.
            TrackingProperty.clearProperty(TrackingProperty.library);
            TrackingProperty.putStartDate(filter.getStartDate());
            TrackingProperty.putFinishDate(filter.getFinishDate());
            TrackingProperty.putAddress(filter.getSelectedAddress());
            TrackingProperty.putStatusList(filter.getSelectedStatuses());
            TrackingProperty.putDistributor(distributor);
        } else {
            return false;
        }
        return true;
    }

}
