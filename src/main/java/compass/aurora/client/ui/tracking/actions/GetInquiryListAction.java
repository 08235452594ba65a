package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.InquiryList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Fetch InquiryList with the parameters stored in TrackingProperty.
 */
public class GetInquiryListAction extends SimpleAction implements ThreadableAction {

    public GetInquiryListAction(String name) {
        super(name);
    }
    
    public ProgressStepList createProgressStepList() {
        // Unlike the delete action, this list is built with the no-argument constructor.
        ProgressStepList psList = new ProgressStepList();

        psList.add(new ProgressStep(Glossary.get("glossary.step.get.inquiry_list")));
        return psList;
    }

    /**
     * Loads the inquiry list; distributor, start and finish dates are required.
     * @param e ActionEvent
     */
    protected void doSomething(ActionEvent e) throws Exception {
        Distributor distributor = TrackingProperty.getDistributor();
        AuDate startDate = TrackingProperty.getStartDate();
        AuDate finishDate = TrackingProperty.getFinishDate();
        Address address = TrackingProperty.getAddress();
        String status = TrackingProperty.getStatus();

        // All three values must be present; if the distributor is set but either date is missing,
        // the same distributor-not-selected exception is still thrown.
        if (distributor != null && startDate != null && finishDate != null) {
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("DistributorId", distributor.getOid().toString());
            criteria.setCriterion("DateFrom", startDate.toString());
            criteria.setCriterion("DateTo", finishDate.toString());

            // Optional filters become criteria only when set, so a null address or status widens
            // the search rather than filtering on an empty value.
            if (address != null) {
                criteria.setCriterion("AddressId", address.getOid().toString());
            }

            if (status != null) {
                criteria.setCriterion("Status", status);
            }

            // The returned list is not used by this method; only the call on the storage matters
            // here.
            AuToolkit.getApplication().getObjectStorage().get(InquiryList.class.getName(), criteria, AuToolkit.getApplication().getProgressWatcher().getNextProgressStep());
        } else {
            throw DistributorNotSelectedException.newSingle();
        }
    }
}
