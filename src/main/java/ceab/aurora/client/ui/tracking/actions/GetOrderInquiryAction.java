/*
 * Opens the inquiry linked to the selected order by reusing GetOrderBOAction and changing only
 * which OID is fetched, after first storing the selected order in TrackingProperty.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Order;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Retrieves the inquiry by the selected order
 */
public class GetOrderInquiryAction extends GetOrderBOAction {

    public GetOrderInquiryAction(String name) {
        super(name);
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        Order order = (Order) UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning());
        TrackingProperty.putOrder(order);
    }

    @Override
    protected OID getOid(BusinessObject bo) throws Exception {
        OID inquiryId = ((Order) bo).getInquiry().getOid();
        // A null OID, or one whose integer value is 0, means no inquiry has been created yet, and
        // this is reported as a user error instead of attempting a fetch.
        if (inquiryId == null || inquiryId.toInt() == 0) {
            throw new AuErrorException(Glossary.get("glossary.error.inquiry.not_created"));
        }
        return inquiryId;
    }
}
