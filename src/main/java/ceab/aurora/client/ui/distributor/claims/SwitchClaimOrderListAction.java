/*
 * Prepares the shared TrackingProperty state for an order search in claim mode, then leaves
 * loading to GetOrderListAction. The date range and address come either from values cached on the
 * active form or from a dialog whose answers are then cached. The fixed status list is installed
 * in both cases. All properties must be set before super.doSomething runs, since they are passed
 * through TrackingProperty rather than as arguments.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.ActionRejectedException;
import ceab.aurora.client.ui.distributor.tracking.DateRangeStockFilter;
import ceab.aurora.client.ui.tracking.TrackingProperty;
import ceab.aurora.client.ui.tracking.actions.GetOrderListAction;
import ceab.aurora.client.ui.transport.shipment.DirectoryItemFormBO;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SwitchClaimOrderListAction extends GetOrderListAction {

    /**
     * Keys use an "orderslist" prefix, so they do not collide with the claim-list keys cached on a
     * form.
     */
    private static final String CACHED_CRITERIA_DATEFROM = "orderslist.cached.criteria.datefrom";
    private static final String CACHED_CRITERIA_DATETO = "orderslist.cached.criteria.dateto";
    private static final String CACHED_CRITERIA_STATUSES = "orderslist.cached.criteria.statuses";
    private static final String CACHED_CRITERIA_ADDRESS = "orderslist.cached.criteria.address";

    private final boolean useCache;
    /**
     * Fixed set of six order operations, built in an instance initializer; the same list is cached
     * on the form and installed for every run.
     */
    private BusinessObjectList statusList = new BusinessObjectList() {
        {
            add(new DirectoryItemFormBO(Directory.OPERATION.CREATE));
            add(new DirectoryItemFormBO(Directory.OPERATION.LOAD_PLANNED));
            add(new DirectoryItemFormBO(Directory.OPERATION.START_DELIVERY));
            add(new DirectoryItemFormBO(Directory.OPERATION.CREATE_INVOICE));
            add(new DirectoryItemFormBO(Directory.OPERATION.CONFIRM_DELIVERY));
            add(new DirectoryItemFormBO(Directory.OPERATION.POST));
        }
    };

    public SwitchClaimOrderListAction(String name, boolean useCache) {
        super(name);
        this.useCache = useCache;
    }

    /**
     * Writes dates and address into TrackingProperty only on OK and reports whether OK was
     * pressed.
     */
    private boolean showDialog() {
        DateRangeStockFilter filter = new DateRangeStockFilter();
        // Reads the distributor from TrackingProperty, so doSomething must store it before calling
        // this.
        filter.setAddressList(TrackingProperty.getDistributor().getAddresses());
        int result = JOptionPane.showConfirmDialog(AuToolkit.getApplication().getVisualComponent(), filter, Glossary.get("glossary.title.order_list"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (result == JOptionPane.OK_OPTION) {
            TrackingProperty.putStartDate(filter.getStartDate());
            TrackingProperty.putFinishDate(filter.getFinishDate());
            TrackingProperty.putAddress(filter.getSelectedAddress());
            return true;
        }

        return false;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        
        Distributor distributor = (Distributor) getStorage().get(Distributor.class.getName());
        if (distributor == null) {
        	throw new AuSystemException("Not found Distributor object in storage.");
        }
        
        // Clears the library and status list left over from an earlier search before claim mode is
        // set.
        TrackingProperty.clearProperty(TrackingProperty.library);
        TrackingProperty.clearProperty(TrackingProperty.STATUS_LIST);
        TrackingProperty.putSearchMode(Claim.class.getName());
        TrackingProperty.putDistributor(distributor);

        
        if (useCache) {
            // The cached date strings are the ones written with AuDate.format in the dialog branch
            // below.
            TrackingProperty.putStartDate(new AuDate(getActiveForm().getFormParameter(CACHED_CRITERIA_DATEFROM)));
            TrackingProperty.putFinishDate(new AuDate(getActiveForm().getFormParameter(CACHED_CRITERIA_DATETO)));

            String addressId = getActiveForm().getFormParameter(CACHED_CRITERIA_ADDRESS);
            Address address = null;
            // A missing or empty cached id means no address filter, so a null Address is stored.
            if (addressId != null && addressId.length() > 0) {
                address = new Address(new OID(addressId));
            }

            TrackingProperty.putAddress(address);
        } else {
            if (!showDialog()) {
                throw new ActionRejectedException();
            }

            AuDate startDate = TrackingProperty.getStartDate();
            AuDate finishDate = TrackingProperty.getFinishDate();
            Address address = TrackingProperty.getAddress();

            getActiveForm().addFormParameter(CACHED_CRITERIA_DATEFROM, startDate.format());
            getActiveForm().addFormParameter(CACHED_CRITERIA_DATETO, finishDate.format());
            if (address != null) {
                getActiveForm().addFormParameter(CACHED_CRITERIA_ADDRESS, address.getOid().toString());
            } else {
                // Null is cached explicitly so that an address from an earlier run is overwritten.
                getActiveForm().addFormParameter(CACHED_CRITERIA_ADDRESS, null);
            }
            // The statuses are cached as a string, but the cached branch does not read them back;
            // it takes the list from the field instead.
            getActiveForm().addFormParameter(CACHED_CRITERIA_STATUSES, createStringFromStatuses(statusList));
        }
        // Installed after either branch, just before delegating to the inherited order-list
        // loading.
        TrackingProperty.putStatusList(statusList);

        super.doSomething(e);
    }

}
