/*
 * Builds search criteria from the tracking filter values and asks the application's object storage
 * for the matching inquiry list, reporting through one progress step. Distributor and both dates
 * are mandatory, while address and status narrow the search only when set; the value returned by
 * the storage call is discarded here.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.InquiryList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Retrieves the Inquiry list
 */
public class GetInquiryListAction extends SimpleAction implements ThreadableAction {

    /**
     * Instantiates a new GetInquiryListAction
     *
     * @param name the name
     */
    public GetInquiryListAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.inquiry_list")));
        return psList;
    }

    /**
     * Executes thread job
     *
     * @param e the e
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {

        Distributor distributor = TrackingProperty.getDistributor();
        AuDate startDate = TrackingProperty.getStartDate();
        AuDate finishDate = TrackingProperty.getFinishDate();
        Address address = TrackingProperty.getAddress();
        String status = TrackingProperty.getStatus(); // Pure String
        // Unlike the order list search, both period bounds are required here, and a missing
        // distributor or either missing date raises the same distributor-not-selected error.
        if (distributor == null || startDate == null || finishDate == null) {
            throw DistributorNotSelectedException.newSingle();
        }

        //define criteria

        AuCriteria criteria = new AuCriteria();
        // Criterion values are strings, so the OID and the date objects are passed through their
        // toString output.
        criteria.setCriterion("DistributorId", distributor.getOid().toString());
        criteria.setCriterion("DateFrom", startDate.toString());
        criteria.setCriterion("DateTo", finishDate.toString());
        // Optional filters are left out of the criteria when unset rather than sent as empty
        // values.
        if (address != null) {
            criteria.setCriterion("AddressId", address.getOid().toString());
        }
        // The status goes in verbatim as a plain string, whereas the order list search sends a
        // comma-joined list of status OIDs.
        if (status != null) {
            criteria.setCriterion("Status", status);
        }

        //get list

        AuToolkit.getApplication().getObjectStorage().get(InquiryList.class.getName(), criteria,
                                                          AuToolkit.getApplication().getProgressWatcher().getNextProgressStep());
    }
}
