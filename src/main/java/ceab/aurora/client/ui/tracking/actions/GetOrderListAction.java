/*
 * Collects the tracking filter values into search criteria and asks the object storage for the
 * matching order list, reporting through one progress step. Only the distributor is required;
 * dates, address, status list and claim search mode are each added only when set, and the value
 * returned by the storage call is discarded.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Retrieves the order list
 */
public class GetOrderListAction extends SimpleAction implements ThreadableAction {

    /**
     * Instantiates a new GetOrderListAction
     *
     * @param name the name
     */
    public GetOrderListAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.order_list")));
        return psList;
    }

    /**
     * Executes thread job
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        Distributor distributor = TrackingProperty.getDistributor();
        AuDate startDate = TrackingProperty.getStartDate();
        AuDate finishDate = TrackingProperty.getFinishDate();
        Address address = TrackingProperty.getAddress();
        BusinessObjectList statuses = TrackingProperty.getStatusList();
        Object searchMode = TrackingProperty.getSearchMode();

        // Unlike the inquiry search, missing dates are allowed here and are then left out of the
        // criteria.
        if (distributor == null) {
            throw DistributorNotSelectedException.newSingle();
        }

        //define criteria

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
        if (statuses != null) {
            // Statuses are sent as a comma-separated list of their OIDs built by
            // createStringFromStatuses.
            criteria.setCriterion("OrderStatusList", createStringFromStatuses(statuses));
        }
        // The search mode takes effect only when it names the Claim class, adding the fixed
        // ss_claim value; any other value is ignored.
        if (searchMode != null && searchMode.equals(Claim.class.getName())) {
            criteria.setCriterion("searchMode", "ss_claim");
        }

        //get list

        AuToolkit.getApplication().getObjectStorage().get(OrderList.class.getName(), criteria,
                                                          AuToolkit.getApplication().getProgressWatcher().getNextProgressStep());
    }

    /**
     * Returns string representation of selected statuses
     *
     * @param list the OrderStatusList
     * @return the string
     */
    protected String createStringFromStatuses(BusinessObjectList list) {
        // Joins each element's OID with commas and no spaces, so statuses with OIDs 3, 7 and 9
        // give "3,7,9" and an empty list gives an empty string. The list size only sets the
        // builder's initial capacity, and every element must be a BusinessObject or the cast
        // throws.
        StringBuilder s = new StringBuilder(list.size());
        // The flag turns true after the first element, so a comma precedes every element except
        // the first.
        boolean d = false;
        for (Object aList : list) {
            if (d) {
                s.append(',');
            }
            s.append(BusinessObject.class.cast(aList).getOid());
            d = true;
        }
        return s.toString();
    }
}
