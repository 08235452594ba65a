/*
 * Prints an inquiry with the order print layout, changing only the title, the view and the source
 * object, which comes from the tracking INQUIRY property.
 */
package ceab.aurora.client.ui.tracking.print;

import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.tracking.OrderBOView;
import ceab.aurora.client.ui.tracking.TrackingProperty;

public class InquiryPrintableForm extends OrderBOPrintableForm {

    public InquiryPrintableForm(AuPane pane) {
        super(pane,Glossary.get("glossary.title.inquiry"));
        // Replaces the OrderView created by the parent's field initializer, which has already run
        // by this line.
        orderBOView = new OrderBOView(true);
    }

    @Override
    protected OrderBO getOrderBO() {

    	return TrackingProperty.getInquiry();
    }
}
