/*
 * Prepares the tracking search for delivery orders from a claim, then lets the inherited
 * GetOrderListAction run the search. It fills TrackingProperty with the search mode, the
 * distributor, a date range, an optional address and a fixed status list. With useCache the dates
 * and address come from parameters cached on the active form; otherwise a dialog supplies them and
 * they are cached on the form for a later cached run. The distributor must be in TrackingProperty
 * before the dialog opens, because the dialog reads its addresses from there.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.ActionRejectedException;
import compass.aurora.client.ui.distributor.tracking.DateRangeStockFilter;
import compass.aurora.client.ui.tracking.TrackingProperty;
import compass.aurora.client.ui.tracking.actions.GetOrderListAction;
import compass.aurora.client.ui.transport.shipment.DirectoryItemFormBO;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Выбирает диапазон дат и значения фильтра для получения списка
 * доставочных заказов из претензии
 * 
 */
public class SwitchClaimOrderListAction extends GetOrderListAction {

    private final static String CACHED_CRITERIA_DATEFROM = "orderslist.cached.criteria.datefrom";
    private final static String CACHED_CRITERIA_DATETO = "orderslist.cached.criteria.dateto";
    private final static String CACHED_CRITERIA_STATUSES = "orderslist.cached.criteria.statuses";
    private final static String CACHED_CRITERIA_ADDRESS = "orderslist.cached.criteria.address";
    /**
     * Six fixed operations serve as the status filter on every run. The instance initializer fills
     * them once per action object.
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
    
    private final boolean useCache;

	public SwitchClaimOrderListAction(String name, boolean useCache) {
		super(name);
        this.useCache = useCache;
	}
	

    /**
     * Диалог выбора диапазона дат
     */
    private boolean showDialog() {
        DateRangeStockFilter filter = new DateRangeStockFilter();
        
        // This relies on doSomething having already put the distributor into TrackingProperty.
        filter.setAddressList(TrackingProperty.getDistributor().getAddresses());
        int result = JOptionPane.showConfirmDialog(
                AuToolkit.getApplication().getVisualComponent(), filter,
                Glossary.get("glossary.title.order_list"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

        if (result == JOptionPane.OK_OPTION) {
            // The dialog writes its choices straight into TrackingProperty; doSomething then reads
            // them back from there to cache them.
            TrackingProperty.putStartDate(filter.getStartDate());
            TrackingProperty.putFinishDate(filter.getFinishDate());
            TrackingProperty.putAddress(filter.getSelectedAddress());
            
            return true;
        }

        return false;
    }

	@Override
    protected void doSomething(ActionEvent e) throws Exception {
        Distributor distributor = (Distributor) this.getStorage().get(
                Distributor.class.getName());

        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }

        // The library and status-list entries are cleared so that values from an earlier search do
        // not carry over.
        TrackingProperty.clearProperty(TrackingProperty.library);
        TrackingProperty.clearProperty(TrackingProperty.STATUS_LIST);

        TrackingProperty.putSearchMode(Claim.class.getName());
        TrackingProperty.putDistributor(distributor);

        
        if (useCache) {
            // The cached dates are rebuilt with AuDate from the strings that startDate.format()
            // and finishDate.format() stored in an earlier non-cached run.
            TrackingProperty.putStartDate(new AuDate(getActiveForm().getFormParameter(CACHED_CRITERIA_DATEFROM)));
            TrackingProperty.putFinishDate(new AuDate(getActiveForm().getFormParameter(CACHED_CRITERIA_DATETO)));
            String addressId = getActiveForm().getFormParameter(CACHED_CRITERIA_ADDRESS);
            Address address = null;
            
            // A missing or empty cached address id gives a null address, the same as an address
            // that was never chosen.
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
            
            // Formatted dates are cached so that a cached run can parse them back. A null address
            // is cached as null, which a cached run turns back into a null address.
            getActiveForm().addFormParameter(CACHED_CRITERIA_DATEFROM, startDate.format());
            getActiveForm().addFormParameter(CACHED_CRITERIA_DATETO, finishDate.format());
            
            if (address != null) {
                getActiveForm().addFormParameter(CACHED_CRITERIA_ADDRESS, address.getOid().toString());
            } else {
                getActiveForm().addFormParameter(CACHED_CRITERIA_ADDRESS, null);
            }
            
            // The statuses string is written to the form, but a cached run takes its statuses from
            // statusList, not from this parameter.
            getActiveForm().addFormParameter(CACHED_CRITERIA_STATUSES, 
                    createStringFromStatuses(statusList));
        }
        // The fixed status list is set in both branches, just before the inherited search runs.
        TrackingProperty.putStatusList(statusList);
		
		super.doSomething(e);
    }
}
