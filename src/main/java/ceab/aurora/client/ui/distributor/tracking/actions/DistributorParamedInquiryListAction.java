/*
 * Asks the user for a date range and a delivery address of the distributor held in the action's
 * storage. On OK it writes those choices into the shared TrackingProperty settings. doSomething
 * calls showDialog and turns a cancelled or closed dialog into ActionRejectedException, so
 * rejection reaches the caller as an exception rather than a return value.
 */
package ceab.aurora.client.ui.distributor.tracking.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.distributor.tracking.DateRangeStockFilter;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuSystemException;
import core.aurora.service.ObjectUtil;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DistributorParamedInquiryListAction extends SimpleAction {
    public DistributorParamedInquiryListAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        if (!showDialog()) {
            throw new ActionRejectedException();
        }
    }

    private boolean showDialog() throws Exception {
        // The distributor is looked up with its class name as the key. A missing entry raises
        // AuSystemException before any dialog appears, so it is not treated as a cancel.
        Distributor distributor = (Distributor) getStorage().get(Distributor.class.getName());
        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }
        DateRangeStockFilter filter = new DateRangeStockFilter();
        filter.setAddressList(distributor.getAddresses());

        // The filter panel itself is the dialog's message, shown modally over the application's
        // main component. Closing the window gives a result other than OK_OPTION and is handled
        // like Cancel.
        int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), filter,
                Glossary.get("glossary.title.inquiry_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (result == JOptionPane.OK_OPTION) {
            // Earlier tracking values are cleared first so that settings left by another list do
            // not mix into this query.
            TrackingProperty.clearProperty(TrackingProperty.library);
            TrackingProperty.putStartDate(filter.getStartDate());
            TrackingProperty.putFinishDate(filter.getFinishDate());
            TrackingProperty.putAddress(filter.getSelectedAddress());
            TrackingProperty.putDistributor(distributor);
            // The status is stored as the decimal text of ObjectUtil.integerValue(true), not as a
            // boolean.
            TrackingProperty.putStatus(String.valueOf(ObjectUtil.integerValue(true)));
            return true;
        }
        return false;
    }
}
