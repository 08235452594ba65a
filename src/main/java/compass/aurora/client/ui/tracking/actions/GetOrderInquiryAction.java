/*
 * Opens the inquiry attached to the selected order through the inherited load path: the order is
 * remembered in TrackingProperty before the action runs, and getOid redirects the load to the
 * order's inquiry, failing when the order has none.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetOrderInquiryAction extends GetOrderBOAction {

    public GetOrderInquiryAction(String name) {
        super(name);
    }

    /**
     * Prepare selected order for sending through the action
     */
    protected void beforeDoing(ActionEvent e) throws Exception {
        Order order = (Order) UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, getWarning());

        TrackingProperty.putOrder(order);
    }

    /**
     * A missing inquiry and an inquiry whose OID converts to 0 are both treated as not created and
     * raise a user-facing error.
     */
    protected OID getOid(BusinessObject bo) throws Exception {
        OID inquiryId = ((Order) bo).getInquiry() != null ? ((Order) bo).getInquiry().getOid() : null;

        if (inquiryId == null || inquiryId.toInt() == 0) {
            throw new AuErrorException(Glossary.get("glossary.error.inquiry.not_created"));
        } else {
            return inquiryId;
        }
    }
}
