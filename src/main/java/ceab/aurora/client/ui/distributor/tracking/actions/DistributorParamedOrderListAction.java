/*
 * Asks the user for dates, an address and a set of order statuses for the distributor held in the
 * action's storage. On OK it saves them into TrackingProperty for the order list. doSomething
 * reports a cancelled or closed dialog as ActionRejectedException.
 */
package ceab.aurora.client.ui.distributor.tracking.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.distributor.tracking.OrderListFilter;
import ceab.aurora.client.ui.tracking.TrackingProperty;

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
        Distributor distributor = (Distributor) getStorage().get(Distributor.class.getName());
        // A missing distributor is a system error and shows no dialog.
        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }
        // The filter is built with the distributor's isICB() flag, so what it offers can depend on
        // the distributor.
        OrderListFilter filter = new OrderListFilter(distributor.isICB());
        filter.setAddressList(distributor.getAddresses());

        // Cancel and closing the window both yield a result other than OK_OPTION and end up
        // rejected.
        int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), filter,
                Glossary.get("glossary.title.order_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (result == JOptionPane.OK_OPTION) {
            // Old tracking values are cleared before the new ones are stored.
            TrackingProperty.clearProperty(TrackingProperty.library);
            TrackingProperty.putStartDate(filter.getStartDate());
            TrackingProperty.putFinishDate(filter.getFinishDate());
            TrackingProperty.putAddress(filter.getSelectedAddress());
            // Unlike the inquiry action, this stores a list of chosen statuses and no single
            // status.
            TrackingProperty.putStatusList(filter.getSelectedStatuses());
            TrackingProperty.putDistributor(distributor);
            return true;
        }
        return false;
    }
}
