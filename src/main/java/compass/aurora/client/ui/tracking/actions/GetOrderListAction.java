/*
 * Loads the order list using the filters held in TrackingProperty. Only the distributor is
 * required; the dates, address, status list and search mode each become a criterion only when set.
 * The request goes to the object storage with the action's single progress step.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.OrderList;
import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Fetch OrderList with the parameters stored in TrackingProperty.
 */
public class GetOrderListAction extends SimpleAction implements ThreadableAction {

    public GetOrderListAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();

        psList.add(new ProgressStep(Glossary.get("glossary.step.get.order_list")));
        return psList;
    }

    /**
     * Loads the order list; only the distributor is required.
     *
     * @param e ActionEvent
     */
    protected void doSomething(ActionEvent e) throws Exception {

        Distributor distributor = TrackingProperty.getDistributor();
        AuDate startDate = TrackingProperty.getStartDate();
        AuDate finishDate = TrackingProperty.getFinishDate();
        Address address = TrackingProperty.getAddress();
        BusinessObjectList statuses = TrackingProperty.getStatusList();
        Object searchMode = TrackingProperty.getSearchMode();

        // Unlike the inquiry list, missing dates are allowed here; only a missing distributor
        // stops the load.
        if (distributor == null) {
            throw DistributorNotSelectedException.newSingle();
        }
        
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", String.valueOf(distributor.getOid()));

        if (startDate != null) {
            criteria.setCriterion("DateFrom", String.valueOf(startDate));
        }
        if (finishDate != null) {
            criteria.setCriterion("DateTo", String.valueOf(finishDate));
        }

        if (address != null) {
            criteria.setCriterion("AddressId", String.valueOf(address.getOid()));
        }

        // The status list is sent as one comma-separated string of status OIDs.
        if (statuses != null) {
            criteria.setCriterion("OrderStatusList", createStringFromStatuses(statuses));
        }

        // The claim search mode is used only when the tracked mode equals the Claim class name;
        // any other value adds no criterion.
        if (searchMode != null && searchMode.equals(Claim.class.getName())) {
            criteria.setCriterion("searchMode", "ss_claim");
        }

        AuToolkit.getApplication().getObjectStorage().get(OrderList.class.getName(), criteria, AuToolkit.getApplication().getProgressWatcher().getNextProgressStep());
    }

    /**
     * Joins the OIDs of the list items with commas.
     */
    protected String createStringFromStatuses(BusinessObjectList list) {
        // The list size is only an initial buffer capacity; the builder grows as needed.
        StringBuilder s = new StringBuilder(list.size());
        // The flag puts a comma before every item except the first, so OIDs 3, 7 and 9 produce
        // "3,7,9" and an empty list produces an empty string.
        boolean d = false;

        for (Object aList : list) {
            if (d) {
                s.append(',');
            }
            // Every item must be a business object, or the cast throws a ClassCastException.
            s.append(BusinessObject.class.cast(aList).getOid());
            d = true;
        }

        return s.toString();
    }
}
