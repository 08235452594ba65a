/*
 * Asks the user for inquiry-list parameters before the inquiry list is fetched. doSomething opens
 * a modal dialog holding a DateRangeStockFilter filled with the addresses of the Distributor kept
 * in storage. On OK, the chosen dates and address, the distributor and a status value are written
 * to TrackingProperty; on cancel, ActionRejectedException is thrown.
 */
package compass.aurora.client.ui.distributor.tracking.actions;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.distributor.tracking.DateRangeStockFilter;
import compass.aurora.client.ui.tracking.TrackingProperty;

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
        // The Distributor must already be in storage under its class name; otherwise the action
        // fails before any dialog opens.
        Distributor distributor = (Distributor) getStorage().get(Distributor.class.getName());
        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }

        DateRangeStockFilter filter = new DateRangeStockFilter();
        filter.setAddressList(distributor.getAddresses());
        int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), filter, Glossary.get("glossary.title.inquiry_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (result == JOptionPane.OK_OPTION) {
            // Clearing TrackingProperty.library first drops values left by an earlier query, such
            // as a status list, before the new ones are put.
            TrackingProperty.clearProperty(TrackingProperty.library);
            TrackingProperty.putStartDate(filter.getStartDate());
            TrackingProperty.putFinishDate(filter.getFinishDate());
            TrackingProperty.putAddress(filter.getSelectedAddress());
            TrackingProperty.putDistributor(distributor);
            // The status is the string form of ObjectUtil.integerValue(true); the order list
            // action stores a status list instead.
            TrackingProperty.putStatus(String.valueOf(ObjectUtil.integerValue(true)));
        }
        else {
            return false;
        }
        return true;
    }
}
