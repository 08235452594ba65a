/*
 * Order view for inquiries that adds nothing to OrderBOView; the shorter constructor makes the
 * view non-printable.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.client.ui.AuForm;

public class InquiryView extends OrderBOView {

    public InquiryView(AuForm form, boolean isEditable, boolean piece) {
        this(form, isEditable, piece, false);
    }

    public InquiryView(AuForm form, boolean isEditable, boolean piece, boolean printable) {
        super(form, isEditable, piece, printable);
           
    }
	
}
